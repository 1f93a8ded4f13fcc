/*
 * Wraps SugarContext.init, which must run before any SugarRecord such as NotificationApp is saved
 * or queried.
 */
package com.selvenia.clean.master.cleaner.setup;

import android.content.Context;

import com.orm.SugarContext;

/**
 * Sets up the Sugar ORM database named in the manifest's meta-data.
 */
public final class AppSetup {

    public static void init(Context context) {
        SugarContext.init(context);
    }
}
