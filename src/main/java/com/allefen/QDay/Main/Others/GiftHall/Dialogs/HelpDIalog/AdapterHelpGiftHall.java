/*
 * Supplies the help rows: each HallHelpList entry gets one ItemHelpGiftHall. Each row is bound
 * with its entry, its position and the whole list, so the row can tell whether it is the last one.
 * The ItemFaq list is stored but not read here.
 */
package com.allefen.QDay.Main.Others.GiftHall.Dialogs.HelpDIalog;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Request.GiftHall.HallHelpList;
import com.allefen.QDay.core.Response.Faq.ItemFaq;

import java.util.List;

public class AdapterHelpGiftHall extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<HallHelpList> itemFaqList;
    List<ItemFaq> list;

    public AdapterHelpGiftHall(List<HallHelpList> DataObject, List<ItemFaq> list) {
        this.itemFaqList = DataObject;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {

        return new FaqViewHolder(new ItemHelpGiftHall(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ItemHelpGiftHall view = (ItemHelpGiftHall) holder.itemView;
        // A null or empty list binds nothing, and getItemCount already reports zero rows in that
        // case.
        if (itemFaqList != null && itemFaqList.size() != 0) {
            view.OnStart(itemFaqList.get(pos), pos, itemFaqList);
        }
    }


    /**
     * Every position gets its own view type, so a row view built for one position is not reused
     * for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return itemFaqList == null ? 0 : itemFaqList.size();
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {


        ItemHelpGiftHall View;

        public FaqViewHolder(ItemHelpGiftHall v1) {
            super(v1);

            this.View = v1;

        }
    }
}
