/*
 * Feeds the daily-login grid. Each dailyList entry becomes one RelItemDaily cell. On bind, the
 * cell receives its entry, its index, the response's current day, the owning dialog and the list
 * size, so it can style itself and update the dialog.
 */
package com.allefen.QDay.Main.Dialogs.DailyLogin;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterDaily extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<dailyList> itemFaqList;

    int day;
    RelDailyLogin parent;

    public class FaqViewHolder extends RecyclerView.ViewHolder {

        RelItemDaily View;

        public FaqViewHolder(RelItemDaily v) {
            super(v);
            View = v;
        }


    }

    public AdapterDaily(List<dailyList> itemFaqList, int day , RelDailyLogin parent) {
        this.itemFaqList = itemFaqList;
        this.day = day;
        this.parent = parent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every holder wraps a newly inflated RelItemDaily.
        return new AdapterDaily.FaqViewHolder(new RelItemDaily(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelItemDaily V = (RelItemDaily) holder.itemView;
        V.onStart(itemFaqList.get(position), position,day,parent,itemFaqList.size());
    }

    @Override
    public int getItemCount() {
        return itemFaqList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never reused
        // for a different position.
        return position;
    }
}
