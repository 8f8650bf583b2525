/*
 * Lists the notifications stored in the local database for the principal screen. onCreateView
 * reads every row from DatabaseHelper_Principal.getMessages and copies each row's message and date
 * into a notificationitem. It then binds the items through notificationadapter, all synchronously
 * on creation with no network step.
 */
package com.torvelio;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.torvelio.NotificationDB.DatabaseHelper_Principal;

import java.util.ArrayList;

public class PrincipalViewnotification extends Fragment {
    ListView principlistnotification;
    private ArrayList<notificationitem> feedsList;
    notificationadapter adapter;
    DatabaseHelper_Principal databaseHelper;
    String message = "";
    String date = "";

    public PrincipalViewnotification() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_principal_viewnotification, container, false);
        principlistnotification=rootView.findViewById(R.id.principlistnotification);


        setHasOptionsMenu(true);
        // The cast assumes the host activity is PrincipalDrawer, whose title is set to
        // "Notification".
        PrincipalDrawer drawer = (PrincipalDrawer) getActivity();
        drawer.setActionBarTitle("Notification");

        databaseHelper=new DatabaseHelper_Principal(getContext());
        databaseHelper.getMessages();
        Cursor cursor = databaseHelper.getMessages();
        feedsList = new ArrayList<>();
        System.out.println("size is " + cursor.getCount());

        // With zero rows the loop is skipped and an empty adapter is still attached, so the list
        // renders blank.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    notificationitem item = new notificationitem();
                    // Column 1 is read as the message text and column 2 as the date, relying on
                    // the column order of the query behind getMessages.
                    message = cursor.getString(1);
                    date = cursor.getString(2);
                    item.setMessage(message);
                    item.setdate(date);
                    feedsList.add(item);
                } while (cursor.moveToNext());
            }


        }

        // Built after the loop, so the adapter receives the complete list in cursor order.
        adapter = new notificationadapter(getContext(), feedsList);
        principlistnotification.setAdapter(adapter);

        return rootView;
    }

}
