package com.dataeye;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's event API: onEvent logs the event id and its values and sends
 * nothing.
 */
public class DCEvent {
    public static void onEvent(String eventId, Map<String, String> values) {
        Log.i("DCEvent", eventId + " " + values);
    }
}
