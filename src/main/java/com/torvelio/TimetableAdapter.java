/*
 * Feeds a list view from a list of Timetableitem rows: getCount and getItem read the list, and
 * getView fills a recycled or new row with the item's day, time, subject and teacher.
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
 * Backs the timetable list: day, period time, subject and teacher per row.
 */
public class TimetableAdapter extends BaseAdapter {
    /**
     * Shared with the caller, not copied; the adapter keeps no count of its own, so getCount
     * always reports the list's current size.
     */
    private ArrayList<Timetableitem> listData;

    private final LayoutInflater layoutInflater;

    public TimetableAdapter(Context context, ArrayList<Timetableitem> listData) {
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
        // Position doubles as id, so ids are not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and cached in the tag; reused rows skip the
        // lookups and just get new text.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.timetablelistrow_layout, null);
            holder = new ViewHolder();
            holder.day = convertView.findViewById(R.id.txtday);
            holder.time = convertView.findViewById(R.id.ttdetails);
            holder.subject = convertView.findViewById(R.id.subname);
            holder.teacher = convertView.findViewById(R.id.classteachername);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.day.setText(listData.get(position).getDay());
        holder.time.setText(listData.get(position).gettime());
        holder.subject.setText(listData.get(position).getsubjectname());
        holder.teacher.setText(listData.get(position).gettteachername());
        return convertView;
    }

    static class ViewHolder {
        TextView day, time, subject, teacher;
    }
}
