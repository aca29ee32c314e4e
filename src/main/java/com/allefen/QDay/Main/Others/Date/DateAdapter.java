/*
 * Binds a list of date-grouped HistoryResult entries into a RecyclerView, with one RelDate_Item
 * view per entry. Each holder wraps a newly built RelDate_Item. Binding passes the entry at that
 * position to the view's OnStart, which fills in the date, the day's total and that day's games.
 */
package com.allefen.QDay.Main.Others.Date;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.History.HistoryResult;

import java.util.List;

public class DateAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list, held by reference; getItemCount reads its size each time it is
     * called.
     */
    List<HistoryResult> result;

    public DateAdapter(List<HistoryResult> Result) {
        result = Result;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyFaqHolder(new RelDate_Item(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((RelDate_Item)viewHolder.itemView).OnStart(result.get(i));
    }
    @Override
    public int getItemCount() {
        return result.size();
    }

    public class MyFaqHolder extends RecyclerView.ViewHolder {
        RelDate_Item VIEW;

        public MyFaqHolder(@NonNull RelDate_Item view) {
            super(view);
            VIEW = view;
        }
    }

    /**
     * Because the position is returned as the view type, every row has its own type and
     * RecyclerView only reuses a holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
