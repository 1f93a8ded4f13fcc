/*
 * Holds one home-grid entry; title and iconResId are resource ids, not text or drawables.
 */
package com.selvenia.clean.master.cleaner.model;

/**
 * A button of the home grid: its title, its icon and the activity it opens.
 */
public class MainFunctionItem {

    public final int title;
    public final int iconResId;
    public final Class<?> activity;

    public MainFunctionItem(int title, int iconResId, Class<?> activity) {
        this.title = title;
        this.iconResId = iconResId;
        this.activity = activity;
    }
}
