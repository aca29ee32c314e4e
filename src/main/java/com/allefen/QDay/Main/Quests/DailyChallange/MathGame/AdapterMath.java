/*
 * Shows a list of MathModel questions in a RecyclerView, with one RelAnswers_item view per entry
 * filled through onStart2. The adapter keeps the list reference it was given, so later changes to
 * that list appear once the adapter is notified.
 */
package com.allefen.QDay.Main.Quests.DailyChallange.MathGame;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Quests.DailyChallange.Answers.RelAnswers_item;

import java.util.List;

public class AdapterMath extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<MathModel> list;

    public AdapterMath(List<MathModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets a new RelAnswers_item built in code; no layout file is inflated.
        return new MyViewHolder(new RelAnswers_item(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((RelAnswers_item) holder.itemView).onStart2(list.get(position));

    }

    @Override
    public int getItemCount() {
        // Follows the size of the held list.
        return list.size();
    }

    /**
     * Keeps the typed item view, although binding casts itemView instead.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelAnswers_item View;

        public MyViewHolder(RelAnswers_item view) {
            super(view);
            View = view;
        }
    }

}
