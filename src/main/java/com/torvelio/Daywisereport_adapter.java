/*
 * Turns a list of Daywisereport_item rows into list-view rows showing admission number, name and
 * status, with the status cell green for Present, red for Absent and plain for anything else. Row
 * views are reused through a ViewHolder kept in each row's tag, so a call only rebinds text and
 * colours.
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

public class Daywisereport_adapter extends BaseAdapter {
    String status = "";
    Context context;
    private final LayoutInflater layoutInflater;

    /**
     * Static, so every instance reads the list given to the most recent constructor; the list is
     * kept as passed, so later changes to it show after the view redraws.
     */
    private static ArrayList<Daywisereport_item> listData;

    public Daywisereport_adapter(Context context, ArrayList<Daywisereport_item> feedsList) {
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
        // The position doubles as the id, since rows carry no id of their own.
        return position;
    }

    static class ViewHolder {
        TextView adno;
        TextView name;
        TextView status;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.class_wiseitem, null);
            holder = new ViewHolder();

            holder.adno = convertView.findViewById(R.id.cwadno);
            holder.name = convertView.findViewById(R.id.cwname);
            holder.status = convertView.findViewById(R.id.cwstatus);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.adno.setText(listData.get(position).getCwadno());
        holder.name.setText(listData.get(position).getCwname());
        holder.status.setText(listData.get(position).getCwstatus());

       if("Present".equals(listData.get(position).getCwstatus()))
       {
           holder.status.setBackgroundResource(R.color.Green);
           holder.status.setTextColor(Color.BLACK);
       }
       else if("Absent".equals(listData.get(position).getCwstatus()))
       {
           holder.status.setBackgroundResource(R.color.Red);
           holder.status.setTextColor(Color.WHITE);
       }
       else
       {
           // NA or no status: a recycled row drops the colour of the row it showed before
           holder.status.setBackgroundColor(Color.TRANSPARENT);
           holder.status.setTextColor(Color.BLACK);
       }

        return convertView;
    }


}
