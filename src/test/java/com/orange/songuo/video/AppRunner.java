/*
 * main runs the nested Run test through JUnitCore, prints any failure traces and exits with 0 or
 * 1. Run dumps each screen's visible texts and hints and advances the main looper. It then builds
 * the next started activity from its intent, for at most five screens.
 */
package com.orange.songuo.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orange.songuo.video.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app under Robolectric at its launcher activity (SplashActivity) against the server
 * named by -Dsonguo.base.url, follows the screens it opens, and prints each one with its texts.
 */
public class AppRunner {
    public static void main(String[] args) {
        // Keeps any value given on the command line, and otherwise sets false.
        System.setProperty("robolectric.usePreinstrumentedJars",
                System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            System.out.println("server: " + System.getProperty("songuo.base.url", "(ApiUrl.BASE_URL)"));
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int i = 0; i < 5 && screen != null; i++) {
                print(screen);
                // Two seconds of looper time let delayed posts on the main looper fire before the
                // code checks which activity was started.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                Intent next = shadowOf(screen).getNextStartedActivity();
                // The next screen is built from the started intent so that its extras reach it; a
                // null intent ends the walk.
                screen = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }

        private static void print(Activity screen) {
            System.out.println("== " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
        }

        private static void printTexts(View view) {
            // A hidden view is skipped together with its whole subtree.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // An empty TextView prints its hint in brackets instead; one with neither text nor
                // hint prints nothing.
                if (text.getText().length() > 0) {
                    System.out.println("   " + text.getText());
                } else if (text.getHint() != null) {
                    System.out.println("   [" + text.getHint() + "]");
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
