/*
 * Drives the main activity in Robolectric. After setup it must keep the screen on, start and bind
 * MyPushService, log the product code and key, and hold a wake lock that pause releases.
 * notifyClock turns a delay in seconds into one alarm per key. Calls from the game reach the
 * clipboard, locale, metadata, permission results and restart. Each test calls
 * PushServices.register first so that binding to MyPushService connects.
 */
package com.lorvidor.loli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.WindowManager;

import com.velvoria.loli.MyPushService;
import com.velvoria.loli.PushServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Waits for the wake lock thread that onResume or onPause starts. */
    private static void awaitWakeLock(boolean held) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            if (lock != null && lock.isHeld() == held) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("wake lock held should be " + held);
    }

    @Test
    public void mainScreenKeepsTheScreenOnBindsThePushServiceInitsTheSdkAndHoldsAWakeLock() throws Exception {
        PushServices.register();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Binding also starts the service, so the first service started is MyPushService.
        assertEquals(MyPushService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // myPushService is set only once the service connection comes back, which setup lets
        // happen.
        assertNotNull(activity.myPushService);
        assertTrue(ShadowLog.getLogsForTag(MainActivity.TAG).stream()
                .anyMatch(log -> log.msg.equals("CODE:productcodeplaceholder")));
        assertTrue(ShadowLog.getLogsForTag(MainActivity.TAG).stream()
                .anyMatch(log -> log.msg.equals("KEY:productkeyplaceholder")));
        awaitWakeLock(true);
        controller.pause();
        awaitWakeLock(false);
        controller.destroy();
        // Destroy unbinds the push service, which Robolectric records as an unbound connection.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size() > 0);
    }

    @Test
    public void notifyClockSchedulesOneNotificationPerKeyAndShowsItAtItsTime() {
        MyPushService service = PushServices.register();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // now is taken before both calls, so a delay of "120" must land between now + 120000 ms
        // and the time after the calls + 120000 ms.
        long now = System.currentTimeMillis();
        activity.notifyClock("daily", "60", "first", "old text");
        // Same key "daily" again: the second call replaces the first alarm, leaving one alarm with
        // the later delay and the newer texts.
        activity.notifyClock("daily", "120", "体力已满", "快来游戏吧");
        assertEquals(1, PushServices.alarms().size());
        long triggerAt = PushServices.alarms().get(0).getTriggerAtMs();
        assertTrue(triggerAt >= now + 120000 && triggerAt <= System.currentTimeMillis() + 120000);
        // fireOnlyAlarm delivers the single alarm to the registered service and returns the
        // notification that was posted.
        Notification shown = PushServices.fireOnlyAlarm(service);
        assertEquals("体力已满", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("快来游戏吧", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void notifyClockBeforeTheServiceConnectsIsSkipped() {
        PushServices.register();
        // With create alone the service connection has not come back, so notifyClock skips
        // scheduling without throwing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.notifyClock("daily", "60", "体力已满", "快来游戏吧");
        assertTrue(PushServices.alarms().isEmpty());
    }

    @Test
    public void gameCallsReachAndroid() {
        PushServices.register();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.copyUrl("https://example.com/invite");
        // The copy runs through the main looper, so the looper is idled before the clipboard is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/invite", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The result is the country code of the configuration locale.
        assertEquals(app.getResources().getConfiguration().locale.getCountry(),
                MainActivity.getCountryZipCode(activity));

        // Key and code come from the application metadata supplied to the test.
        assertEquals("productkeyplaceholder", activity.getProductKey());
        assertEquals("productcodeplaceholder", activity.getProductCode());

        // A granted result and an empty result, as a cancelled request gives, both leave the
        // activity running.
        activity.onRequestPermissionsResult(1, new String[] {"android.permission.POST_NOTIFICATIONS"},
                new int[] {PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(activity.isFinishing());

        shadowOf(app).clearNextStartedActivities();
        // restartActivity starts the splash activity in com.velvoria.loli with
        // FLAG_ACTIVITY_CLEAR_TOP.
        activity.restartActivity();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velvoria.loli.SplashExtraActivity", restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void productInfoIsEmptyWhenTheMetaDataIsMissing() {
        PushServices.register();
        Application app = RuntimeEnvironment.getApplication();
        // The metadata is cleared before the activity is built, and both getters then give "" and
        // not null.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("", activity.getProductKey());
        assertEquals("", activity.getProductCode());
    }
}
