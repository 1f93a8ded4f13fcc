/*
 * Finds the tabs, pager and grant layout of ApplicationManagerActivity by id and stores them in
 * its fields. It also sends clicks on btnGrant to onGrantClick. unbind nulls those fields and
 * removes the click listener, and a second call throws.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvenia.clean.master.cleaner.R;
import com.google.android.material.tabs.TabLayout;

public class ApplicationManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplicationManagerActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View grantButtonView;

  public ApplicationManagerActivity_ViewBinding(final ApplicationManagerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.appManagerTabs = Utils.findRequiredViewAsType(source, R.id.appManagerTabs, "field 'appManagerTabs'", TabLayout.class);
    target.appManagerViewPager = Utils.findRequiredViewAsType(source, R.id.appManagerViewPager, "field 'appManagerViewPager'", ViewPager.class);
    target.layoutGrant = Utils.findRequiredViewAsType(source, R.id.layoutGrant, "field 'layoutGrant'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnGrant, "method 'onGrantClick'");
    grantButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGrantClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApplicationManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.appManagerTabs = null;
    target.appManagerViewPager = null;
    target.layoutGrant = null;

    grantButtonView.setOnClickListener(null);
    grantButtonView = null;

    // The parent's bindings are released only after this class's own bindings.
    super.unbind();
  }
}
