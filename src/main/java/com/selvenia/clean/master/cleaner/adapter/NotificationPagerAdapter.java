/*
 * Provides a two-tab pager. Tab 0, titled for notifications, shows the message fragment, and tab
 * 1, titled for managing apps, shows the blacklist fragment. The titles are fixed English strings
 * held in fields, and getCount, getPageTitle and getItem all agree on positions 0 and 1.
 */
package com.selvenia.clean.master.cleaner.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selvenia.clean.master.cleaner.fragment.NotificationBlacklistFragment;
import com.selvenia.clean.master.cleaner.fragment.NotificationMessageFragment;

public final class NotificationPagerAdapter extends FragmentPagerAdapter {

    private String notificationTitle = "Notification";
    private String manageAppsTitle = "Manage Apps";

    public NotificationPagerAdapter(FragmentManager fm) {
        // Neighbouring pages are resumed too.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch(position) {
            case 0:
                return this.notificationTitle;
            case 1:
                return this.manageAppsTitle;
        }
        // Only reached for indexes outside the range that getCount reports.
        return null;
    }

    @Override
    public final Fragment getItem(int position) {
        switch(position) {
            case 1:
                return NotificationBlacklistFragment.newInstance();
            default:
                // Position 0 and any unexpected index both fall back to the message fragment.
                return NotificationMessageFragment.newInstance();
        }
    }
}
