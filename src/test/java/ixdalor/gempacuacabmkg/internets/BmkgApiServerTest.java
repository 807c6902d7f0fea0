package ixdalor.gempacuacabmkg.internets;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The API stand-in in stubs/api-server, started as the start runs it. */
public class BmkgApiServerTest {

    @Test
    public void answersACitysForecastAnd404ForAnUnknownId() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process api = new ProcessBuilder(java, "stubs/api-server/BmkgApiServer.java",
                "stubs/api-server/data", "0").redirectErrorStream(true).start();
        try {
            String first = new BufferedReader(new InputStreamReader(api.getInputStream())).readLine();
            String base = "http://127.0.0.1:" + first.substring(first.lastIndexOf(' ') + 1);

            HttpURLConnection city = (HttpURLConnection) new URL(base + "/api/bmkg?view=cuaca&id=501212").openConnection();
            assertEquals(200, city.getResponseCode());
            assertTrue(read(city.getInputStream()).contains("\"kota\": \"Bandung\""));

            HttpURLConnection unknown = (HttpURLConnection) new URL(base + "/api/bmkg?view=cuaca&id=1").openConnection();
            assertEquals(404, unknown.getResponseCode());
        } finally {
            api.destroy();
        }
    }

    private static String read(InputStream in) {
        try (Scanner all = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return all.next();
        }
    }
}
