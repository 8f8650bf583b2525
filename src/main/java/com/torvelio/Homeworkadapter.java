/*
 * Binds a list of Homeworkitem rows to the homework_listrow layout. Each row shows subject,
 * homework text and date. When the item's image string points at a real attachment, the row also
 * shows a download button, plus a Picasso-loaded preview for image file names. A tap on the
 * download button hands the item's image string to the HomeworkFragment given to the constructor,
 * through its setData method. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.torvelio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Homeworkadapter extends BaseAdapter {
    HomeworkFragment homeworkFragment;
    /**
     * Static, so building a new adapter replaces the list that every existing instance reads;
     * getCount, getItem and getView all index into it.
     */
    private static ArrayList<Homeworkitem> listData;

    private final LayoutInflater layoutInflater;
    Context context;
    public Homeworkadapter(HomeworkFragment homeworkFragment, Context context, ArrayList<Homeworkitem> listData1)
    {
        listData = listData1;
        this.homeworkFragment = homeworkFragment;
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
    public long getItemId(int i) {
        // The id is the position itself, so ids hold only while the list order stays the same.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle: one is inflated and its child views
        // are cached in a ViewHolder stored as the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.homework_listrow, null);
            holder = new ViewHolder();
            holder.date = convertView.findViewById(R.id.textviewdate1);
            holder.subjectname = convertView.findViewById(R.id.textView1);
            holder.homework = convertView.findViewById(R.id.homework1);
            holder.imageView = convertView.findViewById(R.id.imghome);
            holder.btnDownload = convertView.findViewById(R.id.btnDownload);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch below sets the visibility of both the image and the download button,
        // because a recycled row still carries the last row's state. A null image string is
        // handled like no attachment.
        if(listData.get(position).getImage() != null) {
            // "no_file" or an empty attachment path means there is nothing to show or download
            if (listData.get(position).getImage().equalsIgnoreCase("no_file") || listData.get(position).getImage().equalsIgnoreCase("https://school.example/views/manage_student/HOMEWORK/")
                    || listData.get(position).getImage().equalsIgnoreCase("https://school.example/views/manage_student/HOMEWORK/null")) {
                holder.imageView.setVisibility(View.GONE);
                holder.btnDownload.setVisibility(View.GONE);
                holder.subjectname.setText(listData.get(position).getsubjname());
                holder.homework.setText(listData.get(position).gethomework());
                holder.date.setText(listData.get(position).getdate());
            } else {
                holder.btnDownload.setVisibility(View.VISIBLE);

                try {
                    // The extension test is case-sensitive: ".../sheet.pdf" or ".../scan.JPG"
                    // keeps the preview hidden but the download button visible.
                    if (listData.get(position).getImage().contains(".jpg") || listData.get(position).getImage().contains(".png")
                            || listData.get(position).getImage().contains(".jpeg")) {
                        holder.imageView.setVisibility(View.VISIBLE);
                        Picasso.get().load(listData.get(position).getImage()).into(holder.imageView);
                        holder.subjectname.setText(listData.get(position).getsubjname());
                        holder.homework.setText(listData.get(position).gethomework());
                        holder.date.setText(listData.get(position).getdate());

                    } else {
                        holder.imageView.setVisibility(View.GONE);
                        holder.subjectname.setText(listData.get(position).getsubjname());
                        holder.homework.setText(listData.get(position).gethomework());
                        holder.date.setText(listData.get(position).getdate());

                    }
                } catch (Exception e) {
                    holder.imageView.setVisibility(View.GONE);
                    holder.subjectname.setText(listData.get(position).getsubjname());
                    holder.homework.setText(listData.get(position).gethomework());
                    holder.date.setText(listData.get(position).getdate());
                }
            }
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.btnDownload.setVisibility(View.GONE);
            holder.subjectname.setText(listData.get(position).getsubjname());
            holder.homework.setText(listData.get(position).gethomework());
            holder.date.setText(listData.get(position).getdate());
        }
        // A new listener replaces the old one on each bind. It captures position and reads the
        // list at click time, so it forwards the image string of whatever item then sits at that
        // position.
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeworkFragment.setData(listData.get(position).getImage());
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views; btnDownload is a TextView used as a button.
     */
    static class ViewHolder {
        TextView date, subjectname,homework;
        ImageView imageView;
        TextView btnDownload;
    }

    /**
     * Callback for a download tap: receives the item's image string.
     */
    public interface GetData{
        void setData(String url);
    }
}
