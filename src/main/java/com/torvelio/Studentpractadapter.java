/*
 * A ListView adapter that shows practical entries, filling three text views for each
 * Studentpractitem from the list given to the constructor. Rows are recycled through a ViewHolder
 * kept in each view's tag.
 */
package com.torvelio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Studentpractadapter extends BaseAdapter
{
    /**
     * Because this field is static, every instance shares it. Creating a new adapter replaces the
     * list that all existing instances read.
     */
    private  static ArrayList<Studentpractitem>listData;
    private final LayoutInflater layoutInflater;
    List<Ebookitem> rowItems;
    Context context;

    public Studentpractadapter(Context context, ArrayList<Studentpractitem> listData)
    {
        Studentpractadapter.listData = listData;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position itself serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already holds its ViewHolder in its tag, so the lookups are done only
        // when a view is first inflated.
        if (view == null) {
            // The view is inflated with a null parent, so layout parameters from the root of the
            // item layout are not applied.
            view = layoutInflater.inflate(R.layout.stuedentrpract_item, null);
            holder = new ViewHolder();
            holder.practassigned = view.findViewById(R.id.txtassignedby);
            holder.practname = view.findViewById(R.id.tvpractname1);
            holder.practdesc = view.findViewById(R.id.tvpractremark1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.practassigned.setText(listData.get(i).getpractassignd());
        holder.practname.setText(listData.get(i).getpractname());
        holder.practdesc.setText(listData.get(i).getpractdesc());
        return view;
    }
    static class ViewHolder {
        TextView practassigned;
        TextView practname;
        TextView practdesc;
    }
}
