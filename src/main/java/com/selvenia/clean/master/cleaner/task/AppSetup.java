/*
 * Holds the DialogCallback that OptimizeResultListener forwards the start and result of
 * BatteryOptimizeTask to, and fills in the saving dialog's message text.
 */
package com.selvenia.clean.master.cleaner.task;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selvenia.clean.master.cleaner.R;

/**
 * Holds the callback that the battery saving dialog reports to.
 */
public class AppSetup {

    public interface DialogCallback {
        void onSaveStarted();
        /**
         * items holds the package names the task stopped, as an Object array.
         */
        void onSaveCompleted(AlertDialog dialog, Object[] items);
    }

    final DialogCallback callback;

    public AppSetup(DialogCallback callback) {
        this.callback = callback;
    }

    public static void prepareDialogView(Activity activity, View view) {
        ((TextView) view.findViewById(R.id.textViewBatterySaverMessage)).setText(activity.getString(R.string.msg_saving_power));
    }
}
