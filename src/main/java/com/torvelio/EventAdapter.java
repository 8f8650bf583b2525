package com.torvelio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for two parallel lists: values holds the event names and sets the row count, and values1
 * holds the dates, read at the same position.
 */
public class EventAdapter extends ArrayAdapter {
    private final Context context;
    ArrayList<String> eventlist = new ArrayList<String>();
    ArrayList<String> datelist;

    public EventAdapter(Context context,ArrayList values,ArrayList values1) {
        super(context, R.layout.eventadapter,values);
        this.context = context;
        this.eventlist = values;
        this.datelist = values1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.eventadapter, parent,
                false);

        TextView textView = rowView.findViewById(R.id.textVieweventname);
        TextView textView1 = rowView.findViewById(R.id.textVieweventdate);

        textView.setText(eventlist.get(position));
        // datelist must have at least as many entries as eventlist, or this get throws.
        textView1.setText(datelist.get(position));
        return rowView;
    }
}
