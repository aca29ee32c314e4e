/*
 * Builds a list whose first two rows are fixed panels and whose remaining rows each show one day
 * from the result. getItemViewType returns the position itself, so row 0 is always a
 * RelSelectSpecial, row 1 a RelSelectSpeedy and every later row a RelSelectDay; onCreateViewHolder
 * and onBindViewHolder branch on that same number. The YNQ list goes to at most one of the two top
 * rows, chosen by the type of its first item, and every row view receives the parent fragment.
 */
package com.allefen.QDay.Main.Select;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.core.Response.Select.getDataResult;

public class SelectAdapterDay extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared source for all rows; its getData list supplies one entry per day row, and its
     * special, speedy, reverse and YNQ values feed the two fixed rows.
     */
    getDataResult result;
    _FragSelect PARENT;

    public SelectAdapterDay(getDataResult result, _FragSelect PARENT) {
        this.result = result;
        this.PARENT = PARENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new MySpecialHolder(new RelSelectSpecial(parent.getContext()));
        } else if (viewType == 1) {
            return new MySpeedyHolder(new RelSelectSpeedy(parent.getContext()));
        } else
            return new MySelectHolder(new RelSelectDay(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            RelSelectSpecial RelSelectSpecial = (RelSelectSpecial) holder.itemView;

            // the YNQ list goes to the special row only when its first item is of type "top"
            if (result.getYNQ() != null &&
                    result.getYNQ().size() > 0 &&
                    result.getYNQ().get(0).getType().equals("top")) {
                RelSelectSpecial.OnStart(
                        result.getSpecial(),
                        PARENT,
                        result.getReverse(),
                        result.getYNQ());
            } else
                RelSelectSpecial.OnStart(
                        result.getSpecial(),
                        PARENT,
                        result.getReverse(),
                        null);
        } else if (holder.getItemViewType() == 1) {
            RelSelectSpeedy RelSelectSpeedy = (RelSelectSpeedy) holder.itemView;
            // Mirror of the special-row test: when the YNQ list is non-empty and its first item is
            // not "top", the speedy row gets it instead, so a non-empty list goes to exactly one
            // of the two rows.
            if (result.getYNQ() != null &&
                    result.getYNQ().size() > 0 &&
                    !result.getYNQ().get(0).getType().equals("top")) {
                RelSelectSpeedy.OnStart(
                        result.getSpeedy(),
                        PARENT,
                        result.getYNQ());
            } else
                RelSelectSpeedy.OnStart(
                        result.getSpeedy(),
                        PARENT,
                        null);
        } else {
            // Day rows start at position 2, so the data index is position minus 2; with three
            // days, positions 2, 3 and 4 read entries 0, 1 and 2.
            RelSelectDay RelSelectday = (RelSelectDay) holder.itemView;
            if (position == 2) { // if is today
                RelSelectday.OnStart(
                        PARENT,
                        result.getData().get(position - 2), true);
            } else {
                RelSelectday.OnStart(
                        PARENT,
                        result.getData().get(position - 2), false);
            }

        }

    }


    @Override
    public int getItemCount() {
        // The two fixed rows are added to the day count, so an empty data list still yields the
        // special and speedy rows, and three days give five rows.
        return result.getData().size() + 2;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder built for one position is only bound
        // again to that same position.
        return position;
    }


    /********************************************************** Holder Class  */
    public class MySelectHolder extends RecyclerView.ViewHolder {
        RelSelectDay VIEW;

        public MySelectHolder(@NonNull RelSelectDay cw) {
            super(cw);
            this.VIEW = cw;
        }

    }

    public class MySpecialHolder extends RecyclerView.ViewHolder {
        RelSelectSpecial VIEW;

        public MySpecialHolder(@NonNull RelSelectSpecial cw) {
            super(cw);
            this.VIEW = cw;
        }

    }

    public class MySpeedyHolder extends RecyclerView.ViewHolder {
        RelSelectSpeedy VIEW;

        public MySpeedyHolder(@NonNull RelSelectSpeedy cw) {
            super(cw);
            this.VIEW = cw;
        }

    }
}
