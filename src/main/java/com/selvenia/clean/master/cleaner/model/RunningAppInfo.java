/*
 * An immutable entry that RunningAppsTask builds on its worker thread and hands to the main-thread
 * callback.
 */
package com.selvenia.clean.master.cleaner.model;

import android.graphics.drawable.Drawable;

public class RunningAppInfo {

    public final String packageName;
    public final String name;
    public final Drawable icon;

    public RunningAppInfo(String packageName, String name, Drawable icon) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }
}
