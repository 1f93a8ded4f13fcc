/*
 * Shows a list of RunningAppInfo as cells, each inflated from item_app_grid and filled with the
 * app's icon and name on bind. The list is held by reference and is public, so a caller that
 * changes it must notify the adapter itself.
 */
package com.selvenia.clean.master.cleaner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.model.RunningAppInfo;

import java.util.List;

/**
 * A cell per running app: its icon above its name.
 */
public final class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.AppViewHolder> {

    /**
     * The same list object the caller passed in, whose size getItemCount reports.
     */
    public final List<RunningAppInfo> apps;

    public AppGridAdapter(List<RunningAppInfo> apps) {
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        RunningAppInfo app = apps.get(position);
        holder.imageViewAppIcon.setImageDrawable(app.icon);
        holder.textViewAppName.setText(app.name);
    }

    /**
     * Looks the two views up once per inflated cell so that binding only sets their content.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageViewAppIcon;
        final TextView textViewAppName;

        AppViewHolder(View view) {
            super(view);
            imageViewAppIcon = view.findViewById(R.id.imageViewAppIcon);
            textViewAppName = view.findViewById(R.id.textViewAppName);
        }
    }
}
