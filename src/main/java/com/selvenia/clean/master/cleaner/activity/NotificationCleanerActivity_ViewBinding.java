/*
 * Binds the tab layout and pager of NotificationCleanerActivity after the base bindings, and
 * unbind clears them before releasing the base ones.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.selvenia.clean.master.cleaner.R;
import com.google.android.material.tabs.TabLayout;

public class NotificationCleanerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotificationCleanerActivity target;

  public NotificationCleanerActivity_ViewBinding(NotificationCleanerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id or wrong view class throws IllegalStateException.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.notiTabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.notiViewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NotificationCleanerActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
