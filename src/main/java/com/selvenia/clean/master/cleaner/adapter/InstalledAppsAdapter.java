/*
 * Shows installed apps as rows with an icon, a name, a combined size and an uninstall button. Row
 * taps and uninstall taps go to an OnAppActionListener that the owner assigns to the public
 * listener field. The list passed in is kept and changed in place: addApp appends to it, re-sorts
 * it by name and redraws everything, so the caller shares that list. Each row holder binds its
 * views through ButterKnife when it is created, and onBindViewHolder refills it for the app at
 * that position.
 */
package com.selvenia.clean.master.cleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.model.InstalledAppInfo;
import com.selvenia.libs.SizeFormatter;

import java.util.Collections;
import java.util.List;

public final class InstalledAppsAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same items.
     */
    public final List<InstalledAppInfo> apps;

    /**
     * Must be set before any row or button is clicked, because both click handlers call it
     * directly.
     */
    public OnAppActionListener listener;

    public interface OnAppActionListener {
        void onAppSelected(InstalledAppInfo appInfo);
        void onUninstallRequested(InstalledAppInfo appInfo);
    }
    public InstalledAppsAdapter(Context context, List<InstalledAppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TaskViewHolder holder = (TaskViewHolder) viewHolder;
        // Any failure while binding is printed and swallowed, and the row keeps whatever the steps
        // before the failure had set.
        try {
            final InstalledAppInfo appInfo = this.apps.get(position);

            holder.imageViewAppIcon.setImageDrawable(appInfo.icon);
            holder.textViewAppName.setText(appInfo.appName);

            // Shown size is the sum of the three size parts of the app
            long totalSize = appInfo.dataSize + appInfo.appSize + appInfo.cacheSize;
            holder.textViewAppSize.setText(SizeFormatter.formatSize(this.context, totalSize));
            holder.constraintLayoutAppItem.setOnClickListener(v -> this.onAppItemClicked(appInfo, v));
            // Both listeners are set again on every bind, so a recycled holder reports the app now
            // at its position, not the one it showed before.
            holder.btnUninstall.setOnClickListener(v -> this.onUninstallButtonClicked(appInfo, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAppItemClicked(InstalledAppInfo appInfo, View v) {
        this.listener.onAppSelected(appInfo);
    }

    private void onUninstallButtonClicked(InstalledAppInfo appInfo, View v) {
        this.listener.onUninstallRequested(appInfo);
    }

    public final void addApp(InstalledAppInfo appInfo) {
        this.apps.add(appInfo);

        // Sorts ignoring case, so "app" comes before "Zoo". The whole list is redrawn because the
        // new item's position is not tracked.
        Collections.sort(this.apps, (a, b) -> a.appName.compareToIgnoreCase(b.appName));
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_installed_app, viewGroup, false);

        return new TaskViewHolder(view);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.constraintLayoutAppItem)
        ConstraintLayout constraintLayoutAppItem;

        @BindView(R.id.imageViewAppIcon)
        ImageView imageViewAppIcon;

        @BindView(R.id.textViewAppName)
        TextView textViewAppName;

        @BindView(R.id.textViewAppSize)
        TextView textViewAppSize;

        @BindView(R.id.btnUninstall)
        Button btnUninstall;

        TaskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
