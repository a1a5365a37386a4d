/*
 * Writes debug messages to the Android log under the caller's tag.
 */
package com.syvivan.syvivan.common.util;

import android.util.Log;

public class LoggingUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    private LoggingUtils() {
    }
}
