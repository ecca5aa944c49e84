/*
 * Lists ProvincelocalBean entries by their getTit text in item_choosecit rows and passes the
 * tapped row's position to the listener. Every element of items is cast to ProvincelocalBean on
 * bind, so the list must hold nothing else. The listener has to be set before the first tap, and
 * setContext stores nothing.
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

public class ChoosecityAdapter extends RecyclerView.Adapter{

    /**
     * The caller's own list object; the adapter only reads from it, so the caller must notify
     * after changing it.
     */
    public List items;
    public OnItemClickListener listener;

    public ChoosecityAdapter(List items) {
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
        // Binding by position means the row at index i shows items.get(i), whichever recycled
        // holder it lands in.
        ProvincelocalBean item = (ProvincelocalBean) items.get(position);
       ((ViewHolderContent)holder).titleView.setText(item.getTit());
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
                // Fetched when the click happens, since holders move between positions; the int is
                // boxed into the Object argument.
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
