/*
 * Shows the stored NotificationApp records, newest last_notification_time first, in a
 * RecyclerView, with an empty-state text when there are none. The list is read again on each
 * resume and after the clear button, which deletes every NotificationMessage and NotificationApp
 * record before refreshing.
 */
package com.selvenia.clean.master.cleaner.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.clean.master.cleaner.adapter.NotificationMessageAdapter;
import com.selvenia.clean.master.cleaner.model.NotificationApp;
import com.selvenia.clean.master.cleaner.model.NotificationMessage;

import java.util.List;

/**
 * The apps whose notifications were cleaned, newest first, and a button that clears them all.
 */
public class NotificationMessageFragment extends Fragment {

    private RecyclerView recyclerViewNotifications;
    private TextView textViewEmpty;

    public static NotificationMessageFragment newInstance() {
        return new NotificationMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_message, container, false);
        recyclerViewNotifications = view.findViewById(R.id.recyclerViewNotifications);
        recyclerViewNotifications.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        textViewEmpty = view.findViewById(R.id.textViewEmpty);
        view.findViewById(R.id.btnClearAll).setOnClickListener(v -> {
            // Both record types are cleared, so the refresh finds nothing and shows the empty
            // text.
            NotificationMessage.deleteAll(NotificationMessage.class);
            NotificationApp.deleteAll(NotificationApp.class);
            showMessages();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessages();
    }

    private void showMessages() {
        // The second argument is an order clause on last_notification_time, descending.
        List<NotificationApp> apps = NotificationApp.listAll(NotificationApp.class, "last_notification_time DESC");
        // A new adapter per refresh, so the view always shows the query just run.
        recyclerViewNotifications.setAdapter(new NotificationMessageAdapter(requireContext(), apps));
        textViewEmpty.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
