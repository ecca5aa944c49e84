/*
 * Shows one row per coupon in items, with the coupon number and, for type 0, an expiry date; any
 * other type shows one fixed used-or-expired text on every row. updateData replaces the list and
 * the type together and redraws every row. A row click hands its current adapter position to the
 * listener.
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
import com.talleria.jysj.bean.VisitingvolumeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Visit coupons of one tab (0 valid, 1 used or expired): number and validity. Clicks report the
 * adapter position.
 */
public class VisitingvolumeAdapter extends RecyclerView.Adapter {

    public List<VisitingvolumeBean.DataBean> items;
    public int type;
    public Context context;
    public OnItemClickListener listener;

    public VisitingvolumeAdapter(List<VisitingvolumeBean.DataBean> items, int type) {
        this.items = items;
        this.type = type;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void updateData(List<VisitingvolumeBean.DataBean> items, int type) {
        this.items = items;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitingvolume, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The position is read when the click happens, not when the holder is made, so a recycled
        // holder reports the row it now shows. A listener must be set before any row is clicked,
        // because it is called without a check.
        view.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VisitingvolumeBean.DataBean item = items.get(position);
        TextView title = holder.itemView.findViewById(R.id.title);
        TextView time = holder.itemView.findViewById(R.id.time);
        title.setText("探视券 " + item.getCou_num());
        // active_time is read as seconds: appending "000" to its text gives milliseconds, so 86400
        // becomes 86400000. The date is formatted in the device's default time zone, and a value
        // that is not numeric throws NumberFormatException.
        time.setText(type == 0 ? "有效期至 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(item.getActive_time() + "000"))) : "已使用或已失效");
    }

    /**
     * data is the adapter position as a boxed Integer.
     */
    public interface OnItemClickListener {
        void onItemClick(Object data);
    }
}
