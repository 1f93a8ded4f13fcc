/*
 * Shows a battery-saver screen that, once usage access is granted, scans running apps into a
 * four-column grid and lets the user start a save behind an animated dialog. Each onResume picks
 * one of three states: a result panel if the last save was under fifteen minutes ago, a live scan,
 * or a prompt to grant usage access. Scan progress arrives through a RunningAppsTask callback that
 * fills the adapter's list and sets isLoading and isFinished, so later resumes do not scan again.
 * The save runs in BatteryOptimizeTask, and its completion, routed through AppSetup, closes the
 * dialog and shows the stored result with the current battery level from batteryReceiver.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.adapter.AppGridAdapter;
import com.selvenia.clean.master.cleaner.model.RunningAppInfo;
import com.selvenia.clean.master.cleaner.service.NotificationBatteryService;
import com.selvenia.clean.master.cleaner.task.AppSetup;
import com.selvenia.clean.master.cleaner.task.BatteryOptimizeTask;
import com.selvenia.clean.master.cleaner.task.OptimizeResultListener;
import com.selvenia.clean.master.cleaner.task.RunningAppsTask;
import com.selvenia.clean.master.cleaner.util.DialogUtils;
import com.selvenia.libs.ClickUtils;
import com.selvenia.libs.ColorUtils;
import com.selvenia.libs.LogUtils;
import com.selvenia.libs.PermissionUtils;
import com.selvenia.libs.PrefUtils;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

public class BatterySaverActivity extends BaseActivity {

    @BindView(R.id.textViewHeader)
    TextView textViewHeader;
    @BindView(R.id.textViewAppCounter)
    TextView textViewAppCounter;
    @BindView(R.id.textViewBatteryStatus)
    TextView textViewBatteryStatus;
    @BindView(R.id.recyclerViewAppList)
    RecyclerView recyclerViewAppList;
    @BindView(R.id.constraintLayoutOptimize)
    ConstraintLayout constraintLayoutOptimize;
    @BindView(R.id.btnSaveNow)
    Button btnSaveNow;
    @BindView(R.id.btnBack)
    Button btnBack;

    /**
     * Holds this activity so the anonymous callbacks below can pass it as a Context without
     * qualifying this.
     */
    private final BatterySaverActivity activity = this;

    AppGridAdapter adapter;

    private RunningAppsTask runningAppsTask;
    private boolean hasUsageAccess = false;

    /**
     * isFinished stays true after one complete scan, and isLoading is true while a scan runs;
     * onResume starts a scan only when both are false.
     */
    boolean isFinished = false;
    boolean isLoading = false;

    //energy
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing level extra reads as 0, which is shown as "0%".
            int currentLevel = intent.getIntExtra("level", 0);
            try {
                // The catch keeps a failed text update from throwing out of onReceive, which is
                // also called directly from showSavedResult.
                textViewBatteryStatus.setText(getString(R.string.msg_battery_status_is_good) + "\nEnergy: " + currentLevel + "%");
            } catch (Exception ex) {
                LogUtils.log(ex.toString());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_battery_saver);

        setToolbarTitle(getResources().getString(R.string.battery_saver));

        // The adapter starts with an empty list, and the scan callback adds to adapter.apps in
        // place.
        adapter = new AppGridAdapter(new ArrayList<>());
        recyclerViewAppList.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewAppList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        onResumeCommon();

        try {
            // The extra defaults to 0, so the battery notification is cancelled only when the
            // activity was opened with that notification's id.
            int notificationId = getIntent().getIntExtra("notification.intent", 0);
            if (notificationId == NotificationBatteryService.NOTIFICATION_ID) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null)
                    notificationManager.cancel(NotificationBatteryService.NOTIFICATION_ID);
            }
        } catch (Exception ex) {
            LogUtils.log(ex.toString());
        }

        long powerSaveTime = PrefUtils.getLong(activity, BatteryOptimizeTask.KEY_SAVE_TIME, 0L);
        // 15 * 60 * 1000 is 900000 ms; for example, a save stored 600000 ms ago gives true and
        // shows the result panel, while with no stored time the default 0 makes the difference far
        // larger and gives false.
        boolean fifteenMinute = System.currentTimeMillis() - powerSaveTime < 15 * 60 * 1000;
        hasUsageAccess = PermissionUtils.isUsageAccessGranted(activity);

        if (fifteenMinute) {

            constraintLayoutOptimize.setVisibility(View.VISIBLE);

            showSavedResult();

            // The receiver is registered only on this path, so the unregister in onPause throws
            // IllegalArgumentException on the other paths, and its catch logs that.
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } else {

            constraintLayoutOptimize.setVisibility(View.GONE);

            if (!isFinished && !isLoading) {

                if (hasUsageAccess) {

                    textViewHeader.setText(R.string.msg_save_power);
                    textViewHeader.setTextColor(ColorUtils.getColor(activity, R.color.gmc_color_white_1000));

                    recyclerViewAppList.setVisibility(View.VISIBLE);
                    btnSaveNow.setText(R.string.btn_save_power);
                    btnSaveNow.setEnabled(true);

                    onScanStart();

                    RunningAppsTask.RunningAppsCallback callback = new RunningAppsTask.RunningAppsCallback() {
                        // Starts at 1 and is post-incremented, so the first added app shows a
                        // count of 1, the second a count of 2, and so on.
                        int appCount = 1;
                        boolean isStopped;

                        @Override
                        public void onFetchStart() {

                            isFinished = false;
                            isLoading = true;

                            btnSaveNow.setEnabled(false);
                            btnSaveNow.setText(R.string.fetching_running_apps);

                            // Empties the grid before a new scan fills it.
                            if (adapter.apps != null)
                                adapter.apps.clear();
                        }

                        @Override
                        public void onAppAdded(RunningAppInfo appInfo) {
                            // isStopped is set in onFetchEnd, so any app delivered after the fetch
                            // ends is ignored.
                            if (isStopped)
                                return;

                            if (appInfo != null) {
                                adapter.apps.add(appInfo);
                                adapter.notifyDataSetChanged();
                                textViewAppCounter.setText(getString(R.string.msg_save_power_apps, String.valueOf(appCount++)));
                            }
                        }

                        @Override
                        public void onFetchEnd() {
                            isFinished = true;
                            isLoading = false;
                            // The button is re-enabled only here, so Save stays disabled until the
                            // scan ends.
                            isStopped = true;
                            btnSaveNow.setEnabled(true);
                            btnSaveNow.setText(R.string.btn_save_power);
                        }
                    };

                    runningAppsTask = new RunningAppsTask(activity, callback);
                    // THREAD_POOL_EXECUTOR lets the scan run in parallel instead of queuing behind
                    // other AsyncTasks on the default serial executor.
                    runningAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else {

                    textViewHeader.setText(R.string.msg_grant_usage_access_permission);
                    textViewHeader.setTextColor(ColorUtils.getColor(activity, R.color.gmc_color_yellow_300));

                    recyclerViewAppList.setVisibility(View.GONE);
                    btnSaveNow.setText(R.string.btn_grant);

                    onPermissionRequired();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // cancel(true) may interrupt the scan thread; the catch keeps a failure from escaping
        // onDestroy.
        isLoading = false;

        try {
            if (runningAppsTask != null)
                runningAppsTask.cancel(true);
        } catch (Exception ex) {
            LogUtils.log(ex.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception ex) {
            LogUtils.log(ex.toString());
        }
    }

    @OnClick(R.id.btnSaveNow)
    public void onSaveNowClick() {
        if (ClickUtils.isFastDoubleClick())
            return;

        // hasUsageAccess is refreshed on each onResume, on both the scanning and recent-save paths.
        if (hasUsageAccess) {
            // The dialog callback disables the button when saving starts and re-enables it when
            // the dialog closes, so a second save cannot start meanwhile.
            AppSetup.DialogCallback callback = new AppSetup.DialogCallback() {

                @Override
                public void onSaveStarted() {
                    startSaving();
                }

                @Override
                public void onSaveCompleted(AlertDialog dialog, Object[] items) {

                    // new Handler() binds to the calling thread's looper and keeps the finished
                    // dialog on screen for 1000 ms before closing it.
                    new Handler().postDelayed(() -> closeDialog(dialog), 1000);
                }

                private void closeDialog(AlertDialog dialog) {

                    // The dialog can be null when DialogUtils returns none, yet the task below
                    // still runs and completion still reaches this point.
                    if (dialog != null)
                        dialog.dismiss();

                    finishSaving();

                    constraintLayoutOptimize.setVisibility(View.VISIBLE);

                    showSavedResult();
                }
            };

            AppSetup appSetup = new AppSetup(callback);
            try {
                // Loading the GIF from assets can throw IOException, which skips both the dialog
                // and the save task and is logged by the catch.
                GifDrawable gifDrawable = new GifDrawable(activity.getAssets(), "battery_saver.gif");
                View view = activity.getLayoutInflater().inflate(R.layout.layout_battery_saver, null, false);
                ((ImageView) view.findViewById(R.id.imageViewBatterySaver)).setImageDrawable(gifDrawable);
                AppSetup.prepareDialogView(activity, view);

                AlertDialog dialog = DialogUtils.createDialog(activity, view, true);
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null)
                        window.setBackgroundDrawable(new ColorDrawable(ColorUtils.getColor(activity, R.color.bg_battery_saver)));
                    dialog.show();
                }

                // The listener receives the possibly null dialog and reports the task's progress
                // to appSetup, which drives the callback above.
                OptimizeResultListener listener = new OptimizeResultListener(appSetup, dialog);
                new BatteryOptimizeTask(activity, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception ex) {
                LogUtils.log(ex.toString());
            }
        }
        else {
            //grant permission
            DialogUtils.showGrantPermissionDialog(activity);
        }
    }

    @OnClick(R.id.btnBack)
    public void onBackClick() {
        finish();
    }

    private void onScanStart() {
        textViewAppCounter.setVisibility(View.VISIBLE);
    }

    private void onPermissionRequired() {
        textViewAppCounter.setVisibility(View.GONE);
    }

    private void startSaving() {
        btnSaveNow.setEnabled(false);
    }

    private void finishSaving() {
        btnSaveNow.setEnabled(true);
    }

    /**
     * States how many apps the last save stopped, and the battery level from the sticky broadcast.
     */
    private void showSavedResult() {
        // Reads the count stored by BatteryOptimizeTask, defaulting to 0 when no save has run.
        long stoppedApps = PrefUtils.getLong(activity, BatteryOptimizeTask.KEY_SAVED_APPS, 0L);
        ((TextView) findViewById(R.id.textViewSavedResult)).setText(getString(R.string.msg_power_saved, stoppedApps));
        // Registering a null receiver returns the current sticky battery intent without
        // subscribing, and that intent is fed to batteryReceiver to fill the status text at once.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null)
            batteryReceiver.onReceive(activity, battery);
    }
}
