// Stand-in for com.crashlytics.android.answers.ContentViewEvent: a "content viewed" analytics
// event, logged by the Answers stand-in; not the real library.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user viewed a piece of content.
 */
public class ContentViewEvent {

    private final Map<String, String> attributes = new LinkedHashMap<>();

    public ContentViewEvent putContentName(String contentName) {
        attributes.put("contentName", contentName);
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        attributes.put("contentType", contentType);
        return this;
    }

    public ContentViewEvent putContentId(String contentId) {
        attributes.put("contentId", contentId);
        return this;
    }

    @Override
    public String toString() {
        return "ContentViewEvent{attributes=" + attributes + "}";
    }
}
