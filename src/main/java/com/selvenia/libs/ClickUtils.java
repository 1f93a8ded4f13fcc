/*
 * Debounces taps with one static timestamp shared by all callers.
 */
package com.selvenia.libs;

import android.os.SystemClock;

public final class ClickUtils {

    private static long lastClickTime;

    /**
     * True for a click that follows the previous one within half a second.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        // Every call moves the timestamp, so the next call is measured from this one even when
        // this one was fast.
        lastClickTime = now;
        return fast;
    }
}
