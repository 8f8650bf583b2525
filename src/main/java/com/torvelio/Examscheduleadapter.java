/*
 * Binds ExamscheduleItem rows to a list, showing each item's date, start time, end time and
 * subject in the examshedulelist_row layout. Recycled row views are reused through a ViewHolder
 * kept in the view's tag.
 */
package com.torvelio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Examscheduleadapter extends BaseAdapter {
    /**
     * Kept by reference, so changes to the caller's list show in the rows once the list view
     * redraws.
     */
    public ArrayList<ExamscheduleItem> listData;

    private final LayoutInflater layoutInflater;
    Context context;

    public Examscheduleadapter(Context context, ArrayList<ExamscheduleItem> listData) {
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
        // The position serves as the id, so ids are not tied to the items themselves.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a new row view needs its four text views found; a recycled one gets them back from
        // its tag.
        if (convertView == null) {
            // Inflated with a null parent, which the SuppressLint covers; layout params set on the
            // row's root are then not applied.
            convertView = layoutInflater.inflate(R.layout.examshedulelist_row, null);
            holder = new ViewHolder();
            holder.edate = convertView
                    .findViewById(R.id.txtdate);
            holder.estarttime = convertView
                    .findViewById(R.id.txtstarttime);
            holder.eendtime = convertView
                    .findViewById(R.id.txtendtime);
            holder.esubject = convertView
                    .findViewById(R.id.txtsubject);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All four fields are set on every call, so a recycled view never keeps the text of its
        // previous row.
        holder.edate.setText(listData.get(position).getedate());
        holder.estarttime.setText(listData.get(position).getestarttime());
        holder.eendtime.setText(listData.get(position).getEendtime());
        holder.esubject.setText(listData.get(position).getEsubject());
        return convertView;
    }

    /**
     * Caches the row's text views so getView skips findViewById for recycled rows.
     */
    static class ViewHolder {
        TextView edate, estarttime, eendtime, esubject;
    }

}
