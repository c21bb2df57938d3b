/*
 * Checks the launch path. The launcher's splash runs for GameSplashActivity.SPLASH_MILLIS,
 * finishes, and opens the agreement screen, or the main activity when consent is already stored.
 * The agreement screen, opened with consent stored, forwards to the main activity as well. open
 * builds whatever activity an intent names, so each step follows the app's own intent; afterSplash
 * advances the main looper by the splash time.
 */
package com.velvoria.loli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velsato.GameSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the activity that the intent names, as Android would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The target is looked up by class name; asSubclass throws at once if the named class is
        // not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts the given splash activity, lets its splash run out and returns the intent it starts. */
    static Intent afterSplash(Intent intent) throws ClassNotFoundException {
        Activity splash = open(intent);
        // idleFor moves the main looper's clock forward and runs the messages due within that
        // time, so the splash's delayed step runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSplashActivity.SPLASH_MILLIS));
        assertTrue(splash.isFinishing());
        // The application records every activity start, and this returns the first one not yet
        // read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstLaunchOpensTheAgreementScreen() throws Exception {
        Intent started = afterSplash(launchIntent());
        assertEquals(AgreementActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void storedConsentSkipsTheAgreementScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("wdsProtocol", 0)
                .edit().putBoolean(SpUtil.PRIVACY_PASS, true).commit();
        Intent started = afterSplash(launchIntent());
        assertEquals("com.lorvidor.loli.MainActivity", started.getComponent().getClassName());
        // The agreement screen, opened directly with consent already stored, finishes itself and
        // starts the main activity.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        assertTrue(agreement.isFinishing());
        assertEquals("com.lorvidor.loli.MainActivity",
                shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSplashActivityOpensItsMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each package's splash leads to the main activity of its own package.
        assertEquals(com.lorvidor.loli.MainActivity.class.getName(), afterSplash(
                new Intent(app, com.lorvidor.loli.SplashActivity.class)).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), afterSplash(
                new Intent(app, SplashActivity.class)).getComponent().getClassName());
    }

    @Test
    public void eachSecondActivityOpens() {
        // Only checks that each activity builds and gets a window.
        assertTrue(Robolectric.buildActivity(SecondActivity.class).setup().get().getWindow() != null);
        assertTrue(Robolectric.buildActivity(com.lorvidor.loli.SecondActivity.class).setup().get()
                .getWindow() != null);
    }
}
