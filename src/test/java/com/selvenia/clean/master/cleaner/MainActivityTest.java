/*
 * Drives MainActivity end to end under Robolectric. Each test sets up device state through
 * Fixtures (permissions, installed apps, files, memory, saved prefs), opens the activity, clicks
 * views and then checks on-screen text or the intent the activity started. setUp makes AsyncTask
 * work run inline, and open and click both call Fixtures.idle afterwards, so results posted back
 * to the main thread are in place before any assertion. Started intents are read with
 * getNextStartedActivity, which consumes them, so each check sees only the intent from the click
 * just made.
 */
package com.selvenia.clean.master.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvenia.clean.master.cleaner.activity.ApplicationManagerActivity;
import com.selvenia.clean.master.cleaner.activity.BatterySaverActivity;
import com.selvenia.clean.master.cleaner.activity.MainActivity;
import com.selvenia.clean.master.cleaner.activity.NotificationCleanerActivity;
import com.selvenia.clean.master.cleaner.activity.PermissionManagerActivity;
import com.selvenia.clean.master.cleaner.task.BatteryOptimizeTask;
import com.selvenia.libs.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms; the battery-saver cases sit one second below and one
     * second above it.
     */
    private static final long THREE_HOURS = 3 * 60 * 60 * 1000L;

    @Before
    public void setUp() {
        // Runs AsyncTask background work synchronously on the calling thread, so loads and cleans
        // finish within the setup or click that starts them instead of on an executor the test
        // cannot wait on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static MainActivity open() {
        // setup() takes the activity through create, start, resume and visible; the idle call
        // after it lets work posted during those steps finish before the test reads any view.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fixtures.idle();
        return activity;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        Fixtures.idle();
    }

    /** The page's view, shown after a click on the button that leads to it. */
    private static View page(MainActivity activity, int buttonId, Class<? extends Fragment> fragmentClass) {
        click(activity, buttonId);
        return Fixtures.fragmentView(activity, fragmentClass);
    }

    @Test
    public void buttonsOpenScreensAndPagesWithTheirDot() {
        MainActivity activity = open();
        // Each row pairs a button id with the activity class its click must start; the check needs
        // an explicit intent, since getComponent is null on an implicit one and the assertion
        // would throw.
        Object[][] screens = {{R.id.btnBatterySaver, BatterySaverActivity.class},
                {R.id.btnNotificationCleaner, NotificationCleanerActivity.class},
                {R.id.btnApplicationManager, ApplicationManagerActivity.class},
                {R.id.btnPermissionSetting, PermissionManagerActivity.class}};
        for (Object[] screen : screens) {
            click(activity, (int) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        LinearLayout dots = activity.findViewById(R.id.layoutDots);
        // Pairs of button id and expected pager index: Junk Files goes to page 1, Phone Boost and
        // CPU Cooler both go to page 2, and the repeated Junk Files step shows the pager can move
        // back from 2 to 1.
        int[][] pages = {{R.id.btnJunkFiles, 1}, {R.id.btnPhoneBoost, 2}, {R.id.btnJunkFiles, 1}, {R.id.btnCPUCooler, 2}};
        // There is one dot per pager page, and page 0's dot is selected before any click.
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        for (int[] page : pages) {
            click(activity, page[0]);
            assertEquals(page[1], viewPager.getCurrentItem());
            // Exactly one dot is selected, the one whose index equals the current page; after CPU
            // Cooler, for example, only dot 2 is.
            for (int i = 0; i < 3; i++)
                assertEquals(i == page[1], dots.getChildAt(i).isSelected());
        }
    }

    @Test
    public void permissionPanelCountsMissingPermissions() {
        // Permissions are withheld before the activity is built, so the first check sees all three
        // missing and the sticker reads 3.
        Fixtures.permissions(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutPermissionSetting).getVisibility());
        assertEquals("3", ((TextView) activity.findViewById(R.id.textViewPermissionSticker)).getText().toString());

        Fixtures.permissions(true);
        // Granting without recreating the activity, then pausing and resuming, shows the panel is
        // re-checked on resume and not only at creation.
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutPermissionSetting).getVisibility());
    }

    @Test
    public void gridOpensItsScreenAndMarksBatterySaverThreeHoursAfterSave() {
        long now = System.currentTimeMillis();
        // Each pair holds how long ago the save happened and the expected visibility of the first
        // tile's top marker: 2h59m59s ago keeps it hidden, and 3h0m1s ago shows it.
        long[][] cases = {{THREE_HOURS - 1000, View.GONE}, {THREE_HOURS + 1000, View.VISIBLE}};
        for (long[] savedAgo : cases) {
            // The save time is written before open(), so the grid reads it when it binds; each
            // case opens a fresh activity so no earlier binding is reused.
            PrefUtils.putLong(Fixtures.app(), BatteryOptimizeTask.KEY_SAVE_TIME, now - savedAgo[0]);
            MainActivity activity = open();
            // The first fragment's root view is the grid itself, and its first child is the
            // Battery Saver tile, whose button must start BatterySaverActivity in both cases.
            RecyclerView grid = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView();
            View first = grid.getChildAt(0);
            assertEquals(savedAgo[1], first.findViewById(R.id.imageViewTopOfFunction).getVisibility());
            first.findViewById(R.id.btnFunction).performClick();
            assertEquals(BatterySaverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void junkPageCountsAndCleansCacheFiles() throws IOException {
        Fixtures.install("com.example.mail", "Mail");
        // This is another installed app's cache folder on external storage, with a nested
        // subfolder, so the expected total holds only if the scan reaches files below the cache
        // root.
        File otherCache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.mail/cache/images");
        assertTrue(otherCache.mkdirs());
        File[] junk = {new File(Fixtures.app().getCacheDir(), "a.tmp"), new File(otherCache, "b.jpg")};
        for (File file : junk) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[1500]);
            }
        }
        // Two 1500-byte files give 3000 bytes; formatting through Formatter makes the expected
        // text match the unit and locale the app's own formatting produces.
        String size = Formatter.formatFileSize(Fixtures.app(), 3000);

        MainActivity activity = open();
        View page = page(activity, R.id.btnJunkFiles, com.selvenia.clean.master.cleaner.fragment.HomeJunkFragment.class);
        TextView status = page.findViewById(R.id.textViewStatus);
        assertEquals("Junk files: " + size, status.getText().toString());
        page.findViewById(R.id.btnAction).performClick();
        // After the clean, the status keeps the same size but switches its label, and both files
        // must be gone: the one in the app's own cache and the one in the other app's cache.
        assertEquals("Cleaned: " + size, status.getText().toString());
        for (File file : junk)
            assertFalse(file.exists());
    }

    @Test
    public void memoryPageShowsRamAndBoostStopsRecentApps() {
        Fixtures.install("com.example.game", "Game");
        Fixtures.usedRecently("com.example.game");
        Fixtures.batteryLevel(80);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Used RAM is total minus available: 4000 - 1000 = 3000 bytes, shown against the 4000
        // total.
        memoryInfo.totalMem = 4000;
        memoryInfo.availMem = 1000;
        ActivityManager activityManager = Fixtures.app().getSystemService(ActivityManager.class);
        shadowOf(activityManager).setMemoryInfo(memoryInfo);

        MainActivity activity = open();
        View page = page(activity, R.id.btnPhoneBoost, com.selvenia.clean.master.cleaner.fragment.HomeMemoryFragment.class);
        TextView status = page.findViewById(R.id.textViewStatus);
        String memory = "RAM in use: " + Formatter.formatFileSize(activity, 3000) + " of " + Formatter.formatFileSize(activity, 4000)
                + "\nBattery temperature: 31.5 °C";
        assertEquals(memory, status.getText().toString());

        page.findViewById(R.id.btnAction).performClick();
        // The boost result is posted back separately, so the test idles once more before it reads
        // the status.
        Fixtures.idle();
        assertEquals(memory + "\n1 apps stopped", status.getText().toString());
        // The shadow records the last package passed to killBackgroundProcesses, which must be the
        // recently used game; the status keeps its RAM lines and gains the stopped count as a new
        // line.
        assertEquals("com.example.game", shadowOf(activityManager).getBackgroundPackage());
    }
}
