/*
 * Checks what RetryThread does at its first point in time, about one second after begin: it calls
 * ReportManager.retry() while ReportManager.isReady is false, and report(false) once it is true.
 * calls reads those calls back from the ReportManager log tag. notReady clears the static flag
 * after each test.
 */
package com.dataeye.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RetryThreadTest {

    private static List<String> calls() {
        return ShadowLog.getLogsForTag("ReportManager").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Runs a RetryThread past its first point in time (1 s), then stops it. */
    private static List<String> firstPoint() throws InterruptedException {
        RetryThread thread = new RetryThread();
        thread.begin();
        // Half a second past the first point leaves time for the call to be logged before the
        // thread is stopped.
        Thread.sleep(1500);
        // The thread is told to stop and interrupted, and join waits at most 2 s, so a thread that
        // never ends fails assertFalse and does not hang the test.
        thread.stopTask();
        thread.interrupt();
        thread.join(2000);
        assertFalse(thread.isAlive());
        return calls();
    }

    @After
    public void notReady() {
        ReportManager.isReady = false;
    }

    @Test
    public void retriesWhileNotReadyAndReportsWhenReady() throws InterruptedException {
        ReportManager.isReady = false;
        assertEquals(List.of("retry()"), firstPoint());
        // Clearing the first run's log leaves the second list with only the second thread's calls.
        ShadowLog.clear();
        ReportManager.isReady = true;
        assertEquals(List.of("report(false)"), firstPoint());
    }
}
