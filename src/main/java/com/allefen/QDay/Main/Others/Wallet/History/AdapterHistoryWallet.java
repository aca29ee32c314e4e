/*
 * Shows one of two wallet history lists in a RecyclerView, chosen by the type string passed in.
 * When type is "payment" the payment list is used, and any other value uses settledList. Every row
 * is a RelHistoryItem wrapped in a SettledViewHolder. Binding casts the holder's itemView back to
 * RelHistoryItem and hands it the item and its position.
 */
package com.allefen.QDay.Main.Others.Wallet.History;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.Wallet.paymentWHistory_item;
import com.allefen.QDay.core.Response.Wallet.wHistory_item;

import java.util.List;

public class AdapterHistoryWallet extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<wHistory_item> settledList;
    List<paymentWHistory_item> paymentWHistory_items;
    String type;

    public AdapterHistoryWallet(List<wHistory_item> settledList, List<paymentWHistory_item> paymentWHistory_items, String type) {
        this.settledList = settledList;
        this.paymentWHistory_items = paymentWHistory_items;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is ignored because both list kinds use the same RelHistoryItem row. The row
        // gets its content later, in onBindViewHolder.
        return new SettledViewHolder(new RelHistoryItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RelHistoryItem relHistoryItem = (RelHistoryItem) holder.itemView;
        // This must use the same type test as getItemCount. Otherwise positions could run past the
        // end of the list being read.
        if (type.equals("payment")) {
            relHistoryItem.onStartPayment(paymentWHistory_items.get(position), position);
        } else {
            relHistoryItem.onStart(settledList.get(position), position);
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from whichever list onBindViewHolder reads. For example, with type
        // "payment", 3 payments and 10 settled items, the count is 3.
        if (type.equals("payment")) {
            return paymentWHistory_items.size();
        }

        return settledList.size();
    }

    public class SettledViewHolder extends RecyclerView.ViewHolder {
        RelHistoryItem View;

        public SettledViewHolder(RelHistoryItem relHistoryItem) {
            super(relHistoryItem);
            View = relHistoryItem;
        }


    }
}
