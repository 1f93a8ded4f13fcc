/*
 * Sets up the launcher screen: onCreate binds the layout, fills the pager from HomePagerAdapter
 * and inflates one dot view per page, then keeps the selected dot in step with the page. Each
 * resume counts the missing permissions among usage access, storage and notification access, shows
 * the count on the permission panel and hides the panel when none is missing. The shortcut clicks
 * either move the pager to a page or open another screen.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.adapter.HomePagerAdapter;
import com.selvenia.libs.PermissionUtils;

import java.util.List;

/**
 * The launcher: the home pages with a dot each, the shortcuts, and a panel while permissions are
 * missing.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layoutDots)
    LinearLayout layoutDots;
    @BindView(R.id.btnJunkFiles)
    ImageView btnJunkFiles;
    @BindView(R.id.btnPhoneBoost)
    ImageView btnPhoneBoost;
    @BindView(R.id.btnCPUCooler)
    ImageView btnCPUCooler;
    @BindView(R.id.btnBatterySaver)
    ImageView btnBatterySaver;
    @BindView(R.id.btnNotificationCleaner)
    ImageView btnNotificationCleaner;
    @BindView(R.id.linearLayoutPermissionSetting)
    LinearLayout linearLayoutPermissionSetting;
    @BindView(R.id.textViewPermissionSticker)
    TextView textViewPermissionSticker;
    @BindView(R.id.btnPermissionSetting)
    Button btnPermissionSetting;
    @BindViews({R.id.btnToolWifi, R.id.btnToolSound, R.id.btnToolBluetooth, R.id.btnToolFlashlight,
            R.id.btnToolAirplane, R.id.btnToolPower, R.id.btnToolMobileData, R.id.btnToolHotspot,
            R.id.btnToolLocation, R.id.btnToolNfc, R.id.btnToolQRScanner, R.id.btnToolCompass})
    List<TextView> btnToolList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_main);
        setToolbarTitle(getString(R.string.app_name));

        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // One dot per page, added straight into layoutDots because the attach flag is true; the
        // dots' order matches the page order that showDot relies on.
        for (int i = 0; i < pagerAdapter.getCount(); i++)
            getLayoutInflater().inflate(R.layout.item_dot, layoutDots, true);
        // The pager starts at page 0 without firing onPageSelected, so the first dot is lit by
        // hand.
        showDot(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /**
     * Marks only the dot at position as selected and clears the rest; with three dots and position
     * 2, dots 0 and 1 are unselected and dot 2 is selected.
     */
    private void showDot(int position) {
        for (int i = 0; i < layoutDots.getChildCount(); i++)
            layoutDots.getChildAt(i).setSelected(i == position);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeCommon();
        // Counted on every resume so the panel reflects permissions granted in other screens and
        // then returned from; storage granted but the other two not gives "2" and a visible panel.
        int missing = 0;
        if (!PermissionUtils.isUsageAccessGranted(this))
            missing++;
        if (!PermissionUtils.isStoragePermissionGranted(this))
            missing++;
        if (!PermissionUtils.isNotificationAccessGranted(this))
            missing++;
        textViewPermissionSticker.setText(String.valueOf(missing));
        linearLayoutPermissionSetting.setVisibility(missing > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btnJunkFiles)
    public void onJunkFilesClick() {
        // Page indexes follow HomePagerAdapter's order; the home fragments label page 1 as the
        // junk page and page 2 as the memory page.
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.btnPhoneBoost)
    public void onPhoneBoostClick() {
        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.btnCPUCooler)
    public void onCPUCoolerClick() {
        // The memory page shows the battery temperature as well as the RAM, so this shortcut and
        // the phone boost one both lead there.
        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.btnBatterySaver)
    public void onBatterySaverClick() {
        startActivity(new Intent(this, BatterySaverActivity.class));
    }

    @OnClick(R.id.btnNotificationCleaner)
    public void onNotificationCleanerClick() {
        startActivity(new Intent(this, NotificationCleanerActivity.class));
    }

    @OnClick(R.id.btnPermissionSetting)
    public void onPermissionSettingClick() {
        startActivity(new Intent(this, PermissionManagerActivity.class));
    }

    @OnClick(R.id.btnApplicationManager)
    public void onApplicationManagerClick() {
        startActivity(new Intent(this, ApplicationManagerActivity.class));
    }
}
