/*
 * Detail panel for one gift. It shows the player's correct-answer count against the gift's
 * condition value, as text and as a progress bar, together with both gift values, both gift
 * images, a lock icon and a fixed description. Closing, or tapping the backdrop, asks FragGifthall
 * to hide the panel, and the buy area replaces the current fragment with _FragSelect. The
 * constructor only inflates the layout, so init must run before the panel is shown; init returns
 * this so it can be chained.
 */
package com.allefen.QDay.Main.Others.GiftHall.Dialogs.ItemDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.Others.GiftHall.FragGifthall;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.Request.GiftHall.GiftHallResult;
import com.allefen.QDay.core.Request.GiftHall.gift_list_item;

public class DialogItemDesc extends RelativeLayout {

    /**
     * The owning fragment, used to hide this panel and to reach the backdrop view.
     */
    FragGifthall parent;

    public DialogItemDesc(Context context, FragGifthall parent) {
        super(context);

        this.parent = parent;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_gift_desc, this, true);
    }

    /**
     * Fills every view from the gift model and the hall result and sets every click listener, so
     * calling it again rebinds the same panel with new data.
     */
    public DialogItemDesc init(gift_list_item model, GiftHallResult result) {


        // The close button hides the panel only in onAnimationEnd, so the press animation plays
        // out before the panel disappears.
        findViewById(R.id.imgClose).setOnClickListener(view -> {
            mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.hidItemDialog();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });


        // Starts an endless rotation of the light image from 0 to 360 degrees.
        mAnimation.CycleRollInfinit(findViewById(R.id.imgLightItem), 0, 360);

        Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgBtns), R.color.colorGreen);

        ((TextView) findViewById(R.id.txtScoreCount)).setText(String.valueOf(result.getCountTrue()));
        ((TextView) findViewById(R.id.txtMax)).setText(String.valueOf(model.getConditionValue()));
        ((TextView) findViewById(R.id.txtPriceLight)).setText(String.valueOf(model.getGiftValue_vip()));
        ((TextView) findViewById(R.id.txtPriceDark)).setText(String.valueOf(model.getGiftValue_normal()));

        new Setting().setTypeFace(findViewById(R.id.txtPriceLight));
        new Setting().setTypeFace(findViewById(R.id.txtPriceDark));

        new Setting().setTypeFace(findViewById(R.id.txtMax));
        new Setting().setTypeFace(findViewById(R.id.btnCancell));

        // The island image is loaded from the result's pentagon color value.
        new Setting().LoadImageWhitoutSize(getContext(), findViewById(R.id.island), result.getPentagonColor());
        ((ProgressBar) findViewById(R.id.progressPoint)).setMax(model.getConditionValue());
        ((ProgressBar) findViewById(R.id.progressPoint)).setProgress(result.getCountTrue());

        // The normal and special gift images are loaded from the model's two image values,
        // matching the normal and vip prices shown above.
        new Setting().LoadImageWhitoutSize(getContext(), findViewById(R.id.imgNormalItem), model.getNormalImg());
        new Setting().LoadImageWhitoutSize(getContext(), findViewById(R.id.imgSpecialItem), model.getVipImg());

        ((TextView) findViewById(R.id.txtDesc)).setText(" با کلیک روی دکمه ' کسب امتیاز '  و بازی در لیگ ویژه میتونید با هر جواب درست یک امتیاز در تالار جایزه کسب کنید ");

        // The lock icon is shown exactly when the shop is active, and is hidden otherwise.
        if (result.isShopActive()) {
            findViewById(R.id.imgLock).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imgLock).setVisibility(View.GONE);
        }

        // The backdrop is found through the fragment's getParent(), and its click listener is
        // replaced on each init call.
        parent.getParent().findViewById(R.id.imgBlackBack2).setOnClickListener(view -> {
            parent.hidItemDialog();
        });

        // After the press animation ends, MainActivity swaps the current fragment for a new
        // _FragSelect.
        findViewById(R.id.relBuy).setOnClickListener(view -> {
            mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
        return this;
    }
}
