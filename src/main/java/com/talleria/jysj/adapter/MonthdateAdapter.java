/*
 * Shows MonthdateBean entries as single text cells whose visibility and color depend on the
 * isIsselete flag and a numeric state, and reports taps to the listener. isIsselete takes priority
 * over state: when it is true the cell is shown in the titlewhite color whatever the state.
 * context must be set before binding because colors are read from its resources, and the listener
 * must be set before any tap.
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
import com.talleria.jysj.bean.MonthdateBean;

import java.util.List;

public class MonthdateAdapter extends RecyclerView.Adapter{
    /**
     * Null until setContext runs; onBindViewHolder reads colors through it.
     */
    public Context context;
    public List items;
    public OnItemClickListener listener;

    public MonthdateAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolderContent extends RecyclerView.ViewHolder {
       public TextView titleView;
        public ViewHolderContent(@NonNull View view) {
            super(view);
            titleView=view.findViewById(R.id.date);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MonthdateBean item = (MonthdateBean) items.get(position);
       ViewHolderContent holder1 = (ViewHolderContent) holder;
        holder1.titleView.setText(item.getTitle());
        if(item.isIsselete()){
            holder1.titleView.setVisibility(View.VISIBLE);
            holder1.titleView.setTextColor(context.getResources().getColor(R.color.titlewhite));
        }else{
            // State 0 hides the text, 1 shows it in the line color and 2 in the titlesize color;
            // any other value changes nothing, so a recycled cell keeps the visibility and color
            // from its previous binding.
            if(item.getState()==0){
                holder1.titleView.setVisibility(View.GONE);
            }else if(item.getState()==1){
                holder1.titleView.setTextColor(context.getResources().getColor(R.color.line));
                holder1.titleView.setVisibility(View.VISIBLE);
            }else if(item.getState()==2){
                holder1.titleView.setTextColor(context.getResources().getColor(R.color.titlesize));
                holder1.titleView.setVisibility(View.VISIBLE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_monthdate, parent, false);
        ViewHolderContent holder = new ViewHolderContent(view);
       // The click is on the text view, not the row, so a cell hidden with GONE cannot be tapped.
       holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                listener.onItemClick(position);
            }
        });
        return holder;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Object data);
    }
}
