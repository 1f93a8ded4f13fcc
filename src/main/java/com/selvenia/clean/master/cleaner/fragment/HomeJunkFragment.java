/*
 * Drives the junk page: each resume measures the cache folders without deleting, and the button
 * measures them again while deleting, showing the total in a formatted message. Both paths run
 * scanCaches on the main thread and share sizeOf, which walks a folder tree and adds up file
 * lengths.
 */
package com.selvenia.clean.master.cleaner.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.libs.SizeFormatter;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Home page 1: the size of the cache files that the app can reach, and a button that deletes them.
 */
public class HomeJunkFragment extends Fragment {

    private TextView textViewStatus;

    public static HomeJunkFragment newInstance() {
        return new HomeJunkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        textViewStatus = view.findViewById(R.id.textViewStatus);
        Button btnAction = view.findViewById(R.id.btnAction);
        btnAction.setText(R.string.btn_clean);
        btnAction.setOnClickListener(v -> textViewStatus.setText(getString(R.string.msg_junk_cleaned,
                SizeFormatter.formatSize(requireContext(), scanCaches(true)))));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        textViewStatus.setText(getString(R.string.msg_junk_found, SizeFormatter.formatSize(requireContext(), scanCaches(false))));
    }

    /**
     * The bytes in the app's own cache folders and in each app's Android/data/package/cache on
     * external storage, deleted when asked.
     */
    private long scanCaches(boolean delete) {
        Context context = requireContext();
        // A set, so a folder added twice with the same path is counted once; insertion order is
        // kept for the walk.
        Set<File> folders = new LinkedHashSet<>();
        folders.add(context.getCacheDir());
        // getExternalCacheDir returns null when external storage is unavailable; the loop below
        // skips null entries.
        folders.add(context.getExternalCacheDir());
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0))
            folders.add(new File(data, info.packageName + "/cache"));
        long size = 0;
        for (File folder : folders) {
            if (folder != null)
                size += sizeOf(folder, delete);
        }
        return size;
    }

    private static long sizeOf(File file, boolean delete) {
        // A folder adds nothing itself, only through its children; a missing path gives 0, since
        // isFile is false and listFiles returns null.
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child, delete);
                // Each child is deleted after it has been measured, so a folder's contents go
                // before the folder; the top folders in the set themselves are never deleted.
                if (delete)
                    child.delete();
            }
        }
        return size;
    }
}
