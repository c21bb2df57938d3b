/*
 * Checks PrefsStore's two stores. After init with an app key, user values go into
 * "dc.<key>.preferences" under names prefixed with AppInfo.getKeyPrefix() and "_", while common
 * values go unprefixed into "dc.preferences". Every getter gives its default before init. A typed
 * getter gives its default when the stored value has another type, and the remove calls return
 * true and clear the value.
 */
package com.dataeye.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void userValuesLiveUnderTheAppKeyAndCommonValuesAreShared() {
        // Before init every getter gives its default.
        assertEquals(7L, PrefsStore.getUserLong("uid", 7L));
        assertEquals("none", PrefsStore.getUserString("name", "none"));
        assertEquals("none", PrefsStore.getCommonString("device", "none"));

        Application app = RuntimeEnvironment.getApplication();
        // With "abc" as the app key, user values land in dc.abc.preferences.
        PrefsStore.init(app, "abc");
        PrefsStore.putUserLong("uid", 42L);
        PrefsStore.putUserString("name", "玩家");
        PrefsStore.putCommonString("device", "d-1");

        // The prefix comes from AppInfo, so the expected raw key is built from it and not written
        // out by hand.
        String prefix = AppInfo.getKeyPrefix() + "_";
        assertEquals(42L, app.getSharedPreferences("dc.abc.preferences", Context.MODE_PRIVATE).getLong(prefix + "uid", 0));
        assertEquals("d-1", app.getSharedPreferences("dc.preferences", Context.MODE_PRIVATE).getString("device", null));
        assertEquals(42L, PrefsStore.getUserLong("uid", 0));
        assertEquals("玩家", PrefsStore.getUserString("name", ""));
        assertEquals("d-1", PrefsStore.getCommonString("device", ""));

        // A long read as a String gives the default.
        assertEquals("none", PrefsStore.getStringValue(prefix + "uid", "none"));

        assertTrue(PrefsStore.removeUserKey("uid"));
        assertEquals(0L, PrefsStore.getUserLong("uid", 0));
        assertTrue(PrefsStore.removeCommonKey("device"));
        assertEquals("none", PrefsStore.getCommonString("device", "none"));
    }
}
