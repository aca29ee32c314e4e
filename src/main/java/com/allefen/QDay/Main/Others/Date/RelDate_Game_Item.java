/*
 * Renders one game result inside a day's horizontal list. The constructor inflates
 * _frag_date_game_item into this RelativeLayout. OnStart loads the logo, fills in the total prize,
 * winner count, category and qNum, then calls setStyle with whether won is non-zero. A won value
 * of 0 hides relBottom; any other value shows it and may set txtMoney. setStyle applies fonts,
 * backgrounds and the mAnimation calls, and picks the card background from its flag.
 */
package com.allefen.QDay.Main.Others.Date;

import android.annotation.SuppressLint;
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
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.Response.History.HistoryItem;

public class RelDate_Game_Item extends RelativeLayout {

    public RelDate_Game_Item(Context context) {
        super(context);
        String infServie = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(infServie);
        // attachToRoot is true, so the layout's children sit directly under this view and the
        // findViewById calls in OnStart and setStyle resolve on it.
        li.inflate(R.layout._frag_date_game_item, this, true);
    }

    @SuppressLint("SetTextI18n")
    public void OnStart(com.allefen.QDay.core.Response.History.HistoryItem item) {
        new Setting().setTypeFace((TextView) findViewById(R.id.txt_Title));
        // The item's image path is appended to a fixed base URL. The prize below goes through
        // SplitText.GetOKPrice as a string and is followed by a fixed suffix.
        Setting.LoadImageWhitoutSize(getContext(),
                (ImageView) findViewById(R.id.img_logo),  "https://api.quizapp.example/" +
                        item.getImage());

        ((TextView)findViewById(R.id.txtMoneyAll)).setText
                (SplitText.GetOKPrice(""+ item.getPrize()) +
                        " تومان");

        ((TextView)findViewById(R.id.txtWinners)).setText(item.getWinCount()+" نفر");

        ((TextView)findViewById(R.id.txt_Title)).setText(item.getCat());
        ((TextView)findViewById(R.id.txt_qNum)).setText("پاسخ صحیح : "+item.getqNum());
        // A won value of exactly 0 selects the non-winning background and hides relBottom. Any
        // other value, including a negative one, takes the winning branch.
        if(item.getWon()==0){

            setStyle(false);
            findViewById(R.id.relBottom).setVisibility(View.GONE);

        }else{

            setStyle(true);
                findViewById(R.id.relBottom).setVisibility(View.VISIBLE);
            // The displayed amount comes from getWon. getWonText only decides whether txtMoney is
            // set at all; when it is null or empty, txtMoney keeps whatever text it already had.
            if(item.getWonText()!=null && !item.getWonText().equals("")) {
                ((TextView)findViewById(R.id.txtMoney)).setText
                        (SplitText.GetOKPrice(""+ item.getWon()) +
                                " تومان");
            }
            }
        }
    /**
     * Applies the same fonts, animations and badge backgrounds in both cases, then chooses
     * relContent's background from Win. OnStart calls it before setting relBottom's visibility.
     */
    public void setStyle(boolean Win){

        // Runs mAnimation.ViberationR with no delay on the money text and icon, even when
        // relBottom is about to be hidden.
        mAnimation.ViberationR(findViewById(R.id.txtMoney),0L );
        mAnimation.ViberationR(findViewById(R.id.imgMoney),0L );

        new Setting().setTypeFace(
                (TextView)findViewById(R.id.lblWinners));

        new Setting().setTypeFace(
                (TextView)findViewById(R.id.lblPrizeAll));

        new Setting().setTypeFace(
                (TextView)findViewById(R.id.txtWinners));

        new Setting().setTypeFace(
                (TextView)findViewById(R.id.txtMoneyAll));

        new Setting().setTypeFace(
                (TextView)findViewById(R.id.txtMoney));

        new Setting().setTypeFace(
                (TextView)findViewById(R.id.lblPrize));


        // relBottom gets zero for the first two corner-radius arguments and _15sdp for the last
        // two.
        findViewById(R.id.relBottom).setBackground(Setting.setBackGradiantWithRadiuseNoStrokeLeftRight(
                getContext(), Color.parseColor("#8dc116"), Color.parseColor("#b2da21"),
                Color.parseColor("#91c218"), 0.000f, 0.000f,
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        findViewById(R.id.txtMoneyAll).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(
                getContext(), Color.parseColor("#c46b29"),
                Color.parseColor("#c46b29"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        findViewById(R.id.txtWinners).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(
                getContext(), Color.parseColor("#c46b29"),
                Color.parseColor("#c46b29"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        // The two branches differ only in relContent's two gradient colours; the white stroke and
        // the _15sdp radii are the same.
        if(Win) {
            findViewById(R.id.relContent).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(
                    getContext(), Color.parseColor("#ffdc64"),
                    Color.parseColor("#fac952"), "#ffffff",
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        }else {
           findViewById(R.id.relContent).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(
                    getContext(), Color.parseColor("#fff3c5"),
                    Color.parseColor("#fff3c5"), "#ffffff",
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        }
    }
}
