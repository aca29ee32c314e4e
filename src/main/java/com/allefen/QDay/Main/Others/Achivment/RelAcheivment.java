/*
 * One recycler row with three RelAchievment_item slots. The row at position p fills its slots from
 * list items 3p, 3p+1 and 3p+2. A slot whose index is past the list end is hidden, and the whole
 * row container is hidden when its first slot has no item. The row holding the last items gets a
 * 100sdp bottom padding when the list has fewer than 10 items.
 */
package com.allefen.QDay.Main.Others.Achivment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.core.Response.achivment.DataListAchievment;

import java.util.List;

public class RelAcheivment extends RelativeLayout {

    /**
     * Layout params reused on each bind to set the row container's top margin.
     */
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    RelAchievment_item relAchievmentitem1;
    RelAchievment_item relAchievmentitem2;
    RelAchievment_item relAchievmentitem3;

    /**
     * Inflates rel_receive into this view with attachToRoot true, so findViewById on this view
     * finds the slot ids.
     */
    public RelAcheivment(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_receive, RelAcheivment.this, true);


    }

    /**
     * The slots are looked up again on every bind. The three steps that follow set the bottom
     * padding, fill the slots and set the top margin.
     */
    public void onStart(int position, List<DataListAchievment> list, FragAchivment fragAchivment) {

        relAchievmentitem1 = findViewById(R.id.relItemReceive1);
        relAchievmentitem2 = findViewById(R.id.relItemReceive2);
        relAchievmentitem3 = findViewById(R.id.relItemReceive3);


        // The padding goes on the row that holds the last item. Example: a list of 5 matches the
        // second range, so row 1 gets 100sdp and rows 0 and 2 get 0. A list of 0 to 3 pads row 0.
        // A list of 10 or more gets no padding set here.
        if (list.size() < 4) {
            findViewById(R.id.relParentAchiev).setPadding(0, 0, 0, position == 0 ? (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._100sdp) : 0);

        }


        if (list.size() > 3 && list.size() < 7) {
            findViewById(R.id.relParentAchiev).setPadding(0, 0, 0, position == 1 ? (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._100sdp) : 0);

        }


        if (list.size() > 6 && list.size() < 10) {
            findViewById(R.id.relParentAchiev).setPadding(0, 0, 0, position == 2 ? (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._100sdp) : 0);

        }

        // Position 0 reads indices 0 to 2; the else-if branches read 3 to 5 and 6 to 8. Each index
        // is checked against the list size before get, so a short list hides slots and never goes
        // out of bounds.
        if (position == 0) {

            if (list.size() > 0) {
                relAchievmentitem1.onStart(list.get(0));
            } else {


                findViewById(R.id.relParentAchiev).setVisibility(View.GONE);

                relAchievmentitem1.setVisibility(View.GONE);
            }

            if (1 < list.size()) {
                relAchievmentitem2.onStart(list.get(1));
            } else {
                relAchievmentitem2.setVisibility(View.GONE);
            }

            if (2 < list.size()) {
                relAchievmentitem3.onStart(list.get(2));
            } else {
                relAchievmentitem3.setVisibility(View.GONE);

            }

        } else if (position == 1) {
            if (3 < list.size()) {
                relAchievmentitem1.onStart(list.get(3));
            } else {
                findViewById(R.id.relParentAchiev).setVisibility(View.GONE);
                relAchievmentitem1.setVisibility(View.GONE);

            }
            if (4 < list.size()) {
                relAchievmentitem2.onStart(list.get(4));
            } else {
                relAchievmentitem2.setVisibility(View.GONE);
            }
            if (5 < list.size()) {
                relAchievmentitem3.onStart(list.get(5));
            } else {
                relAchievmentitem3.setVisibility(View.GONE);

            }
        } else if (position == 2) {
            if (6 < list.size()) {
                relAchievmentitem1.onStart(list.get(6));
            } else {
                findViewById(R.id.relParentAchiev).setVisibility(View.GONE);
                relAchievmentitem1.setVisibility(View.GONE);

            }
            if (7 < list.size()) {
                relAchievmentitem2.onStart(list.get(7));
            } else {
                relAchievmentitem2.setVisibility(View.GONE);
            }
            if (8 < list.size()) {
                relAchievmentitem3.onStart(list.get(8));
            } else {
                relAchievmentitem3.setVisibility(View.GONE);

            }
        }

        // The top margin is 10sdp on every position, because both branches of the conditional read
        // the same dimension.
        params.setMargins(0, (int) ((position == 0) ? MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp) : MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)), 0, 0);
        findViewById(R.id.relParentAchiev).setLayoutParams(params);


    }
}
