/*
 * Supplies FAQ entries to the FAQ screen's RecyclerView, giving each holder a new RelFAQ_Item that
 * is filled from the entry at its position. Using the position as the view type keeps each row in
 * its own holder pool.
 */
package com.allefen.QDay.Main.Others.FAQ;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.Faq.ItemFaq;

import java.util.List;

public class FragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Kept by reference from the constructor; FragFAQ passes its current list field each time
     * setData runs.
     */
    List<ItemFaq> itemFaqList;
    public FragAdapter( List<ItemFaq> itemFaqList){
        this.itemFaqList = itemFaqList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new FragAdapter.FaqViewHolder(new RelFAQ_Item(parent.getContext()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FaqViewHolder){
            FaqViewHolder viewHolder = (FaqViewHolder)holder;
            // The position is passed on so the row can show its 1-based number.
            viewHolder.View.onStart(itemFaqList.get(position),position);
        }
    }


    @Override
    public int getItemCount() {
        return itemFaqList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position means a holder is never rebound to another row.
        return position;
    }
    public class FaqViewHolder extends  RecyclerView.ViewHolder{
        RelFAQ_Item View;
        public FaqViewHolder(RelFAQ_Item View){
            super(View);
            this.View = View;
        }
    }

}
