package com.orange.songuo.video;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

/**
 * Tests' access to the stand-in server (one per test JVM, emptied by each test) and to the main
 * looper while the app's io threads answer.
 */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    /**
     * The running stand-in server, emptied; the app's base URL points at it. Also re-enables
     * ButterKnife's static click debouncer, whose reset message the previous test's looper dropped.
     */
    public static synchronized StubServer freshServer() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("songuo.base.url", server.baseUrl());
            System.setProperty("songuo.upload.host", "127.0.0.1:" + server.port());
        }
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Scrolls up a little, then back to the last row, and lets the scroll stop there. */
    public static boolean stopAtEnd(RecyclerView list) {
        list.smoothScrollBy(0, -300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return false;
    }

    /** Makes the server refuse the first request for that page of the list at path; true once it has. */
    public static AtomicBoolean failPageOnce(StubServer server, String path, String page) {
        StubServer.Handler pages = server.handler("GET", path);
        AtomicBoolean failed = new AtomicBoolean();
        server.on("GET", path, req -> {
            if (page.equals(StubServer.str(req, "current")) && failed.compareAndSet(false, true)) {
                throw new StubServer.ApiException(500, "服务繁忙");
            }
            return pages.handle(req);
        });
        return failed;
    }
}
