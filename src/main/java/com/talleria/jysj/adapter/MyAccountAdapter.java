/*
 * Shows account entries in a RecyclerView, each row giving a title and text from a
 * MoneylistBean.DataBean, and highlights the one row whose index equals selectedPosition. A tap on
 * a row reports that row's adapter position to the AccountItemClickListener. setSelectedPosition
 * redraws every row so the highlight moves. setContext must be called before the first bind,
 * because colours and drawables are read through the stored Context. setListener must be called
 * before the first tap, because the click handler calls the listener directly.
 */
package com.talleria.jysj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talleria.jysj.R;

import com.talleria.jysj.bean.MoneylistBean;

import java.util.List;

public class MyAccountAdapter extends RecyclerView.Adapter {
    /**
     * Must hold MoneylistBean.DataBean elements, since onBindViewHolder casts each one to that
     * type.
     */
    public List items;
    /**
     * Index of the highlighted row; a value outside 0..size-1 leaves every row in the normal
     * style.
     */
    public int selectedPosition;
    public AccountItemClickListener listener;
    public Context context;

    public MyAccountAdapter(List items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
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
        MoneylistBean.DataBean item = (MoneylistBean.DataBean) items.get(position);
        ViewHolderContent viewHolder = (ViewHolderContent) holder;
        viewHolder.contentView.setText(item.getText());
        viewHolder.titleView.setText(item.getTit());
        // Both branches set text colours and background explicitly, because a recycled holder
        // keeps whatever style the previous row left on it.
        if (position == selectedPosition) {
            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.amount_selected));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.amount_selected));
            viewHolder.containerLayout.setBackground(context.getResources().getDrawable(R.drawable.amount_selected_bg));
        } else {
            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.status_normal));
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.status_normal));
            viewHolder.containerLayout.setBackground(context.getResources().getDrawable(R.drawable.amount_normal_bg));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money, parent, false);
        final ViewHolderContent viewHolder = new ViewHolderContent(v);
        // The handler is installed once per holder at creation, and the position is looked up at
        // tap time, so it follows the holder as it is rebound to other rows.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = viewHolder.getAdapterPosition();
                // The int position is boxed to an Integer to fit the Object parameter.
                listener.onItemClick(position);
            }
        });
        return viewHolder;
    }


    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public LinearLayout containerLayout;
        public View rootView;

        public ViewHolderContent(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.money_title);
            contentView = itemView.findViewById(R.id.amount_content);
            containerLayout = itemView.findViewById(R.id.account_item);
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old selected row returns to the normal style
     * and the new one gets the highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    public interface AccountItemClickListener {
        void onItemClick(Object obj);
    }

    public void setListener(AccountItemClickListener listener) {
        this.listener = listener;
    }
}
