/*
 * A list row that shows one gift-hall step: the normal and VIP reward images and values, progress
 * toward the step's condition, and claim buttons. OnStart binds one gift_list_item at position pos
 * against the shared GiftHallResult, and compares pos with data.getPointer() to style the row as a
 * passed, current or later step; setstyles sets the matching ticks, fade and shadow. A claim click
 * goes through getReward, which posts a request and, on success, updates the shared flags and has
 * the parent rebuild the list. OnFinish turns the row into the end-of-league banner, and
 * setItemVisibility undoes that at the start of each OnStart.
 */
package com.allefen.QDay.Main.Others.GiftHall;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.GiftHall.GiftHallResult;
import com.allefen.QDay.core.Request.GiftHall.gift_list_item;
import com.allefen.QDay.core.Response.GiftHall.reqGetReward;
import com.allefen.QDay.core.Response.GlobalResult;
import com.squareup.picasso.Picasso;

public class RelItemGiftHall extends RelativeLayout {
    /**
     * Looked up in OnStart, so it is null until the first bind.
     */
    ProgressBar progressBar;
    FragGifthall parent;
    /**
     * Shared state for the whole hall; OnStart replaces it with the data passed in, and
     * getReward's success path changes its flags before the list is rebuilt.
     */
    GiftHallResult objectt;
    int pos;
    /**
     * Inflates item_girthall with attach true, so every findViewById below searches this row's own
     * children.
     */
    public RelItemGiftHall(Context context, FragGifthall parent, GiftHallResult object) {
        super(context);
        this.parent = parent;
        this.objectt = object;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.item_girthall, this, true);
    }

    /**
     * Views are shown or hidden in both directions on every branch, so a row bound again with
     * another pos or state shows nothing left over from the last bind.
     */
    public void OnStart(gift_list_item item, int pos, GiftHallResult data) {
        objectt = data;
        this.pos = pos;
        progressBar = findViewById(R.id.relProgressBar);
        // Comes first so the state-specific code below can hide views that OnFinish may have
        // hidden earlier and this reset shows again.
        setItemVisibility();
        RelativeLayout.LayoutParams relParam_ = (RelativeLayout.LayoutParams) findViewById(R.id.relBase).getLayoutParams();
        // Only the row whose pos equals the list size gets a bottom margin of _50sdp; the else
        // branch sets zero so the margin does not stay on a rebound row.
        if (pos == data.getList().size()) {
            relParam_.setMargins(0, 0, 0, (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp));
        } else {
            relParam_.setMargins(0, 0, 0, 0);
        }
        findViewById(R.id.relBase).setLayoutParams(relParam_);

        ((TextView) findViewById(R.id.txtMax)).setText(String.valueOf(item.getConditionValue()));
        ((TextView) findViewById(R.id.txtPriceLight)).setText(String.valueOf(item.getGiftValue_vip()));
        ((TextView) findViewById(R.id.txtPriceDark)).setText(String.valueOf(item.getGiftValue_normal()));

        // The type prefix replaces the plain number set above: "rol" shows a fixed label, and "T"
        // keeps the value and adds a currency suffix; any other type keeps the number.
        if (item.getGiftType_normal().startsWith("rol")) {
            ((TextView) findViewById(R.id.txtPriceDark)).setText("گردونه");
        }
        if (item.getGiftType_normal().startsWith("T")) {
            ((TextView) findViewById(R.id.txtPriceDark)).setText(item.getGiftValue_normal() + " تومان");
        }

        if (item.getGiftType_vip().startsWith("rol")) {
            ((TextView) findViewById(R.id.txtPriceLight)).setText("گردونه");
        }
        if (item.getGiftType_vip().startsWith("T")) {
            ((TextView) findViewById(R.id.txtPriceLight)).setText(item.getGiftValue_vip() + " تومان");
        }


        new Setting().LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgNormalItem), item.getNormalImg());
        new Setting().LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgSpecialItem), item.getVipImg());
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtPriceLight)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtPriceDark)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtMax)));
        // Default progress colour; the pointer branch below sets it again, and the passed and
        // later branches override it.
        if (pos == data.getPointer() && data.isActiveNextItem())
            findViewById(R.id.imgProgressGift).setBackgroundResource(R.drawable.shape_green_progress);
        else
            findViewById(R.id.imgProgressGift).setBackgroundResource(R.drawable.progress_gray);


        onSetBg();
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) findViewById(R.id.imgActionDark), R.color.colorGreen);
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) findViewById(R.id.imgActionLight), R.color.colorGreen);

        // Current step: the bar runs from zero up to the condition value, for example condition 5
        // and countTrue 3 give a bar at 3 of 5.
        if (data.getPointer() == pos) {
            progressBar.setMax(item.getConditionValue());
            progressBar.setProgress(data.getCountTrue());
            setstyles("equals", item, data);
            if (data.isActiveNextItem())
                findViewById(R.id.imgProgressGift).setBackgroundResource(R.drawable.shape_green_progress);
            else
                findViewById(R.id.imgProgressGift).setBackgroundResource(R.drawable.progress_gray);

            findViewById(R.id.relNextDay).setVisibility(GONE);
            findViewById(R.id.relNextDay).clearAnimation();
            // Only the current step gets this click handler, which opens the parent's dialog for
            // the item.
            findViewById(R.id.orgimal).setOnClickListener(view -> {
                parent.showItemDialog(item, data);
            });
        } else if (pos < data.getPointer()) {
            progressBar.setMax(item.getConditionValue());
            progressBar.setProgress(item.getConditionValue());
            setstyles("lowerThan", item, data);
            findViewById(R.id.imgProgressGift).setBackgroundResource(R.drawable.shape_green_progress);
            findViewById(R.id.relNextDay).setVisibility(GONE);
            findViewById(R.id.relNextDay).clearAnimation();
        } else if (pos > data.getPointer()) {
            progressBar.setMax(item.getConditionValue());
            progressBar.setProgress(0);
            setstyles("greaterThan", item, data);
            findViewById(R.id.imgProgressGift).setBackgroundResource(R.drawable.progress_gray);
            if (pos == (data.getPointer() + 1) && data.isActiveNextItem()) {
                findViewById(R.id.relNextDay).setVisibility(VISIBLE);
                mAnimation.myTrans_ToBottomHAll(findViewById(R.id.relNextDay), 0L, 500);
            } else {
                findViewById(R.id.relNextDay).clearAnimation();
                findViewById(R.id.relNextDay).setVisibility(GONE);
            }
        }

        // The lock icon follows isShopActive alone, on every step.
        if (data.isShopActive())
            findViewById(R.id.imgLock).setVisibility(VISIBLE);
        else
            findViewById(R.id.imgLock).setVisibility(INVISIBLE);

        // Buttons appear only on the current step once countTrue reaches the condition, for
        // example 5 of 5; the VIP button also needs the shop to be inactive, and every other case
        // hides both.
        if (pos == data.getPointer() && data.getCountTrue() >= item.getConditionValue()) {
            if (data.isReadyTocollect_n())
                (findViewById(R.id.btnActionDark)).setVisibility(VISIBLE);
            else
                (findViewById(R.id.btnActionDark)).setVisibility(GONE);


            if (data.isReadyTocollect_v()) {
                if (!data.isShopActive())
                    (findViewById(R.id.btnActionLight)).setVisibility(VISIBLE);
                else
                    (findViewById(R.id.btnActionLight)).setVisibility(GONE);
            } else
                (findViewById(R.id.btnActionLight)).setVisibility(GONE);


        } else {
            (findViewById(R.id.btnActionDark)).setVisibility(GONE);
            (findViewById(R.id.btnActionLight)).setVisibility(GONE);
        }

        // Listeners are set on each bind, so a click always uses the item from the latest OnStart.
        findViewById(R.id.btnActionDark).setOnClickListener(view -> getReward("normal", item));
        findViewById(R.id.btnActionLight).setOnClickListener(view -> getReward("special", item));
        new Setting().setTypeFace(((TextView)findViewById(R.id.txtActionDark)));
        new Setting().setTypeFace(((TextView)findViewById(R.id.txtActionLight)));
        // Both gradient colours are #eeeef5, giving a flat fill; two of the four size values are
        // zero and two are _20sdp.
        findViewById(R.id.NextDay).setBackground(Setting. setBack2GradiantWithRadiuseNoStroke(getContext(),
                Color.parseColor("#eeeef5")
                ,  Color.parseColor("#eeeef5"), 0f , 0f  ,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp), (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));



    }


    /**
     * type is "normal" for the dark side; any other value is treated as the light side in the UI,
     * and the same string goes into reqGetReward.
     */
    public void getReward(String type, gift_list_item item) {
        if (type.equals("normal")) {
            findViewById(R.id.mProgressDark).setVisibility(VISIBLE);
            ((mProgress) findViewById(R.id.mProgressDark)).sendReq(findViewById(R.id.btnActionDark));
        } else {
            findViewById(R.id.mProgressLight).setVisibility(VISIBLE);
            ((mProgress) findViewById(R.id.mProgressLight)).sendReq(findViewById(R.id.btnActionLight));
        }
        // The callback's SendRequest calls getReward again with the same type and item, which
        // shows the spinner and posts a new request.
        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            @Override
            public void SendRequest() {
                getReward(type, item);
            }

            @Override
            public void OnSucceed(GlobalResult obj) {
                // The spinner is finished before success is checked, so it stops whether the
                // server accepts or rejects the claim.
                if (type.equals("normal"))
                    ((mProgress) findViewById(R.id.mProgressDark)).onSucceed();
                else
                    ((mProgress) findViewById(R.id.mProgressLight)).onSucceed();

                // On success the properties are refreshed, the next item is marked active and only
                // the claimed side's ready flag is cleared, so the other side can still be
                // claimed.
                if (obj.isSuccess()) {
                    MainActivity.getGlobal().setProperties();
                    nValue.getGlobal().getLoginData().setProperties(obj.getProperties());
                    objectt.setActiveNextItem(true);
                    if (type.equals("normal"))
                        objectt.setReadyTocollect_n(false);
                    else
                        objectt.setReadyTocollect_v(false);

                    // The parent rebuilds the list from objectt, and the list then scrolls to the
                    // pointer's position.
                    parent.setRv();
                    ((RecyclerView) parent.getParent().findViewById(R.id.rvHall)).smoothScrollToPosition(objectt.getPointer());
                    mSoundManager.getGlobal().PlayWinOne();
                } else {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).
                            ButtonExit("خطایی رخ داده ، بعدا دوباره امتحان کن", R.drawable.dialog_ic_error));
                }
            }

            // The callback itself is passed to the side's mProgress along with the error.
            @Override
            public void OnError(String ex, int ResponseCode) {
                if (type.equals("normal"))
                    ((mProgress) findViewById(R.id.mProgressDark)).onError(this);
                else
                    ((mProgress) findViewById(R.id.mProgressLight)).onError(this);
            }
        }, "giftHall", "get", "", new reqGetReward(type), GlobalResult.class);
    }


    /**
     * build must be one of the three strings used in OnStart; any other value matches no case and
     * changes nothing.
     */
    public void setstyles(String build, gift_list_item item, GiftHallResult data) {
        switch (build) {
            // Passed step: the dark tick always shows and the VIP tick shows only while the shop
            // is inactive.
            case "lowerThan":
                findViewById(R.id.imgNormalItem).clearAnimation();
                findViewById(R.id.imgSpecialItem).clearAnimation();
                findViewById(R.id.imgFade).clearAnimation();
                findViewById(R.id.imgFade).setVisibility(GONE);
                findViewById(R.id.imgShadowGift).setVisibility(GONE);
                findViewById(R.id.imgDarkTick).setVisibility(VISIBLE);
                if (!data.isShopActive())
                    findViewById(R.id.imgLightTick).setVisibility(VISIBLE);
                else
                    findViewById(R.id.imgLightTick).setVisibility(GONE);
                break;

            case "equals":
                findViewById(R.id.imgFade).clearAnimation();
                findViewById(R.id.imgFade).setVisibility(VISIBLE);
                findViewById(R.id.imgShadowGift).setVisibility(GONE);
                // The tick needs countTrue to reach the condition, matching the >= check for the
                // buttons in OnStart.
                if (!objectt.isReadyTocollect_n() && (data.getCountTrue() >= item.getConditionValue()))
                    findViewById(R.id.imgDarkTick).setVisibility(VISIBLE);
                else
                    findViewById(R.id.imgDarkTick).setVisibility(GONE);
                // The VIP tick needs the same collected-and-reached test and is also hidden while
                // the shop is active.
                if (!objectt.isReadyTocollect_v() && (data.getCountTrue() >= item.getConditionValue())) {
                    if (!data.isShopActive())
                        findViewById(R.id.imgLightTick).setVisibility(VISIBLE);
                    else
                        findViewById(R.id.imgLightTick).setVisibility(GONE);
                } else
                    findViewById(R.id.imgLightTick).setVisibility(GONE);
                break;


            // Later steps show no ticks and carry a shadow, which uses the "first" drawable only
            // on the step right after the pointer.
            case "greaterThan":
                findViewById(R.id.imgNormalItem).clearAnimation();
                findViewById(R.id.imgSpecialItem).clearAnimation();
                findViewById(R.id.imgFade).clearAnimation();
                findViewById(R.id.imgFade).setVisibility(GONE);
                findViewById(R.id.imgDarkTick).setVisibility(GONE);
                findViewById(R.id.imgLightTick).setVisibility(GONE);
                findViewById(R.id.imgShadowGift).setVisibility(VISIBLE);
                if (pos == objectt.getPointer() + 1) {
                    findViewById(R.id.imgShadowGift).setBackgroundResource(R.drawable.shadow_gift_first);
                } else {
                    findViewById(R.id.imgShadowGift).setBackgroundResource(R.drawable.shadow_color_end);
                }
                break;
        }
    }

    /**
     * Loads the image source named by getPentagonColor into img2Left; it reads objectt, so it must
     * run after OnStart has set it.
     */
    public void onSetBg() {
        new Setting().LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.img2Left), objectt.getPentagonColor());
    }

    /**
     * Nothing changes when b is false; when true, the row hides its reward controls and shows the
     * flag, the end text and the user's avatar.
     */
    public void OnFinish(boolean b, int pos, int size) {
        if (b) {
            findViewById(R.id.relNextDay).setVisibility(GONE);
            findViewById(R.id.relFlag).setVisibility(VISIBLE);
            findViewById(R.id.txtEnd).setVisibility(VISIBLE);
            Picasso.with(getContext()).load(nValue.getGlobal().getLoginData().getUserInfo().getAvatar()).into(((ImageView) findViewById(R.id.imgAvatarUser)));
            ((TextView) findViewById(R.id.txtEnd)).setText("تبریک\n  به خط پایان رسیدی\n منتظر لیگ بعدی باش");
            findViewById(R.id.mProgressDark).setVisibility(GONE);
            findViewById(R.id.btnActionDark).setVisibility(GONE);
            findViewById(R.id.imgLight).setVisibility(GONE);
            findViewById(R.id.mProgressLight).setVisibility(GONE);
            findViewById(R.id.btnActionLight).setVisibility(GONE);
            findViewById(R.id.relProgressBar).setVisibility(GONE);
            findViewById(R.id.txtMax).setVisibility(GONE);
            findViewById(R.id.btnActionLight).setVisibility(GONE);
        }
    }

    /**
     * Shows every view that OnFinish hides, except the two spinners, and hides the flag and end
     * text.
     */
    public void setItemVisibility() {
        findViewById(R.id.relFlag).setVisibility(GONE);
        findViewById(R.id.txtEnd).setVisibility(GONE);
        findViewById(R.id.btnActionDark).setVisibility(VISIBLE);
        findViewById(R.id.imgLight).setVisibility(VISIBLE);
        findViewById(R.id.btnActionLight).setVisibility(VISIBLE);
        findViewById(R.id.relProgressBar).setVisibility(VISIBLE);
        findViewById(R.id.txtMax).setVisibility(VISIBLE);
        findViewById(R.id.btnActionLight).setVisibility(VISIBLE);
    }
}
