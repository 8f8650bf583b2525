/*
 * Adapts a list of studentviewdiaryitem entries for a list view, one row per entry with its date,
 * topic and description, reusing rows through a ViewHolder kept in the view tag.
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
 * Backs the student's diary list: date, topic and description per entry.
 */
public class Studentviewdiaryadapter extends BaseAdapter {
    /**
     * Kept by reference; the adapter reflects whatever the caller's list holds when the list view
     * asks for rows.
     */
    private ArrayList<studentviewdiaryitem> listData;

    private final LayoutInflater layoutInflater;

    public Studentviewdiaryadapter(Context context, ArrayList<studentviewdiaryitem> listData) {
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
        // A row is inflated and its views looked up only when no recycled row is offered; a
        // recycled row brings its holder back through getTag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.studentviewdiaryitem, null);
            holder = new ViewHolder();
            holder.date = convertView.findViewById(R.id.textdiarydate);
            holder.topic = convertView.findViewById(R.id.tvtopicname);
            holder.desc = convertView.findViewById(R.id.tvtopicdesc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.date.setText(listData.get(position).getdiarydate());
        holder.topic.setText(listData.get(position).getdiarydtopicname());
        holder.desc.setText(listData.get(position).getdiarydesc());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView date, topic, desc;
    }
}
