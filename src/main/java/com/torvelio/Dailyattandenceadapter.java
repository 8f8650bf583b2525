/*
 * ListView adapter for daily attendance rows, each showing a date, a day name and a status taken
 * from one DailyAttandanceitem. getView recycles rows through a ViewHolder held in the row's tag.
 * After setting the three texts, it colours the status cell according to the text it now shows.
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
 * Backs the daily attendance list: date, day and status, the status coloured like the monthly list.
 */
public class Dailyattandenceadapter extends BaseAdapter {
    private ArrayList<DailyAttandanceitem> listData;

    private final LayoutInflater layoutInflater;

    public Dailyattandenceadapter(Context context, ArrayList<DailyAttandanceitem> listData) {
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
        if (convertView == null) {
            // No recycled row is available here, so a fresh row is inflated and its three text
            // views are looked up once and stored in the tag.
            convertView = layoutInflater.inflate(R.layout.dailyattandancelist_row, null);
            holder = new ViewHolder();
            holder.date = convertView.findViewById(R.id.dailytxtdate);
            holder.day = convertView.findViewById(R.id.dailytxtday);
            holder.status = convertView.findViewById(R.id.dailytxtstatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.date.setText(listData.get(position).getddate());
        holder.day.setText(listData.get(position).getdday());
        holder.status.setText(listData.get(position).getdstatus());

        // The background is set on every bind, because a recycled row keeps the colour of the item
        // it showed before. "Present" gives green, "Absent" gives red, and any other text,
        // including an empty one, gives the primary dark colour. The match is exact and
        // case-sensitive, so "present" falls to the last branch.
        if ("Present".contentEquals(holder.status.getText())) {
            holder.status.setBackgroundResource(R.color.Green);
        } else if ("Absent".contentEquals(holder.status.getText())) {
            holder.status.setBackgroundResource(R.color.Red);
        } else {
            holder.status.setBackgroundResource(R.color.colorPrimaryDark);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView date;
        TextView day;
        TextView status;
    }
}
