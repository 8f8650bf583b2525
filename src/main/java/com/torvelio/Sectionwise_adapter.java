/*
 * Turns a list of Section_wise_item rows into list rows; each inflated row keeps its three text
 * views in a ViewHolder tag, so findViewById runs once per inflated view, and getView colours the
 * status cell from the status text.
 */
package com.torvelio;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter for one student's attendance over a date range: name, date and status per day.
 */
public class Sectionwise_adapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;

    /**
     * The caller's list itself, not a copy; getCount and getItem read it directly, so it must not
     * be null.
     */
    private ArrayList<Section_wise_item> listData;

    public Sectionwise_adapter(Context context, ArrayList<Section_wise_item> feedsList) {
        listData = feedsList;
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
        // The id is just the position, so it names a slot, not a record, and changes when rows
        // shift.
        return position;
    }

    static class ViewHolder {
        TextView name;
        TextView date;
        TextView status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when the list has no spare row to reuse; otherwise its tag
        // already holds the holder made here.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.sectionwise_listrow, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.swname);
            holder.date = convertView.findViewById(R.id.swdate);
            holder.status = convertView.findViewById(R.id.swstatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Status text is Present, Absent, NA or null, as set by the fragment.
        holder.name.setText(listData.get(position).getSwname());
        holder.date.setText(listData.get(position).getSwdate());
        holder.status.setText(listData.get(position).getSwstatus());

        // Each branch sets both background and text colour, because a reused row keeps the colours
        // it last showed; a row moving from Present to NA must drop the green. A null status fails
        // both equals checks and lands in the last branch.
        if ("Present".equals(listData.get(position).getSwstatus())) {
            holder.status.setBackgroundResource(R.color.Green);
            holder.status.setTextColor(Color.WHITE);
        } else if ("Absent".equals(listData.get(position).getSwstatus())) {
            holder.status.setBackgroundResource(R.color.Red);
            holder.status.setTextColor(Color.WHITE);
        } else {
            holder.status.setBackgroundColor(Color.TRANSPARENT);
            holder.status.setTextColor(Color.BLACK);
        }
        return convertView;
    }
}
