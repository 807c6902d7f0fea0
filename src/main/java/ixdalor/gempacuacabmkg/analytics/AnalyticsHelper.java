/*
 * Sends three kinds of Answers events through the Answers singleton: a custom click event, a share
 * event and a content-view event. The share and content-view methods put their three arguments
 * into name, type and id, in that order. Each call builds a new event and sends it at once, and no
 * state is kept between calls.
 */
package ixdalor.gempacuacabmkg.analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.ShareEvent;

public class AnalyticsHelper {

    /**
     * Every click goes under the same custom event name, with tipeAksi as its only attribute.
     */
    public static void logButtonClick(String tipeAksi) {
        CustomEvent customEvent = new CustomEvent("Aksi Klik Tombol");
        customEvent.putCustomAttribute("Tipe Aksi", tipeAksi);

        Answers.getInstance().logCustom(customEvent);
    }

    public static void logShare(String strNama, String strJenis, String strId) {
        ShareEvent shareEvent = new ShareEvent();
        // The share method is the same fixed string for every share, whatever is being shared.
        shareEvent.putMethod("Sosial Media Perpesanan");
        shareEvent.putContentName(strNama);
        shareEvent.putContentType(strJenis);
        shareEvent.putContentId(strId);

        Answers.getInstance().logShare(shareEvent);
    }

    public static void logContentView(String strNama, String strJenis, String strId) {
        ContentViewEvent contentViewEvent = new ContentViewEvent();
        contentViewEvent.putContentName(strNama);
        contentViewEvent.putContentType(strJenis);
        contentViewEvent.putContentId(strId);

        Answers.getInstance().logContentView(contentViewEvent);
    }

}
