/*
 * Drives MainActivity2 through its lifecycle while bound to the real service that PushServices
 * registered. It checks that a clock set after binding fires a notification with the given title.
 * It then checks that new intents and activity results reach the Sdk stub, which records them in
 * the log that ShadowLog captures. register must run before the activity binds.
 */
package com.velvoria.loli.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import com.velvoria.loli.MyPushService;
import com.velvoria.loli.PushServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @Test
    public void bindsSchedulesAndHandsActivityEventsToTheSdk() {
        MyPushService service = PushServices.register();
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).create();
        MainActivity2 activity = controller.get();
        // fireOnlyAlarm later asserts exactly one scheduled alarm. So this call, made before
        // start, must leave no alarm, or one that the second call replaces.
        activity.notifyClock("energy", "30", "体力", "体力已恢复");
        controller.start().postCreate(null).resume().visible();
        // By resume the bind has been answered with the binder that register mapped.
        assertNotNull(activity.myPushService);
        activity.notifyClock("energy", "90", "体力", "体力已恢复");
        Notification shown = PushServices.fireOnlyAlarm(service);
        assertEquals("体力", shown.extras.getString(Notification.EXTRA_TITLE));

        // The Sdk stub logs the intent's toString, which includes its action, so the check below
        // only tests that the text contains it.
        controller.newIntent(new Intent("com.velvoria.loli.PAY_RESULT"));
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        assertTrue(ShadowLog.getLogsForTag("Sdk").stream().anyMatch(log -> log.msg.contains("PAY_RESULT")));
        // Activity.RESULT_OK is -1, so the stub writes "onActivityResult 7 -1".
        assertTrue(ShadowLog.getLogsForTag("Sdk").stream().anyMatch(log -> log.msg.equals("onActivityResult 7 -1")));
    }
}
