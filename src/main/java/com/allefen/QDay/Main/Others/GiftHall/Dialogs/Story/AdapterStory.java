/*
 * Feeds a list of story_item entries into a RecyclerView. It builds one RelItemStory row per item
 * and hands each row the owning RelGiftHallStoryDialog, so a tapped row can ask that dialog for
 * the story's details.
 */
package com.allefen.QDay.Main.Others.GiftHall.Dialogs.Story;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Request.Story.story_item;

import java.util.List;

public class AdapterStory extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<story_item> itemFaqList;
    RelGiftHallStoryDialog parent;
    /**
     * Holder that only wraps the row view; binding reaches the row through itemView rather than
     * this field.
     */
    public class FaqViewHolder extends RecyclerView.ViewHolder {
        RelItemStory View;
        public FaqViewHolder(RelItemStory parent){
            super(parent);
            View =  parent;
        }
    }

    public  AdapterStory(List<story_item>List_faq_item ,RelGiftHallStoryDialog relGiftHallStoryDialog){
        itemFaqList = List_faq_item;
        parent =  relGiftHallStoryDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(new RelItemStory(parent.getContext() , this.parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RelItemStory)holder.itemView).onStart(itemFaqList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemFaqList.size();
    }
    /**
     * Each position is reported as its own view type, so RecyclerView never hands one position's
     * row view to another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
