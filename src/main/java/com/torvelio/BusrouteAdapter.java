/*
 * ListView adapter that shows one bus stop name per row from a list of BusRouteItem. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag, so findViewById runs only when
 * a row is first inflated.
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
 * Backs the bus route list: one stop per row.
 */
public class BusrouteAdapter extends BaseAdapter {
    private ArrayList<BusRouteItem> listData;

    private final LayoutInflater layoutInflater;

    public BusrouteAdapter(Context context, ArrayList<BusRouteItem> listData) {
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
        // The id is just the position, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and tagged
        // with its holder; otherwise the tag set here is read back.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.bus_route_listrow, null);
            holder = new ViewHolder();
            holder.stop = convertView.findViewById(R.id.textbusroute);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is set on every call because a recycled row still shows the stop of the item it
        // last held.
        holder.stop.setText(listData.get(position).getstopname());
        return convertView;
    }

    static class ViewHolder {
        TextView stop;
    }
}
