/*
 * Runs MyPushService the way Android would for screens that bind it, then drives its alarm path.
 * register builds the service and maps its real binder to its component, so it must be called
 * before any activity binds. fireOnlyAlarm expects exactly one scheduled alarm and, afterwards,
 * exactly one shown notification. Between those two checks it passes the service start that the
 * alarm asks for back into onStartCommand by hand.
 */
package com.velvoria.loli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

/** Test helper: MyPushService as Android runs it for the screens that bind it. */
public final class PushServices {
    private PushServices() {
    }

    /** Creates the service and registers its real binder for every bind, as Android would. */
    public static MyPushService register() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MyPushService.class);
        // create() runs onCreate, so the service is set up before onBind is asked for its binder.
        MyPushService service = Robolectric.buildService(MyPushService.class, intent).create().get();
        // Without this mapping, a bindService call to MyPushService's component would not hand
        // this binder to the caller's connection.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        return service;
    }

    private static ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    public static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return alarmManager().getScheduledAlarms();
    }

    /**
     * Fires the only scheduled alarm, hands the service start that it asks for to the service and
     * returns the notification that is then shown.
     */
    public static Notification fireOnlyAlarm(MyPushService service) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        assertEquals(1, alarms().size());
        // Clearing first means getNextStartedService returns the start caused by this alarm, not
        // one recorded earlier.
        shadowApp.clearStartedServices();
        // Robolectric records the service start that the alarm's intent asks for instead of
        // running the service, so the next line delivers it (flags 0, startId 1).
        alarmManager().fireAlarm(alarms().get(0));
        service.onStartCommand(shadowApp.getNextStartedService(), 0, 1);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Every notification shown so far counts here, so one left over from earlier in the test
        // would fail this check.
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
