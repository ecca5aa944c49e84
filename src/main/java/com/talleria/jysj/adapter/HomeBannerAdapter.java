/*
 * Backs a youth banner carousel with image URL strings, creating one full-size ImageView per page
 * and letting Glide load the URL at each bound position. setContext must be called before the
 * banner binds a page, because onBindView hands that context to Glide.
 */
package com.talleria.jysj.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * Banner of image URLs. Each page is one ImageView filled by Glide.
 */
public class HomeBannerAdapter extends BannerAdapter<String, HomeBannerAdapter.BannerViewHolder> {

    public HomeBannerAdapter(List<String> mDatas) {
        super(mDatas);
    }
    public void setContext(Context context) {
        this.context = context;
    }
      /**
       * Null until setContext runs; read on every bind.
       */
      public Context context;
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public  ImageView imageView;
        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        Glide.with(context)
                .load(data)
                .into(holder.imageView);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // No layout file is inflated; the holder's root is the ImageView itself.
        ImageView imageView = new ImageView(parent.getContext());

        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches each image to fill the page exactly, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

}
