/*
 * Shows notification cleaning as a two-tab pager, labels the tabs, and asks for notification
 * access when it is missing. The second tab's label can be changed later through setManageTabText.
 * On each resume, a launching intent that names the cleaner notification's id cancels that
 * notification.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.adapter.NotificationPagerAdapter;
import com.selvenia.clean.master.cleaner.service.NotificationCleanerService;
import com.selvenia.clean.master.cleaner.util.DialogUtils;
import com.selvenia.libs.LogUtils;
import com.selvenia.libs.PermissionUtils;
import com.google.android.material.tabs.TabLayout;

public class NotificationCleanerActivity extends BaseActivity {

    @BindView(R.id.notiTabs)
    TabLayout tabLayout;

    @BindView(R.id.notiViewPager)
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_notification_cleaner);
        setToolbarTitle(getResources().getString(R.string.notification_cleaner));

        NotificationPagerAdapter pagerAdapter = new NotificationPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tabs are created from the adapter here, so the tab lookups below must come after this
        // call.
        tabLayout.setupWithViewPager(viewPager);

        // getTabAt returns null when the adapter supplies fewer pages, hence the checks before
        // relabeling.
        TabLayout.Tab notificationTab = tabLayout.getTabAt(0);
        TabLayout.Tab manageTab = tabLayout.getTabAt(1);

        if (notificationTab != null) notificationTab.setText(getString(R.string.notification));
        if (manageTab != null) manageTab.setText(getString(R.string.manage));

        setupCommonViews();

        if (!PermissionUtils.isNotificationAccessGranted(this)) {
            // notification listener is not enabled, ask the user to grant access
            DialogUtils.requestNotificationAccess(NotificationCleanerActivity.this);
        }
    }

    /**
     * Replaces the text of the second tab and does nothing if that tab does not exist; tabLayout
     * must already be bound, or the call throws NullPointerException.
     */
    public final void setManageTabText(String text) {
        TabLayout.Tab manageTab = tabLayout.getTabAt(1);
        if (manageTab != null) {
            manageTab.setText(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeCommon();
        try {
            // The activity's current intent is checked on every resume, not just the first one.
            Intent intent = getIntent();
            // Only an intent carrying notification.intent equal to the cleaner notification's id
            // cancels it. A missing or different extra leaves it shown, and any failure is only logged.
            if (intent.getIntExtra("notification.intent", 0) == NotificationCleanerService.NOTIFICATION_ID) {
                final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel(NotificationCleanerService.NOTIFICATION_ID);
                }
            }
        } catch (Exception e) { LogUtils.log(e.toString()); }
    }
}
