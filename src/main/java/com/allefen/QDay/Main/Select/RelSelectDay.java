/*
 * Inflates one day's card, and OnStart fills it from a Tarikh_Item: the date, the day's total
 * rewards formatted and followed by a fixed label, and a horizontal list of that day's items. The
 * Active flag is only passed on to SelectAdapterItem, which decides how each item in the list
 * looks.
 */
package com.allefen.QDay.Main.Select;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.core.Response.Select.Tarikh_Item;

public class RelSelectDay extends RelativeLayout {

    public RelSelectDay(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.frag_select_day_today, this, true);
    }

    public void OnStart(_FragSelect  PARENT, Tarikh_Item item,boolean Active){
        ((TextView)findViewById(R.id.txt_today)).setText(item.getDate());
        new Setting().setTypeFace( (TextView) findViewById(R.id.txt_mizan_money_today));
        new Setting().setTypeFace( (TextView) findViewById(R.id.txt_today));
        ((TextView)findViewById(R.id.txt_mizan_money_today)).setText( SplitText.GetOKPrice(item.getTotalRewards() )+" تومان " );

        RecyclerView rvToday = (RecyclerView) findViewById(R.id.rvToday);
        SelectAdapterItem adapterItem = new SelectAdapterItem(item.getData(),null,Active);
        // With reverseLayout true, items are laid out from the end edge, opposite to the normal
        // order for the current layout direction.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL  ,
                true);
        rvToday.setLayoutManager(linearLayoutManager);
        rvToday.setAdapter(adapterItem);
        adapterItem.notifyDataSetChanged() ;
        // Plays the RecyclerView's layout animation on its next layout pass, which comes after the
        // adapter has been set above.
        rvToday.scheduleLayoutAnimation();

    }

}
