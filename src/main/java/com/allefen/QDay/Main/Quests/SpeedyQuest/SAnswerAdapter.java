/*
 * Binds a list of mAnswer objects to RelSpeedyAnswerList_Item rows for the speedy quest. Each row
 * is given the shared FragSpeedy and session result, so a tap can post the answer and update the
 * game. The list is kept by reference, so changes made to it elsewhere show up after the adapter
 * is notified.
 */
package com.allefen.QDay.Main.Quests.SpeedyQuest;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.speedy.newSeesion;

import java.util.List;

public class SAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<mAnswer> answerList;

    FragSpeedy fragSpeedy;

    newSeesion _sessionResult;

    public class AnswerViewHolder extends RecyclerView.ViewHolder {

       RelSpeedyAnswerList_Item View;


        public AnswerViewHolder(RelSpeedyAnswerList_Item view) {

            super(view);
            View = view;
        }
    }

    public SAnswerAdapter(List<mAnswer> answerList2, FragSpeedy fragSpeedy, newSeesion result) {

        this.answerList = answerList2;
        this.fragSpeedy= fragSpeedy;
        this._sessionResult=result;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new AnswerViewHolder(

                new RelSpeedyAnswerList_Item(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only RelSpeedyAnswerList_Item views.
        RelSpeedyAnswerList_Item item = (RelSpeedyAnswerList_Item) holder.itemView;

        item.onStart(answerList.get(position),fragSpeedy,position,_sessionResult);

    }

    @Override
    public int getItemCount() {

        return answerList.size();
    }


    @Override
    public int getItemViewType(int position) {


        // Using the position as the view type makes every row its own type, so RecyclerView reuses
        // a view only for the same position.
        return position;

    }




}
