/*
 * Runs as a JUnit test under Robolectric, so the app gets a simulated Android. start brings up the
 * local API server process first, so bmkg.api.url points at it before the app is launched. It then
 * prints MainMenus, runs a sync only if the app asked for one, and always stops the server.
 * printMainMenus walks the view tree for the lists and hands the window to save for the picture.
 */
package ixdalor.gempacuacabmkg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import ixdalor.gempacuacabmkg.aktivitas.MainMenus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The app's start: runs it in Robolectric as Android would (the launcher intent opens Loadings,
 * which goes on to MainMenus) and prints what each screen shows. Android's sync manager is the
 * host's part: where the app has requested a sync, it binds SyncsServices and runs the sync
 * against the API stand-in in stubs/api-server, then prints MainMenus again. Where Robolectric's
 * native graphics runs (the pom turns it on for x86_64), each screen is also saved as a PNG under
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Process api = startApiStandIn();
        try {
            MainMenus main = AppHost.launch();
            System.out.println("== Loadings: splash image shown, then MainMenus opened");
            printMainMenus(main, "mainmenus");

            // requestedSyncs reads the count that the content resolver shadow keeps for the app's
            // account and authority; with no request, the run ends after the first print.
            if (AppHost.requestedSyncs() > 0) {
                System.out.println("== The app requested a sync: the host runs it");
                AppHost.runSync(AppHost.syncAccount(), AppHost.syncAuthority());
                // settle idles the main looper for a second, so work the sync posted there runs
                // before the second print.
                AppHost.settle(Duration.ofMillis(1000));
                printMainMenus(main, "mainmenus-after-sync");
            }
        } finally {
            // This is in finally so that the child JVM is stopped even when launch or the sync
            // throws; otherwise it would outlive the test.
            api.destroy();
        }
    }

    private static Process startApiStandIn() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The server is a single-file Java program run with the same JDK, and stderr is merged
        // into stdout so one reader sees all its output.
        Process api = new ProcessBuilder(java, "stubs/api-server/BmkgApiServer.java",
                "stubs/api-server/data", "0").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(api.getInputStream()));
        String first = out.readLine();
        String port = first.substring(first.lastIndexOf(' ') + 1);
        System.setProperty("bmkg.api.url", "http://127.0.0.1:" + port);
        System.out.println("== API stand-in " + first);
        Thread drain = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) {
                    System.out.println("   api: " + line);
                }
            } catch (Exception ignored) {
                // the stand-in stopped
            }
        });
        // The reader keeps the pipe emptied, so the server never blocks on a full output buffer,
        // and as a daemon it does not keep the JVM alive after the test.
        drain.setDaemon(true);
        drain.start();
        return api;
    }

    private static void printMainMenus(MainMenus main, String name) throws Exception {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        System.out.println("== MainMenus: " + toolbar.getTitle() + " / " + toolbar.getSubtitle());
        System.out.println("   tabs: " + labels);
        List<View> lists = new ArrayList<>();
        // findLists collects every RecyclerView under the pager depth-first in child order, and
        // list i is printed under tab label i.
        findLists(main.findViewById(R.id.viewpager), lists);
        for (int i = 0; i < lists.size(); i++) {
            System.out.println("   tab " + labels.get(i) + ":");
            for (String row : AppHost.rows((RecyclerView) lists.get(i))) {
                System.out.println("     " + row);
            }
        }
        save(main.getWindow().getDecorView(), name);
    }

    private static void findLists(View view, List<View> lists) {
        if (view instanceof RecyclerView) {
            lists.add(view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findLists(group.getChildAt(i), lists);
            }
        }
    }

    private static void save(View view, String name) {
        // Without native graphics there is no real drawing, so the method prints why and saves
        // nothing.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("   (no picture: Robolectric's native graphics does not run on this machine)");
            return;
        }
        try {
            // A view that was never laid out has zero width or height; createBitmap then throws,
            // and the catch below prints the error instead of failing the run.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (OutputStream file = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
            System.out.println("   saved target/screens/" + name + ".png");
        } catch (Exception e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }
}
