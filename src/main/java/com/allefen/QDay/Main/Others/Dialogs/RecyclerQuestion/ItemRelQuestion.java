/*
 * Expandable question row: it inflates its layout into itself, then onStart writes the question
 * and answer and puts a click handler on the row that shows or hides the answer. The open or
 * closed state lives in isExpand on the view, so it belongs to the view instance, not to the
 * ItemFaq entry.
 */
package com.allefen.QDay.Main.Others.Dialogs.RecyclerQuestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.core.Response.Faq.ItemFaq;

public class ItemRelQuestion extends RelativeLayout {
    public ItemRelQuestion(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_rel_question,this,true);

    }

    /**
     * Starts false (answer treated as closed); onStart does not reset it, so a second onStart on
     * the same view keeps the earlier value.
     */
    boolean isExpand = false;
    public void onStart(ItemFaq itemFaq , int position){

        ((TextView)findViewById(R.id.txtTitle)).setText(itemFaq.getQuestion());
        ((TextView)findViewById(R.id.txtDesc)).setText(itemFaq.getAnswer());
        new Setting().setTypeFace(((TextView)findViewById(R.id.txtTitle)));
        findViewById(R.id.relItem).setOnClickListener(view -> {
             // The click sound plays on every tap, before the state is checked.
             mSoundManager.getGlobal().PlayClick();

            // When open, a tap hides txtDesc and turns the arrow back to 0 degrees; when closed,
            // it shows txtDesc and turns the arrow to 180 degrees.
            if (isExpand){
                isExpand = false;

                findViewById(R.id.txtDesc).setVisibility(GONE);
                findViewById(R.id.imgArrow).setRotation(0);
                // Both branches make the same TransitionResizeBound call on relItem after changing
                // visibility.
                new Setting().TransitionResizeBound(findViewById(R.id.relItem),true);

            }else {
                isExpand = true;
                findViewById(R.id.txtDesc).setVisibility(VISIBLE);
                findViewById(R.id.imgArrow).setRotation(180);
                new Setting().TransitionResizeBound(findViewById(R.id.relItem),true);

            }
        });
    }
}
