/*
 * Feeds a ListView with homework rows, each showing a date, a subject and either an image or
 * homework text. getView reuses rows through a ViewHolder stored as the view's tag, stripes
 * backgrounds by position, and chooses image or text depending on whether the homework string is
 * empty. The data list is a static field, so every instance shows the list passed to the most
 * recent constructor.
 */
package com.torvelio;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Princihomeadapter extends BaseAdapter {
    List<Homeworkitem> rowItems;
    Context context;
    /**
     * Static: building a second adapter replaces the data that getCount, getItem and getView of
     * every existing instance read.
     */
    private static ArrayList<Homeworkitem> listData;
    private final LayoutInflater layoutInflater;


    public Princihomeadapter(Context context, ArrayList<Homeworkitem> listData){
        Princihomeadapter.listData=listData;
        this.layoutInflater=LayoutInflater.from(context);
        this.context=context;
    }


    @Override
    public int getCount(){
        return listData.size();
    }

    @Override
    public Object getItem(int position){
        return listData.get(position);
    }

    @Override

    public long getItemId(int position){

        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated once and
        // its child views are cached in the holder; later calls fetch them back through getTag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.princihomeview, null);
            holder = new ViewHolder();
            holder.date = convertView.findViewById(R.id.txtvdate);
            holder.subjectname = convertView.findViewById(R.id.txtvsubject);
            holder.homework = convertView.findViewById(R.id.txthw);
            holder.imageView = convertView.findViewById(R.id.imghome1);
            holder.prin_top_lay=convertView.findViewById(R.id.prin_top_lay);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        // Both branches set a colour because a recycled row keeps the previous row's background.
        // Even positions are white and odd ones light grey, so position 3 gets #f2f2f2.
        if(position % 2==0)
        {
            holder.prin_top_lay.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else
        {
            holder.prin_top_lay.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }

        // An empty homework string marks an image entry: the image is shown and the homework text
        // hidden. Otherwise the text is shown and the image hidden, though Picasso still loads
        // into it.
        if (listData.get(position).gethomework().equals(""))
        {
            Picasso.get().load(listData.get(position).getImage()).into(holder.imageView);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.subjectname.setText(" :  "+listData.get(position).getsubjname());
            holder.homework.setVisibility(View.GONE);

            holder.date.setText(" :  "+listData.get(position).getdate());
        }
        else
            {
                Picasso.get()
                        .load(listData.get(position).getImage())
                        .into(holder.imageView);
                holder.imageView.setVisibility(View.GONE);
                holder.homework.setVisibility(View.VISIBLE);
                holder.subjectname.setText(" :  "+listData.get(position).getsubjname());
                holder.homework.setText(listData.get(position).gethomework());
                holder.date.setText(" :  "+listData.get(position).getdate());
            }
        return convertView;
    }

    static class ViewHolder {
        TextView date,subjectname,homework;
        ImageView imageView;
        LinearLayout prin_top_lay;

    }
}
