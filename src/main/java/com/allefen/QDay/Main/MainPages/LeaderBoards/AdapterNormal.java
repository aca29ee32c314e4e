/*
 * Lists the rows of a ResultSpeacialLeague in a RecyclerView, each row a RelItems whose binding
 * method is picked by a mode fixed at construction. setSpecial supplies the data and returns the
 * adapter for chaining, e.g. new AdapterNormal(1).setSpecial(result); it has to be called before
 * the list asks for its count, because getItemCount reads the data object directly.
 */
package com.allefen.QDay.Main.MainPages.LeaderBoards;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.LeaderBoards.itemLeaderBoard.RelItems;
import com.allefen.QDay.core.Response.SpecialBoard.ResultSpeacialLeague;

public class AdapterNormal extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode 0 binds normal rows, 1 special rows with the user's own position, 2 total rows with the
     * user's own rank; any other value leaves rows unbound.
     */
    int choose;
    ResultSpeacialLeague resultSpeacialLeague;

    public AdapterNormal(int choose) {
        this.choose = choose;
    }

    public AdapterNormal setSpecial(ResultSpeacialLeague object) {
        resultSpeacialLeague = object;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(new RelItems(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Modes 1 and 2 also read getData_self(), so the result needs that part for those modes.
        if (choose == 0) {
            ((RelItems) holder.itemView).onStartNormal(resultSpeacialLeague.getData_list().get(position), position);
        } else if (choose == 1) {
            ((RelItems) holder.itemView).onStartSpecial(resultSpeacialLeague.getData_list().get(position), position, resultSpeacialLeague.getData_self().getPos());
        } else if (choose == 2) {
            ((RelItems) holder.itemView).onStartTotal(resultSpeacialLeague.getData_list().get(position), position, resultSpeacialLeague.getData_self().getRank());
        }

    }

    @Override
    public int getItemCount() {
        return resultSpeacialLeague.getData_list().size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RelItems relItems;

        public ItemViewHolder(@NonNull RelItems itemView) {
            super(itemView);
            this.relItems = itemView;
        }

    }

}
