/*
 * Drives the memory page: each resume reads the memory totals from ActivityManager and the battery
 * temperature from the sticky battery broadcast and shows them. The button runs
 * BatteryOptimizeTask on the thread pool, with a listener chain ending in an AppSetup callback.
 * That callback disables the button when the save starts, then re-enables it, refreshes the
 * figures and appends how many items were handled.
 */
package com.selvenia.clean.master.cleaner.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.task.AppSetup;
import com.selvenia.clean.master.cleaner.task.BatteryOptimizeTask;
import com.selvenia.clean.master.cleaner.task.OptimizeResultListener;
import com.selvenia.libs.SizeFormatter;

/**
 * Home page 2: the RAM in use and the battery temperature, and a button that stops the
 * background processes of the recently used apps, as the battery saver does.
 */
public class HomeMemoryFragment extends Fragment {

    private TextView textViewStatus;
    private Button btnAction;

    public static HomeMemoryFragment newInstance() {
        return new HomeMemoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        textViewStatus = view.findViewById(R.id.textViewStatus);
        btnAction = view.findViewById(R.id.btnAction);
        btnAction.setText(R.string.btn_boost);
        btnAction.setOnClickListener(v -> boost());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showMemory();
    }

    private void showMemory() {
        Context context = requireContext();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Registering a null receiver only returns the last sticky battery broadcast without
        // subscribing; it is null when none has been sent, which leads to a temperature of 0.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The extra is in tenths of a degree Celsius, so 312 is shown as 31.2 after the division
        // below.
        int temperature = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // Used memory is total minus available, e.g. 4 GB total with 1.5 GB available shows 2.5 GB
        // used.
        textViewStatus.setText(getString(R.string.msg_memory,
                SizeFormatter.formatSize(context, memoryInfo.totalMem - memoryInfo.availMem),
                SizeFormatter.formatSize(context, memoryInfo.totalMem), temperature / 10f));
    }

    private void boost() {
        AppSetup.DialogCallback callback = new AppSetup.DialogCallback() {
            @Override
            public void onSaveStarted() {
                btnAction.setEnabled(false);
            }

            @Override
            public void onSaveCompleted(AlertDialog dialog, Object[] items) {
                btnAction.setEnabled(true);
                showMemory();
                // Appended after showMemory so the count sits on a new line below the refreshed
                // figures; items.length is the number of entries the task reported.
                textViewStatus.append("\n" + getString(R.string.msg_boosted, items.length));
            }
        };
        new BatteryOptimizeTask(requireActivity(), new OptimizeResultListener(new AppSetup(callback), null))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
