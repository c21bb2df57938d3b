/*
 * Tests MyUtil's date helpers, its running-service lookup and its join under Robolectric, each by
 * asserting on the result of one static call. The tests share no state. The service test depends
 * on Robolectric's shadow ActivityManager, whose list of running services starts empty and is
 * filled only through setServices.
 */
package com.velvoria.loli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;

@RunWith(RobolectricTestRunner.class)
public class MyUtilTest {

    @Test
    public void datesAndTimes() {
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_WEEK), MyUtil.getDayOfWeek());

        long before = new Date().getTime();
        long now = MyUtil.getCurrentTime();
        // getCurrentTime must give whole seconds in milliseconds, for example 1709622489000, so
        // the remainder by 1000 is 0.
        assertEquals(0, now % 1000);
        // The lower bound sits one second before `before` because cutting to the second can drop
        // up to 999 ms. For example, before = ...489500 can give now = ...489000.
        assertTrue(now > before - 1000 && now <= new Date().getTime());

        Calendar calendar = Calendar.getInstance();
        // Calendar.set leaves MILLISECOND at its value from getInstance, and the expected text has
        // no milliseconds, so the format must drop them. MARCH is month index 2 but must print as
        // 03.
        calendar.set(2024, Calendar.MARCH, 5, 7, 8, 9);
        assertEquals("2024-03-05 07:08:09", MyUtil.getLongTimeToDateTime(calendar.getTimeInMillis()));
    }

    @Test
    public void isServiceRunningLooksTheServiceUpByClassName() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow's service list is still empty here, so the lookup must give false.
        assertFalse(MyUtil.isServiceRunning(app, MyPushService.class.getName()));
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        // The ComponentName's class name is exactly MyPushService.class.getName(), which is the
        // string the lookup is asked to match.
        info.service = new ComponentName(app, MyPushService.class);
        shadowOf(am).setServices(Collections.singletonList(info));
        assertTrue(MyUtil.isServiceRunning(app, MyPushService.class.getName()));
        // A name that is not in a non-empty list must still give false, so the lookup matches by
        // name and not merely on any running service.
        assertFalse(MyUtil.isServiceRunning(app, SplashActivity.class.getName()));
    }

    @Test
    public void joinSkipsEmptyItems() {
        assertEquals("", MyUtil.join(new LinkedHashSet<String>()));
        // LinkedHashSet keeps insertion order, so "a" comes before "b". The leading empty item
        // must leave no leading comma.
        assertEquals("a,b", MyUtil.join(new LinkedHashSet<>(Arrays.asList("", "a", "b"))));
    }
}
