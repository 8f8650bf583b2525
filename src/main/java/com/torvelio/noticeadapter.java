/*
 * Adapts a list of noticeboard_item notices for a list view: each row shows type, date and
 * details, and row views are recycled with their text views kept in a ViewHolder tag to avoid
 * repeat lookups.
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
 * Backs the notice board: type, date and details per notice.
 */
public class noticeadapter extends BaseAdapter {
    /**
     * Kept as given; getCount, getItem and getView all index into this same list.
     */
    private ArrayList<noticeboard_item> listData;

    private final LayoutInflater layoutInflater;

    public noticeadapter(Context context, ArrayList<noticeboard_item> listData) {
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
        // A new row is inflated and tagged with its holder; a reused row's tag is read back
        // instead.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.noticelist_row, null);
            holder = new ViewHolder();
            holder.type = convertView.findViewById(R.id.noticetypetxt);
            holder.date = convertView.findViewById(R.id.noticedatetxt);
            holder.detail = convertView.findViewById(R.id.noticedetailtxt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each call, clearing what a recycled row showed last.
        holder.type.setText(listData.get(position).getnttype());
        holder.date.setText(listData.get(position).getntdate());
        holder.detail.setText(listData.get(position).getntdetail());
        return convertView;
    }

    static class ViewHolder {
        TextView type, date, detail;
    }
}
