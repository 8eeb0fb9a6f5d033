/*
 * Launches SplashActivity twice. With no saved login it must open LoginActivity and leave the IM
 * client signed out. With isLogin, memberId and an IM password saved, it must open MainActivity
 * and sign the IM client in under that member id. startAndWait advances the main looper one second
 * before waiting for the started activity.
 */
package com.orange.songuo.video.splash;

import static com.orange.songuo.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.login.LoginActivity;
import com.orange.songuo.video.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the launcher screen, waits its second, and returns the screen it opened. */
    private static Intent startAndWait(SplashActivity[] splash) {
        // The activity goes back through the array because the helper's return value is the
        // started intent.
        splash[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash[0]).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void opensLoginWithoutSavedLoginAndMainWithIt() {
        SplashActivity[] splash = new SplashActivity[1];
        assertEquals(LoginActivity.class.getName(), startAndWait(splash).getComponent().getClassName());
        assertTrue(splash[0].isFinishing());
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null);

        // Saves the login values that the second launch reads.
        PreferenceUtils.putBoolean(splash[0], "isLogin", true);
        PreferenceUtils.putString(splash[0], "memberId", "12");
        PreferenceUtils.putString(splash[0], "memberImPsw", "im-secret");
        Intent main = startAndWait(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("12", EMClient.getInstance().getCurrentUser());
        // Finishing can come after the IM login, so it is awaited rather than asserted.
        waitFor(splash[0]::isFinishing);
    }
}
