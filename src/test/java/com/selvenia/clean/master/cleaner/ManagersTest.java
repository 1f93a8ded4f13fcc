/*
 * Exercises the permission manager and application manager screens: tests withhold or grant
 * permissions through Fixtures, click rows and dialog buttons, and check both the rows shown and
 * the intents started. Grant flows pass through an AlertDialog whose positive button opens a
 * Settings screen, and clickPositive drives that dialog and reads the result back. Rows reload on
 * pause and resume, so each test changes device state and then cycles the controller to see the
 * new list. setUp makes AsyncTask work run inline.
 */
package com.selvenia.clean.master.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvenia.clean.master.cleaner.activity.ApplicationManagerActivity;
import com.selvenia.clean.master.cleaner.activity.PermissionManagerActivity;
import com.selvenia.clean.master.cleaner.fragment.ApkFilesFragment;
import com.selvenia.clean.master.cleaner.fragment.InstalledFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Clicks the positive button of the most recent dialog, idles so the resulting start goes
     * through, then returns the intent that was started and consumes it.
     */
    private static Intent clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixtures.idle();
        return shadowOf(Fixtures.app()).getNextStartedActivity();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void permissionRowsOfferAllowWhileMissingAndOpenEachGrant() {
        Fixtures.permissions(false);
        ActivityController<PermissionManagerActivity> controller = Robolectric.buildActivity(PermissionManagerActivity.class).setup();
        PermissionManagerActivity activity = controller.get();
        ViewGroup rows = activity.findViewById(R.id.linearLayoutPermissionList);
        // The three rows come in a fixed order: usage access, storage, then notification access,
        // as the clicks below confirm.
        assertEquals(3, rows.getChildCount());
        assertEquals("Notification access", text(rows.getChildAt(2), R.id.textViewPermissionTitle));

        rows.getChildAt(0).findViewById(R.id.btnPermissionAllow).performClick();
        Fixtures.idle();
        // The dialog's content view sits inside AppCompat's custom panel; its first child is a
        // two-page pager of steps shown before Settings opens.
        ViewPager steps = (ViewPager) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        assertEquals(2, steps.getAdapter().getCount());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, clickPositive().getAction());

        rows.getChildAt(1).findViewById(R.id.btnPermissionAllow).performClick();
        // Storage access is requested at runtime with no dialog, so the test checks the last
        // requested permission instead of a started intent.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        rows.getChildAt(2).findViewById(R.id.btnPermissionAllow).performClick();
        Fixtures.idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, clickPositive().getAction());

        Fixtures.permissions(true);
        controller.pause().resume();
        // Once all three are granted and the screen resumes, every Allow button is hidden.
        for (int i = 0; i < 3; i++)
            assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.btnPermissionAllow).getVisibility());
    }

    @Test
    public void installedAppsShowWithTheirSizesAndReloadOnReturn() {
        Fixtures.permissions(false);
        ActivityController<ApplicationManagerActivity> controller = Robolectric.buildActivity(ApplicationManagerActivity.class).setup();
        ApplicationManagerActivity activity = controller.get();
        // Without usage access, the grant layout replaces the pager entirely.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutGrant).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.appManagerViewPager).getVisibility());
        activity.findViewById(R.id.btnGrant).performClick();
        Fixtures.idle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, clickPositive().getAction());

        Fixtures.permissions(true);
        Fixtures.install("com.example.zoo", "Zoo");
        Fixtures.install("com.example.alpha", "Alpha");
        // Only Zoo gets sizes: code 1000 plus data 700 gives the expected 1700. The cache's 300
        // bytes are already counted in data, so adding them again would show 2000.
        StorageStats stats = new StorageStats();
        stats.codeBytes = 1000;
        stats.dataBytes = 700; // with the cache
        stats.cacheBytes = 300;
        shadowOf(activity.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT,
                "com.example.zoo", Process.myUserHandle(), stats);
        // Resuming after the grant rebuilds the screen: the grant layout hides, the pager shows
        // and the installed list loads.
        controller.pause().resume();
        Fixtures.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.layoutGrant).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appManagerViewPager).getVisibility());

        RecyclerView list = (RecyclerView) Fixtures.fragmentView(activity, InstalledFragment.class);
        // The list may hold more apps than the two installed here, so last is taken from the
        // count; sorting by label puts Alpha first and Zoo last.
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals("Alpha", text(list.getChildAt(0), R.id.textViewAppName));
        View zoo = list.getChildAt(last);
        assertEquals("Zoo", text(zoo, R.id.textViewAppName));
        assertEquals(Formatter.formatFileSize(activity, 1700), text(zoo, R.id.textViewAppSize));

        zoo.performClick();
        // Clicking the row opens the system app-details page for that package through a package:
        // URI, while the uninstall button starts ACTION_DELETE instead.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.zoo", details.getDataString());
        zoo.findViewById(R.id.btnUninstall).performClick();
        assertEquals(Intent.ACTION_DELETE, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity.getPackageManager()).removePackage("com.example.zoo");
        controller.pause().resume();
        Fixtures.idle();
        // After Zoo is removed and the screen resumes, the list is exactly one row shorter.
        assertEquals(last, list.getAdapter().getItemCount());
    }

    @Test
    public void apkFilesAreListedInstalledAndDeleted() throws IOException {
        Fixtures.permissions(true);
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/game.apk");
        // Creates a 2048-byte file in the Download folder; mkdirs returns false if the folder
        // already exists, which would fail the test.
        assertTrue(apk.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[2048]);
        }
        ApplicationManagerActivity activity = Robolectric.buildActivity(ApplicationManagerActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.appManagerViewPager)).setCurrentItem(1);
        Fixtures.idle();

        RecyclerView list = (RecyclerView) Fixtures.fragmentView(activity, ApkFilesFragment.class);
        View row = list.getChildAt(0);
        assertEquals("game.apk", text(row, R.id.textViewAppName));
        assertEquals(Formatter.formatFileSize(activity, 2048), text(row, R.id.textViewAppSize));

        row.performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's FileProvider as a content URI, with external storage
        // mapped under the external path root.
        assertEquals("content://com.selvenia.clean.master.cleaner.fileprovider/external/Download/game.apk", install.getDataString());

        // The button that uninstalls an app deletes the APK file here, and its row goes away,
        // leaving the list empty.
        row.findViewById(R.id.btnUninstall).performClick();
        assertFalse(apk.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
