/*
 * Binds one day's HistoryItem games into the horizontal RecyclerView inside a RelDate_Item. It
 * creates a RelDate_Game_Item for each row and passes the item at that position to the row's
 * OnStart.
 */
package com.allefen.QDay.Main.Others.Date;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.History.HistoryItem;

import java.util.List;

public class DateGameAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the list held by the day's HistoryResult; the row count follows its current size.
     */
    List<com.allefen.QDay.core.Response.History.HistoryItem> result;

    public DateGameAdapter(List<HistoryItem> Result) {
        result = Result;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyFaqHolder(new RelDate_Game_Item(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((RelDate_Game_Item)viewHolder.itemView).OnStart(result.get(i));
    }
    @Override
    public int getItemCount() {
        return result.size();
    }

    public class MyFaqHolder extends RecyclerView.ViewHolder {
        RelDate_Game_Item VIEW;

        public MyFaqHolder(@NonNull RelDate_Game_Item view) {
            super(view);
            VIEW = view;
        }
    }

    /**
     * As in DateAdapter, each position is its own view type, so holders are never shared between
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
