/*
 * Shows each CatQuestionList entry of one PercentResult as a RelItemTruePercent row in a
 * RecyclerView, reading the list from the result again for both the count and each binding.
 */
package com.allefen.QDay.Main.MainPages.Profile.TruePercent;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.ProfileModel.CatQuestionList;
import com.allefen.QDay.core.Response.ProfileModel.PercentResult;

public class AdapterTruePercent extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    PercentResult modelProfile;

    public AdapterTruePercent( PercentResult _modelProfile) {
        modelProfile = _modelProfile;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RelItemTruePercent relRankSelector = new RelItemTruePercent(viewGroup.getContext());
        MyRankViewHolder fragHolder = new MyRankViewHolder(relRankSelector);
        return fragHolder;
    }

    /**
     * Each element is cast to CatQuestionList, so the list must hold only that type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myRankViewHolder, final int i) {
            ((RelItemTruePercent) myRankViewHolder.itemView).OnStart((CatQuestionList) modelProfile.getListCatQustion().get(i));
    }

    @Override
    public int getItemCount() {
        // Requires getListCatQustion to be non-null; FragTruePercent installs this adapter only
        // after checking that the list is non-null and non-empty.
        return modelProfile.getListCatQustion().size();
    }


    public class MyRankViewHolder extends RecyclerView.ViewHolder {
        RelItemTruePercent View;

        public MyRankViewHolder(RelItemTruePercent rel) {
            super(rel);
            View = rel;
        }
    }
}
