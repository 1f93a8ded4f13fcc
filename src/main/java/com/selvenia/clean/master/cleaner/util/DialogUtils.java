/*
 * Builds the app's alert dialogs: a plain one around a given view, and two that explain a missing
 * special access and send the user to the matching system settings screen. These accesses are
 * switched on in settings rather than through a runtime permission prompt.
 */
package com.selvenia.clean.master.cleaner.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.adapter.UsageStepsPagerAdapter;

public final class DialogUtils {

    /**
     * create builds the dialog without showing it; the caller shows it.
     */
    public static AlertDialog createDialog(Activity activity, View view, boolean cancelable) {
        return new AlertDialog.Builder(activity).setView(view).setCancelable(cancelable).create();
    }

    /**
     * The usage-access dialog: the steps to take, page by page, and a button to the settings screen.
     */
    public static void showGrantPermissionDialog(Activity activity) {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new UsageStepsPagerAdapter(activity));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.usage_access)
                .setView(pager)
                .setPositiveButton(R.string.btn_grant, (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)))
                .show();
    }

    /**
     * Takes a plain Context, but showing a dialog needs one that can host a window, such as an
     * activity.
     */
    public static void requestNotificationAccess(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.notification_access)
                .setMessage(R.string.msg_notification_access)
                .setPositiveButton(R.string.btn_grant, (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)))
                .show();
    }
}
