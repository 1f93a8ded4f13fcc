/*
 * Lets the user block notifications per app: each resume rebuilds one Switch per launchable
 * package other than this app, checked from a stored boolean per package. Toggling writes that
 * boolean under the prefix plus the package name, and isBlocked reads the same key. After every
 * rebuild or toggle the checked switches are counted and shown as the
 * NotificationCleanerActivity's manage tab text, so the fragment only works inside that activity.
 */
package com.selvenia.clean.master.cleaner.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.activity.NotificationCleanerActivity;
import com.selvenia.libs.PrefUtils;

/**
 * The launchable apps, each with a switch that blocks its notifications.
 */
public class NotificationBlacklistFragment extends Fragment {

    /**
     * Keys are this prefix plus a package name; a missing key reads as not blocked.
     */
    private static final String KEY_BLOCKED = "notification.blocked.";

    private LinearLayout linearLayoutApps;

    public static NotificationBlacklistFragment newInstance() {
        return new NotificationBlacklistFragment();
    }

    public static boolean isBlocked(Context context, String packageName) {
        return PrefUtils.getBoolean(context, KEY_BLOCKED + packageName, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        linearLayoutApps = new LinearLayout(inflater.getContext());
        linearLayoutApps.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayoutApps);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = requireContext();
        PackageManager packageManager = context.getPackageManager();
        // Cleared first so a resume doesn't stack a second set of switches; the rebuild also picks
        // up apps installed or removed meanwhile.
        linearLayoutApps.removeAllViews();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(context.getPackageName()))
                continue;
            Switch switchBlock = new Switch(context);
            switchBlock.setText(info.loadLabel(packageManager));
            switchBlock.setChecked(isBlocked(context, packageName));
            // setChecked above runs before the listener is attached, so filling in the stored
            // state writes nothing back.
            switchBlock.setOnCheckedChangeListener((button, checked) -> {
                PrefUtils.putBoolean(context, KEY_BLOCKED + packageName, checked);
                showBlockedCount();
            });
            linearLayoutApps.addView(switchBlock);
        }
        showBlockedCount();
    }

    private void showBlockedCount() {
        int blocked = 0;
        // Every child is a Switch, since onResume adds nothing else to this layout; the cast
        // relies on that.
        for (int i = 0; i < linearLayoutApps.getChildCount(); i++) {
            if (((Switch) linearLayoutApps.getChildAt(i)).isChecked())
                blocked++;
        }
        ((NotificationCleanerActivity) requireActivity()).setManageTabText(getString(R.string.manage_count, blocked));
    }
}
