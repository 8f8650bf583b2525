/*
 * Binds a list of notificationitem messages to list rows, with two text views each for message and
 * date, reusing row views with their lookups cached in a ViewHolder tag.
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
 * Backs the stored-notification lists (teacher, principal): message and date per row.
 */
public class notificationadapter extends BaseAdapter {
    /**
     * The caller's list, held without copying; the row count follows its size.
     */
    private ArrayList<notificationitem> listData;

    private final LayoutInflater layoutInflater;

    public notificationadapter(Context context, ArrayList<notificationitem> listData) {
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
        // The position is returned as id; nothing here gives a notification a lasting id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and lookups happen once per new row; later calls on a reused row only reset
        // the two texts.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.notificationlisrow, null);
            holder = new ViewHolder();
            holder.message = convertView.findViewById(R.id.title_txt);
            holder.date = convertView.findViewById(R.id.title_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.message.setText(listData.get(position).getMessage());
        holder.date.setText(listData.get(position).getdate());
        return convertView;
    }

    static class ViewHolder {
        TextView message, date;
    }
}
