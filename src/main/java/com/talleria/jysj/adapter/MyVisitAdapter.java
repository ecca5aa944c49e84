/*
 * Lists visit records, each row showing a name, a start time formatted from a seconds timestamp,
 * and a status label chosen from the record's ts_smdt value. A tap reports the row's adapter
 * position to the VisitItemClickListener. setContext must come before the first bind, because the
 * status colour is read through the stored Context. setListener must come before the first tap.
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
import com.talleria.jysj.bean.VisitBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyVisitAdapter extends RecyclerView.Adapter {
    public List items;
    public VisitItemClickListener listener;
    public Context context;

    public MyVisitAdapter(List items) {
        this.items = items;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VisitBean.DataBean item = (VisitBean.DataBean) items.get(position);
        // Only the exact string "0" gives the not-visited label in the failed colour. Any other
        // value gives the visited label in the normal colour.
        if (item.getTs_smdt().equals("0")) {
            ViewHolderContent viewHolder = (ViewHolderContent) holder;
            viewHolder.statusView.setText("未探视");
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.status_failed));
        } else {
            ViewHolderContent viewHolder = (ViewHolderContent) holder;
            viewHolder.statusView.setText("已探视");
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.status_normal));
        }

        // Name and time are set the same way for both statuses, after the status branch.
        ViewHolderContent viewHolder = (ViewHolderContent) holder;
        viewHolder.timeView.setText(formatTime(item.getTs_sdt()));
        viewHolder.nameView.setText(item.getUs_rname0());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        final ViewHolderContent viewHolder = new ViewHolderContent(v);
        // The adapter position is read at tap time and boxed to an Integer for the listener.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = viewHolder.getAdapterPosition();
                listener.onItemClick(position);
            }
        });
        return viewHolder;
    }


    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView statusView;
        public View rootView;

        public ViewHolderContent(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            statusView = itemView.findViewById(R.id.status);
        }
    }


    public interface VisitItemClickListener {
        void onItemClick(Object obj);
    }

    public void setListener(VisitItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Seconds become milliseconds by appending "000": "3600" becomes 3600000 ms, one hour past the
     * epoch in the default time zone. A non-numeric input throws NumberFormatException.
     */
    public static String formatTime(String time) {//将秒级时间戳转为日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long total = new Long(time + "000");
        return sdf.format(new Date(total));
    }
}
