/*
 * Supplies a RecyclerView with exactly three rows. Each row is a new RelAcheivment view, and on
 * bind it gets its position, the whole achievement list from the ResultAchievment and the owning
 * fragment, so it can pick out and show its own group of three items.
 */
package com.allefen.QDay.Main.Others.Achivment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.achivment.ResultAchievment;

public class AdapterAchievment extends RecyclerView.Adapter<AdapterAchievment.MyRankViewHolder> {

    ResultAchievment resultAchievment;
    FragAchivment fragAchivment;

    public AdapterAchievment(ResultAchievment resultAchievment, FragAchivment fragAchivment) {
        this.resultAchievment = resultAchievment;
        this.fragAchivment = fragAchivment;

    }


    @Override
    public MyRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyRankViewHolder holder = new MyRankViewHolder(new RelAcheivment(parent.getContext()));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyRankViewHolder holder, int position) {

        ((RelAcheivment) holder.itemView).onStart(position, resultAchievment.getList(), fragAchivment);

    }

    @Override
    public int getItemCount() {

        // The count is fixed at three whatever the list size; RelAcheivment hides the slots, and
        // the row container, that have no matching list item.
        return 3;
    }

    public class MyRankViewHolder extends RecyclerView.ViewHolder {

        RelAcheivment View;

        public MyRankViewHolder(RelAcheivment itemView) {
            super(itemView);
            this.View = itemView;


        }
    }


}
