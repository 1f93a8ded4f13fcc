/*
 * Fills the view fields of an installed-app row holder from its inflated row view, and clears them
 * again on unbind. The constructor looks up each of the five views by id and fails if one is
 * missing or has another type. Unbind may run only once, and after it the holder's fields are
 * null.
 */
package com.selvenia.clean.master.cleaner.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.clean.master.cleaner.R;

public class InstalledAppsAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    private InstalledAppsAdapter.TaskViewHolder target;

    public InstalledAppsAdapter$TaskViewHolder_ViewBinding(InstalledAppsAdapter.TaskViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.constraintLayoutAppItem = Utils.findRequiredViewAsType(source, R.id.constraintLayoutAppItem, "field 'constraintLayoutAppItem'", ConstraintLayout.class);
        target.imageViewAppIcon = Utils.findRequiredViewAsType(source, R.id.imageViewAppIcon, "field 'imageViewAppIcon'", ImageView.class);
        target.textViewAppName = Utils.findRequiredViewAsType(source, R.id.textViewAppName, "field 'textViewAppName'", TextView.class);
        target.textViewAppSize = Utils.findRequiredViewAsType(source, R.id.textViewAppSize, "field 'textViewAppSize'", TextView.class);
        target.btnUninstall = Utils.findRequiredViewAsType(source, R.id.btnUninstall, "field 'btnUninstall'", Button.class);
    }

    @Override
    public void unbind() {
        InstalledAppsAdapter.TaskViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so a repeat call fails at the check above.
        this.target = null;

        target.constraintLayoutAppItem = null;
        target.imageViewAppIcon = null;
        target.textViewAppName = null;
        target.textViewAppSize = null;
        target.btnUninstall = null;
    }
}
