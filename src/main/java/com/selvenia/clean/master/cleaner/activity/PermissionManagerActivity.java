/*
 * Lists three permissions as rows, each with a title, a description and an allow button that
 * appears only while that permission is not granted. The rows are rebuilt on every resume, so
 * returning from a settings screen or dialog reflects the new grant state. Each allow button calls
 * a small handler that opens the matching request flow.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.util.DialogUtils;
import com.selvenia.libs.PermissionUtils;

public class PermissionManagerActivity extends BaseActivity {

    private final PermissionManagerActivity self = this;

    @BindView(R.id.linearLayoutPermissionList)
    LinearLayout linearLayoutPermissionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_permission_manager);
        setToolbarTitle(getResources().getString(R.string.permission_manager));
        setupCommonViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeCommon();
        // Clearing first keeps the list at three rows; without it every resume would append three
        // more.
        linearLayoutPermissionList.removeAllViews();

        // a null listener hides the "allow" button of an already granted permission
        View.OnClickListener[] permissionClickListener = {null, null, null};
        // Index 0 is usage access, 1 storage and 2 notification access, and the same indexes
        // select the title and description below. For example, with only storage granted, rows 0
        // and 2 show the button and row 1 hides it.
        if (!PermissionUtils.isUsageAccessGranted(self)) {
            permissionClickListener[0] = this::onUsageAccessClick;
        }
        if (!PermissionUtils.isStoragePermissionGranted(self)) {
            permissionClickListener[1] = this::onStoragePermissionClick;
        }

        // Uses the same check as NotificationCleanerActivity.
        if (!PermissionUtils.isNotificationAccessGranted(self)) {
            permissionClickListener[2] = this::onNotificationPermissionClick;
        }

        // Both string arrays must hold at least three entries in this order, or the indexing below
        // throws ArrayIndexOutOfBoundsException.
        String[] permissionTitles = getResources().getStringArray(R.array.permission_titles);
        String[] permissionDescriptions = getResources().getStringArray(R.array.permission_descs);

        linearLayoutPermissionList.addView(
                createPermissionItem(permissionTitles[0],
                        permissionDescriptions[0],
                        permissionClickListener[0]));

        linearLayoutPermissionList.addView(
                createPermissionItem(permissionTitles[1],
                        permissionDescriptions[1],
                        permissionClickListener[1]));

        linearLayoutPermissionList.addView(
                createPermissionItem(permissionTitles[2],
                        permissionDescriptions[2],
                        permissionClickListener[2]));
    }

    private void onUsageAccessClick(View v) {
        DialogUtils.showGrantPermissionDialog(self);
    }

    private void onStoragePermissionClick(View v) {
        PermissionUtils.requestStoragePermission(self);
    }

    private void onNotificationPermissionClick(View v) {
        DialogUtils.requestNotificationAccess(self);
    }

    private View createPermissionItem(String permissionTitle, String permissionDesc, View.OnClickListener permissionClickListener) {
        // With a null parent, the layout_ attributes on the item's root are not applied; the
        // list's default layout params are used when the row is added.
        View permissionItemView = getLayoutInflater().inflate(R.layout.item_permission, null, false);
        TextView textViewPermissionTitle = permissionItemView.findViewById(R.id.textViewPermissionTitle);
        TextView textViewPermissionDescription = permissionItemView.findViewById(R.id.textViewPermissionDescription);

        textViewPermissionTitle.setText(permissionTitle);
        textViewPermissionDescription.setText(permissionDesc);

        Button btnPermissionAllow = permissionItemView.findViewById(R.id.btnPermissionAllow);
        // Visibility is set in both branches, so the button's state never depends on the layout's
        // default.
        if (permissionClickListener != null) {
            btnPermissionAllow.setOnClickListener(permissionClickListener);
            btnPermissionAllow.setVisibility(View.VISIBLE);
        } else {
            btnPermissionAllow.setVisibility(View.GONE);
        }
        return permissionItemView;
    }
}
