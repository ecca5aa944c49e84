/*
 * Backs a banner of HomeBean news entries, inflating an item_newscard per page and filling its
 * cover image, title, read and collect counts and update time. Glide loads the cover with
 * centerCrop using the context from setContext, so that setter must run before the first page
 * binds. Times arrive as Unix seconds, and formatDate renders them with both date and clock time.
 */
package com.talleria.jysj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talleria.jysj.R;
import com.talleria.jysj.bean.HomeBean;
import com.youth.banner.adapter.BannerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.Glide;

public class HomenewsBannerAdapter extends BannerAdapter<HomeBean.DataBean.NewsBean, HomenewsBannerAdapter.NewsViewHolder> {

    public HomenewsBannerAdapter(List<HomeBean.DataBean.NewsBean> datas) {
        super(datas);
    }

    /**
     * Null until setContext runs; onBindView passes it to Glide on every page.
     */
    public Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView titleView, contentTextView, timeView, readCountView, collectCountView;

        public NewsViewHolder(@NonNull View contentView) {
            super(contentView);
            coverView = contentView.findViewById(R.id.cover);
            titleView = contentView.findViewById(R.id.title);
            timeView = contentView.findViewById(R.id.time);
            readCountView = contentView.findViewById(R.id.readnum);
            collectCountView = contentView.findViewById(R.id.shoucangnum);
            contentTextView = contentView.findViewById(R.id.content);
        }
    }


    @Override
    public NewsViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newscard, parent, false);
        return new NewsViewHolder(contentView);
    }

    @Override
    public void onBindView(NewsViewHolder holder, HomeBean.DataBean.NewsBean data, int position, int size) {
        Glide.with(context)
                .load(data.getNews_img())
                .centerCrop()
                .into(holder.coverView);
        holder.titleView.setText(data.getNews_tit());
        holder.readCountView.setText(data.getReadNum());
        holder.collectCountView.setText(data.getCollNum());
        holder.timeView.setText(formatDate(data.getNews_udt()));
    }

    // Formats a Unix timestamp in seconds as yyyy-MM-dd HH:mm:ss
    public static String formatDate(String time) {
        // Built per call because SimpleDateFormat instances are not safe to share across threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Three zeros turn seconds into milliseconds as text, so "86400" becomes 86400000 ms and
        // prints as 1970-01-02 00:00:00 in a UTC zone; the device default zone is used, and
        // non-numeric input throws NumberFormatException.
        Long millis = new Long(time + "000");
        Date date = new Date(millis);
        return simpleDateFormat.format(date);
    }
}
