/*
 * ListView adapter that lists e-book titles, one Ebookitem per row. getView reuses recycled rows
 * through a ViewHolder kept in the row's tag, so the title view is looked up only once for each
 * inflated row.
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
 * Backs the e-book list: one title per row.
 */
public class Ebookadapter extends BaseAdapter {
    private ArrayList<Ebookitem> listData;

    private final LayoutInflater layoutInflater;

    public Ebookadapter(Context context, ArrayList<Ebookitem> listData) {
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
        // The position doubles as the id; hasStableIds stays false, so these ids mean nothing once
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.ebooks_rowlayout, null);
            holder = new ViewHolder();
            holder.bookname = convertView.findViewById(R.id.bookname_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The title is set on every call, because a recycled row still shows the title of the item
        // it last held.
        holder.bookname.setText(listData.get(position).getbookname());
        return convertView;
    }

    static class ViewHolder {
        TextView bookname;
    }
}
