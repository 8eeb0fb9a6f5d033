/*
 * Runs an object of class c against a local JDK HttpServer that serves a 100000-byte body at
 * /video.mp4. Every callback of the listener is recorded as a string, and the test then checks the
 * order of those events, the bytes written to disk, and two calls with bad arguments.
 */
package com.tencent.liteav.basic.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private HttpServer server;
    private final byte[] body = new byte[100000];
    private final List<String> events = new ArrayList<>();
    private final b listener = new b() {
        public void a(File file, Exception e) { events.add("fail " + file + " " + e); }
        public void a(int percent) { events.add("progress " + percent); }
        public void a(File file) { events.add("file " + file.getName()); }
        public void a() { events.add("end"); }
    };

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            // Byte i is (byte) i, so the body repeats 0 to 255 and any misplaced or dropped byte
            // fails the array comparison.
            body[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video.mp4", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Registers stats for the data directory with 100000 total, free and available blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadsWithProgressAndRefusesBadArguments() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "download");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video.mp4";

        new c(context, url, dir.getPath(), "video.mp4", listener, true).run();

        int last = 0;
        for (String event : events.subList(0, events.size() - 3)) {
            int percent = Integer.parseInt(event.substring("progress ".length()));
            assertTrue(event, percent > last);
            last = percent;
        }
        assertEquals(List.of("progress 100", "progress 100", "file video.mp4", "end"),
                events.subList(events.size() - 4, events.size()));
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "video.mp4").toPath()));

        events.clear();
        // An ftp URL and an empty file name each give one failure event with a null file and a
        // null exception, and nothing else.
        new c(context, "ftp://127.0.0.1/video.mp4", dir.getPath(), "x.mp4", listener, true).run();
        new c(context, url, dir.getPath(), "", listener, true).run();
        assertEquals(List.of("fail null null", "fail null null"), events);
    }
}
