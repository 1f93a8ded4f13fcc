/*
 * Runs as a foreground service whose notification shows the battery percentage. onCreate registers
 * a receiver for battery changes and seeds level from the sticky intent, onStartCommand posts the
 * first notification, and each later broadcast with a different level reposts it through
 * showLevel. The receiver and showLevel share the field level, so repeated broadcasts with an
 * unchanged percentage do not rebuild the notification.
 */
package com.selvenia.clean.master.cleaner.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.activity.BatterySaverActivity;
import com.selvenia.clean.master.cleaner.helper.CleanerInitializer;

/**
 * Keeps notification 10003 in the foreground with the battery level; a tap opens the battery saver.
 */
public class NotificationBatteryService extends Service {

    /**
     * Passing the same ID to startForeground each time replaces the one notification instead of
     * adding another.
     */
    public static final int NOTIFICATION_ID = 10003;

    private int level;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the level extra reads as 0.
            int currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            if (currentLevel != level)
                showLevel(currentLevel);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_BATTERY_CHANGED is sticky: registering returns the current state.
        Intent battery = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Null when no battery intent has been sent yet; the notification then shows 0 until the
        // first broadcast arrives.
        level = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showLevel(level);
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and this method again.
        return START_STICKY;
    }

    private void showLevel(int currentLevel) {
        level = currentLevel;
        Notification notification = CleanerInitializer.notificationBuilder(this, NOTIFICATION_ID, BatterySaverActivity.class)
                .setSmallIcon(android.R.drawable.ic_lock_idle_low_battery)
                .setContentTitle(getString(R.string.battery_saver))
                .setContentText(getString(R.string.battery_level, currentLevel))
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(batteryReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
