/*
 * Shows a list of DailyQuestions in a RecyclerView, one RelAnswers_item row per entry, whose dot
 * is coloured by that question's seen flag. The adapter keeps the list reference it is given, so
 * the row count and row contents follow that list.
 */
package com.allefen.QDay.Main.Quests.DailyChallange.Answers;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.DailyChalenge.DailyQuestions;

import java.util.List;

public class AnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<DailyQuestions> list;
    public AnswersAdapter(List<DailyQuestions> list){
        this.list=list;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row gets a fresh RelAnswers_item and viewType is ignored, so all rows share one
        // layout.
        return new AnswersAdapter.MyViewHolder(new RelAnswers_item(parent.getContext()));
    }

    /**
     * The cast of itemView holds because every holder comes from onCreateViewHolder, which always
     * wraps a RelAnswers_item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RelAnswers_item)holder.itemView).onStart(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelAnswers_item View;
        public MyViewHolder(RelAnswers_item v) {
            super(v);
            this.View=v;
        }
    }
}
