/*
 * A RecyclerView adapter that shows each Special_item in a RelSelectSpecial_Speedy_Item view.
 * Every row gets the item, the parent _FragSelect and its own position through the view's OnStart
 * when it is bound.
 */
package com.allefen.QDay.Main.Select._Select.specialLeagues;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Select.RelSelectSpecial_Speedy_Item;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.core.Response.Select.Special_item;

import java.util.List;

public class SpecialAdapterItem extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /**
     * The list supplies both the item count and the item for each bound position, so it must not
     * be null.
     */
    List<Special_item> result;
    _FragSelect PARENT;
    public SpecialAdapterItem(List<Special_item> result, _FragSelect PARENT){
        this.result=result;
        this.PARENT=PARENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new MySpecialHolder(new RelSelectSpecial_Speedy_Item(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's itemView is always the RelSelectSpecial_Speedy_Item built in
        // onCreateViewHolder, so this cast holds for every holder this adapter creates.
        RelSelectSpecial_Speedy_Item view=(RelSelectSpecial_Speedy_Item)holder.itemView;
        view.OnStart(result.get(position),PARENT,position);
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never hands a
        // holder built for one position to another.
        return position;
    }

    public class MySpecialHolder extends RecyclerView.ViewHolder{
        RelSelectSpecial_Speedy_Item VIEW;
        public MySpecialHolder(RelSelectSpecial_Speedy_Item VIEW) {
            super(VIEW);
            this.VIEW=VIEW;
        }
    }
}
