/*
 * Lists HopeCenterBean.DataBean entries by their getHelp_tit text in item_hopecent rows and
 * reports the tapped row's position to the listener. Each entry is cast on bind, so items may hold
 * only that type. The listener must be assigned with setListener before the list can be tapped,
 * and setContext does nothing.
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
import com.talleria.jysj.bean.HopeCenterBean;

import java.util.List;

public class HopeCenterAdapter extends RecyclerView.Adapter{

    /**
     * Kept by reference; add or remove entries in the caller's list and then notify the adapter.
     */
    public List items;
    public OnItemClickListener listener;
    public HopeCenterAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public View rootView;
       public TextView titleView;
        public ViewHolderContent(@NonNull View view) {
            super(view);
            rootView = view;
           titleView=view.findViewById(R.id.title);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       // Text is reset on every bind, since recycled rows still show the previous entry's title.
       HopeCenterBean.DataBean item = (HopeCenterBean.DataBean) items.get(position);
       ((ViewHolderContent)holder).titleView.setText(item.getHelp_tit());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hopecent, parent, false);
        ViewHolderContent holder = new ViewHolderContent(view);
       holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position at the moment of the click, boxed to match the Object parameter.
                int position = holder.getAdapterPosition();
                listener.onItemClick(position);
            }
        });
        return holder;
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
