/*
 * Lists saved news items with a cover image, title, read and collect counts, an update time, and a
 * selection mark. Glide loads each cover through the stored Context, so setContext must be called
 * before binding. Each row has two tap targets feeding the CollectionItemActionListener: the whole
 * row calls onItemClick and the select area calls onSelectClick, both with the row's current
 * adapter position. The selection state lives in each bean's selete field and the adapter only
 * draws it. A listener that changes selete must notify the adapter before the mark updates.
 */
package com.talleria.jysj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talleria.jysj.R;
import com.talleria.jysj.bean.MycollectionBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MycollectionAdapter extends RecyclerView.Adapter {
    public List items;
    public CollectionItemActionListener listener;
    public Context context;

    public MycollectionAdapter(List items) {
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
        MycollectionBean.DataBean item = (MycollectionBean.DataBean) items.get(position);
        // A new Glide request is started on every bind. Loading into a recycled ImageView replaces
        // any request still pending for that view's previous row.
        Glide.with(context).load(item.getNews_img())
                .apply(new RequestOptions())
                .into(((ViewHolderContent) holder).coverImage);
        ((ViewHolderContent) holder).titleView.setText(item.getNews_tit());
        ((ViewHolderContent) holder).readNumView.setText(item.getReadNum());
        ((ViewHolderContent) holder).collectNumView.setText(item.getCollNum());
        ((ViewHolderContent) holder).timeView.setText(formatTime(item.getNews_udt()));

        // selete equal to 0 shows the unselected icon, and any other value shows the selected one.
        // Both cases are set because recycled holders keep the last icon.
        if (item.getSelete() == 0) {
            ((ViewHolderContent) holder).selectIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.xuanze_no));
        } else {
            ((ViewHolderContent) holder).selectIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.xuanze_yes));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycollection, parent, false);
        final ViewHolderContent viewHolder = new ViewHolderContent(v);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = viewHolder.getAdapterPosition();
                listener.onItemClick(position);
            }
        });
        // The select area is a clickable child of the row, so taps inside it go to onSelectClick
        // and not to the row's onItemClick.
        viewHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = viewHolder.getAdapterPosition();
                listener.onSelectClick(position);
            }
        });
        return viewHolder;
    }


    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleView;
        public TextView timeView;
        public TextView readNumView;
        public TextView collectNumView;
        public ImageView selectIcon;
        public LinearLayout selectLayout;
        public View rootView;

        public ViewHolderContent(View itemView) {
            super(itemView);
            rootView = itemView;
            coverImage = itemView.findViewById(R.id.cover);
            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            readNumView = itemView.findViewById(R.id.readnum);
            collectNumView = itemView.findViewById(R.id.shoucangnum);
            selectIcon = itemView.findViewById(R.id.select_image);
            selectLayout = itemView.findViewById(R.id.select_layout);
        }
    }


    public interface CollectionItemActionListener {
        void onItemClick(Object obj);

        void onSelectClick(Object obj);
    }

    public void setListener(CollectionItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Seconds become milliseconds by appending "000": "120" gives 120000 ms, two minutes past the
     * epoch, formatted in the device's default time zone. Non-numeric input throws
     * NumberFormatException.
     */
    public static String formatTime(String time) {//将秒级时间戳转为日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long total = new Long(time + "000");
        return sdf.format(new Date(total));
    }
}
