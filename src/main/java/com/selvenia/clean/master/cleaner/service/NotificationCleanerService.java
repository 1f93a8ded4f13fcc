/*
 * A notification listener that handles each posted notification from a package
 * NotificationBlacklistFragment reports as blocked. It upserts the app's NotificationApp row,
 * stores a NotificationMessage linked to it, removes the original from the status bar and reposts
 * summary notification 10000 with the total number of stored messages. Notifications from other
 * packages pass untouched.
 */
package com.selvenia.clean.master.cleaner.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.activity.NotificationCleanerActivity;
import com.selvenia.clean.master.cleaner.fragment.NotificationBlacklistFragment;
import com.selvenia.clean.master.cleaner.helper.CleanerInitializer;
import com.selvenia.clean.master.cleaner.model.NotificationApp;
import com.selvenia.clean.master.cleaner.model.NotificationMessage;

import java.util.List;

/**
 * Moves the notifications of blocked apps from the status bar into the notification cleaner, and
 * keeps notification 10000 counting them.
 */
public class NotificationCleanerService extends NotificationListenerService {

    public static final int NOTIFICATION_ID = 10000;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        if (!NotificationBlacklistFragment.isBlocked(this, packageName))
            return;

        // Package names are treated as unique: the first matching row is reused, otherwise a new
        // row is inserted by save below.
        List<NotificationApp> apps = NotificationApp.find(NotificationApp.class, "package_name = ?", packageName);
        NotificationApp app = apps.isEmpty() ? new NotificationApp() : apps.get(0);
        Bundle extras = sbn.getNotification().extras;
        app.packageName = packageName;
        // The label is refreshed on every notification and falls back to the package name when the
        // package can no longer be found.
        app.title = getLabel(packageName);
        app.lastNotificationTime = sbn.getPostTime();
        // Missing title or text extras become empty strings instead of null.
        app.lastNotificationMessage = extras.getCharSequence(Notification.EXTRA_TEXT, "").toString();
        // Saved before the message so that the message's notification_app column refers to a
        // stored row.
        app.save();

        NotificationMessage message = new NotificationMessage();
        message.notificationApp = app;
        message.title = extras.getCharSequence(Notification.EXTRA_TITLE, "").toString();
        message.message = app.lastNotificationMessage;
        message.time = app.lastNotificationTime;
        message.save();

        // The original is dismissed only after both rows have been saved.
        cancelNotification(sbn.getKey());

        Notification notification = CleanerInitializer.notificationBuilder(this, NOTIFICATION_ID, NotificationCleanerActivity.class)
                .setSmallIcon(android.R.drawable.ic_menu_delete)
                .setContentTitle(getString(R.string.notification_cleaner))
                .setContentText(getString(R.string.msg_notifications_cleaned, NotificationMessage.count(NotificationMessage.class)))
                .setAutoCancel(true)
                .build();
        // The count covers stored messages from every app, and notifying with the same ID replaces
        // the previous summary instead of stacking a new one.
        getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, notification);
    }

    private String getLabel(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
