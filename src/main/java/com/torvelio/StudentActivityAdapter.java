/*
 * Turns five parallel string lists (date, event, type, position, description) into ListView rows,
 * one row per index. The row count comes from dateList. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag and fills five label/value pairs. Labels are set in the bold
 * Dosis face and values in the regular one. The lists are kept by reference, so they are the same
 * objects the caller passed in.
 */
package com.torvelio;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class StudentActivityAdapter extends ArrayAdapter {
    ArrayList<String> dateList = new ArrayList<>();
    ArrayList<String> event_list = new ArrayList<>();
    ArrayList<String> type_list = new ArrayList<>();
    ArrayList<String> position_list = new ArrayList<>();
    ArrayList<String> desc_list;
    private LayoutInflater layoutInflater;
    Context context;
    public StudentActivityAdapter(Context context,ArrayList<String> dateList, ArrayList<String> event_list, ArrayList<String> type_list, ArrayList<String> position_list, ArrayList<String> desc_list) {
        // The base class is given dateList as its data, but getCount below is what the ListView
        // uses for the row count.
        super(context, R.layout.studentactivityadapter, dateList);
        this.dateList=dateList;
        this.event_list=event_list;
        this.type_list=type_list;
        this.position_list=position_list;
        this.desc_list=desc_list;
        this.context=context;
    }

    @Override
    public int getCount() {
        // The other four lists must be at least this long, or get(position) in getView throws
        // IndexOutOfBoundsException.
        return dateList.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed as objects: every position reports null here and id 0 below. Rows
        // are drawn straight from the lists.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its ten views are looked up only once. After that the holder
        // is found through the tag when the ListView recycles the row.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.studentactivityadapter, null);
            holder = new ViewHolder();

            holder.date_txt = convertView.findViewById(R.id.date_txt);

            holder.event_txxt = convertView.findViewById(R.id.event_txxt);

            holder.date_data = convertView.findViewById(R.id.date_data);

            holder.event_data = convertView.findViewById(R.id.event_data);

            holder.type_txt = convertView.findViewById(R.id.type_txt);

            holder.position_txt = convertView.findViewById(R.id.position_txt);

            holder.type_data = convertView.findViewById(R.id.type_data);

            holder.position_data = convertView.findViewById(R.id.position_data);

             holder.description_txt = convertView.findViewById(R.id.description_txt);

            holder.description_data = convertView.findViewById(R.id.description_data);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both faces are created from the app's assets on every getView call, once for each row
        // bound.
        Typeface googleTf = Typeface.createFromAsset(context.getAssets(), "fonts/Dosis-Regular.ttf");
        Typeface googleTfBold = Typeface.createFromAsset(context.getAssets(), "fonts/Dosis-Bold.ttf");

        // Labels get the bold asset plus the BOLD style, and each value gets the regular face
        // right after its text is set.
        holder.date_txt.setTypeface(googleTfBold, Typeface.BOLD);

        holder.date_data.setText(dateList.get(position));

        holder.date_data.setTypeface(googleTf);

        holder.event_txxt.setTypeface(googleTfBold, Typeface.BOLD);

        holder.event_data.setText(event_list.get(position));

        holder.event_data.setTypeface(googleTf);

        holder.type_txt.setTypeface(googleTfBold, Typeface.BOLD);

        holder.type_data.setText(type_list.get(position));

        holder.type_data.setTypeface(googleTf);

        holder.position_txt.setTypeface(googleTfBold, Typeface.BOLD);

        holder.position_data.setText(position_list.get(position));

        holder.position_data.setTypeface(googleTf);

        holder.description_txt.setTypeface(googleTfBold, Typeface.BOLD);

        holder.description_data.setText(desc_list.get(position));

        holder.description_data.setTypeface(googleTf);


     return convertView;
    }
    /**
     * Holds one row's ten TextViews: five fixed labels and the five value fields they caption.
     */
    static class ViewHolder {
        TextView date_txt,date_data,event_txxt,event_data,type_txt,type_data,position_txt,position_data,description_txt,description_data;


    }
}
