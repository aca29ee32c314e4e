/*
 * Feeds the entries of a free_videoProgressive list into a RecyclerView, one RelFreeVideoItem per
 * entry, passing each row its index, the list size and the two page objects it reports back to.
 * The row at the last position is also told it is last so it can hide its connecting line.
 */
package com.allefen.QDay.Main.MainPages.Free.Video;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.Free.RelFreeBaseItem;
import com.allefen.QDay.core.Response.free.free_videoProgressive;

public class AdapterFreeVIdeo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    free_videoProgressive modelItems;
    FragFree _fragFree;
    RelFreeBaseItem relFreeVideo;

    public AdapterFreeVIdeo(free_videoProgressive modelItems, FragFree fragFree, RelFreeBaseItem fragFreeVideo) {
        this.modelItems = modelItems;
        this._fragFree = fragFree;
        this.relFreeVideo = fragFreeVideo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RayganhaAdapter(new RelFreeVideoItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        RelFreeVideoItem relFreeVideoItem = (RelFreeVideoItem) holder.itemView;
        // The fragment and parent item are forwarded unchanged so each row can register itself and
        // send clicks back.
        relFreeVideoItem.OnStart(modelItems.getList().get(position), position, modelItems.getList().size(), _fragFree, relFreeVideo);

        // For a list of 4 entries only position 3 takes this branch.
        if (position == modelItems.getList().size() - 1) {
            relFreeVideoItem.onLast();
        }

    }

    @Override
    public int getItemCount() {
        return modelItems.getList().size();
    }

    @Override
    public int getItemViewType(int position) {

        // Returning the position gives every row its own view type; holders are pooled per view
        // type, so a holder made for one position is not rebound to another.
        return position;

    }

    public class RayganhaAdapter extends RecyclerView.ViewHolder {
        RelFreeVideoItem VIEW;

        public RayganhaAdapter(@NonNull RelFreeVideoItem itemView) {
            super(itemView);
            this.VIEW = itemView;
        }

    }

}
