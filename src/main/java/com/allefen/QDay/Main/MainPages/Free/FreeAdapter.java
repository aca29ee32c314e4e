/*
 * Feeds the free-rewards RecyclerView with at most two rows. The view type equals the position, so
 * row 0 is a RelFreeBaseItem and row 1 a RelFreeAds. Each row is bound by calling onStart with the
 * whole Free_Result and the owning FragFree.
 */
package com.allefen.QDay.Main.MainPages.Free;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.Raygan.Free_Result;

/**
 * Position 0 is the base free item; position 1, when there are ads, is the panel that lists them.
 */
public class FreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    FragFree PARENT;
    Free_Result result;

    public FreeAdapter(Free_Result result, FragFree parent) {
        this.result = result;
        PARENT = parent;
    }

    public class otherItemsViewHolder extends RecyclerView.ViewHolder {
        RelFreeBaseItem View;

        public otherItemsViewHolder(@NonNull RelFreeBaseItem itemView) {
            super(itemView);
            View = itemView;
        }
    }

    public class AdsHolder extends RecyclerView.ViewHolder {
        RelFreeAds VIEW;

        public AdsHolder(@NonNull RelFreeAds itemView) {
            super(itemView);
            VIEW = itemView;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes straight from getItemViewType, which is the position; any value other
        // than 0 builds the ads row.
        if (viewType == 0) {
            RelFreeBaseItem relMain = new RelFreeBaseItem(parent.getContext());
            return new otherItemsViewHolder(relMain);
        } else {
            RelFreeAds relMain = new RelFreeAds(parent.getContext());
            return new AdsHolder(relMain);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            otherItemsViewHolder otherItemsViewHolder = (otherItemsViewHolder) holder;
            otherItemsViewHolder.View.onStart(result, PARENT);
        } else if (holder.getItemViewType() == 1) {
            AdsHolder adsHolder = (AdsHolder) holder;
            // getItemCount already leaves out row 1 when the ad list is null, so this check only
            // repeats that rule at bind time.
            if (result.getAdItems() != null) {
                adsHolder.VIEW.onStart(result, PARENT);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With a null or empty ad list only the base item row exists.
        if (result.getAdItems() != null) {
            return result.getAdItems().isEmpty() ? 1 : 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Because the type is the position, the base row and the ads row never share or swap
        // recycled holders.
        return position;
    }

}
