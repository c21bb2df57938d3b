/*
 * Routes diagnostic messages to logcat, to an appended file on external storage, and to an
 * analytics event, and each route has its own static switch. initFileLogFlag turns on file
 * logging, and also info and error console output, only when a particular tag file exists in the
 * external storage root. Until it runs, the file-backed paths do nothing. The file appenders write
 * to that same tag file, stamping each entry with the time and tag, plus the full stack trace for
 * throwables. reportDebugEvent packs its arguments into a string map and sends it through
 * DCEvent.onEvent.
 */
package com.dataeye.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dataeye.DCEvent;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DebugLog {
    public static boolean infoLogEnabled = false;
    public static boolean errorLogEnabled = false;
    private static boolean fileLogEnabled = false;
    public static boolean eventReportEnabled = true;

    public static void logInfo(String tag, String message) {
        if (infoLogEnabled) {
            Log.i(tag, message);
        }
        if (fileLogEnabled) {
            appendLog(tag, message);
        }
    }

    /**
     * Sends nothing when eventReportEnabled is false. Otherwise the four values go under fixed
     * keys, with the message varargs joined by commas, so ("a", 2) becomes "a,2".
     */
    public static void reportDebugEvent(String module, String event, String tag, Object... message) {
        if (!eventReportEnabled) {
            return;
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("clz", module);
        param.put("method", event);
        param.put("failReason", tag);
        param.put("args", joinArgs(",", message));
        DCEvent.onEvent("_DESelf_Debug", param);
    }

    public static void logError(String tag, String message, Throwable error) {
        if (errorLogEnabled) {
            Log.e("DCLOG", message, error);
        }
        if (fileLogEnabled) {
            appendLog(tag, message, error);
        }
    }

    /**
     * Console and file output both depend on fileLogEnabled alone, so infoLogEnabled has no effect
     * here, and a space is appended to the message.
     */
    public static void logDebug(String message) {
        if(fileLogEnabled) {
            Log.e("DESelf_Tag", message + " ");
        }
        if (fileLogEnabled) {
            appendLog("DESelf_Tag", message + " ");
        }
    }

    public static void logException(String message, Throwable error) {
        if(fileLogEnabled) {
            Log.e("DESelf_Tag", message + "\n", error);
        }
        if (fileLogEnabled) {
            appendLog("DESelf_Tag", message + "\n", error);
        }
    }

    // File logging (and verbose console logging) is switched on by the presence of a tag file on external storage
    public static void initFileLogFlag() {
        String dcdir = getStorageDir();
        if (TextUtils.isEmpty(dcdir)) {
            fileLogEnabled = false;
            return;
        }

        String tagFile = dcdir + File.separator + "AbcDEfghijklmnopqrsTuvwxYz.tag";
        // When the file is present, all three switches are turned on. When it is absent, only file
        // logging is turned off, and the info and error switches keep their current values.
        if (new File(tagFile).exists()) {
            fileLogEnabled = true;
            infoLogEnabled = true;
            errorLogEnabled = true;
        } else {
            fileLogEnabled = false;
        }
    }

    /**
     * Returns the external storage root only when its state is mounted, and otherwise an empty
     * string, which callers treat as no storage.
     */
    private static String getStorageDir() {
        File sd = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sd = Environment.getExternalStorageDirectory();
        }
        return sd != null ? sd.toString() : "";
    }

    public static void logMessage(String message) {
        logInfo("DCLOG", message);
    }

    private static void appendLog(String tag, String message) {
        appendLog(tag, message, null);
    }

    /**
     * Each call opens the tag file in append mode and writes one entry: time, four spaces, tag,
     * four spaces, message and a newline. A "StackTrace:" block follows when error is non-null,
     * and any exception while writing is swallowed.
     */
    private static void appendLog(String tag, String message, Throwable error) {
        String dcdir = getStorageDir();
        if (TextUtils.isEmpty(dcdir)) {
            return;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd-HH-mm:ss:SSS", Locale.CHINA);
        String nowTime = f.format(new Date());
        StringBuffer str = new StringBuffer();
        str.append(nowTime).append("    ").append(tag).append("    ").append(message).append("\n");
        if(null != error) {
            StringWriter errorWriter = new StringWriter();
            error.printStackTrace(new PrintWriter(errorWriter));
            StringBuffer errorStr = errorWriter.getBuffer();
            str.append("StackTrace:").append(errorStr).append("\n");
        }
        FileWriter fw = null;
        try {
            String path = dcdir + File.separator + "AbcDEfghijklmnopqrsTuvwxYz.tag";
            fw = new FileWriter(path, true);
            fw.write(str.toString());
            fw.close();
        } catch (Exception e) {
        } finally {
            try {
                if(null != fw)
                    fw.close();
            }catch (Exception ex) {}
        }
    }
    private static String joinArgs(String separate, Object... args) {
        // Null or empty varargs give an empty string. The first element is appended even when
        // null, as "null", but later null elements are skipped along with their separator, so
        // (null, "x", null) yields "null,x".
        if (args == null || args.length == 0) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        builder.append(args[0]);
        for (int i = 1; i < args.length; i++) {
            if (args[i] != null) {
                builder.append(separate);
                builder.append(args[i].toString());
            }
        }
        return builder.toString();
    }

    public static void logThrowable(String message, Throwable t) {
        logError("DCLOG", message, t);
    }

    public static void logDefault(String msg) {
        logError("DCLOG", msg, null);
    }
}
