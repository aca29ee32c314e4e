/*
 * Inflates one reward tile into itself and switches it between looks through onStyle. onStyle
 * toggles the progress block, the accept button and the received label, tints the banner, and sets
 * the tick or lock badge. Only states 0, 1 and 2 have their own branch; every other number falls
 * to the dimmed, locked look.
 */
package com.allefen.QDay.Main.Recycler;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;

public class RelItemReceive extends RelativeLayout {
    public RelItemReceive(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_receive_one, this, true);

    }

    /**
     * Each call reapplies the accept button's rounded gradient and the typeface on five text views
     * before the switch, so styling the same tile again is harmless. Views not touched by the
     * chosen branch keep whatever an earlier call left, for example the badge visibility and the
     * banner alpha.
     */
    public void onStyle(int numberState) {
        //Btn
        View BtnAccept = findViewById(R.id.txtAccept);
        BtnAccept.setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#c37b47"), Color.parseColor("#8a391c"),
                getResources().getDimension(R.dimen._4sdp), getResources().getDimension(R.dimen._4sdp),
                getResources().getDimension(R.dimen._4sdp), getResources().getDimension(R.dimen._4sdp)));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtAccept));
        new Setting().setTypeFace((TextView) findViewById(R.id.numTrue));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNumHeart));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtAward));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtReceive));
        switch (numberState) {
            // State 0 shows the accept button and tints the banner yellow at 70% opacity. The
            // badge becomes a tick on a green oval.
            case 0:
                //G,Y,D
                findViewById(R.id.relParentReceive).setAlpha(1f);
                findViewById(R.id.relProgress).setVisibility(GONE);
                findViewById(R.id.txtAccept).setVisibility(VISIBLE);
                findViewById(R.id.txtReceive).setVisibility(GONE);
                Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgBannerReceive), R.color.colorYellow);
                findViewById(R.id.imgBannerReceive).setAlpha(.7f);
                findViewById(R.id.imgTickLock).setBackgroundResource(R.drawable.shape_oval_green);
                ((ImageView) findViewById(R.id.imgTickLock)).setImageResource(R.drawable.tick);
                break;
            // State 1 swaps the button for the received label, tints the banner green at full
            // opacity and hides the badge.
            case 1:
                //G,G,G
                findViewById(R.id.relParentReceive).setAlpha(1f);
                findViewById(R.id.relProgress).setVisibility(GONE);
                findViewById(R.id.txtAccept).setVisibility(GONE);
                findViewById(R.id.txtReceive).setVisibility(VISIBLE);
                Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgBannerReceive), R.color.colorGreenGood);
                findViewById(R.id.imgBannerReceive).setAlpha(1f);
                findViewById(R.id.imgTickLock).setVisibility(GONE);
                break;
            // State 2 shows only the progress block among the three. The banner looks as in state
            // 0 and the badge is hidden.
            case 2:
                // G,P,L
                findViewById(R.id.relParentReceive).setAlpha(1f);
                findViewById(R.id.relProgress).setVisibility(VISIBLE);
                findViewById(R.id.txtAccept).setVisibility(GONE);
                findViewById(R.id.txtReceive).setVisibility(GONE);
                Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgBannerReceive), R.color.colorYellow);
                findViewById(R.id.imgBannerReceive).setAlpha(.7f);
                findViewById(R.id.imgTickLock).setVisibility(GONE);
                break;
            //Default
            default:
                //G,Y,L
                findViewById(R.id.relParentReceive).setAlpha(.8f);
                // Any other state dims the whole tile to 80%, shows the accept button, tints the
                // banner dark gray and sets a lock on a dark blue oval. RelReceive passes 3, 4 and
                // 5 for row 1, so all three of its tiles land here.
                findViewById(R.id.relProgress).setVisibility(GONE);
                findViewById(R.id.txtAccept).setVisibility(VISIBLE);
                findViewById(R.id.txtReceive).setVisibility(GONE);
                Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgBannerReceive), R.color.colorDarkGray);
                findViewById(R.id.imgTickLock).setBackgroundResource(R.drawable.shape_oval_dark_blue);
                ((ImageView) findViewById(R.id.imgTickLock)).setImageResource(R.drawable.lock);
                break;
        }

    }
}
