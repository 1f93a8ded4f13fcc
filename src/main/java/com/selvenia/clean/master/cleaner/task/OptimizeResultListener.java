/*
 * Bridges BatteryOptimizeTask to the callback held by AppSetup: run reports the start, and execute
 * hands on the dialog together with the stopped package names.
 */
package com.selvenia.clean.master.cleaner.task;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Passes the optimize task's start and end to the dialog callback.
 */
public class OptimizeResultListener implements Task {

    private final AppSetup appSetup;
    /**
     * Handed back unchanged with the results.
     */
    private final AlertDialog dialog;

    public OptimizeResultListener(AppSetup appSetup, AlertDialog dialog) {
        this.appSetup = appSetup;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        appSetup.callback.onSaveStarted();
    }

    @Override
    public void execute(Context context, Object[] results) {
        appSetup.callback.onSaveCompleted(dialog, results);
    }
}
