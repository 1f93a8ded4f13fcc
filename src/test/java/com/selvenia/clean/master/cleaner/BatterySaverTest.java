/*
 * Robolectric tests for BatterySaverActivity: the grant path without usage access, and the scan,
 * save and result views with access. They also check that the result stays shown 14 minutes after
 * a save but not 16, and that opening from the battery notification cancels it. AsyncTasks run
 * inline, and open idles the main looper before any assertion.
 */
package com.selvenia.clean.master.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvenia.clean.master.cleaner.activity.BatterySaverActivity;
import com.selvenia.clean.master.cleaner.task.BatteryOptimizeTask;
import com.selvenia.libs.ClickUtils;
import com.selvenia.libs.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {

    @Before
    public void setUp() {
        // Runs each AsyncTask's background work on the calling thread, so results are ready
        // without waiting for a worker.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The host's elapsed-time clock restarts with each test, the last click time does not.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        // Moving the clock a second past the reset puts the first click of each test at least 500
        // ms after time 0, so ClickUtils does not drop it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    private static BatterySaverActivity open() {
        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        // Runs the work the activity posted to the main looper during setup, such as AsyncTask
        // callbacks.
        Fixtures.idle();
        return activity;
    }

    private static String text(BatterySaverActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutUsageAccessSaveAsksForIt() {
        Fixtures.permissions(false);
        BatterySaverActivity activity = open();
        assertEquals(activity.getString(R.string.msg_grant_usage_access_permission), text(activity, R.id.textViewHeader));
        assertEquals("Grant", text(activity, R.id.btnSaveNow));

        activity.findViewById(R.id.btnSaveNow).performClick();
        Fixtures.idle();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals(activity.getString(R.string.usage_access), title.getText().toString());
    }

    @Test
    public void scansRecentAppsSavesThemAndShowsTheResult() {
        Fixtures.permissions(true);
        Fixtures.batteryLevel(70);
        Fixtures.install("com.example.mail", "Mail");
        Fixtures.install("com.example.game", "Game");
        Fixtures.usedRecently("com.example.mail");
        Fixtures.usedRecently("com.example.game");
        // The app's own package is marked as used too, but getRecentApps skips it, so two apps are
        // expected below.
        Fixtures.usedRecently(Fixtures.app().getPackageName());

        BatterySaverActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewAppList);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("2 apps running", text(activity, R.id.textViewAppCounter));
        // No save has been recorded yet, so the result section starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.constraintLayoutOptimize).getVisibility());

        long before = System.currentTimeMillis();
        activity.findViewById(R.id.btnSaveNow).performClick();
        // The saving dialog is already showing right after the click, before the looper runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advancing the main looper clock by a second runs any delayed work posted to it,
        // including the task's completion callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraintLayoutOptimize).getVisibility());
        assertEquals("Power saved: 2 apps stopped", text(activity, R.id.textViewSavedResult));
        // The status line ends with the level set by the sticky broadcast above.
        assertTrue(text(activity, R.id.textViewBatteryStatus).endsWith("Energy: 70%"));
        String stopped = shadowOf(Fixtures.app().getSystemService(ActivityManager.class)).getBackgroundPackage();
        // Only the last package passed to killBackgroundProcesses is recorded, and the usage-stats
        // order is not fixed, so either app passes.
        assertTrue(stopped.equals("com.example.mail") || stopped.equals("com.example.game"));
        long saved = PrefUtils.getLong(activity, BatteryOptimizeTask.KEY_SAVE_TIME, 0);
        // The stored time must fall between the click and now.
        assertTrue(saved >= before && saved <= System.currentTimeMillis());

        // A save back-dated 14 minutes keeps the result section visible on a fresh open; at 16
        // minutes the section hides and the running-app count shows again.
        PrefUtils.putLong(activity, BatteryOptimizeTask.KEY_SAVE_TIME, System.currentTimeMillis() - Duration.ofMinutes(14).toMillis());
        assertEquals(View.VISIBLE, open().findViewById(R.id.constraintLayoutOptimize).getVisibility());
        PrefUtils.putLong(activity, BatteryOptimizeTask.KEY_SAVE_TIME, System.currentTimeMillis() - Duration.ofMinutes(16).toMillis());
        BatterySaverActivity later = open();
        assertEquals(View.GONE, later.findViewById(R.id.constraintLayoutOptimize).getVisibility());
        assertEquals("2 apps running", text(later, R.id.textViewAppCounter));
    }

    @Test
    public void openedFromTheBatteryNotificationCancelsIt() {
        NotificationManager notificationManager = Fixtures.app().getSystemService(NotificationManager.class);
        notificationManager.notify(10003, new Notification());
        Intent intent = new Intent(Fixtures.app(), BatterySaverActivity.class).putExtra("notification.intent", 10003);
        Robolectric.buildActivity(BatterySaverActivity.class, intent).setup();
        // The intent extra names notification 10003, and opening the activity with it cancels that
        // notification.
        assertNull(shadowOf(notificationManager).getNotification(10003));

        notificationManager.notify(10003, new Notification());
        open();
        // Without the extra, the activity leaves the notification in place.
        assertNotNull(shadowOf(notificationManager).getNotification(10003));
    }
}
