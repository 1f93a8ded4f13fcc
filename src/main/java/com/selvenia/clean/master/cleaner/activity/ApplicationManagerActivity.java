/*
 * Shows two tabs, installed apps and APK files, over a ViewPager fed by InstalledApkPagerAdapter.
 * Each time the screen resumes, it reloads the app list of every page already created and checks
 * usage access again. If access is granted, the grant panel is hidden and the tabs are shown. If
 * not, only the grant panel shows, and its button opens the permission dialog.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.adapter.InstalledApkPagerAdapter;
import com.selvenia.clean.master.cleaner.fragment.AppListFragment;
import com.selvenia.clean.master.cleaner.util.DialogUtils;
import com.selvenia.libs.PermissionUtils;
import com.google.android.material.tabs.TabLayout;

public class ApplicationManagerActivity extends BaseActivity {

    /**
     * Reference to this activity, used where a Context or activity is passed in.
     */
    private final ApplicationManagerActivity self = this;
    private boolean loadScheduled = false;
    private boolean refreshPending = false;
    /**
     * Result of the last usage-access check, refreshed on every resume.
     */
    private boolean granted = false;

    private InstalledApkPagerAdapter pagerAdapter;

    @BindView(R.id.appManagerTabs)
    TabLayout appManagerTabs;

    @BindView(R.id.appManagerViewPager)
    public ViewPager appManagerViewPager;

    @BindView(R.id.layoutGrant)
    LinearLayout layoutGrant;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_application_manager);
        setToolbarTitle(getResources().getString(R.string.application));

        pagerAdapter = new InstalledApkPagerAdapter(getSupportFragmentManager());
        appManagerViewPager.setAdapter(pagerAdapter);
        appManagerTabs.setupWithViewPager(appManagerViewPager);
        // Tabs exist only after setupWithViewPager, so the labels are set here, replacing any page
        // titles from the adapter.
        TabLayout.Tab tab1 = appManagerTabs.getTabAt(0);
        TabLayout.Tab tab2 = appManagerTabs.getTabAt(1);
        // Null checks keep a smaller page count from crashing the label setup.
        if (tab1 != null) {
            tab1.setText(getString(R.string.installed));
        }
        if (tab2 != null) {
            tab2.setText(getString(R.string.apk_files));
        }
    }

    @OnClick(R.id.btnGrant)
    public void onGrantClick() {
        DialogUtils.showGrantPermissionDialog(self);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lists are reloaded before the access check, so this happens even while access is
        // missing.
        refreshScreen();
        // Checked on every resume, so returning from system settings after granting shows the tabs
        // without restarting the screen.
        granted = PermissionUtils.isUsageAccessGranted(self);
        if(granted){
            layoutGrant.setVisibility(View.GONE);
            showContent();
        }
        else{
            layoutGrant.setVisibility(View.VISIBLE);
            hideContent();
        }
    }

    /**
     * Reloads the tabs' lists, so an app uninstalled meanwhile is gone. Pages not made yet load
     * when they are.
     */
    private void refreshScreen() {
        // Every fragment held by this manager is cast to AppListFragment, so adding any other
        // fragment type here would throw ClassCastException.
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            ((AppListFragment) fragment).loadApps();
    }

    private void showContent() {
        appManagerTabs.setVisibility(View.VISIBLE);
        appManagerViewPager.setVisibility(View.VISIBLE);
    }

    private void hideContent() {
        appManagerTabs.setVisibility(View.GONE);
        appManagerViewPager.setVisibility(View.GONE);
    }
}
