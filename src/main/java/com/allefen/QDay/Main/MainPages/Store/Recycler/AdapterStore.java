/*
 * Feeds a RecyclerView with exactly three store rows built from one shop response: row 0 shows
 * golden items, row 1 life items and row 2 ticket items. Each row is a RelItemRecycler created
 * with the whole response and the store fragment, and binding only picks which onStart method
 * fills it. When a row is reattached to the window, the adapter restarts the endless rotation
 * animations on whichever special or packet panels are currently visible, running fewer of them on
 * devices that Setting reports as old.
 */
package com.allefen.QDay.Main.MainPages.Store.Recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.Response.Shop.getShopResult;

public class AdapterStore extends RecyclerView.Adapter<AdapterStore.MyRankViewHolder> {

    /**
     * The shop response shared by every row; each bind reads one of its golden, life or ticket
     * lists.
     */
    getShopResult item_store_list;
    FragStore parentt;

    public AdapterStore(getShopResult item_store_list, FragStore parentt){

        this.item_store_list=item_store_list;
        this.parentt=parentt;
    }


    /**
     * Keeps the row both as itemView and as the typed field View, so attach-time lookups need no
     * cast.
     */
    public class MyRankViewHolder extends RecyclerView.ViewHolder {
        RelItemRecycler View;
        public MyRankViewHolder(RelItemRecycler view) {
            super(view);
            View=view;
        }
    }
 /**
  * Runs each time a row enters the window and restarts the endless rotation on every panel that is
  * currently visible, reading visibility as the last bind left it. On old devices only one image
  * per panel rotates (imgNoorr2 for the special item, imgNoor for each packet); otherwise both
  * images rotate with swapped from/to angles.
  */
 @Override
 public void onViewAttachedToWindow(@NonNull MyRankViewHolder holder) {
    if(holder.View.findViewById(R.id.relItemSpecial).getVisibility()==View.VISIBLE){
        if(new Setting().isOldDevice()){
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.imgNoorr2), 0, 360);
        }else{
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.imgNoorr), 360, 0);
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.imgNoorr2), 0, 360);
        }
    }
    if(holder.View.findViewById(R.id.firstPacket).getVisibility()==View.VISIBLE){
        if(new Setting().isOldDevice()){
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.firstPacket).findViewById(R.id.imgNoor), 360, 0);
        } else{
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.firstPacket).findViewById(R.id.imgNoor), 360, 0);
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.firstPacket).findViewById(R.id.imgNoor2), 0, 360);
        }
    }

    if(holder.View.findViewById(R.id.secondPacket).getVisibility()==View.VISIBLE){
        if(new Setting().isOldDevice()){
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.secondPacket).findViewById(R.id.imgNoor), 360, 0);
        } else{
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.secondPacket).findViewById(R.id.imgNoor), 360, 0);
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.secondPacket).findViewById(R.id.imgNoor2), 0, 360);
        }
    }

    if(holder.View.findViewById(R.id.thirdPacket).getVisibility()==View.VISIBLE){
        if(new Setting().isOldDevice()){
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.thirdPacket).findViewById(R.id.imgNoor), 360, 0);
        } else{
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.thirdPacket).findViewById(R.id.imgNoor), 360, 0);
            mAnimation.CycleRollInfinit(holder.View.findViewById(R.id.thirdPacket).findViewById(R.id.imgNoor2), 0, 360);
        }
    }
}
    @NonNull
    @Override
    public MyRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder gets the same response and fragment; what the row shows is decided later in
        // onBindViewHolder.
        return new MyRankViewHolder(new RelItemRecycler(parent.getContext(), item_store_list,parentt));
    }

    @Override
    public void onBindViewHolder(@NonNull MyRankViewHolder holder, int position) {
        RelItemRecycler vd= (RelItemRecycler) holder.itemView;


        // Position picks the category: 0 is golden, 1 is life, anything else (only 2, given
        // getItemCount) is ticket. The count passed is the full size of that list, which
        // vipNormalBannerPos then walks.
        if(position==0){
            vd.onStartGolden(item_store_list,item_store_list.getGolden().size());

        }else if(position==1){
            vd.onStartHeart(item_store_list,item_store_list.getLife().size());
        }else{
            vd.onStartTicket(item_store_list,item_store_list.getTicket().size());
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows, one per category, however many items the response holds.
        return 3;
    }
}
