/*
 * Binds a list of ModelRecycler entries to a RecyclerView. Each row gets a new RelReceive view,
 * and onBindViewHolder passes that view the entry and its position. The list is held by reference,
 * so later changes to it appear only after the adapter is notified.
 */
package com.allefen.QDay.Main.Recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterRecycler extends RecyclerView.Adapter<AdapterRecycler.MyRankViewHolder> {
    List<ModelRecycler> modelRecycler;
    public AdapterRecycler(List<ModelRecycler> modelRecycler) {
        this.modelRecycler = modelRecycler;
    }

    @NonNull
    @Override
    public MyRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyRankViewHolder(new RelReceive(parent.getContext()));
    }

    /**
     * The cast holds because onCreateViewHolder always wraps a RelReceive. The position indexes
     * straight into the list.
     */
    @Override
    public void onBindViewHolder(MyRankViewHolder holder, int position) {
        ((RelReceive)holder.itemView).onStart(modelRecycler.get(position),position);
    }

    @Override
    public int getItemCount() {
        return modelRecycler.size();
    }

    public class MyRankViewHolder extends RecyclerView.ViewHolder {
        RelReceive View;
        public MyRankViewHolder(@NonNull RelReceive itemView) {
            super(itemView);
            View = itemView;
        }

    }

}
