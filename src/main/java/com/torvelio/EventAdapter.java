/*
 * Builds each list row by inflating the eventadapter layout and writing the event name and the
 * date at that row's position into its two text views.
 */
package com.torvelio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for two parallel lists: events holds the event names and sets the row count, and dates
 * holds the dates, read at the same position.
 */
public class EventAdapter extends ArrayAdapter {
    private final Context context;
    ArrayList<String> eventlist = new ArrayList<String>();
    ArrayList<String> datelist;

    /**
     * Only events reaches the superclass, so the row count follows it; dates needs at least as
     * many entries, or getView throws IndexOutOfBoundsException for the extra rows.
     */
    public EventAdapter(Context context,ArrayList events,ArrayList dates) {
        super(context, R.layout.eventadapter,events);
        this.context = context;
        this.eventlist = events;
        this.datelist = dates;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row view; convertView is not reused.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with attachToRoot false applies the layout's params while leaving the
        // list to add the row itself.
        View rowView = inflater.inflate(R.layout.eventadapter, parent,
                false);

        TextView nameView = rowView.findViewById(R.id.textVieweventname);
        TextView dateView = rowView.findViewById(R.id.textVieweventdate);

        nameView.setText(eventlist.get(position));
        dateView.setText(datelist.get(position));
        return rowView;
    }
}
