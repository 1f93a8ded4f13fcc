/*
 * Binds the permission list container of PermissionManagerActivity after the base bindings; unbind
 * clears it, then releases the base ones.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.selvenia.clean.master.cleaner.R;

public class PermissionManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PermissionManagerActivity target;

  public PermissionManagerActivity_ViewBinding(PermissionManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing or mistyped view throws IllegalStateException at bind time.
    target.linearLayoutPermissionList = Utils.findRequiredViewAsType(source, R.id.linearLayoutPermissionList, "field 'linearLayoutPermissionList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PermissionManagerActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutPermissionList = null;

    super.unbind();
  }
}
