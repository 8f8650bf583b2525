/*
 * Backs the teacher diary list. Each row shows an entry's date, topic, description, class and
 * section, and its delete control hands that entry's id to the Teacherviewdiary given to the
 * constructor, through setData. Rows are recycled with a ViewHolder kept in the view's tag.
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
import android.widget.TextView;

import java.util.ArrayList;

public class Teacherdiaryadapter extends BaseAdapter {

    public interface GetData {
        void setData(String id);

    }

    public static final String MyPREF = "Session";
    /**
     * Static, so all adapter instances share one list, and each new construction replaces it for
     * all of them.
     */
    private static ArrayList<Teacherdiaryitem> listData;

    private final LayoutInflater layoutInflater;

    ProgressDialog pDialog;
    String diaryId,schoolid;
    Context context;
    Teacherviewdiary teacherviewdiary;

    SharedPreferences eschool;

    public Teacherdiaryadapter(Teacherviewdiary teacherviewdiary, Context aContext, ArrayList<Teacherdiaryitem> listData)
    {
        Teacherdiaryadapter.listData = listData;
        this.teacherviewdiary = teacherviewdiary;
        layoutInflater = LayoutInflater.from(aContext);
        context = aContext;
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
    public long getItemId(int position)
    {
        // The row position doubles as the id, so ids change when rows shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        eschool = context.getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        schoolid = eschool.getString("schoolid","");

        Log.e("homework", String.valueOf(listData.size()));
        // A fresh row is inflated and its views are looked up only once; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.lst_diary_item, null);
            holder = new ViewHolder();

            holder.date = convertView.findViewById(R.id.textdiarydate);
            holder.dname = convertView.findViewById(R.id.tvtopicname);
            holder.ddesc = convertView.findViewById(R.id.tvtopicdesc);
            holder.clsname = convertView.findViewById(R.id.tvclasname1);
            holder.secname = convertView.findViewById(R.id.tvsec1);
            holder.btndelet = convertView.findViewById(R.id.diarydelete);
            convertView.setTag(holder);

        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.date.setText(listData.get(position).getdate());
        holder.dname.setText(listData.get(position).getdtopicname());
        // "%20" becomes a space, and each non-overlapping pair of newlines collapses once, so
        // "a\n\n\nb" turns into "a\n\nb".
        holder.ddesc.setText(listData.get(position).getdtdesc().replace("%20"," ").replace("\n\n", "\n"));
        holder.clsname.setText(listData.get(position).getclsname());
        holder.secname.setText(listData.get(position).getsecname());

        // A new listener is set on every call, so a recycled row's button reports its current
        // position, not the one it was first built for.
        holder.btndelet.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                diaryId = listData.get(position).getid();
                teacherviewdiary.setData(diaryId);
            }
         });

            return convertView;

    }


    static class ViewHolder {
        TextView date;
        TextView dname;
        TextView ddesc;
        TextView clsname;
        TextView secname;
        TextView btndelet;
    }

}
