/*
 * Feeds the gift list into a RecyclerView as one RelItemGiftHall row per gift, plus one extra
 * finish row at the end. Each row is built with the owning fragment and the shared result object,
 * then bound with its gift and position. The row whose position matches the result's pointer
 * starts looping animations each time it is attached to the window.
 */
package com.allefen.QDay.Main.Others.GiftHall;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.R;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.Request.GiftHall.GiftHallResult;
import com.allefen.QDay.core.Request.GiftHall.gift_list_item;

import java.util.List;

public class AdapterGiftHall extends RecyclerView.Adapter<AdapterGiftHall.ViewHolder> {
    /**
     * Gift rows in display order; its size fixes the finish row's position, since that row sits at
     * index Items.size().
     */
    private List<gift_list_item> Items;
    FragGifthall parentt;
    GiftHallResult object;
    boolean endFlag;

    public AdapterGiftHall(List<gift_list_item> items, FragGifthall fragGifthall, GiftHallResult objectt) {
        Items = items;
        parentt = fragGifthall;
        object = objectt;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // Only the row at the result's pointer gets the effects, e.g. pointer 3 animates the
        // fourth row; the animations restart each time that row is reattached after scrolling.
        if (object.getPointer() == holder.getAdapterPosition()) {
            mAnimation.myToRightInfinit(holder.relAway.findViewById(R.id.imgFade), 0, 5000, 2);
            mAnimation.CycleRollInfinit(holder.relAway.findViewById(R.id.imgLight), 0, 360);
            mAnimation.UpDown(holder.relAway.findViewById(R.id.relSpecial), 0, 1500);
            mAnimation.UpDown(holder.relAway.findViewById(R.id.imgNormalItem), 0, 1500);
        }
    }




    public boolean isEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelItemGiftHall relAway;

        public ViewHolder(RelItemGiftHall itemView) {
            super(itemView);
            relAway = itemView;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(new RelItemGiftHall(viewGroup.getContext(), parentt, object));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        RelItemGiftHall itemView = (RelItemGiftHall) viewHolder.itemView;
        // All three checks must hold: the last gift is being bound, the pointer is on it, and the
        // correct-answer count has reached its condition value.
        if (position == Items.size() - 1 && object.getPointer() == Items.size() - 1 && object.getCountTrue() == Items.get(position).getConditionValue()) {
            setEndFlag(true);
        }
        // Since getItemCount is size + 1, this is false only for position == size, the trailing
        // finish row.
        if (position < Items.size()) {
            itemView.OnStart(Items.get(position), position, object);
        } else {
            itemView.OnFinish(true, position, getItemCount());
        }
        Log.i("AdapterGiftHall", position + " ----------" + getItemCount());
    }


    // One extra row past the list for the finish item
    @Override
    public int getItemCount() {
        return Items.size() + 1;
    }
}
