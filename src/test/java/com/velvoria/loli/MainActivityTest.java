/*
 * Checks the main activity of this package. It keeps the screen on, starts and binds
 * MyPushService, and notifyClock schedules an alarm whose delivered notification carries the given
 * text. Calling notifyClock before the service connects, or getting a cancelled permission result,
 * leaves the activity running. GetDeviceID returns the ANDROID_ID setting.
 */
package com.velvoria.loli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenBindsThePushServiceAndSchedulesNotifications() {
        // register returns the service instance that fireOnlyAlarm later delivers the alarm to.
        MyPushService service = PushServices.register();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(MyPushService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertNotNull(activity.myPushService);
        // Key "gift" with a delay of "30" seconds; the notification posted must carry the given
        // content.
        activity.notifyClock("gift", "30", "礼包", "每日礼包可以领取了");
        Notification shown = PushServices.fireOnlyAlarm(service);
        assertEquals("每日礼包可以领取了", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void notifyClockBeforeTheServiceConnectsAndACancelledPermissionRequestDoNotCrash() {
        PushServices.register();
        // With create alone the service connection has not come back, so notifyClock must skip
        // scheduling without throwing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.notifyClock("gift", "30", "礼包", "每日礼包可以领取了");
        // Empty arrays are what Android passes when a permission request is cancelled.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deviceIdIsTheAndroidId() {
        PushServices.register();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5f2c9a0d1e3b4c77");
        // Android hands Settings.System's android_id on to Settings.Secure; Robolectric keeps the
        // two apart, so the device's id is stood in both, as a device reports it.
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "5f2c9a0d1e3b4c77");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The id written to the settings must come back unchanged from GetDeviceID.
        assertEquals("5f2c9a0d1e3b4c77", activity.GetDeviceID());
    }
}
