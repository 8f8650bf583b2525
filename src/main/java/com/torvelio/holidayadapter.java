/*
 * Shows a list of holidayitem rows in a list view with date, day and name per row, inflating a row
 * only when none is offered for reuse and caching its three views in a ViewHolder.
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
 * Backs the holiday lists (student, teacher, principal): date, day and name per row.
 */
public class holidayadapter extends BaseAdapter {
    /**
     * The list passed in, not a copy; its size is the row count and its order the row order.
     */
    private ArrayList<holidayitem> listData;

    private final LayoutInflater layoutInflater;

    public holidayadapter(Context context, ArrayList<holidayitem> listData) {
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
        // Ids are positions, so they name slots rather than holidays.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.holidaylist_row, null);
            holder = new ViewHolder();
            holder.date = convertView.findViewById(R.id.holidaydate);
            holder.day = convertView.findViewById(R.id.holidayday);
            holder.name = convertView.findViewById(R.id.txtholidayname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each text is set every time, since a reused row still shows the last holiday bound to
        // it.
        holder.date.setText(listData.get(position).getdate());
        holder.day.setText(listData.get(position).getholidayday());
        holder.name.setText(listData.get(position).getholidayname());
        return convertView;
    }

    static class ViewHolder {
        TextView date, day, name;
    }
}
