/*
 * Carries one row of the application manager lists: the package, name and icon are fixed at
 * construction, while the sizes and file are set afterwards and start at 0 and null.
 */
package com.selvenia.clean.master.cleaner.model;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * An installed app, or an APK file (then file is set), with its sizes in bytes.
 */
public class InstalledAppInfo {

    /**
     * null for an APK file that couldn't be parsed.
     */
    public final String packageName;
    public final String appName;
    public final Drawable icon;
    public long appSize;
    public long dataSize;
    public long cacheSize;
    public File file;

    public InstalledAppInfo(String packageName, String appName, Drawable icon) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
    }
}
