/*
 * Backs a two-tab pager that pairs an installed-apps fragment with an APK-files fragment and gives
 * each tab a fixed English title. getCount, getPageTitle and getItem agree on positions 0 and 1,
 * and the titles are fields that are set once and never changed here.
 */
package com.selvenia.clean.master.cleaner.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selvenia.clean.master.cleaner.fragment.ApkFilesFragment;
import com.selvenia.clean.master.cleaner.fragment.InstalledFragment;

public final class InstalledApkPagerAdapter extends FragmentPagerAdapter {

    private String installedTitle = "Installed";
    private String apkTitle = "Apk files";

    public InstalledApkPagerAdapter(FragmentManager fm) {
        // Pages next to the shown one are also resumed.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return this.installedTitle;
            case 1:
                return this.apkTitle;
        }
        // Any position other than 0 or 1 gets no title, but given getCount the pager only asks for
        // those two.
        return null;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 1:
                return ApkFilesFragment.newInstance();
            default:
                // Position 0 and any unexpected index both get the installed-apps fragment.
                return InstalledFragment.newInstance();
        }
    }
}
