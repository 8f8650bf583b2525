/*
 * Fills a list of homework entries that can be removed. Each row shows subject, homework text and
 * date, plus a Picasso-loaded image when the entry's image string is not one of the no-attachment
 * markers. Tapping a row's delete view sends that row's id to the Homework_Removefragment given to
 * the constructor, through its setData method. Rows come from a static list set by the
 * constructor, so every instance reads the list passed last.
 */
package com.torvelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Homeworkremoveadapter extends BaseAdapter {
    Homework_Removefragment homeworkRemovefragment;
    /**
     * Static: each new adapter replaces the list for all instances, and getCount, getItem and
     * getView index into it.
     */
    private static ArrayList<Homeworkremitem> listData;
    private final LayoutInflater layoutInflater;
    Context context;
    String schoolid;
    SharedPreferences eschool;
    ProgressDialog pDialog;
    public static final String MyPREF = "Session";
    String homeworkId;

    public Homeworkremoveadapter(Homework_Removefragment homeworkRemovefragment, Context context, ArrayList<Homeworkremitem> listData1)
    {
        listData = listData1;
        this.homeworkRemovefragment = homeworkRemovefragment;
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
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        eschool = context.getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        schoolid = eschool.getString("schoolid", "");
        ViewHolder holder;
        Log.e("homework", String.valueOf(listData.size()));
        // Whether or not a view is passed in, a new home_workremove row is inflated and its child
        // views are cached in a ViewHolder tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.home_workremove, null);
            holder = new ViewHolder();
            holder.homework = convertView.findViewById(R.id.homeworkdetail);
            holder.imageView = convertView.findViewById(R.id.imghomedetail);
            holder.btndelete = convertView.findViewById(R.id.delete);
            holder.homesubname = convertView.findViewById(R.id.subname);
            holder.date = convertView.findViewById(R.id.date);
            convertView.setTag(holder);
        } else if (convertView != null) {
            convertView = layoutInflater.inflate(R.layout.home_workremove, null);
            holder = new ViewHolder();
            holder.homework = convertView.findViewById(R.id.homeworkdetail);
            holder.imageView = convertView.findViewById(R.id.imghomedetail);
            holder.homesubname = convertView.findViewById(R.id.subname);
            holder.btndelete = convertView.findViewById(R.id.delete);
            holder.date =  convertView.findViewById(R.id.date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.e("homework",String.valueOf(listData.size()));
                // The image string must not be null, since equalsIgnoreCase is called on it
                // directly. Any value other than "no_file" or the two fixed no-attachment
                // locations is loaded as an image, with no file-type check.
                if (!listData.get(position).getImage().equalsIgnoreCase("no_file") && !listData.get(position).getImage().equalsIgnoreCase("https://school.example/views/manage_student/HOMEWORK/" )
                        && !listData.get(position).getImage().equalsIgnoreCase("https://school.example/views/manage_student/HOMEWORK/null") ) {
                    Log.e("homework", listData.get(position).gethomework());
                    // Picasso loads asynchronously into the image view, which is made visible in
                    // the same bind.
                    Picasso.get().load(listData.get(position).getImage()).into(holder.imageView);
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.homework.setText(listData.get(position).gethomework());
                    holder.homesubname.setText(listData.get(position).getsubname());
                    holder.date.setText(listData.get(position).getdate());

                } else {
                    Log.e("homework", listData.get(position).gethomework());
                    holder.date.setText(listData.get(position).getdate());
                    holder.homesubname.setText(listData.get(position).getsubname());
                    // The image view is hidden, leaving only the text fields.
                    holder.imageView.setVisibility(View.GONE);
                    holder.homework.setText(listData.get(position).gethomework());
                }

                // The listener captures position and reads the list at click time, so it sends the
                // id of whichever entry then sits at that position. Removing the entry is left to
                // the fragment.
                holder.btndelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // homeworkId keeps the id of the last tapped row after the click.
                        homeworkId = listData.get(position).getid();
                        homeworkRemovefragment.setData(homeworkId);
                    }
                });
        return convertView;
    }

    /**
     * Caches a row's child views; btndelete is a TextView used as the delete button.
     */
    static class ViewHolder {
        TextView date, homesubname,homework,btndelete;
        ImageView imageView;
    }
    /**
     * Callback for a delete tap: receives the tapped entry's id.
     */
    public interface GetData{
        void setData(String homeworkId);
    }
}
