/*
 * Styles one day of the daily-login grid by comparing its dailyList entry with the response's
 * current day. An entry that is not used and not earlier than the current day gets the open look:
 * a coloured coin with its gift label, plus an animation and a black stroke on the current day, or
 * a grey gradient when there is no gift. A used or past entry gets a green gradient with a check
 * mark, and binding the last entry in that state stores the finished flag locally. The current
 * day's cell also fills the dialog's prize text, image and field and toggles relPrize.
 */
package com.allefen.QDay.Main.Dialogs.DailyLogin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;

/**
 * One cell of the daily grid. Binding also changes the parent dialog: the current day's cell sets
 * the prize text and image and h.prize; any cell may change relPrize visibility.
 */
public class RelItemDaily extends RelativeLayout {


    /**
     * The constructor only inflates the layout; all state comes from onStart, which the adapter
     * calls on each bind.
     */
    public RelItemDaily(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_daily_item, this, true);

    }
    /**
     * pos is the adapter index and drives the label and the last-entry test; day is the response's
     * current day and is compared with data.getDay().
     */
    public void onStart(dailyList data,int pos,int day,RelDailyLogin h,int size){
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPT));
        // Example: with day 3, unused entries for days 3 and 5 take the open branch, while entry
        // 2, or entry 3 with use 1, takes the checked branch.
        if(data.getUse()!=1&&data.getDay()>=day) {

            // Only use 0 is styled here; any other value besides 1 leaves the inflated look
            // unchanged.
            if (data.getUse()==0){

                if(data.getGift()!=null) {
                    findViewById(R.id.relP).setVisibility(View.VISIBLE);
                    findViewById(R.id.relUsed).setVisibility(View.GONE);
                    // A gift type other than golden or silver shows relP without setting its
                    // label, icon or background.
                    if (data.getGift().getType().equals("golden")) {

                        if(data.getDay()==day){
                            // Only the current day's coin is animated, and only it gets a black
                            // stroke; other days get a fully transparent stroke of the same width.
                            mAnimation.townScaleMiddleInfinit(findViewById(R.id.relItemCoin), 0.95f, 0.95f, 1.02f, 1.02f, 0L, 800);

                            findViewById(R.id.relItemCoin).setBackground(Setting.setBackWithStrokeCustom(getContext(), Color.parseColor("#FEF245"), Color.parseColor("#000000"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));

                        }else {
                            findViewById(R.id.relItemCoin).setBackground(Setting.setBackWithStrokeCustom(getContext(), Color.parseColor("#FEF245"), Color.parseColor("#00000000"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));

                        }

                        // Only the current day's cell writes the dialog's prize and its message text.
                        if (data.getDay() == day) {
                            ((TextView) h.getRootView().findViewById(R.id.txtPrize)).setText("" + data.getGift().getVal() + " بلیط طلایی");
                            // RelDailyLogin shows this string, not the TextView text, after a
                            // successful claim; for example, val 2 gives "2" followed by the
                            // golden label.
                            h.prize = data.getGift().getVal() + " بلیط طلایی";
                            ((ImageView) h.getRootView().findViewById(R.id.imgPrize)).setImageResource(R.drawable.golden_tickett);
                        }
                        ((TextView) findViewById(R.id.txtPT)).setText("بلیط طلایی");
                        ((ImageView) findViewById(R.id.imgPType)).setImageResource(R.drawable.golden_tickett);



                    } else if (data.getGift().getType().equals("silver")) {
                        // Same steps as the golden branch, with a grey fill and the plain ticket
                        // icon.
                        if(data.getDay()==day){
                            mAnimation.townScaleMiddleInfinit(findViewById(R.id.relItemCoin), 0.95f, 0.95f, 1.02f, 1.02f, 0L, 800);

                            findViewById(R.id.relItemCoin).setBackground(Setting.setBackWithStrokeCustom(getContext(), Color.parseColor("#B3B3B3"), Color.parseColor("#000000"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));

                        }else {
                            findViewById(R.id.relItemCoin).setBackground(Setting.setBackWithStrokeCustom(getContext(), Color.parseColor("#B3B3B3"), Color.parseColor("#00000000"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));

                        }
                        if (data.getDay() == day) {
                            ((TextView) h.getRootView().findViewById(R.id.txtPrize)).setText("" + data.getGift().getVal() + " بلیط نقره ای");
                            h.prize = data.getGift().getVal() + " بلیط نقره ای";
                            ((ImageView) h.getRootView().findViewById(R.id.imgPrize)).setImageResource(R.drawable.ic_ticket);
                        }
                        ((TextView) findViewById(R.id.txtPT)).setText("بلیط نقره ای");
                        ((ImageView) findViewById(R.id.imgPType)).setImageResource(R.drawable.ic_ticket);

                    }
                }else {
                    // A giftless open day shows relUsed with its check mark hidden, a grey
                    // gradient and a white day number.
                    findViewById(R.id.relP).setVisibility(View.GONE);
                    findViewById(R.id.relUsed).setVisibility(View.VISIBLE);
                    findViewById(R.id.imgCheck).setVisibility(View.GONE);

                    findViewById(R.id.relItemCoin).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#F3F3F3"), Color.parseColor("#B3B3B3"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
                    ((TextView)findViewById(R.id.txtDay)).setTextColor(getResources().getColor(R.color.colorWhite));




                }


            }


        }else {
            // A claimed current-day cell, or a last entry that is already past, hides the parent's
            // relPrize. Other past cells leave it alone, so bind order does not matter.
            if(data.getDay()==day||pos+1==size) {
                h.getRootView().findViewById(R.id.relPrize).setVisibility(View.GONE);
            }
            findViewById(R.id.relP).setVisibility(View.GONE);
            findViewById(R.id.relUsed).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.txtDay)).setTextColor(getResources().getColor(R.color.colorAbi));
            // The visible check mark is what sets these cells apart from giftless open days, which
            // also show relUsed.
            findViewById(R.id.imgCheck).setVisibility(View.VISIBLE);
            if(pos+1==size){

                // The last index reaching this branch means the final entry is used or past; the
                // flag is written again on every such bind.
                mLocalData.setFinishDaily(getContext(),true);

            }

            // A dark green gradient marks used and past days.
            findViewById(R.id.relItemCoin).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#367467"), Color.parseColor("#165D4E"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        }

        // This runs after either branch. For the current day it shows relPrize again only while a
        // gift is still open, so a used current day keeps the GONE set above.
        if(data.getDay()==day) {
            if(data.getGift()!=null&&data.getUse()==0) {
                h.getRootView().findViewById(R.id.relPrize).setVisibility(View.VISIBLE);
            }

        }

        // The label is pos+1, not data.getDay(), so numbering follows list order.
        new Setting().setTypeFace((TextView) findViewById(R.id.txtDay));
        ((TextView)findViewById(R.id.txtDay)).setText(String.valueOf(pos+1));
    }

}
