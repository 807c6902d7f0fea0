// Stand-in for com.crashlytics.android.answers.Answers: logs each analytics event with
// android.util.Log under the tag "Answers" and sends nothing anywhere; not the real library.
package com.crashlytics.android.answers;

import android.util.Log;

/**
 * The analytics entry point. Each call writes one Log.i line naming the event and its attributes.
 */
public class Answers {

    static final String TAG = "Answers";

    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    private static void log(Object event) {
        if (event == null) {
            throw new NullPointerException("event must not be null");
        }
        Log.i(TAG, event.toString());
    }
}
