package ixdalor.gempacuacabmkg;

import android.content.Intent;

import ixdalor.gempacuacabmkg.data.RealmConfigFactory;
import ixdalor.gempacuacabmkg.realm.model.ProvinsiTambahan;

import io.realm.Realm;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The BMKG API for the sync tests: one MockWebServer for the whole JVM (Retrofitan keeps the base
 * URL it is first built with), answered per test by {@link #answer}.
 */
public final class SyncFixtures {

    private static final MockWebServer SERVER = new MockWebServer();

    static {
        try {
            SERVER.start();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("bmkg.api.url", SERVER.url("/").toString());
    }

    private SyncFixtures() {
    }

    public static void answer(Function<RecordedRequest, MockResponse> answer) {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer.apply(request);
            }
        });
    }

    /** The stand-in's answer from stubs/api-server/data: a data file, or a 404. */
    public static MockResponse standIn(RecordedRequest request) {
        String path = request.getPath();
        String file = path.endsWith("view=gempa") ? "gempa.json" : path.endsWith("view=area") ? "area.json"
                : "cuaca/" + path.substring(path.indexOf("id=") + 3) + ".json";
        try {
            return json(new String(Files.readAllBytes(Paths.get("stubs/api-server/data", file)), "UTF-8"));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(404);
        }
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Runs one sync as the sync manager does and returns the kode_broadcast it sent. */
    public static int runSync() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        AppHost.runSync(AppHost.syncAccount(), AppHost.syncAuthority());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        if (!"BROADCAST_SYNC".equals(last.getAction())) {
            throw new AssertionError("no sync broadcast: " + last);
        }
        return last.getIntExtra("kode_broadcast", -1);
    }

    /** Stores a city as the add-city dialog does: name, and its id in deskripsi. */
    public static void storeCity(String name, String id) {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getInstance(RealmConfigFactory.createConfig());
        ProvinsiTambahan city = new ProvinsiTambahan();
        city.setNama(name);
        city.setDeskripsi(id);
        realm.executeTransaction(r -> r.copyToRealm(city));
        realm.close();
    }
}
