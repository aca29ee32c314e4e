/*
 * Shows a list of AdItems in a RecyclerView, using one RelAdsItem view per row. At bind time each
 * row gets its own item, the whole list, its position and the shared Free_Result through
 * RelAdsItem.onStart.
 */
package com.allefen.QDay.Main.MainPages.Free;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.Raygan.AdItems;
import com.allefen.QDay.core.Response.Raygan.Free_Result;

import java.util.List;

public class AdapterAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AdItems> itemWallet;
    Free_Result result;

    public AdapterAds(List<AdItems> itemWallet, Free_Result result) {
        this.itemWallet = itemWallet;
        this.result = result;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row view is created with the parent's context and no layout params. The viewType
        // argument is ignored, so every row uses the same view type.
        return new HistoryWalletViewHolder(new RelAdsItem(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder historyWalletViewHolder, int i) {
        ((RelAdsItem) historyWalletViewHolder.itemView).onStart(itemWallet.get(i), itemWallet, i, result);
    }

    @Override
    public int getItemCount() {
        return itemWallet.size();
    }

    /**
     * Keeps the row view typed as RelAdsItem, although onBindViewHolder casts itemView instead of
     * reading this field.
     */
    public class HistoryWalletViewHolder extends RecyclerView.ViewHolder {
        RelAdsItem adsItem;

        public HistoryWalletViewHolder(@NonNull RelAdsItem itemView) {
            super(itemView);
            adsItem = itemView;
        }
    }
}
