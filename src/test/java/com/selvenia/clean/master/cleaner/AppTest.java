/*
 * Robolectric tests for the app's start-up, the battery notification service, and the permission
 * and click helpers. Each test sets up device state through Fixtures and checks the results on
 * Robolectric shadows of the services the code uses.
 */
package com.selvenia.clean.master.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.selvenia.clean.master.cleaner.activity.BatterySaverActivity;
import com.selvenia.clean.master.cleaner.helper.CleanerInitializer;
import com.selvenia.clean.master.cleaner.model.NotificationApp;
import com.selvenia.clean.master.cleaner.service.NotificationBatteryService;
import com.selvenia.libs.ClickUtils;
import com.selvenia.libs.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startLeavesDatabaseChannelAndForegroundService() {
        // Robolectric creates the application and runs its onCreate before the test starts, and
        // the checks below rely on that start-up: a working Sugar database, the notification
        // channel and the started battery service.
        App app = (App) Fixtures.app();
        NotificationApp record = new NotificationApp();
        record.packageName = "com.example.mail";
        record.save();
        assertEquals(1, NotificationApp.count(NotificationApp.class));

        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(CleanerInitializer.CHANNEL_ID));

        // getNextStartedService returns the first service started on the application that has not
        // been checked yet.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationBatteryService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void batteryNotificationShowsLevelAndOpensBatterySaver() {
        // The sticky broadcast is sent before the service is created, so onCreate reads 40 from
        // registerReceiver.
        Fixtures.batteryLevel(40);
        ShadowService service = shadowOf(Robolectric.buildService(NotificationBatteryService.class).create().startCommand(0, 1).get());
        assertEquals(10003, service.getLastForegroundNotificationId());
        Notification notification = service.getLastForegroundNotification();
        assertEquals("Battery level: 40%", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BatterySaverActivity.class.getName(), tap.getComponent().getClassName());
        // The extra carries the notification ID, which BatterySaverTest shows the activity using
        // to cancel it.
        assertEquals(10003, tap.getIntExtra("notification.intent", 0));

        Fixtures.batteryLevel(55);
        // A new sticky broadcast with 55 reaches the registered receiver, and because 55 differs
        // from 40 the foreground notification is rebuilt.
        assertEquals("Battery level: 55%", shadowOf(service.getLastForegroundNotification()).getContentText());
    }

    @Test
    public void usageAccessFollowsAppOpsAndFastSecondClickIsIgnored() {
        Fixtures.permissions(true);
        assertTrue(PermissionUtils.isUsageAccessGranted(Fixtures.app()));
        Fixtures.permissions(false);
        assertFalse(PermissionUtils.isUsageAccessGranted(Fixtures.app()));

        // The hour-long jump makes the first click slow, whatever time another test left in the
        // static field.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        assertFalse(ClickUtils.isFastDoubleClick());
        assertTrue(ClickUtils.isFastDoubleClick());
        // One second is past the 500 ms limit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(ClickUtils.isFastDoubleClick());
    }
}
