/*
 * Lists DatelistBean.Dataitembean entries, each row showing a start time, an end time and a count,
 * and reports the tapped row's position to the listener. Start and end values arrive as Unix
 * seconds and pass through formatDate, which turns them into HH:mm strings. The listener must be
 * set before taps, and setContext stores nothing.
 */
package com.talleria.jysj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talleria.jysj.R;
import com.talleria.jysj.bean.DatelistBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateListAdapter extends RecyclerView.Adapter{
    /**
     * The initial empty list is replaced by the constructor argument, so the adapter shows the
     * caller's list.
     */
    public List items=new ArrayList<>();
    public OnItemClickListener listener;

    public DateListAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView startTimeView,endTimeView,countView;
        public ViewHolderContent(@NonNull View view) {
            super(view);
            rootView = view;
            startTimeView=view.findViewById(R.id.stime);
            endTimeView=view.findViewById(R.id.etime);
            countView=view.findViewById(R.id.count_text);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       DatelistBean.Dataitembean item = (DatelistBean.Dataitembean) items.get(position);
       ViewHolderContent holder1=(ViewHolderContent)holder;
       // Appending "" turns the value into the text formatDate parses; a value that does not read
       // as digits makes it throw NumberFormatException.
       holder1.startTimeView.setText(formatDate(item.getVt_sdt()+""));
       holder1.endTimeView.setText(formatDate(item.getVt_edt()+""));
       // The count from getVt_num is wrapped in a fixed label.
       holder1.countView.setText("(限"+item.getVt_num()+"名家属探视)");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_datetimelist, parent, false);
        ViewHolderContent holder = new ViewHolderContent(view);
       holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                listener.onItemClick(position);
            }
        });
        return holder;
    }
    // Formats a Unix timestamp in seconds as HH:mm
    public static String formatDate(String time) {
        // A new formatter per call, since a SimpleDateFormat is not thread-safe to share.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // Appending three zeros multiplies the seconds by 1000 as text, so "3600" becomes 3600000
        // ms, which prints as 01:00 in a UTC zone; the device's default zone is used.
        Long millis = new Long(time + "000");
        Date date = new Date(millis);
        return simpleDateFormat.format(date);
    }
    public void setContext(Context context) {
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Object data);
    }
}
