/*
 * Formats byte counts through the platform Formatter, which picks the unit and localises the
 * number.
 */
package com.selvenia.libs;

import android.content.Context;
import android.text.format.Formatter;

public final class SizeFormatter {

    /**
     * A byte count in the device's units, such as "1.5 MB".
     */
    public static String formatSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}
