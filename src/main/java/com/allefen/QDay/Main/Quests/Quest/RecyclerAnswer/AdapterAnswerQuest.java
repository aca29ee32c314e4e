/*
 * Supplies a RecyclerView with a fixed number of RelAnswers_item rows, one created per view holder
 * and filled by calling onStart3 with the question number and the row position. The row count and
 * question number are both set in the constructor.
 */
package com.allefen.QDay.Main.Quests.Quest.RecyclerAnswer;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Quests.DailyChallange.Answers.RelAnswers_item;

public class AdapterAnswerQuest extends RecyclerView.Adapter {

     int size=0;
     int question=0;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelAnswers_item View;

        public MyViewHolder(RelAnswers_item view) {

            super(view);
            View = view;

        }
    }


    public AdapterAnswerQuest(int size, int question) {

        this.size = size;
        this.question = question;


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new MyViewHolder(

                new RelAnswers_item(parent.getContext()));


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // holder.itemView is the RelAnswers_item that onCreateViewHolder wrapped in MyViewHolder,
        // so this cast holds for every holder this adapter creates.
        RelAnswers_item item = (RelAnswers_item) holder.itemView;

        item.onStart3(question,position);

    }

    @Override
    public int getItemCount() {

        return size;
    }

}
