/*
 * Adapter that turns a list of MonthlyAttandanceitem rows into rows of the monthlylistrowlayout
 * layout, showing date, day and status. Each row's three TextViews are looked up once and cached
 * in a ViewHolder stored as the view's tag, so recycled rows skip findViewById. The status cell is
 * tinted according to its text after that text is set.
 */
package com.torvelio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MonthlyAttandanceAdapter extends BaseAdapter {
    Context context;

    private static ArrayList<MonthlyAttandanceitem> listData;

    private final LayoutInflater layoutInflater;


    public MonthlyAttandanceAdapter(Context context, ArrayList<MonthlyAttandanceitem> listData) {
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
        // The position doubles as the id, since rows carry no stable identity of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.monthlylistrowlayout, null);
            holder = new ViewHolder();

            holder.date = convertView.findViewById(R.id.mnthlytxtdate);
            holder.day = convertView.findViewById(R.id.mnthlytxtday);
            holder.status = convertView.findViewById(R.id.mnthlytxtstatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.date.setText(listData.get(position).getmdate());
        holder.day.setText(listData.get(position).getmday());
        holder.status.setText(listData.get(position).getmstatus());

        // Every branch sets a background because a recycled row keeps the colour of the row it
        // last showed. Text other than Present or Absent, such as Holiday or an empty status, gets
        // colorPrimaryDark.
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
