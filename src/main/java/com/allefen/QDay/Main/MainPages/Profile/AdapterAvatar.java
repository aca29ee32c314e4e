/*
 * Feeds a list of avatar_model entries to a RecyclerView, one RelAvatar_item row per entry, and
 * hands the owning _FragProfile to every row; the item count is the list size.
 */
package com.allefen.QDay.Main.MainPages.Profile;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterAvatar extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<avatar_model> avatar_models;
    _FragProfile _FragProfile;

    public AdapterAvatar(_FragProfile _FragProfile, List<avatar_model> avatar_models) {
        this._FragProfile = _FragProfile;
        this.avatar_models = avatar_models;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The int here is the view type, which is 0 for every row because getItemViewType is not
        // overridden. A new row is therefore first filled with the first avatar, then filled again
        // for its real position in onBindViewHolder.
        RelAvatar_item relAvatar_item = new RelAvatar_item(viewGroup.getContext(), _FragProfile,avatar_models.get(i), i);
        MyRankViewHolder fragHolder = new MyRankViewHolder(relAvatar_item);
        return fragHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myRankViewHolder, final int i) {
        ((RelAvatar_item)myRankViewHolder.itemView).onStart(_FragProfile,avatar_models.get(i), i);

    }

    @Override
    public int getItemCount() {
        return avatar_models.size();
    }


    public class MyRankViewHolder extends RecyclerView.ViewHolder {
        com.allefen.QDay.Main.MainPages.Profile.RelAvatar_item View;

        public MyRankViewHolder(RelAvatar_item rel) {
            super(rel);
            View = rel;
        }
    }
}
