/*
 * Holds the shared list screen of the application manager tabs: onCreateView builds a RecyclerView
 * with an empty InstalledAppsAdapter wired back to this fragment, then starts a load. A subclass
 * supplies findApps, which runs on the thread pool, and its result replaces the adapter's list on
 * the main thread. Subclasses reach the adapter directly to drop rows after an action.
 */
package com.selvenia.clean.master.cleaner.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenia.clean.master.cleaner.adapter.InstalledAppsAdapter;
import com.selvenia.clean.master.cleaner.model.InstalledAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the application manager: a list of apps through InstalledAppsAdapter, found off the
 * main thread.
 */
public abstract class AppListFragment extends Fragment implements InstalledAppsAdapter.OnAppActionListener {

    InstalledAppsAdapter adapter;
    /**
     * Only the newest load is kept, so a repeated call can cancel the one before.
     */
    private AsyncTask<Void, Void, List<InstalledAppInfo>> loadTask;

    abstract List<InstalledAppInfo> findApps(Context context);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new InstalledAppsAdapter(inflater.getContext(), new ArrayList<>());
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        loadApps();
        return recyclerView;
    }

    /**
     * Finds the apps again; a load still running is dropped.
     */
    public void loadApps() {
        if (loadTask != null)
            loadTask.cancel(true);
        // Taken once before the task starts, so the worker never calls requireContext, which
        // throws once the fragment is detached.
        Context context = requireContext().getApplicationContext();
        loadTask = new AsyncTask<Void, Void, List<InstalledAppInfo>>() {
            @Override
            protected List<InstalledAppInfo> doInBackground(Void... voids) {
                return findApps(context);
            }

            @Override
            protected void onPostExecute(List<InstalledAppInfo> apps) {
                // Cleared and notified before re-adding so rows from an earlier load don't stay;
                // each app then goes through addApp.
                adapter.apps.clear();
                adapter.notifyDataSetChanged();
                for (InstalledAppInfo app : apps)
                    adapter.addApp(app);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
