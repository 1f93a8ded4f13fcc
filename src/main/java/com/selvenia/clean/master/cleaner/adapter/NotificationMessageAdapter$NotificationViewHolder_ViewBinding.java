/*
 * Binds the icon, title, time and last-message views of a notification app row holder to the views
 * found by id in the row, and releases them on unbind. Construction fails if any of the four ids
 * is missing or maps to a view of another type. Unbind works once; the next call throws because
 * the stored target is already null.
 */
package com.selvenia.clean.master.cleaner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.clean.master.cleaner.R;

public class NotificationMessageAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
    private NotificationMessageAdapter.NotificationViewHolder target;

    public NotificationMessageAdapter$NotificationViewHolder_ViewBinding(NotificationMessageAdapter.NotificationViewHolder target, View source) {
        this.target = target;

        // The text argument names the field in the error raised when the lookup fails.
        target.imageViewAppIcon = Utils.findRequiredViewAsType(source, R.id.imageViewAppIcon, "field 'imageViewAppIcon'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewLastTime = Utils.findRequiredViewAsType(source, R.id.textViewLastTime, "field 'textViewLastTime'", TextView.class);
        target.textViewLastMessage = Utils.findRequiredViewAsType(source, R.id.textViewLastMessage, "field 'textViewLastMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationMessageAdapter.NotificationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewAppIcon = null;
        target.textViewTitle = null;
        target.textViewLastTime = null;
        target.textViewLastMessage = null;
    }
}
