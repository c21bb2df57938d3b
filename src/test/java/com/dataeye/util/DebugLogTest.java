/*
 * Checks DebugLog's switches: a tag file in external storage turns file logging on when
 * initFileLogFlag reads it, and debug events go to the DCEvent log tag unless eventReportEnabled
 * is false. tagFile marks the shadowed storage as mounted before building the path. reset deletes
 * the file and reads the flag again after every test, so DebugLog's static state does not leak
 * into the next test.
 */
package com.dataeye.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    private static File tagFile() {
        // Storage is marked mounted before the path is taken, so the file can be created and read
        // back in the test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return new File(Environment.getExternalStorageDirectory(), "AbcDEfghijklmnopqrsTuvwxYz.tag");
    }

    @After
    public void reset() {
        // The file is deleted before initFileLogFlag runs, so the flag read back is off; the three
        // static switches then get their starting values back.
        tagFile().delete();
        DebugLog.initFileLogFlag();
        DebugLog.infoLogEnabled = false;
        DebugLog.errorLogEnabled = false;
        DebugLog.eventReportEnabled = true;
    }

    @Test
    public void theTagFileSwitchesFileLoggingOn() throws Exception {
        File tag = tagFile();
        tag.getParentFile().mkdirs();
        // createNewFile returns false when the file is already there, so this also proves that no
        // earlier test left it behind.
        assertTrue(tag.createNewFile());
        // The file is created before the flag is read again, so the log calls below see file
        // logging on.
        DebugLog.initFileLogFlag();
        DebugLog.logMessage("login ok");
        DebugLog.logThrowable("pay failed", new IllegalStateException("no network"));
        String written = new String(Files.readAllBytes(tag.toPath()), "UTF-8");
        assertTrue(written.contains("DCLOG    login ok"));
        assertTrue(written.contains("pay failed"));
        // The throwable's class and message are written after a "StackTrace:" prefix.
        assertTrue(written.contains("StackTrace:java.lang.IllegalStateException: no network"));
        // Logging to the file does not replace logcat: the same message also appears under the
        // DCLOG tag.
        assertTrue(ShadowLog.getLogsForTag("DCLOG").stream().anyMatch(log -> log.msg.equals("login ok")));
    }

    @Test
    public void withoutTheTagFileNothingIsWritten() {
        File tag = tagFile();
        DebugLog.initFileLogFlag();
        DebugLog.logDebug("quiet");
        assertFalse(tag.exists());
        // With no tag file and the switches as reset left them, logDebug leaves the DESelf_Tag log
        // empty.
        assertTrue(ShadowLog.getLogsForTag("DESelf_Tag").isEmpty());
    }

    @Test
    public void reportDebugEventReachesDcEventUnlessDisabled() {
        // The trailing arguments are joined with commas and the null is dropped: "a", null, 3
        // gives args=a,3.
        DebugLog.reportDebugEvent("Pay", "start", "timeout", "a", null, 3);
        assertEquals(1, ShadowLog.getLogsForTag("DCEvent").size());
        String event = ShadowLog.getLogsForTag("DCEvent").get(0).msg;
        assertTrue(event.startsWith("_DESelf_Debug "));
        assertTrue(event.contains("clz=Pay") && event.contains("method=start")
                && event.contains("failReason=timeout") && event.contains("args=a,3"));

        DebugLog.eventReportEnabled = false;
        // With reporting off, the count stays at the single event from the first call.
        DebugLog.reportDebugEvent("Pay", "start", "timeout");
        assertEquals(1, ShadowLog.getLogsForTag("DCEvent").size());
    }
}
