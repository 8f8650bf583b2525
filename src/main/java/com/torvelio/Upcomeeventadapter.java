/*
 * Binds a list of Upcomeitem events to list rows, showing detail text, start date and start time;
 * rows are reused and their text views cached in a ViewHolder tag.
 */
package com.torvelio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Backs the event lists (student, teacher, principal): name, date and time per event.
 */
public class Upcomeeventadapter extends BaseAdapter {
    /**
     * Held by reference; every call reads this list afresh.
     */
    private ArrayList<Upcomeitem> listData;

    private final LayoutInflater layoutInflater;

    public Upcomeeventadapter(Context context, ArrayList<Upcomeitem> listData) {
        this.listData = listData;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row needs inflating and lookup; a reused one already carries its holder as
        // the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.upcominglistrow_layout, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.txtevntname);
            holder.date = convertView.findViewById(R.id.eventdate);
            holder.time = convertView.findViewById(R.id.eventtime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three fields are set on every call, so a reused row never shows text left from the
        // event it showed before.
        holder.name.setText(listData.get(position).getevntdetail());
        holder.date.setText(listData.get(position).getstdate());
        holder.time.setText(listData.get(position).getsttime());
        return convertView;
    }

    static class ViewHolder {
        TextView name, date, time;
    }
}
