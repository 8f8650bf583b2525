/*
 * RecyclerView adapter that turns a list of NotificationDao entries into rows. onCreateViewHolder
 * inflates a row and caches its two text views in ViewHolder, and onBindViewHolder fills them from
 * the entry at the same position, with the message on top and the date beneath. The list is held
 * by reference, so whoever changes it must notify the adapter before the rows reflect the change.
 */
package com.torvelio.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.R;

import java.util.ArrayList;

/**
 * Rows of the student's notification list (NotificationActivity): message and date.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    /**
     * This is the same list object the caller passed in; getItemCount returns its size and
     * onBindViewHolder indexes it, so it decides how many rows there are.
     */
    private ArrayList<NotificationDao> notificationList;
    private Context context;

    public NotificationAdapter(ArrayList<NotificationDao> notificationList, Context context) {
        this.notificationList = notificationList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's XML layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.notification_adap_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationDao notification = notificationList.get(position);
        holder.msg_txt.setText(notification.getMessage());
        holder.msg_desc.setText(notification.getDate());
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView msg_txt, msg_desc;

        ViewHolder(View itemView) {
            super(itemView);
            msg_txt = itemView.findViewById(R.id.msg_txt);
            msg_desc = itemView.findViewById(R.id.msg_desc);
        }
    }
}
