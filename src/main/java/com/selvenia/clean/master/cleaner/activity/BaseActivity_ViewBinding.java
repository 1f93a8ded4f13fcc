/*
 * Fills and clears the toolbar field of a BaseActivity: the constructor looks the view up under
 * the given root, and unbind nulls the field and drops the target.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.clean.master.cleaner.R;

/**
 * Binds the toolbar that every activity layout holds. A second unbind throws.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind hits the null check above and throws.
    this.target = null;

    target.toolbar = null;
  }
}
