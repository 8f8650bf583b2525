/*
 * Binds a list of practical entries to rows of a list view and passes taps on a row's practdelete
 * view to the owning Teacherpracticalview. The constructor stores the list and that view. getView
 * inflates or recycles a row and fills five text fields from the entry at that position. It also
 * attaches a click handler that hands the entry's id to teacherpracticalview.setData.
 */
package com.torvelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class practicallistadapter extends BaseAdapter{

    public interface GetData {
        void setData(String labId);
    }

    /**
     * Held in a static field, so constructing another adapter replaces the list that every
     * instance of this class reads.
     */
    private static ArrayList<practicallistitem> listData;
    private final LayoutInflater layoutInflater;
    ProgressDialog pDialog;
    Context context;
    SharedPreferences eschool;
    public static final String MyPREF = "Session" ;
    String schoolid , labId;
    Teacherpracticalview teacherpracticalview;

    public practicallistadapter(Teacherpracticalview teacherpracticalview , Context context, ArrayList<practicallistitem> listData)
    {
        this.listData = listData;
        this.teacherpracticalview = teacherpracticalview;
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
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
        // Uses the position as the id, so an entry's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        eschool = context.getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        schoolid = eschool.getString("schoolid","");
        ViewHolder holder;
        // A recycled row already keeps its ViewHolder in its tag, so the views are looked up only
        // when a row is first inflated.
        if(convertView==null)
        {
            convertView = layoutInflater.inflate(R.layout.practicalitem,null);
            holder = new ViewHolder();
            holder.date = convertView.findViewById(R.id.textviewpractdate1);
            holder.practname = convertView.findViewById(R.id.tvpractname1);
            holder.pracremark = convertView.findViewById(R.id.tvpractremark1);
            holder.classname = convertView.findViewById(R.id.clsname);
            holder.sectionname = convertView.findViewById(R.id.sec);
            holder.btn = convertView.findViewById(R.id.practdelete);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.date.setText(listData.get(position).getpracdate());
        holder.practname.setText(listData.get(position).getpracname());
        holder.pracremark.setText(listData.get(position).getpracremark());
        holder.classname.setText(listData.get(position).getclsname());
        holder.sectionname.setText(listData.get(position).getclssecname());



        // The listener is set on every bind, not only at inflation. A recycled row therefore
        // reports the id of the entry it now shows, not the one it was first built for.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labId = listData.get(position).getid();
                teacherpracticalview.setData(labId);
            }
        });

        return convertView;
    }

    static class ViewHolder
    {
        TextView date;
        TextView practname;
        TextView pracremark;
        TextView classname;
        TextView sectionname;
        TextView btn;
    }
}
