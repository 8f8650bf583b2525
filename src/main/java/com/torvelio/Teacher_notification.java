/*
 * Shows the notification messages stored in the local database as a list: each cursor row becomes
 * a notificationitem holding its message and date, and the list is handed to notificationadapter
 * for the ListView.
 */
package com.torvelio;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class Teacher_notification  extends Fragment {

    ListView teachernotifictaion;
    notificationadapter adapter;
    private ArrayList<notificationitem> feedsList;
    DatabaseHelper databaseHelper;
    String message = "",date;


    /**
     * Empty public constructor, which the fragment framework uses to re-create the fragment.
     */
    public Teacher_notification() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_viewnotification, container, false);
        teachernotifictaion= view.findViewById(R.id.teachernotifictaion);
        setHasOptionsMenu(true);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Notification");
        databaseHelper=new DatabaseHelper(getContext());
        Cursor mCursor = databaseHelper.getMessages();

        mCursor = databaseHelper.getMessages();
        feedsList = new ArrayList<notificationitem>();
        System.out.println("size is "+mCursor.getCount());

        // An empty cursor gives an empty list, and the ListView still receives an adapter.
        if (mCursor.getCount() > 0) {
            if (mCursor.moveToFirst()) {
                do {
                    notificationitem item = new notificationitem();
                    // Column 1 holds the message text and column 2 its date; column 0 is not read.
                    message = mCursor.getString(1);
                    date = mCursor.getString(2);
                    item.setMessage(message);
                    item.setdate(date);
                    feedsList.add(item);
                } while (mCursor.moveToNext());
            }
        }
        adapter = new notificationadapter(getContext(), feedsList);

        teachernotifictaion.setAdapter(adapter);

        return view;
    }

}
