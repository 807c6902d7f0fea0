// Stand-in for com.crashlytics.android.answers.CustomEvent: a named analytics event with string
// attributes, logged by the Answers stand-in; not the real library.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event with a name of the app's choosing.
 */
public class CustomEvent {

    private final String eventName;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "CustomEvent{eventName=" + eventName + ", attributes=" + attributes + "}";
    }
}
