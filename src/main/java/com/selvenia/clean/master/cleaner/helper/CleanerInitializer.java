/*
 * Sets up the app's notification channel and builds notifications on it. init must run before a
 * notification built here is posted, since on Android 8.0 and later one posted to a missing
 * channel isn't shown; creating it again with the same id doesn't add a second channel.
 */
package com.selvenia.clean.master.cleaner.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.selvenia.clean.master.cleaner.R;

/**
 * Creates the notification channel that the app's notifications are posted to.
 */
public final class CleanerInitializer {

    public static final String CHANNEL_ID = "cleaner";

    public static void init(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
    }

    /**
     * A notification on that channel whose tap opens the activity with extra notification.intent = id.
     */
    public static NotificationCompat.Builder notificationBuilder(Context context, int id, Class<?> activity) {
        // The id goes into both the extra and the request code, so each id gets its own
        // PendingIntent; FLAG_UPDATE_CURRENT replaces the extras of one already made for that id.
        Intent intent = new Intent(context, activity)
                .putExtra("notification.intent", id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
