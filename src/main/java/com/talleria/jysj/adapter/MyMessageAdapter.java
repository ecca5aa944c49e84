/*
 * Lists either messages or notices in one row layout, with the viewType field choosing which bean
 * type the items list holds. A value of 0 means MessageBean.DataBean, and any other value means
 * NoticeBean.DataBean. Each row shows a title, a time formatted from a seconds timestamp string,
 * and a dot that appears only on notices whose read status is 0. setData swaps the list and the
 * mode together and redraws all rows. A tap reports the row's adapter position to the
 * MessageItemClickListener set through setListener.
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
import com.talleria.jysj.bean.MessageBean;
import com.talleria.jysj.bean.NoticeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter {
    public List items;
    /**
     * This field, not the onCreateViewHolder parameter of the same name, decides the cast in
     * onBindViewHolder. Items of the other bean type would make that cast throw
     * ClassCastException.
     */
    public int viewType;
    public MessageItemClickListener listener;

    public MyMessageAdapter(List items, int viewType) {
        this.items = items;
        this.viewType = viewType;
    }

    public void setContext(Context context) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (viewType == 0) {
            MessageBean.DataBean item = (MessageBean.DataBean) items.get(position);
            ViewHolderContent viewHolder = (ViewHolderContent) holder;
            viewHolder.titleView.setText(item.getText());
            viewHolder.timeView.setText(formatTime(item.getCdat()));
            // Messages never show the dot. INVISIBLE keeps its layout space, so titles and times
            // line up the same way on every row.
            viewHolder.unreadDot.setVisibility(View.INVISIBLE);
        } else {
            NoticeBean.DataBean item = (NoticeBean.DataBean) items.get(position);
            ViewHolderContent viewHolder = (ViewHolderContent) holder;
            viewHolder.titleView.setText(item.getNotice_tit());
            viewHolder.timeView.setText(formatTime(item.getNotice_sdt()));
            // Any read status other than 0 hides the dot. The explicit else is needed because a
            // recycled holder may still show the dot from a previous notice.
            if (item.getReadStatus() == 0) {
                viewHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                viewHolder.unreadDot.setVisibility(View.INVISIBLE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mymessage, parent, false);
        final ViewHolderContent viewHolder = new ViewHolderContent(v);
        // The position is read when the tap happens, so the value passed to the listener matches
        // the holder's current row.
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
        public TextView titleView;
        public TextView timeView;
        public ImageView unreadDot;
        public View rootView;

        public ViewHolderContent(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.title);
            ImageView iconView = itemView.findViewById(R.id.status);
            LinearLayout containerLayout = itemView.findViewById(R.id.content_lin);
            timeView = itemView.findViewById(R.id.time);
            unreadDot = itemView.findViewById(R.id.dot);
        }
    }


    /**
     * List and mode are replaced together, so a bind never pairs a list of one bean type with the
     * other mode.
     */
    public void setData(List items, int viewType) {
        this.items = items;
        this.viewType = viewType;
        notifyDataSetChanged();
    }


    public interface MessageItemClickListener {
        void onItemClick(Object obj);
    }

    public void setListener(MessageItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appending three zeros turns seconds into milliseconds: "60" becomes "60000", which formats
     * as one minute past the epoch in the device's default time zone. A non-numeric string makes
     * the Long constructor throw NumberFormatException.
     */
    public static String formatTime(String time) {//将秒级时间戳转为日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long total = new Long(time + "000");
        return sdf.format(new Date(total));
    }
}
