/*
 * Fills one leaderboard row, a RelativeLayout built from an inflated layout, in one of three modes
 * the caller picks: onStartNormal shows a plain count, onStartSpecial shows points, rank and an
 * optional gift from the data_list entry, and onStartTotal shows rank and a formatted winnings
 * figure with a fixed currency label. The special and total modes share setMedalBackSpecial, which
 * paints a ranked badge and backing for the top three positions and a plain backing for the rest.
 * Each mode sets the visibility of the views it needs itself, so the result does not depend on
 * which mode last filled the same row.
 */
package com.allefen.QDay.Main.MainPages.LeaderBoards.itemLeaderBoard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.core.Response.SpecialBoard.data_list;

public class RelItems extends RelativeLayout
{
    /**
     * Inflates the row layout with attachToRoot true, so its views become children of this layout
     * and every findViewById call in the fill methods finds them.
     */
    public RelItems(Context context)
    {
        super(context);
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_recycler_display_steps, this, true);
    }

    /**
     * Plain mode hides the currency label, the medal block, the winner icon and the special cup
     * block, and shows the entry's count as the only figure.
     */
    public void onStartNormal(data_list _Step, int position)
    {
        // The game-count label shows only on the row at position 0, and every other position hides
        // it, so a row filled again at another position loses it.
        if (position==0)
        findViewById(R.id.txtGameCount).setVisibility(VISIBLE);
        else
            findViewById(R.id.txtGameCount).setVisibility(GONE);
        // Typefaces are applied on every fill, because the fill methods set up the text views and
        // the constructor does not.
        new Setting().setTypeFace((TextView) findViewById(R.id.numOfUser));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtGameCount));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNumMoney));
        new Setting().setTypeFace((TextView) findViewById(R.id.toman));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtMedal));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNumOfCup));
        findViewById(R.id.toman).setVisibility(GONE);
        findViewById(R.id.relMedal).setVisibility(INVISIBLE);
        checkName(_Step);
        findViewById(R.id.imgNameOfWinner).setVisibility(View.INVISIBLE);
        // Normal rows take the picture from getUrl, while special rows use getAvatar.
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgUser), _Step.getUrl());
        findViewById(R.id.txtNumMoney).setVisibility(VISIBLE);
        findViewById(R.id.relCupSpecial).setVisibility(View.GONE);
        findViewById(R.id.relMedal).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtNumMoney)).setText(_Step.getCount() +"");
    }

    /**
     * Special mode shows the cup block with the entry's points and rank, an optional gift, and a
     * badge chosen by pos.
     */
    public void onStartSpecial(data_list _Step, int pos, int myRank)
    {
        findViewById(R.id.relCupSpecial).setVisibility(View.VISIBLE);
        findViewById(R.id.txtGameCount).setVisibility(GONE);
        new Setting().setTypeFace((TextView) findViewById(R.id.numOfUser));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNumMoney));
        new Setting().setTypeFace((TextView) findViewById(R.id.toman));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtMedal));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNumOfCup));
        findViewById(R.id.relMedal).setVisibility(View.VISIBLE);
        findViewById(R.id.toman).setVisibility(VISIBLE);
        findViewById(R.id.relMedal).setVisibility(View.VISIBLE);
        checkName(_Step);
        ((ImageView) findViewById(R.id.imgNameOfWinner)).setImageResource(R.drawable.money);
        ((TextView) findViewById(R.id.txtNumOfCup)).setText(_Step.getPoint() + "");
        ((TextView) findViewById(R.id.txtMedal)).setText(_Step.getPos() + "");
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgUser), _Step.getAvatar());
        // An empty gift string hides the amount, the unit label and the money icon together.
        if (_Step.getGift().equals("")) {
            findViewById(R.id.txtNumMoney).setVisibility(View.INVISIBLE);
            findViewById(R.id.toman).setVisibility(View.INVISIBLE);
            findViewById(R.id.imgNameOfWinner).setVisibility(View.INVISIBLE);
        }else{
            findViewById(R.id.txtNumMoney).setVisibility(View.VISIBLE);
            findViewById(R.id.toman).setVisibility(View.VISIBLE);
            findViewById(R.id.imgNameOfWinner).setVisibility(View.VISIBLE);
            findViewById(R.id.imgNameOfWinner).setVisibility(View.VISIBLE);
            // The gift is split on single spaces into an amount and a unit. For example, a gift of
            // "500 units" puts 500 in txtNumMoney and units in the unit label, and any words after
            // the second are not shown.
            String[] split = _Step.getGift().split(" ");
            ((TextView) findViewById(R.id.txtNumMoney)).setText(split[0] + "");
            ((TextView) findViewById(R.id.toman)).setText(split[1] + "");
        }
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgUser), _Step.getAvatar());
         // Positions 0, 1 and 2 get the gold, silver and bronze badge and backing, and any other
         // position gets no badge image and a plain backing.
         if (pos == 0)
        {
            setMedalBackSpecial(R.drawable.layer_golden,R.drawable.shape_golde);
            findViewById(R.id.txtMedal).setVisibility(View.VISIBLE);
        }
        else if (pos == 1)
        {
            setMedalBackSpecial(R.drawable.layer_silver,R.drawable.shape_silver);
            findViewById(R.id.txtMedal).setVisibility(View.VISIBLE);

        }
        else if (pos == 2)
        {
            setMedalBackSpecial(R.drawable.layer_boronz,R.drawable.shape_boronz);
            findViewById(R.id.txtMedal).setVisibility(View.VISIBLE);
        }
        else {
            // Passing 0 to setBackgroundResource removes the background, so the rank number shows
            // without a medal image.
            setMedalBackSpecial(0,R.drawable.back_purple);
            findViewById(R.id.txtMedal).setBackgroundResource(0);
            findViewById(R.id.txtMedal).setVisibility(View.VISIBLE);
        }
         // This must stay after the badge branch, because setMedalBackSpecial resets backMedal and
         // would overwrite the highlight on the viewer's own entry, where getSelf() is 1.
         if (_Step.getSelf() == 1) {
             findViewById(R.id.backMedal).setBackgroundResource(R.drawable.shape_orange);
         }

    }

    /**
     * Total mode shows the rank from getPos, the winnings from getWon formatted by
     * SplitText.GetOKPrice, and a fixed currency label next to the money icon.
     */
    public void onStartTotal(data_list _Step, int position,int myRank)
    {
        findViewById(R.id.txtGameCount).setVisibility(GONE);
        findViewById(R.id.toman).setVisibility(VISIBLE);
        findViewById(R.id.relMedal).setVisibility(VISIBLE);
        new Setting().setTypeFace((TextView) findViewById(R.id.numOfUser));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNumMoney));
        new Setting().setTypeFace((TextView) findViewById(R.id.toman));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtMedal));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNumOfCup));
        ((TextView) findViewById(R.id.toman)).setText("تومان");
        ((ImageView) findViewById(R.id.imgNameOfWinner)).setImageResource(R.drawable.money);
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgUser), _Step.getUrl());
        checkName(_Step);
        ((TextView) findViewById(R.id.txtMedal)).setText(String.valueOf(_Step.getPos()));
        ((TextView) findViewById(R.id.txtNumMoney)).setText(SplitText.GetOKPrice(_Step.getWon()));
        findViewById(R.id.relMedal).setVisibility(VISIBLE);
        findViewById(R.id.relCupSpecial).setVisibility(View.GONE);

        if (position == 0)
        {
            setMedalBackSpecial(R.drawable.layer_golden,R.drawable.shape_golde);
            findViewById(R.id.txtMedal).setVisibility(View.VISIBLE);
        }
        else if (position == 1)
        {
            setMedalBackSpecial(R.drawable.layer_silver,R.drawable.shape_silver);
            findViewById(R.id.txtMedal).setVisibility(View.VISIBLE);

        }
        else if (position == 2)
        {
            setMedalBackSpecial(R.drawable.layer_boronz,R.drawable.shape_boronz);
            findViewById(R.id.txtMedal).setVisibility(View.VISIBLE);
        }
        else {
            setMedalBackSpecial(0,R.drawable.back_purple);
            findViewById(R.id.txtMedal).setBackgroundResource(0);
            findViewById(R.id.txtMedal).setVisibility(View.VISIBLE);
        }
        // Highlights the row whose zero-based position equals myRank, so the caller must pass
        // myRank on the same scale as position. Like the special mode, this runs after the badge
        // branch so the highlight is not overwritten.
        if (position==myRank)
        {
            findViewById(R.id.backMedal).setBackgroundResource(R.drawable.shape_orange);
        }


    }

    /**
     * Sets the badge image on the rank text and the backing shape behind it, and either id may be
     * 0 to clear that background.
     */
    private void setMedalBackSpecial(int imgMedal,int backMedal)
    {
        findViewById(R.id.txtMedal).setBackgroundResource(imgMedal);
        findViewById(R.id.backMedal).setBackgroundResource(backMedal);
    }

    /**
     * Replaces the name with a shorter fixed label only when it exactly equals one fixed literal,
     * and shows every other name unchanged.
     */
    public void checkName (data_list _Step)
    {
        if (_Step.getName().equals("کاربر مهمان"))
            ((TextView) findViewById(R.id.numOfUser)).setText("مهمان");
        else
            ((TextView) findViewById(R.id.numOfUser)).setText(_Step.getName());
    }

}
