/*
 * Shows a list of data_Item entries, one RelSelectItem view per entry, each started with its item,
 * the parent fragment, the NEEDCLICK flag and its position. When NEEDCLICK is set and the device
 * is not flagged as old, the money text of a row plays the ViberationR animation each time that
 * row is attached to the window.
 */
package com.allefen.QDay.Main.Select;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.Response.Select.data_Item;

import java.util.List;

public class SelectAdapterItem extends RecyclerView.Adapter<SelectAdapterItem.MySelectHolder> {
    List<data_Item> result;
    _FragSelect PARENT;
    /**
     * Forwarded to every row and also gates the attach animation; the fragment passes true only
     * for the first day's list.
     */
    boolean NEEDCLICK = false;

    public SelectAdapterItem(List<data_Item> result, _FragSelect PARENT, boolean NEEDCLICK) {
        this.result = result;
        this.PARENT = PARENT;
        this.NEEDCLICK = NEEDCLICK;
    }

    @NonNull
    @Override
    public MySelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MySelectHolder(new RelSelectItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull MySelectHolder holder, int position) {
        RelSelectItem RelSelects = (RelSelectItem) holder.itemView;
        RelSelects.OnStart(
                result.get(position),
                PARENT,
                NEEDCLICK,
                position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MySelectHolder holder) {
        // Runs on every attach, so scrolling a row back into view replays the animation.
        if (!new Setting().isOldDevice()) {
            if (NEEDCLICK) {
                mAnimation.ViberationR(holder.VIEW.findViewById(R.id.txt_money), 0);
            }
        }

    }

    @Override
    public int getItemCount() {
        return result.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the position, so every row has its own view type and holders are not reused
        // across positions.
        return position;
    }


    /********************************************************** Holder Class  */
    public class MySelectHolder extends RecyclerView.ViewHolder {
        RelSelectItem VIEW;

        public MySelectHolder(@NonNull RelSelectItem d) {
            super(d);
            this.VIEW = d;
        }

    }


}
