/*
 * Adapts the intro_item list to RelIntro_item rows. Each row gets its position and the list size,
 * so it can tell whether it is the last one.
 */
package com.allefen.QDay.Main.Others.Intro;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.intro_item;

import java.util.List;

public class IntroAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<intro_item> intro_item;
    public class FaqViewHolder extends RecyclerView.ViewHolder {
        RelIntro_item View;
        public FaqViewHolder(RelIntro_item relIntro_item){
            super(relIntro_item);
            View =  relIntro_item;
        }
    }

    public  IntroAdapter(List<intro_item>List_faq_item ){
        intro_item = List_faq_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(new RelIntro_item(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RelIntro_item)holder.itemView).onStart(intro_item.get(position),position,intro_item.size());
    }
    @Override
    public int getItemCount() {
        return intro_item.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so rows are never reused across positions.
        return position;
    }
}
