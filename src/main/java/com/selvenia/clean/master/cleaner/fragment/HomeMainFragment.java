/*
 * Shows the home grid: a two-column RecyclerView over a fixed list of four functions, each pairing
 * a title, an icon and the activity to open. The adapter also receives the time stored under
 * BatteryOptimizeTask.KEY_SAVE_TIME, 0 when none was saved.
 */
package com.selvenia.clean.master.cleaner.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.activity.ApplicationManagerActivity;
import com.selvenia.clean.master.cleaner.activity.BatterySaverActivity;
import com.selvenia.clean.master.cleaner.activity.NotificationCleanerActivity;
import com.selvenia.clean.master.cleaner.activity.PermissionManagerActivity;
import com.selvenia.clean.master.cleaner.adapter.MainFunctionAdapter;
import com.selvenia.clean.master.cleaner.model.MainFunctionItem;
import com.selvenia.clean.master.cleaner.task.BatteryOptimizeTask;
import com.selvenia.libs.PrefUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Home page 0: a grid of the cleaner's functions.
 */
public class HomeMainFragment extends Fragment {

    /**
     * The order here is the order of the cells; with two columns, battery saver and notification
     * cleaner form the first row and the application and permission managers the second.
     * Arrays.asList gives a fixed-size list.
     */
    private final List<MainFunctionItem> functions = Arrays.asList(
            new MainFunctionItem(R.string.battery_saver, R.drawable.ic_battery_saver, BatterySaverActivity.class),
            new MainFunctionItem(R.string.notification_cleaner, R.drawable.ic_notification_cleaner, NotificationCleanerActivity.class),
            new MainFunctionItem(R.string.application, R.drawable.ic_application_manager, ApplicationManagerActivity.class),
            new MainFunctionItem(R.string.permission_manager, R.drawable.ic_permission_manager, PermissionManagerActivity.class));

    /**
     * Kept so onResume can set a fresh adapter on the view made in onCreateView.
     */
    private RecyclerView recyclerView;

    public static HomeMainFragment newInstance() {
        return new HomeMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Made again on each resume, so a save made meanwhile moves the battery saver's marker.
        recyclerView.setAdapter(new MainFunctionAdapter(functions,
                PrefUtils.getLong(requireContext(), BatteryOptimizeTask.KEY_SAVE_TIME, 0L)));
    }
}
