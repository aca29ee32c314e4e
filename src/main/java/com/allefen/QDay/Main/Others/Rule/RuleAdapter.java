/*
 * Adapts a list of rule items to a RecyclerView, creating one RelRule_item per holder and binding
 * each row from its position.
 */
package com.allefen.QDay.Main.Others.Rule;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.core.Response.Rule.RuleObject_Item;

import java.util.List;

public class RuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
List<RuleObject_Item> result;


    public RuleAdapter(List<RuleObject_Item> result) {
        // Keeps the given list reference, which getItemCount and binding read directly.
        this.result = result;
     }

     public class MyFaqHolder extends RecyclerView.ViewHolder {

        RelRule_item VIEW;

        public MyFaqHolder(RelRule_item T) {
            super(T);
            VIEW = T;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyFaqHolder(new RelRule_item(parent.getContext()));
    }



    /**
     * The cast to RelRule_item holds because onCreateViewHolder builds only those; the whole list
     * is passed so the row can tell whether it is last.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RelRule_item) holder.itemView).OnStart(result.get(position),position,result);

    }

    public void onBindViewHolder(MyFaqHolder holder, int position) {
        holder.VIEW.OnStart(result.get(position),position,result);
     }


    @Override
    public int getItemCount() {
        return result.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }
}
