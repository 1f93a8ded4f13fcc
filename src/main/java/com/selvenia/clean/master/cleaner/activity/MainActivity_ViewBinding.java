/*
 * Binds MainActivity's views and click handlers through ButterKnife, and unbind undoes all of it.
 * The constructor first lets the base binding handle the views shared with BaseActivity. It then
 * looks up each view in the given root, stores it in the activity's fields and wires debounced
 * listeners that call the matching activity methods. Clickable views are also kept in this
 * object's own fields, because unbind needs them to detach listeners after the activity's fields
 * are cleared. A second unbind throws.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvenia.clean.master.cleaner.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private MainActivity target;

  /**
   * Each view that got a listener is kept in these fields, including the application manager view,
   * which has no field in the activity; unbind removes the listeners through these references.
   */
  private View junkFilesView;
  private View phoneBoostView;
  private View cpuCoolerView;
  private View batterySaverView;
  private View notificationCleanerView;
  private View permissionSettingView;
  private View applicationManagerView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw IllegalStateException, naming the field from the description, when
    // the id is missing from the layout or the view is not of the requested class, so a layout
    // change fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler; the description names both so a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.btnJunkFiles, "field 'btnJunkFiles' and method 'onJunkFilesClick'");
    target.btnJunkFiles = Utils.castView(view, R.id.btnJunkFiles, "field 'btnJunkFiles'", ImageView.class);
    junkFilesView = view;
    // ButterKnife's debouncing listener drops taps that come in quick succession, so a double tap
    // calls onJunkFilesClick once; every clickable view below follows the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onJunkFilesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoneBoost, "field 'btnPhoneBoost' and method 'onPhoneBoostClick'");
    target.btnPhoneBoost = Utils.castView(view, R.id.btnPhoneBoost, "field 'btnPhoneBoost'", ImageView.class);
    phoneBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onPhoneBoostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCPUCooler, "field 'btnCPUCooler' and method 'onCPUCoolerClick'");
    target.btnCPUCooler = Utils.castView(view, R.id.btnCPUCooler, "field 'btnCPUCooler'", ImageView.class);
    cpuCoolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCPUCoolerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBatterySaver, "field 'btnBatterySaver' and method 'onBatterySaverClick'");
    target.btnBatterySaver = Utils.castView(view, R.id.btnBatterySaver, "field 'btnBatterySaver'", ImageView.class);
    batterySaverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onBatterySaverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotificationCleaner, "field 'btnNotificationCleaner' and method 'onNotificationCleanerClick'");
    target.btnNotificationCleaner = Utils.castView(view, R.id.btnNotificationCleaner, "field 'btnNotificationCleaner'", ImageView.class);
    notificationCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onNotificationCleanerClick();
      }
    });
    // These two are plain field bindings with no listener, so unbind only clears them.
    target.linearLayoutPermissionSetting = Utils.findRequiredViewAsType(source, R.id.linearLayoutPermissionSetting, "field 'linearLayoutPermissionSetting'", LinearLayout.class);
    target.textViewPermissionSticker = Utils.findRequiredViewAsType(source, R.id.textViewPermissionSticker, "field 'textViewPermissionSticker'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPermissionSetting, "field 'btnPermissionSetting' and method 'onPermissionSettingClick'");
    target.btnPermissionSetting = Utils.castView(view, R.id.btnPermissionSetting, "field 'btnPermissionSetting'", Button.class);
    permissionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onPermissionSettingClick();
      }
    });
    // Only the listener is bound here: the activity has no field for this view, so unbind reaches
    // it only through applicationManagerView.
    view = Utils.findRequiredView(source, R.id.btnApplicationManager, "method 'onApplicationManagerClick'");
    applicationManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onApplicationManagerClick();
      }
    });
    // Each tool view is optional: a missing id yields null instead of throwing, and
    // listFilteringNull keeps only the views that exist, in the order listed. For example, a
    // layout without btnToolNfc gives an 11-element list with btnToolQRScanner at index 9 and
    // btnToolCompass at 10, and a layout with none of them gives an empty list. No listeners are
    // set on these views here.
    target.btnToolList = Utils.listFilteringNull(Utils.findOptionalViewAsType(source, R.id.btnToolWifi, "field 'btnToolList'", TextView.class), Utils.findOptionalViewAsType(source, R.id.btnToolSound, "field 'btnToolList'", TextView.class), Utils.findOptionalViewAsType(source, R.id.btnToolBluetooth, "field 'btnToolList'", TextView.class), Utils.findOptionalViewAsType(source, R.id.btnToolFlashlight, "field 'btnToolList'", TextView.class), Utils.findOptionalViewAsType(source, R.id.btnToolAirplane, "field 'btnToolList'", TextView.class), Utils.findOptionalViewAsType(source, R.id.btnToolPower, "field 'btnToolList'", TextView.class), Utils.findOptionalViewAsType(source, R.id.btnToolMobileData, "field 'btnToolList'", TextView.class), Utils.findOptionalViewAsType(source, R.id.btnToolHotspot, "field 'btnToolList'", TextView.class), Utils.findOptionalViewAsType(source, R.id.btnToolLocation, "field 'btnToolList'", TextView.class), Utils.findOptionalViewAsType(source, R.id.btnToolNfc, "field 'btnToolList'", TextView.class), Utils.findOptionalViewAsType(source, R.id.btnToolQRScanner, "field 'btnToolList'", TextView.class), Utils.findOptionalViewAsType(source, R.id.btnToolCompass, "field 'btnToolList'", TextView.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws rather than running again, since the stored views would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutDots = null;
    target.btnJunkFiles = null;
    target.btnPhoneBoost = null;
    target.btnCPUCooler = null;
    target.btnBatterySaver = null;
    target.btnNotificationCleaner = null;
    target.linearLayoutPermissionSetting = null;
    target.textViewPermissionSticker = null;
    target.btnPermissionSetting = null;
    target.btnToolList = null;

    // Passing null removes the debounced listeners, which hold a reference to the activity, so a
    // view that outlives the binding no longer calls back into it.
    junkFilesView.setOnClickListener(null);
    junkFilesView = null;
    phoneBoostView.setOnClickListener(null);
    phoneBoostView = null;
    cpuCoolerView.setOnClickListener(null);
    cpuCoolerView = null;
    batterySaverView.setOnClickListener(null);
    batterySaverView = null;
    notificationCleanerView.setOnClickListener(null);
    notificationCleanerView = null;
    permissionSettingView.setOnClickListener(null);
    permissionSettingView = null;
    applicationManagerView.setOnClickListener(null);
    applicationManagerView = null;

    // The base class releases its own bindings last, reversing the constructor's order.
    super.unbind();
  }
}
