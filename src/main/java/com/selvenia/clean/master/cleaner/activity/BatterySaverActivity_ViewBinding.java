/*
 * Wires the activity's annotated views and click handlers by looking up each required view in the
 * source tree and assigning it to the matching field. Both buttons get debouncing listeners that
 * call onSaveNowClick and onBackClick. unbind reverses this once, clearing the fields and
 * listeners, and then defers to the base binding.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvenia.clean.master.cleaner.R;

public class BatterySaverActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BatterySaverActivity target;
    private View viewSaveNow;
    private View viewBack;

    public BatterySaverActivity_ViewBinding(final BatterySaverActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A required lookup fails with the quoted description when the id is absent or the view
        // has another type.
        target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
        target.textViewAppCounter = Utils.findRequiredViewAsType(source, R.id.textViewAppCounter, "field 'textViewAppCounter'", TextView.class);
        target.textViewBatteryStatus = Utils.findRequiredViewAsType(source, R.id.textViewBatteryStatus, "field 'textViewBatteryStatus'", TextView.class);
        target.recyclerViewAppList = Utils.findRequiredViewAsType(source, R.id.recyclerViewAppList, "field 'recyclerViewAppList'", RecyclerView.class);
        target.constraintLayoutOptimize = Utils.findRequiredViewAsType(source, R.id.constraintLayoutOptimize, "field 'constraintLayoutOptimize'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSaveNow, "field 'btnSaveNow' and method 'onSaveNowClick'");
        target.btnSaveNow = Utils.castView(view, R.id.btnSaveNow, "field 'btnSaveNow'", Button.class);
        this.viewSaveNow = view;
        // The debouncing listener drops clicks that follow too closely, in addition to the
        // activity's own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveNowClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBackClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        BatterySaverActivity target = this.target;
        // Clearing target on the first call makes any second call to unbind throw.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewHeader = null;
        target.textViewAppCounter = null;
        target.textViewBatteryStatus = null;
        target.recyclerViewAppList = null;
        target.constraintLayoutOptimize = null;
        target.btnSaveNow = null;
        target.btnBack = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it alive.
        this.viewSaveNow.setOnClickListener(null);
        this.viewSaveNow = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;

        super.unbind();
    }
}
