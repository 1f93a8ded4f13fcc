/*
 * Checks the notification cleaner end to end. Apps are marked as blocked on the blacklist page,
 * the listener service is fed notifications directly, and the activity's message page must then
 * show what was captured. The activity and the service share state only through stored
 * NotificationMessage records and the system notification manager. For that reason the test works
 * in a fixed order: block first, post next, reload the activity last. A second test covers the
 * access dialog shown while the listener is off, and the clearing of the summary notification when
 * the activity is opened from it.
 */
package com.selvenia.clean.master.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvenia.clean.master.cleaner.activity.NotificationCleanerActivity;
import com.selvenia.clean.master.cleaner.fragment.NotificationBlacklistFragment;
import com.selvenia.clean.master.cleaner.fragment.NotificationMessageFragment;
import com.selvenia.clean.master.cleaner.model.NotificationMessage;
import com.selvenia.clean.master.cleaner.service.NotificationCleanerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {

    /**
     * Builds a notification under the given package and registers it as active on the service
     * shadow, so a later cancel can remove it; it then calls onNotificationPosted as the system
     * would.
     */
    private static StatusBarNotification post(NotificationCleanerService service, String packageName, String text) {
        Notification notification = new Notification.Builder(Fixtures.app(), "any").setContentText(text).build();
        StatusBarNotification sbn = new StatusBarNotification(packageName, packageName, 1, null, 0, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis());
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        return sbn;
    }

    /**
     * Installs the app and also registers it as an answer to the MAIN/LAUNCHER query, so it counts
     * as a launchable app.
     */
    private static void launchable(String packageName, String label) {
        Fixtures.install(packageName, label);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.nonLocalizedLabel = label;
        shadowOf(Fixtures.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    @Test
    public void blockedAppsNotificationsAreMovedIntoTheList() {
        Fixtures.permissions(true);
        launchable("com.example.mail", "Mail");
        launchable("com.example.chat", "Chat");
        ActivityController<NotificationCleanerActivity> controller = Robolectric.buildActivity(NotificationCleanerActivity.class).setup();
        NotificationCleanerActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.notiViewPager);
        pager.setCurrentItem(1);
        Fixtures.idle();
        // The fragment's root holds a container with one Switch per launchable app, each labelled
        // with the app's name.
        ViewGroup rows = (ViewGroup) ((ViewGroup) Fixtures.fragmentView(activity, NotificationBlacklistFragment.class)).getChildAt(0);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            Switch row = (Switch) rows.getChildAt(i);
            // Only Mail is switched on, so the Manage tab title then counts one blocked app.
            row.setChecked(row.getText().toString().equals("Mail"));
        }
        TabLayout tabs = activity.findViewById(R.id.notiTabs);
        assertEquals("Manage (1)", tabs.getTabAt(1).getText().toString());

        NotificationCleanerService service = Robolectric.setupService(NotificationCleanerService.class);
        post(service, "com.example.mail", "Hello");
        post(service, "com.example.mail", "Again");
        StatusBarNotification chat = post(service, "com.example.chat", "Hi");
        // Both Mail notifications leave the active set and only Chat's stays; each removed one is
        // stored, which gives a count of 2.
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals(chat, service.getActiveNotifications()[0]);
        assertEquals(2, NotificationMessage.count(NotificationMessage.class));
        // The service posts its own summary under id 10000, and the summary's content intent
        // carries that id as the notification.intent extra.
        Notification cleaned = shadowOf(Fixtures.app().getSystemService(NotificationManager.class)).getNotification(10000);
        assertEquals("2 notifications cleaned", shadowOf(cleaned).getContentText());
        assertEquals(10000, shadowOf(cleaned.contentIntent).getSavedIntent().getIntExtra("notification.intent", 0));

        pager.setCurrentItem(0);
        // Back on page 0, pausing and resuming reloads the stored messages, one row per app: the
        // title carries the count, as in Mail (2), and the row shows the latest text, Again.
        controller.pause().resume();
        Fixtures.idle();
        View messages = Fixtures.fragmentView(activity, NotificationMessageFragment.class);
        RecyclerView list = messages.findViewById(R.id.recyclerViewNotifications);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Mail (2)", ((TextView) list.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Again", ((TextView) list.getChildAt(0).findViewById(R.id.textViewLastMessage)).getText().toString());

        // Clear All empties the list at once and reveals the empty-state text.
        messages.findViewById(R.id.btnClearAll).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.textViewEmpty).getVisibility());
    }

    @Test
    public void asksForAccessOnlyWhenTheListenerIsOff() {
        Fixtures.permissions(false);
        Robolectric.buildActivity(NotificationCleanerActivity.class).setup();
        // With the listener off, building the activity shows an access dialog, and its positive
        // button opens the notification listener settings.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixtures.idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(Fixtures.app()).getNextStartedActivity().getAction());

        // The first dialog is dismissed here, so that if no new dialog appears, getLatestDialog
        // still returns it and isShowing reads false.
        dialog.dismiss();
        Fixtures.permissions(true);
        NotificationManager notificationManager = Fixtures.app().getSystemService(NotificationManager.class);
        notificationManager.notify(10000, new Notification());
        // Opening the activity from the summary with id 10000, while access is granted, shows no
        // dialog and cancels that summary.
        Intent intent = new Intent(Fixtures.app(), NotificationCleanerActivity.class).putExtra("notification.intent", 10000);
        Robolectric.buildActivity(NotificationCleanerActivity.class, intent).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(notificationManager).getNotification(10000));
    }
}
