/*
 * Shows the gift hall screen: on view creation it styles the text, then requests the "giftHall"
 * "list" data with this fragment as the callback. OnSucceed stores the result, fills the banner,
 * score, colours and countdown, wires the buy, help, story and overlay buttons, and builds the
 * list through AdapterGiftHall. The story, store, help and item dialogs all share one container,
 * RelDialogHelpGiftHall, and one dark overlay, imgBlackBack2. Each show method adds a view and
 * fades it in. Each hide method fades it out and empties the container afterwards. Boolean flags
 * record which dialog is open, so mBackPressed can close it or leave the screen.
 */
package com.allefen.QDay.Main.Others.GiftHall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Store.RelStoreDialog;
import com.allefen.QDay.Main.MainPages.Store.StoreParent;
import com.allefen.QDay.Main.Others.GiftHall.Dialogs.DialogHelpGiftHall;
import com.allefen.QDay.Main.Others.GiftHall.Dialogs.ItemDialog.DialogItemDesc;
import com.allefen.QDay.Main.Others.GiftHall.Dialogs.Story.RelGiftHallStoryDialog;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.GiftHall.GiftHallResult;
import com.allefen.QDay.core.Request.GiftHall.HallHelpList;
import com.allefen.QDay.core.Request.GiftHall.HelpResults;
import com.allefen.QDay.core.Request.GiftHall.Rewards_vip;
import com.allefen.QDay.core.Request.GiftHall.gift_list_item;
import com.allefen.QDay.core.Request.Store.Item_type_list;
import com.allefen.QDay.core.Response.Login.Properties;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FragGifthall extends mFragment implements IView<GiftHallResult>, StoreParent {
    View parent;
    AdapterGiftHall levelSelectAdaptor;
    /**
     * Result of the last successful list request; null until OnSucceed, and setData, setRv and the
     * store dialog read it.
     */
    GiftHallResult objectt;
    boolean isDialogHall = false;
    boolean isHelpDialog = false;
    boolean isItemDialog = false;
    /**
     * True while a purchase is in flight; both buy callbacks reset it, and while it is true the
     * back handling does nothing.
     */
    public boolean isReqBuySen = false;
    boolean isStoryDialog;
    boolean isStoreDialog;

    int pointer;
    int countTrue;

    public View getParent() {
        return parent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setPointer(int pointer) {
        this.pointer = pointer;
    }

    public void setCountTrue(int countTrue) {
        this.countTrue = countTrue;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        parent = inflater.inflate(R.layout._frag_gifthall, container, false);
        MainActivity.getGlobal().setHeader(true, true, true, "setting");

        // Needs parent already inflated, since it looks up the styled views in it.
        setStyle();

        SendRequest();
        return parent;
    }


    @Override
    public void SendRequest() {
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.relSpecialGiftAll));
        // The spinner covers relSpecialGiftAll until the reply arrives in this fragment's
        // OnSucceed or OnError.
        Presenter.get_global().GetAction(this, "giftHall", "list", "", GiftHallResult.class);

    }

    @Override
    public void OnSucceed(GiftHallResult object) {
        // Stored before anything else, because setData reads objectt for the price and setRv
        // builds the adapter from it.
        objectt = object;
        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
        // Tapping the dark overlay behaves like the back key, closing whichever dialog is open.
        parent.findViewById(R.id.imgBlackBack2).setOnClickListener(v -> {
            mBackPressed();
        });

        setPointer(object.getPointer());
        setCountTrue(object.getCountTrue());
        setData(object);

        // The buy action runs only after the press animation ends; with no active shop, the whole
        // bottom bar is removed instead.
        if (object.isShopActive()) {
            parent.findViewById(R.id.btnBuy).setOnClickListener(v -> {
                Animation a = mAnimation.PressClick(v);

                a.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        onClickMethid();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            });
        } else {
            parent.findViewById(R.id.relBottom).setVisibility(View.GONE);
        }
        parent.findViewById(R.id.imgHelp).setOnClickListener(v -> {
            onGetHelpResults();
        });
        // Runs last, once objectt is set, so the adapter gets the fresh list and the same result
        // object the header shows.
        setRv();
    }

    @Override
    public void OnError(String msg, int code) {
        // The code is appended straight to the message, e.g. "Timeout" and 500 show "Timeout500".
        Toast.makeText(getContext(), msg + code, Toast.LENGTH_SHORT).show();
        ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);

    }


    @Override
    public void onSuccedBuy(Properties properties) {
        // Clears both the global and local buying flags first, so back works again even if a later
        // step fails.
        nValue.getGlobal().setGiftHallBuy(false);
        setReqBuySen(false);
        // Only golden, life and ticket are copied from the purchase reply into the stored login
        // properties.
        nValue.getGlobal().getLoginData().getProperties().setGolden(properties.getGolden());
        nValue.getGlobal().getLoginData().getProperties().setLife(properties.getLife());
        nValue.getGlobal().getLoginData().getProperties().setTicket(properties.getTicket());
        hideStoreDialog();
        parent.findViewById(R.id.relBottom).setVisibility(View.GONE);

        // Replaced by a fresh instance whose onCreateView requests the list again, so the bought
        // state is reloaded from the server.
        MainActivity.getGlobal().FinishFragStartFrag(new FragGifthall());


        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("مسیر طلایی با موفقیت فعال شد", R.drawable.dialog_ic_success).setTitle("تبریک"));

    }

    @Override
    public void onErrorBuy() {
        nValue.getGlobal().setGiftHallBuy(false);
        setReqBuySen(false);
        // The store dialog is left open after a failed payment; only the flags are reset before
        // the error box.
        isDialogHall = false;
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("متاسفانه  پرداخت انجام نشد", R.drawable.dialog_ic_error).setTitle("خطا"));

    }

    @Override
    public void onHideDialog() {
        hideStoreDialog();
    }

    /**
     * Builds a new adapter on each call, so the whole list is rebound rather than updated in
     * place.
     */
    public void setRv() {
        RecyclerView rvrList = (RecyclerView) parent.findViewById(R.id.rvHall);
        levelSelectAdaptor = new AdapterGiftHall(objectt.getList(), this, objectt);

        rvrList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvrList.setItemAnimator(new DefaultItemAnimator());
        rvrList.setAdapter(levelSelectAdaptor);
        levelSelectAdaptor.notifyDataSetChanged();
    }

    public void setData(GiftHallResult result) {
        //*********************Image********************
        Picasso.with(getContext()).load(result.getBanner()).into(((ImageView) parent.findViewById(R.id.imgTopBanner)));
        // Replaces the stored login properties with the copy sent alongside the gift hall list.
        nValue.getGlobal().getLoginData().setProperties(result.getProperties());


        //*********************Count true********************
        (((TextView) parent.findViewById(R.id.Score_today))).setText(String.valueOf(result.getCountTrue()));


        //*********************Text DOWN********************

        (((TextView) parent.findViewById(R.id.txtDescSpecial))).setText(String.valueOf(result.getTxtDown()));
        if (result.isShopActive()) {

            // The discount strip appears only when fullPrice is positive, e.g. 120000 shows
            // SplitText.GetOKPrice("120000") followed by the currency word. It reads objectt
            // rather than result, which is the same object when called from OnSucceed.
            if (result.getShopItem().getFullPrice() > 0) {
                parent.findViewById(R.id.relDiscount).setVisibility(View.VISIBLE);
                ((TextView) parent.findViewById(R.id.txtFullPrice)).setText(SplitText.GetOKPrice("" + objectt.getShopItem().getFullPrice()) + " تومان");
            } else {
                parent.findViewById(R.id.relDiscount).setVisibility(View.GONE);
            }
        }
        // Color.parseColor throws IllegalArgumentException if any of the three colour strings is
        // malformed.
        parent.findViewById(R.id.back_normal).setBackground(new Setting().setBackFullGrad(Color.parseColor(result.getStartColor()), Color.parseColor(result.getCenterColor()), Color.parseColor(result.getEndColor())));
        // Counts down from timeLeft, writing each formatted tick into the timer view and a
        // finished message at the end.
        new Setting().customShowTimer(result.getTimeLeft(), new TimerEvent() {
            @Override
            public void onTick(String output) {
                ((TextView) parent.findViewById(R.id.timer)).setText(output);
            }

            @Override
            public void onFinish() {
                ((TextView) parent.findViewById(R.id.timer)).setText("زمان به پایان رسید!");
            }
        }, true);

        // As with the buy button, the dialog opens only when the press animation has finished.
        parent.findViewById(R.id.btnStory).setOnClickListener(v -> {
            Animation a = mAnimation.PressClick(v);

            a.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    showStoryDialog();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });

    }

    /**
     * Sets the flag first so mBackPressed closes this dialog while it is showing.
     */
    public void showStoryDialog() {
        isStoryDialog = true;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.VISIBLE);
        ((RelativeLayout) parent.findViewById(R.id.RelDialogHelpGiftHall)).addView(new RelGiftHallStoryDialog(getContext(), this));
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500);
    }

    /**
     * The overlay is hidden at once, but the container is hidden and emptied only when the
     * fade-out ends, so the fade stays visible.
     */
    public void hideDialogStory() {
        isStoryDialog = false;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.GONE);
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.GONE);
                ((RelativeLayout) parent.findViewById(R.id.RelDialogHelpGiftHall)).removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Takes the VIP rewards and shop item from the stored result; it must only run after OnSucceed
     * has set objectt.
     */
    public void showStoreDialog(Rewards_vip rewards, Item_type_list item_type_list) {

        isStoreDialog = true;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.VISIBLE);
        ((RelativeLayout) parent.findViewById(R.id.RelDialogHelpGiftHall)).addView(new RelStoreDialog(getContext(), true, item_type_list).buyGiftHAll(objectt.getShopItem(), this, rewards, this));
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500);

    }

    public void hideStoreDialog() {
        isStoreDialog = false;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.GONE);
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.GONE);
                ((RelativeLayout) parent.findViewById(R.id.RelDialogHelpGiftHall)).removeAllViews();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Same overlay and container as the other dialogs; shown by onGetHelpResults once the help
     * list has arrived.
     */
    public void showHelpDialog(List<HallHelpList> hallHelpLists) {
        isHelpDialog = true;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.VISIBLE);

        ((RelativeLayout) parent.findViewById(R.id.RelDialogHelpGiftHall)).addView(new DialogHelpGiftHall(getContext(), hallHelpLists, this, null, true));
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500);
    }

    /**
     * The help icon is hidden and a small spinner shown until either reply, so the request is not
     * sent twice; both outcomes restore the icon.
     */
    public void onGetHelpResults() {
        parent.findViewById(R.id.hepProgress).setVisibility(View.VISIBLE);
        ((mProgress) parent.findViewById(R.id.hepProgress)).sendReq();
        parent.findViewById(R.id.imgHelp).setVisibility(View.INVISIBLE);
        Presenter.get_global().GetAction(new IView<HelpResults>() {
            @Override
            public void SendRequest() {
                // A retry runs the whole flow again, including the spinner and icon swap.
                onGetHelpResults();

            }

            @Override
            public void OnSucceed(HelpResults object) {
                ((mProgress) parent.findViewById(R.id.hepProgress)).onErrorButton();
                parent.findViewById(R.id.hepProgress).setVisibility(View.GONE);
                parent.findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);

                showHelpDialog(object.getHelpList());
            }

            @Override
            public void OnError(String msg, int code) {
                ((mProgress) parent.findViewById(R.id.hepProgress)).onErrorButton();
                Toast.makeText(getContext(), msg + code, Toast.LENGTH_SHORT).show();
                parent.findViewById(R.id.hepProgress).setVisibility(View.GONE);
                parent.findViewById(R.id.imgHelp).setVisibility(View.VISIBLE);
            }
        }, "giftHall", "help", "", HelpResults.class);

    }

    /**
     * Opened with the tapped gift and the shared result, using the same overlay and container as
     * the other dialogs.
     */
    public void showItemDialog(gift_list_item list_item, GiftHallResult object) {

        isItemDialog = true;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.VISIBLE);

        ((RelativeLayout) parent.findViewById(R.id.RelDialogHelpGiftHall)).addView(new DialogItemDesc(getContext(), this).init(list_item, object));
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500);
    }

    public void hideHelpDialog() {
        isHelpDialog = false;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.GONE);
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.GONE);
                ((RelativeLayout) parent.findViewById(R.id.RelDialogHelpGiftHall)).removeAllViews();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void hidItemDialog() {
        isItemDialog = false;
        parent.findViewById(R.id.imgBlackBack2).setVisibility(View.GONE);
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialogHelpGiftHall), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.RelDialogHelpGiftHall)).removeAllViews();
                // Unlike the other hide methods, this one also clears the finished fade animation
                // before hiding the container.
                parent.findViewById(R.id.RelDialogHelpGiftHall).clearAnimation();
                parent.findViewById(R.id.RelDialogHelpGiftHall).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Opens the store dialog unless isDialogHall is set, which onErrorBuy clears.
     */
    public void onClickMethid() {
        if (!isDialogHall) {
            showStoreDialog(objectt.getRewards_vip(), objectt.getShopItem());
        }

        // Reapplies the custom typeface to the price text after the store dialog is shown.
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtFullPrice));
    }


    /**
     * Hides the app footer for this screen and applies the custom typeface and tint colours to the
     * static labels and icons.
     */
    private void setStyle() {

        MainActivity.getGlobal().setFooterVisibility(false);
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtDescSpecial));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.timer));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.img_talar));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_Normal));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_Special));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_Score_today));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.Score_today));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_buy));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtFullPrice));
        Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.img_Special), R.color.colorDarkYellow);
        Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.img_Normal), R.color.colorBlueLight);
        Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.img_buy), R.color.colorGreen);

    }

    public void setReqBuySen(boolean reqBuySen) {
        isReqBuySen = reqBuySen;
    }

    @Override
    public void mBackPressed() {
        // The base handling always runs first, before the checks below.
        super.mBackPressed();
        if (isReqBuySen) {
            // Back is ignored while a purchase request is pending
        } else {
            // Closes at most one dialog per press, in this order: story, store, help, item; the
            // flag is cleared again after each hide call.
            if (isStoryDialog) {
                hideDialogStory();
                isStoryDialog = false;

            } else if (isStoreDialog) {
                hideStoreDialog();
                isStoreDialog = false;

            } else {
                if (isHelpDialog) {
                    parent.findViewById(R.id.imgBlackBack2).setVisibility(View.GONE);
                    hideHelpDialog();
                    isHelpDialog = false;

                } else if (isItemDialog) {
                    isItemDialog = false;
                    hidItemDialog();

                } else {
                    // No dialog is open, so the screen is swapped for FragMain.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                }
            }
        }
    }

}
