/*
 * Lists family members with an avatar, name, relation name and a selection mark. Each row has two
 * tap targets on the FamilyMemberActionListener: the row calls onItemClick and its select area
 * calls onSelectClick, each with the row's adapter position. Avatars load through Glide using the
 * stored Context, so setContext has to be called before the first bind, and setListener before the
 * first tap. The selet field of each bean decides which selection icon is drawn. A change to it
 * shows only after the adapter is notified.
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

import com.talleria.jysj.bean.MyfamilymembersBean;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MyfamilymembersAdapter extends RecyclerView.Adapter {
    public List items;
    public FamilyMemberActionListener listener;
    public Context context;

    public MyfamilymembersAdapter(List items) {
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
        MyfamilymembersBean.DataBean item = (MyfamilymembersBean.DataBean) items.get(position);
        // Glide starts one request per bind. Targeting a recycled ImageView replaces any load
        // still pending for the member that view showed before.
        Glide.with(context).load(item.getSub_pic())
                .apply(new RequestOptions())
                .into(((ViewHolderContent) holder).avatarImage);
        ((ViewHolderContent) holder).nameView.setText(item.getSub_name());
        ((ViewHolderContent) holder).relationView.setText(item.getSub_releation_name());

        // selet equal to 0 draws the unselected icon, and any other value draws the selected icon.
        // Both branches are needed so a recycled row never keeps a stale mark.
        if (item.getSelet() == 0) {
            ((ViewHolderContent) holder).selectIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.xuanze_no));
        } else {
            ((ViewHolderContent) holder).selectIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.xuanze_yes));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myfamilymembers, parent, false);
        final ViewHolderContent viewHolder = new ViewHolderContent(v);
        // Installed once per holder. The adapter position is fetched at tap time, so it names the
        // row the holder currently shows.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = viewHolder.getAdapterPosition();
                listener.onItemClick(position);
            }
        });
        // The select area is a clickable child, so a tap there reaches onSelectClick instead of
        // the row's onItemClick.
        viewHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = viewHolder.getAdapterPosition();
                listener.onSelectClick(position);
            }
        });
        return viewHolder;
    }


    /**
     * The avatar comes from the view with id cover and the relation text from the view with id
     * guanxi in item_myfamilymembers.
     */
    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView avatarImage;
        public TextView relationView;
        public ImageView selectIcon;
        public LinearLayout selectLayout;
        public View rootView;

        public ViewHolderContent(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.name);
            avatarImage = itemView.findViewById(R.id.cover);
            relationView = itemView.findViewById(R.id.guanxi);
            selectIcon = itemView.findViewById(R.id.select_image);
            selectLayout = itemView.findViewById(R.id.select_layout);
        }
    }


    public interface FamilyMemberActionListener {
        void onItemClick(Object obj);

        void onSelectClick(Object obj);
    }

    public void setListener(FamilyMemberActionListener listener) {
        this.listener = listener;
    }
}
