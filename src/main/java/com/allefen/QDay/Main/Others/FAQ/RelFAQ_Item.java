/*
 * FAQ row view that inflates its layout into itself; onStart styles the answer box with a stroked
 * gradient, sets the typeface of the question and the number, and writes the question, the answer
 * and a 1-based row number. Each onStart call builds a new background drawable and applies the
 * typeface again.
 */
package com.allefen.QDay.Main.Others.FAQ;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.core.Response.Faq.ItemFaq;

public class RelFAQ_Item extends RelativeLayout {
    public RelFAQ_Item(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout._rel_faq_item,this,true);
    }
    /**
     * i is the adapter position and is shown as i+1, so position 0 displays "1".
     */
    public  void  onStart(ItemFaq itemFaq,int  i){
        // Two of the four radius arguments are 0 and the other two are _5sdp, so only two corners
        // of the answer box are rounded.
        findViewById(R.id.txtAnswer).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(),Color.parseColor("#f3c777")
                , Color.parseColor("#f3c777"), "#e9f6fe", 0,0
                ,MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)
                ,MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        new Setting().setTypeFace(((TextView)findViewById(R.id.txtQuestion)));
        new Setting().setTypeFace(((TextView)findViewById(R.id.txtPos)));
        ((TextView)findViewById(R.id.txtQuestion)).setText(itemFaq.getQuestion());
        ((TextView)findViewById(R.id.txtAnswer)).setText(itemFaq.getAnswer());
        ((TextView)findViewById(R.id.txtPos)).setText(String.valueOf((i+1)));
    }
}
