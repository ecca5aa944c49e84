/*
 * Lists recharge records, each row showing a fixed success label, the paid amount, and the payment
 * time from a seconds timestamp. It reuses the item_record layout, with the time placed in the
 * view whose id is name and the price in the view whose id is time. setContext must be called
 * before binding, because the label colour is read through the stored Context. Rows have no click
 * action.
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
import com.talleria.jysj.bean.RechargeRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeRecordAdapter extends RecyclerView.Adapter {
    public List items;
    public Context context;

    public RechargeRecordAdapter(List items) {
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
        RechargeRecordBean.DataBean item = (RechargeRecordBean.DataBean) items.get(position);

        ViewHolderContent viewHolder = (ViewHolderContent) holder;
        // Every record gets the same recharge-succeeded label in the normal colour; no status
        // field of the bean is read.
        viewHolder.statusView.setText("充值成功");
        viewHolder.priceView.setText(item.getOr_price());
        viewHolder.timeView.setText(formatTime(item.getOr_paydt()));
        viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.status_normal));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        final ViewHolderContent viewHolder = new ViewHolderContent(v);
        // The empty listener still makes the row clickable, so taps are consumed without any
        // action.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return viewHolder;
    }


    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView priceView;
        public TextView statusView;
        public View rootView;

        public ViewHolderContent(View itemView) {
            super(itemView);
            rootView = itemView;
            // In this list the layout's name slot carries the time and its time slot carries the
            // price.
            timeView = itemView.findViewById(R.id.name);
            priceView = itemView.findViewById(R.id.time);
            statusView = itemView.findViewById(R.id.status);
        }
    }

    /**
     * Seconds become milliseconds by appending "000": "30" becomes 30000 ms, thirty seconds past
     * the epoch in the default time zone. A non-numeric string throws NumberFormatException.
     */
    public static String formatTime(String time) {//将秒级时间戳转为日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long total = new Long(time + "000");
        return sdf.format(new Date(total));
    }

}
