/*
 * A row view that inflates rel_daily_answers_item into itself and sets its circle view's
 * background to a green or gray dot. The three start methods differ only in what decides the
 * colour: a DailyQuestions seen flag, a MathModel seen flag, or a comparison of two ints. Each
 * call only replaces the background, so one view can be bound again and again.
 */
package com.allefen.QDay.Main.Quests.DailyChallange.Answers;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.allefen.QDay.Main.Quests.DailyChallange.MathGame.MathModel;
import com.allefen.QDay.R;
import com.allefen.QDay.core.Response.DailyChalenge.DailyQuestions;

public class RelAnswers_item extends RelativeLayout {
    public RelAnswers_item(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true makes the inflated views children of this layout, so
        // findViewById here can reach R.id.circle.
        inflater.inflate(R.layout.rel_daily_answers_item, this, true);
    }
    /**
     * Both branches set the background, so a recycled row never keeps the previous row's colour.
     */
    public void onStart(DailyQuestions d){
        if (d.isSeen()){
            findViewById(R.id.circle).setBackgroundResource(R.drawable.green_dot);
        } else {
            findViewById(R.id.circle).setBackgroundResource(R.drawable.gray_dot);
        }
    }
    public void onStart2(MathModel d){
        if (d.isSeen()){
            findViewById(R.id.circle).setBackgroundResource(R.drawable.green_dot);
        } else {
            findViewById(R.id.circle).setBackgroundResource(R.drawable.gray_dot);
        }
    }
    /**
     * Green when dd is at most d: with d=3, dd=2 or dd=3 gives green and dd=4 gives gray.
     */
    public void onStart3(int d,int dd){

            if (dd<=d){
                findViewById(R.id.circle).setBackgroundResource(R.drawable.green_dot);
            } else {
                findViewById(R.id.circle).setBackgroundResource(R.drawable.gray_dot);
            }

    }
}
