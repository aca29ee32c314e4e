/*
 * Feeds a list of ItemFaq entries to a RecyclerView, building one ItemRelQuestion view per holder
 * and handing it the entry and position to fill itself in. Because the view type is the position,
 * every row has its own view type, so RecyclerView only recycles a holder into the same position.
 */
package com.allefen.QDay.Main.Others.Dialogs.RecyclerQuestion;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.Faq.ItemFaq;

import java.util.List;

public class AdapterQuestion extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<ItemFaq> itemFaqList;
    public AdapterQuestion(List<ItemFaq> itemFaqList){
        this.itemFaqList = itemFaqList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A fresh ItemRelQuestion is created for every holder, and that view keeps its own
        // expanded state.
        RecyclerView.ViewHolder holder = new AdapterQuestion.FaqViewHolder(new ItemRelQuestion(parent.getContext()));
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdapterQuestion.FaqViewHolder){
            FaqViewHolder viewHolder = (AdapterQuestion.FaqViewHolder)holder;
            // The view writes the question and answer itself and installs its own click handler.
            viewHolder.View.onStart(itemFaqList.get(position),position);
        }

    }

    @Override
    public int getItemCount() {
        return itemFaqList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class FaqViewHolder extends  RecyclerView.ViewHolder{
        ItemRelQuestion View;
        public FaqViewHolder(ItemRelQuestion  View){
            super(View);
            this.View = View;
        }
    }
}
