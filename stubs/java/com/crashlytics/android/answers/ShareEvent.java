// Stand-in for com.crashlytics.android.answers.ShareEvent: a "content shared" analytics event,
// logged by the Answers stand-in; not the real library.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user shared a piece of content.
 */
public class ShareEvent {

    private final Map<String, String> attributes = new LinkedHashMap<>();

    public ShareEvent putMethod(String method) {
        attributes.put("method", method);
        return this;
    }

    public ShareEvent putContentName(String contentName) {
        attributes.put("contentName", contentName);
        return this;
    }

    public ShareEvent putContentType(String contentType) {
        attributes.put("contentType", contentType);
        return this;
    }

    public ShareEvent putContentId(String contentId) {
        attributes.put("contentId", contentId);
        return this;
    }

    @Override
    public String toString() {
        return "ShareEvent{attributes=" + attributes + "}";
    }
}
