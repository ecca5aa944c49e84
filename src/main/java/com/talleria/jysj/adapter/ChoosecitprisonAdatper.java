/*
 * Lists ProvinceBean.item entries, one item_choosecit row per entry showing its getJf_tit text,
 * and reports the tapped row's adapter position to the listener. items must hold only
 * ProvinceBean.item objects, because binding casts each entry. setListener must be called before
 * any tap, and setContext accepts a context but keeps nothing.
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
import com.talleria.jysj.bean.ProvinceBean;

import java.util.List;

public class ChoosecitprisonAdatper extends RecyclerView.Adapter{
    /**
     * Held by reference, so the caller's later changes appear after a notify call.
     */
    public List items;
    public OnItemClickListener listener;
    public ChoosecitprisonAdatper(List items) {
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
           titleView=view.findViewById(R.id.city_text);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, so the text is set on every bind rather than once at creation.
        ProvinceBean.item item = (ProvinceBean.item) items.get(position);
       ((ViewHolderContent)holder).titleView.setText(item.getJf_tit());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choosecit, parent, false);
        ViewHolderContent holder = new ViewHolderContent(view);
       holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up on each click because the holder may now sit at another position; the
                // listener receives it as an Integer.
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
