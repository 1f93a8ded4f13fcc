/*
 * Shows one row per app that has posted notifications. Each row has the app's icon, its title, and
 * the time and text of its latest notification, and it also shows the number of stored messages
 * for the app when that is more than one. The count comes from a query over stored
 * NotificationMessage records, made on each bind and filtered by the app's id. Icons come from the
 * PackageManager taken from the context at construction.
 */
package com.selvenia.clean.master.cleaner.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.model.NotificationApp;
import com.selvenia.clean.master.cleaner.model.NotificationMessage;
import com.selvenia.libs.HtmlUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class NotificationMessageAdapter extends RecyclerView.Adapter {

    public final List<NotificationApp> notificationApps;

    private final PackageManager packageManager;

    public NotificationMessageAdapter(Context context, List<NotificationApp> notificationApps) {
        this.notificationApps = notificationApps;
        this.packageManager = context.getPackageManager();

    }

    @Override
    public final int getItemCount() {
        return this.notificationApps == null ? 0 : this.notificationApps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        try {
            NotificationApp app = this.notificationApps.get(position);
            // Runs a count query on every bind, matching messages whose notification_app column
            // equals this app's id; a null id fails here and is handled by the catch below.
            long count = NotificationMessage.count(NotificationMessage.class, "notification_app = ?", new String[]{app.getId().toString()});
            if (count > 1) {
                // With three stored messages for an app titled Chat, the HTML becomes "Chat
                // <small>(3)</small>", which shows a smaller count after the name.
                holder.textViewTitle.setText(HtmlUtils.fromHtml(String.format(Locale.US, "%s <small>(%d)</small>", app.title, count)));
            } else {
                // The title still goes through HTML parsing, so any markup in it renders the same
                // way in both branches.
                holder.textViewTitle.setText(HtmlUtils.fromHtml(String.format(Locale.US, "%s", app.title)));
            }
            // Turns the stored epoch milliseconds into the month name, day, year and 24-hour time,
            // using the device's default locale.
            holder.textViewLastTime.setText(new SimpleDateFormat("MMM dd, yyyy HH:mm:ss").format(new Date(app.lastNotificationTime)));
            holder.textViewLastMessage.setText(HtmlUtils.fromHtml(app.lastNotificationMessage));
            // Throws NameNotFoundException if the package is gone. The catch then shows the
            // default icon, not the one from whichever row used this holder before.
            holder.imageViewAppIcon.setImageDrawable(this.packageManager.getApplicationIcon(app.packageName));
        } catch (Exception e) {
            e.printStackTrace();
            holder.imageViewAppIcon.setImageDrawable(this.packageManager.getDefaultActivityIcon());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification_app, viewGroup, false);

        return new NotificationViewHolder(view);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewAppIcon)
        ImageView imageViewAppIcon;

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;

        @BindView(R.id.textViewLastTime)
        TextView textViewLastTime;

        @BindView(R.id.textViewLastMessage)
        TextView textViewLastMessage;

        NotificationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
