/*
 * Lists ProvincelocalBean entries by getTit in item_chooseprovince rows, writing into the
 * province_text view, and hands the tapped row's position to the listener. It shares its entry
 * type and click flow with ChoosecityAdapter but uses its own row layout and text id. items must
 * contain only ProvincelocalBean objects, and the listener must be set before taps; setContext
 * keeps nothing.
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
import com.talleria.jysj.bean.ProvincelocalBean;

import java.util.List;

public class ChooseprovinceAdapter extends RecyclerView.Adapter{

    /**
     * Kept by reference, not copied, so updates to the caller's list need a notify call to appear.
     */
    public List items;
    public OnItemClickListener listener;

    public ChooseprovinceAdapter(List items) {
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
           titleView=view.findViewById(R.id.province_text);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast fails with ClassCastException if the list holds any other type at this
        // position.
        ProvincelocalBean item = (ProvincelocalBean) items.get(position);
       ((ViewHolderContent)holder).titleView.setText(item.getTit());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chooseprovince, parent, false);
        ViewHolderContent holder = new ViewHolderContent(view);
       holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current position is taken at tap time because recycled holders change
                // position; it reaches the listener as an Integer.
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
