/*
 * Holds three RelItemReceive tiles from one inflated layout and styles them by the row position.
 * Row 0 gets states 0, 1 and 2, and row 1 gets states 3, 4 and 5, which all take the locked
 * default look.
 */
package com.allefen.QDay.Main.Recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.allefen.QDay.R;

public class RelReceive extends RelativeLayout {
    public RelReceive(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_receive, this, true);

    }

    public void onStart(ModelRecycler modelRecycler, int pos) {
        RelItemReceive relItemReceive1 = findViewById(R.id.relItemReceive1);
        RelItemReceive relItemReceive2 = findViewById(R.id.relItemReceive2);
        RelItemReceive relItemReceive3 = findViewById(R.id.relItemReceive3);
       // Positions above 1 match neither branch, so such rows keep the tiles' last styling.
       if (pos==0) {
            relItemReceive1.onStyle(0);
            relItemReceive2.onStyle(1);
            relItemReceive3.onStyle(2);
        } else if (pos==1) {
            relItemReceive1.onStyle(3);
            relItemReceive2.onStyle(4);
            relItemReceive3.onStyle(5);
        }
    }

}
