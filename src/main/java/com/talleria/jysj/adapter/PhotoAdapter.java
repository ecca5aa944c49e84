/*
 * Shows picked media as images, loading each LocalMedia path through Glide into the row's
 * ImageView. The Context passed to Glide comes from setContext, which must be called before the
 * first bind. Rows get a click handler with an empty body, so a tap triggers no adapter action.
 */
package com.talleria.jysj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talleria.jysj.R;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import com.bumptech.glide.Glide;

public class PhotoAdapter extends RecyclerView.Adapter {
    /**
     * Must hold LocalMedia elements, since onBindViewHolder casts each one to that type.
     */
    public List items;
    public Context context;

    public PhotoAdapter(List items) {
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
        LocalMedia item = (LocalMedia) items.get(position);
        // Glide ties the request to the stored Context's lifecycle. Loading into a recycled
        // ImageView replaces any request still pending for it.
        Glide.with(context)
                .load(item.getPath())
                .into(((ViewHolderContent) holder).photoView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        final ViewHolderContent viewHolder = new ViewHolderContent(v);
        // Setting even an empty listener makes the row clickable, so the row takes the tap and
        // shows any pressed-state feedback its layout defines.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return viewHolder;
    }


    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public View rootView;

        public ViewHolderContent(View itemView) {
            super(itemView);
            rootView = itemView;
            photoView = itemView.findViewById(R.id.photo_image);
        }
    }

    public static class ViewlastContent extends RecyclerView.ViewHolder {
        protected ViewlastContent() {
            super(null);
        }

    }

}
