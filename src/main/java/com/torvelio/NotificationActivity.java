/*
 * Shows the push messages stored by DatabaseHelper as a vertical RecyclerView list and lets the
 * user wipe them. onCreate reads every stored row once into notificationList, which
 * NotificationAdapter displays. The clear button empties both the database and that same list, so
 * the adapter must keep the list object it was given. getDismissIntent builds the PendingIntent
 * that reopens this screen from a posted notification.
 */
package com.torvelio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.Adapter.NotificationAdapter;
import com.torvelio.Adapter.NotificationDao;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class NotificationActivity extends AppCompatActivity {
    RecyclerView notification_list;
    FloatingActionButton clear;
    NotificationAdapter notificationAdapter;
    /**
     * Shared with the adapter by reference: rows removed here vanish from the view only once the
     * adapter is notified.
     */
    ArrayList<NotificationDao> notificationList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification);
        getSupportActionBar().setTitle("Notification");
        notification_list=findViewById(R.id.notification_list);

        notification_list.setLayoutManager(new LinearLayoutManager(NotificationActivity.this));

        DividerItemDecoration itemDecor = new DividerItemDecoration(notification_list.getContext(), DividerItemDecoration.VERTICAL);
        notification_list.addItemDecoration(itemDecor);

        // The stored push messages, newest first (column 1 the message, column 2 the date).
        Cursor cursor = new DatabaseHelper(this).getMessages();
        while (cursor.moveToNext()) {
            notificationList.add(new NotificationDao(cursor.getString(1), cursor.getString(2)));
        }
        // Closed after the loop, since from here on the screen reads only from notificationList.
        cursor.close();

        notificationAdapter=new NotificationAdapter(notificationList,NotificationActivity.this);

        notification_list.setAdapter(notificationAdapter);
        clear=findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored messages go too, so the list stays empty when it is opened again.
                new DatabaseHelper(NotificationActivity.this).deleteMessages();
                // Removes from the end backwards so each index i still matches a row the adapter
                // holds; with three rows it notifies 2, then 1, then 0.
                for(int i=notificationList.size()-1;i>=0;i--)
                {
                    notificationList.remove(i);
                    notificationAdapter.notifyItemRemoved(i);
                }
                notificationList.clear();
                notificationAdapter.notifyDataSetChanged();

            }
        });
    }

    /** What a tap on a posted notification opens: this list, one PendingIntent per notification. */
    public static PendingIntent getDismissIntent(int notificationId, Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        // NEW_TASK allows the start from a non-activity context such as a notification; CLEAR_TOP
        // closes activities above an instance already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using notificationId as the request code keeps PendingIntents for different ids
        // distinct; for a repeated id, FLAG_UPDATE_CURRENT keeps the existing one and updates it
        // with this intent's extras.
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
