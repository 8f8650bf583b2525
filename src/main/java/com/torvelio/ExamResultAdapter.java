/*
 * ListView adapter for exam results: each ExamResultitem becomes a row holding the subject name
 * and its grade text. Rows are recycled through a ViewHolder stored as the view's tag, so the two
 * text views are looked up only when a row is first inflated.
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
 * Backs the exam result list: one subject and its marks or grade per row.
 */
public class ExamResultAdapter extends BaseAdapter {
    private ArrayList<ExamResultitem> listData;

    private final LayoutInflater layoutInflater;

    public ExamResultAdapter(Context context, ArrayList<ExamResultitem> listData) {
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
        // With no recycled row, a fresh one is inflated and its views are remembered in the tag;
        // later calls read the same holder back.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.examresultlistrow, null);
            holder = new ViewHolder();
            holder.subject = convertView.findViewById(R.id.subect_name);
            holder.grade = convertView.findViewById(R.id.grade);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every bind, so a reused row shows nothing of its previous item.
        holder.subject.setText(listData.get(position).getsubjectname());
        holder.grade.setText(listData.get(position).getgrade());
        return convertView;
    }

    static class ViewHolder {
        TextView subject, grade;
    }
}
