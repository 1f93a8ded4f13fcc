package com.selvenia.clean.master.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;

import com.selvenia.clean.master.cleaner.helper.CleanerInitializer;
import com.selvenia.clean.master.cleaner.model.NotificationApp;
import com.selvenia.clean.master.cleaner.service.NotificationBatteryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startLeavesDatabaseChannelAndForegroundService() {
        App app = (App) RuntimeEnvironment.getApplication();
        NotificationApp record = new NotificationApp();
        record.packageName = "com.example.mail";
        record.save();
        assertEquals(1, NotificationApp.count(NotificationApp.class));

        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        assertNotNull(notificationManager.getNotificationChannel(CleanerInitializer.CHANNEL_ID));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationBatteryService.class.getName(), started.getComponent().getClassName());
    }
}
