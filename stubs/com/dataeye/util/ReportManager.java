package com.dataeye.util;

import android.util.Log;

/**
 * Stand-in for the analytics SDK's upload: nothing is sent; report and retry log that they ran.
 */
public class ReportManager {
    public static volatile boolean isReady = false;

    public static void report(boolean immediately) {
        Log.i("ReportManager", "report(" + immediately + ")");
    }

    public static void retry() {
        Log.i("ReportManager", "retry()");
    }
}
