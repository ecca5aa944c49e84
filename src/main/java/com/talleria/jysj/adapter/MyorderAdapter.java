/*
 * Lists appointment orders, each row showing a name, a booking time from a seconds timestamp, and
 * a coloured status label. The status strings "0", "1" and "2" map to under review, booking
 * succeeded and booking failed, and every other value shows refunded. A tap reports the row's
 * adapter position to the OrderItemClickListener. setContext must be called before binding,
 * because colours are read through the stored Context. setListener must be called before any tap.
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
import com.talleria.jysj.bean.MyorderBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyorderAdapter extends RecyclerView.Adapter {
    public List items;
    public OrderItemClickListener listener;
    public Context context;

    public MyorderAdapter(List items) {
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
        MyorderBean.DataBean item = (MyorderBean.DataBean) items.get(position);
        ((ViewHolderContent) holder).nameView.setText(item.getUs_rname0());
        ((ViewHolderContent) holder).timeView.setText(formatTime(item.getTs_yy_dt()));
        // Each branch sets both text and colour, so a recycled row never keeps the previous
        // order's colour. For example, "5" falls through to the refunded label in the failed
        // colour.
        if (item.getTs_validstatus().equals("0")) {
            ((ViewHolderContent) holder).statusView.setText("审批中");
            ((ViewHolderContent) holder).statusView.setTextColor(context.getResources().getColor(R.color.status_review));
        } else if (item.getTs_validstatus().equals("1")) {
            ((ViewHolderContent) holder).statusView.setText("预约成功");
            ((ViewHolderContent) holder).statusView.setTextColor(context.getResources().getColor(R.color.status_normal));
        } else if (item.getTs_validstatus().equals("2")) {
            ((ViewHolderContent) holder).statusView.setText("预约失败");
            ((ViewHolderContent) holder).statusView.setTextColor(context.getResources().getColor(R.color.status_failed));
        } else {
            ((ViewHolderContent) holder).statusView.setText("已退款");
            ((ViewHolderContent) holder).statusView.setTextColor(context.getResources().getColor(R.color.status_failed));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares the item_record layout with the visit and recharge lists, filling its name, time
        // and status views.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        final ViewHolderContent viewHolder = new ViewHolderContent(v);
        // Position is read at tap time and passed to the listener as a boxed Integer.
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


    public interface OrderItemClickListener {
        void onItemClick(Object obj);
    }

    public void setListener(OrderItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends "000" to turn seconds into milliseconds: "86400" becomes 86400000 ms, one day past
     * the epoch, formatted in the default time zone. Non-numeric input throws
     * NumberFormatException.
     */
    public static String formatTime(String time) {//将秒级时间戳转为日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long total = new Long(time + "000");
        return sdf.format(new Date(total));
    }
}
