/*
 * A RelativeLayout that, when constructed, inflates the rel_select_shopitem layout into itself.
 */
package com.allefen.QDay.Main.Select._Select.specialLeagues;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.R;
import com.allefen.QDay.core.Request.Store.Item_type_list;

public class RelShopSelect extends RelativeLayout {
    public RelShopSelect(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true adds the inflated views as direct children of this
        // layout, so no extra wrapper view is needed.
        inflater.inflate(R.layout.rel_select_shopitem, this, true);
    }
    public void onStart(Item_type_list mGetResultRequestSelectSpecialLeagues, _FragSelect PARENT){

    }
}
