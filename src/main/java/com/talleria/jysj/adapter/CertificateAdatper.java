/*
 * Shows LocalMedia thumbnails followed by one trailing cell that triggers onAddClick, and reports
 * all taps through a single listener. getItemCount and getItemViewType agree that the position
 * equal to items.size() is that extra cell: for three items there are four positions, with 0 to 2
 * using type 2 and position 3 using type 1. onCreateViewHolder picks the layout from that type,
 * and onBindViewHolder loads images only for the other positions. setContext and setListener must
 * both be called before the list is shown and tapped, because Glide and the click handlers read
 * those fields directly.
 */
package com.talleria.jysj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.talleria.jysj.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class CertificateAdatper extends RecyclerView.Adapter{
    /**
     * Used only as the Glide context when thumbnails are bound.
     */
    public Context context;
    /**
     * The same list object the caller passed, so its entries must be LocalMedia; changes to it
     * show once the adapter is notified.
     */
    public List items;
    public OnItemClickListener listener;
    public CertificateAdatper(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // One extra trailing item for the "add" entry
        return items.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the trailing add cell; every real item uses type 2.
        if(position==items.size()){
            return 1;
        }else {
            return 2;
        }
    }
    public static class ViewlastContent extends RecyclerView.ViewHolder {
        public View contentView;
        public ViewlastContent(View contentView) {
            super(contentView);
            this.contentView = contentView;
        }
    }
    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public View rootView;
       public ImageView image,deleteButton;
        public ViewHolderContent(@NonNull View view) {
            super(view);
            rootView = view;
            image=view.findViewById(R.id.photo_image);
            deleteButton=view.findViewById(R.id.delete);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add cell has nothing to bind, and items.get(items.size()) would be out of range.
        if(position!=items.size()){
            LocalMedia item = (LocalMedia) items.get(position);
            Glide.with(context).load(item.getPath()).into(((ViewHolderContent)holder).image);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_addcertificate, parent, false);
            ViewlastContent holder = new ViewlastContent(view);
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add cell carries no position, so the listener only learns that the cell
                    // was tapped.
                    listener.onAddClick();
                }
            });
            return holder;
        }else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_certificate, parent, false);
            ViewHolderContent holder = new ViewHolderContent(view);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time because a holder is reused for different positions after
                    // scrolling or list changes; the int is boxed into the Object parameter.
                    int position = holder.getAdapterPosition();
                    listener.onItemClick(position);
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    listener.onDeleteClick(position);
                }
            });
            return holder;
        }

    }
    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onAddClick();
        void onItemClick(Object data);
        void onDeleteClick(Object data);
    }
}
