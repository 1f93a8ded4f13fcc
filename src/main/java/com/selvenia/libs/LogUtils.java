/*
 * Logging stays off until init sets the static flag, and calls made before then are dropped.
 */
package com.selvenia.libs;

import android.util.Log;

/**
 * Writes the app's messages to logcat under one tag, once init has run.
 */
public final class LogUtils {

    private static final String TAG = "Cleaner";
    private static boolean enabled;

    public static void init() {
        enabled = true;
    }

    public static void log(String message) {
        if (enabled)
            Log.d(TAG, message);
    }

    public static void log(String message, String where) {
        // The two strings are joined as given, with no separator added.
        log(message + where);
    }
}
