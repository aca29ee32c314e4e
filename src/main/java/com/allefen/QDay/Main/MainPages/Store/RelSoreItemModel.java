/*
 * Renders one store item card. It is constructed with attributes, and it inflates its layout only
 * when OnStart is called. OnStart fills the icon, name, optional tag, price, full price and
 * discount, and then setStyle applies fonts and picks one of three background gradients by the
 * item type.
 */
package com.allefen.QDay.Main.MainPages.Store;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.core.Response.Shop.object_items;

/**
 * OnStart must run once for each instance, because each call inflates and attaches another copy of
 * the layout.
 */
public class RelSoreItemModel extends RelativeLayout {
    String type;
    Context context;
    public RelSoreItemModel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public void OnStart(String type, object_items items){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout._rel_store_item_model, this, true);
        // type is stored before setStyle runs, because setStyle calls equals on it and so it must
        // not be null.
        this.type = type;
        Setting.LoadImageWhitoutSize(getContext(),(ImageView) findViewById(R.id.imgIcon),items.getIcon());
        ((TextView) findViewById(R.id.txtItemValue)).setText(items.getName());
        // An empty tag string hides the tag view; any other value is shown.
        if (items.getTagItam().equals(""))
            findViewById(R.id.relTag).setVisibility(GONE);
        else {
            findViewById(R.id.relTag).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtTag)).setText(items.getTagItam());
        }
        ((TextView) findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(String.valueOf(items.getPrice())) + " \u062a\u0648\u0645\u0627\u0646");

        // A nonzero full price shows both the full price and the discount view. The discount check
        // below then sets the discount view again on its own terms.
        if (items.getFullPrice() != 0){
            findViewById(R.id.relFullPrice).setVisibility(VISIBLE);
            findViewById(R.id.relDiscount).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtFullPrice)).setText(SplitText.GetOKPrice(String.valueOf(items.getFullPrice())) + " \u062a\u0648\u0645\u0627\u0646");
        }else {
            findViewById(R.id.relFullPrice).setVisibility(GONE);
            findViewById(R.id.relDiscount).setVisibility(GONE);
        }
        // This overrides the visibility set above. For example, a full price of 50000 with offPerc
        // 0 hides the discount, while a full price of 0 with offPerc 20 shows "% 20" and hides the
        // full price.
        if (items.getOffPerc() == 0)
            findViewById(R.id.relDiscount).setVisibility(GONE);
        else {
            findViewById(R.id.relDiscount).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtDiscount)).setText("% " +items.getOffPerc());
        }

        setStyle();
    }

    private void setStyle(){
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPrice));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtFullPrice));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtItemValue));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtDiscount));
        Setting.setIconTinitColorFull(getContext(),(ImageView) findViewById(R.id.imgBtn),R.color.colorGreen);

        // "golden" and "life" each get their own gradient, and any other type gets the third one.
        if (type.equals("golden"))
            findViewById(R.id.imgBackground).setBackground(Setting.setBackGradiant(MainActivity.getGlobal() ,Color.parseColor("#ffd700"),Color.parseColor("#fe8924"), MainActivity.getGlobal().getResources().getDimension(R.dimen._13sdp)));
        else if (type.equals("life"))
            findViewById(R.id.imgBackground).setBackground(Setting.setBackGradiant(MainActivity.getGlobal() ,Color.parseColor("#fd4933"),Color.parseColor("#b01e1e"), MainActivity.getGlobal().getResources().getDimension(R.dimen._13sdp)));
        else
            findViewById(R.id.imgBackground).setBackground(Setting.setBackGradiant(MainActivity.getGlobal() ,Color.parseColor("#0de6ff"),Color.parseColor("#5c00fc"), MainActivity.getGlobal().getResources().getDimension(R.dimen._13sdp)));
    }
}
