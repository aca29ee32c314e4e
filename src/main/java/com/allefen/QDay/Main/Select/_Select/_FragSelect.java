/*
 * Shows the day-selection screen: it loads a league calendar from the server and renders up to two
 * days of normal leagues plus a list of special leagues, with a store banner, a training panel and
 * a buy overlay. onCreateView sets up the host activity's header and colors, fires two gift
 * requests at once and posts the page request after 500 ms; the Presenter then calls OnSucceed or
 * OnError with the parsed _getDataResult. The fragment also serves as StoreParent for the buy
 * overlay, whose outcome arrives through onSuccedBuy, onErrorBuy or onHideDialog, and isShowBuy
 * tells mBackPressed whether that overlay is open.
 */
package com.allefen.QDay.Main.Select._Select;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Store.RelStoreDialog;
import com.allefen.QDay.Main.MainPages.Store.StoreParent;
import com.allefen.QDay.Main.Select.RelSelectItem;
import com.allefen.QDay.Main.Select.RelSelect_Dialog;
import com.allefen.QDay.Main.Select.SelectAdapterItem;
import com.allefen.QDay.Main.Select._Select.specialLeagues.SpecialAdapterItem;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.ModelGift;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.Store.Item_type_list;
import com.allefen.QDay.core.Response.GlobalResult;
import com.allefen.QDay.core.Response.Login.Properties;
import com.allefen.QDay.core.Response.Select.Tarikh_Item;
import com.allefen.QDay.core.Response.Select._getDataResult;

public class _FragSelect extends mFragment implements IView<_getDataResult>, StoreParent {
    View parent;
    /**
     * Screen stored by SetBackFrag and returned by getBackFragment; it starts as a new FragMain.
     */
    mFragment backFragment = new FragMain();
    Handler handlerPage;
    Runnable runnablePage;
    boolean isShowDialog = false;
    /**
     * Set by the delayed runnable just before it sends the request, so onResume stops reposting
     * once the page request has gone out.
     */
    boolean isPageRequested = false;
    /**
     * True from showBuyDialog until hideBuyDialog starts; mBackPressed uses it to close the
     * overlay instead of leaving the screen.
     */
    boolean isShowBuy;
    /**
     * Today's date as produced by Setting.toMiladi; SetGift compares it with the day stored in
     * mLocalData.
     */
    String Day;
    private View fragSelectSpecialItem;
    private RelSelectItem relSelectItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout._frag_select, container, false);
        this.parent = parent;
        gift();
        // Day is set before SetGift is called because that request's success callback reads it.
        Day = Setting.toMiladi(new Setting().getTodayDate(true));
        SetGift();
        MainActivity.getGlobal().setFooterVisibility(false);
        MainActivity.getGlobal().setProperties();

        MainActivity.getGlobal().setBackColor("green");
        // Clears any running animation on the activity's red timer image before hiding it.
        MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).clearAnimation();
        MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.GONE);
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_tamrin));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.imgHeart2));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_tamrin_reward));
        Setting.setNavigationColor(R.color.colorBlueTop);
        MainActivity.getGlobal().setHeader(true, true, true, "back");
        MainActivity.getGlobal().setBackBtn(new FragMain());
        mLocalData.setQVideo(getContext(), false);


        // A Handler built without arguments binds to the calling thread's looper, here the main
        // thread, so the runnable and the UI work it starts run there.
        handlerPage = new Handler();
        runnablePage = new Runnable() {
            @Override
            public void run() {
                isPageRequested = true;
                SendRequest();
            }
        };
        // The page request waits 500 ms. onPause removes it if it hasn't run yet, so a paused
        // fragment doesn't start it; onResume posts it again.
        handlerPage.postDelayed(runnablePage, 500);
        return parent;

    }

    /**
     * Returns this fragment so the call can be chained after construction.
     */
    public _FragSelect SetBackFrag(mFragment mFrag) {
        backFragment = mFrag;
        return _FragSelect.this;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (handlerPage != null)
            handlerPage.removeCallbacks(runnablePage);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handlerPage != null && !isPageRequested) {
            // The first onResume comes while the runnable posted in onCreateView is still pending;
            // removing it first keeps a single pending post, otherwise two page requests would be
            // sent.
            handlerPage.removeCallbacks(runnablePage);
            handlerPage.postDelayed(runnablePage, 500);
        }
    }

    public mFragment getBackFragment() {
        return backFragment;
    }

    /**
     * Puts the progress widget over RelBody, then asks the Presenter for game/list_calenderV2,
     * parsed as _getDataResult and delivered back to OnSucceed or OnError on this fragment.
     */
    public void SendRequest() {
        ((mProgress) (parent.findViewById(R.id.mProgress))).sendReq(parent.findViewById(R.id.RelBody));
        Presenter.get_global().GetAction(this, "game", "list_calenderV2", "", _getDataResult.class);
    }

    @Override
    public void OnSucceed(_getDataResult result) {
        // Without a shop item the banner stays hidden, so the click listener set below can't be
        // reached from the screen.
        if (result.getShopItem() != null) {
            setStoreBanner(result.getShopItem());
        } else {
            parent.findViewById(R.id.relShopItem2).setVisibility(View.GONE);
        }

        // A server dialog is shown only when mLocalData.SetDialogIds returns true for its id.
        if (result.getDialog() != null)
            if (mLocalData.SetDialogIds(getContext(), result.getDialog().getId()))
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
        parent.findViewById(R.id.relShopItem2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBuyDialog(result.getShopItem());
            }
        });
        parent.findViewById(R.id.bottom_panel).setVisibility(View.VISIBLE);
        ((mProgress) (parent.findViewById(R.id.mProgress))).onSucceed();

        ((parent.findViewById(R.id.bottom_panel))).setOnClickListener(view -> {
            // Opens the training start dialog built from the train description, reward and icon,
            // then resets the global game request id to 0.
            mAnimation.PressClick(view);
            RelSelect_Dialog dialog = new RelSelect_Dialog(getContext(), "");
            MainActivity.getGlobal().showDialogStartGame(dialog.init(
                    "تمرین",
                    result.getTrainDesc(),
                    result.getTrainReward(),
                    "",
                    "",
                    R.drawable.gift_box,
                    result.getTrainIcon(),
                    true,
                    true, 0, false, null, "", 0).compareTicket(2));
            nValue.getGlobal().setGameReqID(0);
        });
        ((mProgress) (parent.findViewById(R.id.mProgress))).onSucceed();

        /************************************* rendering page **************************************/
        /******************************************************************************************/

        if (result.getData() != null && result.getData().size() > 0
                || result.getSpecial() != null && result.getSpecial().size() > 0
        ) {


            /******************************************************************************* (Normal leagues) */
            /********************************************************************************************/

            if (result.getData() != null && result.getData().size() > 0) {

                // rendering day 1
                parent.findViewById(R.id.top_first_section).setVisibility(View.VISIBLE);
                // Day 1 uses the first data entry and is the only list built with the click
                // animation enabled; when there is only one day, the second section and its list
                // are hidden.
                onSetNormalLEagues(result.getData().get(0),
                        R.id.txt_today, R.id.txt_mizan_money_today, R.id.rvNormalLeagues1, true);

                // rendering day 2
                if (result.getData().size() > 1)

                {
                    parent.findViewById(R.id.top_first_section2).setVisibility(View.VISIBLE);
                    onSetNormalLEagues(result.getData().get(1),
                            R.id.txt_today2, R.id.txt_mizan_money_today2, R.id.rvNormalLeagues2, false);

                } else {
                    parent.findViewById(R.id.top_first_section2).setVisibility(View.GONE);
                    parent.findViewById(R.id.rvNormalLeagues2).setVisibility(View.GONE);
                }
            } else {
                // Reached when only special leagues exist, since the outer test reads (data
                // non-empty) or (special non-empty), with && binding tighter than ||; both normal
                // sections are hidden.
                parent.findViewById(R.id.top_first_section).setVisibility(View.GONE);
                parent.findViewById(R.id.rvNormalLeagues1).setVisibility(View.GONE);

                parent.findViewById(R.id.top_first_section2).setVisibility(View.GONE);
                parent.findViewById(R.id.rvNormalLeagues2).setVisibility(View.GONE);

            }

            /******************************************************************************* (Special leagues) */
            /********************************************************************************************/

            // rendering special leagues
            if (result.getSpecial() != null && result.getSpecial().size() > 0) {

                // Special leagues go in a vertical list whose adapter receives this fragment as
                // parent; with no specials the list is hidden, and with neither data nor specials
                // txtEmpty is shown instead.
                RecyclerView rv = (RecyclerView) parent.findViewById(R.id.rvSpecialLeagues);
                SpecialAdapterItem adapter = new SpecialAdapterItem(result.getSpecial(), this);
                rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                rv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Replays the RecyclerView's layout animation for the newly set items.
                rv.scheduleLayoutAnimation();

            } else {
                (parent.findViewById(R.id.rvSpecialLeagues)).setVisibility(View.GONE);

            }




        } else {
            (parent.findViewById(R.id.txtEmpty)).setVisibility(View.VISIBLE);

        }
    }


    /**
     * The progress widget receives this fragment as its IView; the error text and code are not
     * used here.
     */
    @Override
    public void OnError(String error, int code) {
        ((mProgress) (parent.findViewById(R.id.mProgress))).onError(this);
    }


    /**
     * Fills one day section: the date label, the total rewards formatted by SplitText.GetOKPrice
     * with a fixed suffix, and a horizontal league list; BUTTON_NEED_CLICK becomes the adapter's
     * NEEDCLICK flag.
     */
    public void onSetNormalLEagues(Tarikh_Item item, int txt_today, int txt_mizan_money_today, int rv, boolean
            BUTTON_NEED_CLICK) {
        ((TextView) parent.findViewById(txt_today)).setText(item.getDate());
        new Setting().setTypeFace(((TextView) parent.findViewById(txt_mizan_money_today)));
        new Setting().setTypeFace(((TextView) parent.findViewById(txt_today)));
        ((TextView) parent.findViewById(txt_mizan_money_today)).setText(SplitText.GetOKPrice(item.getTotalRewards()) + " تومان ");
        RecyclerView rvNormalLeagues = parent.findViewById(rv);
        SelectAdapterItem adapterDay = new SelectAdapterItem(item.getData(), this, BUTTON_NEED_CLICK);
        // reverseLayout is true, so the first league is laid out from the end edge of the row.
        rvNormalLeagues.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        rvNormalLeagues.setAdapter(adapterDay);
        adapterDay.notifyDataSetChanged();
        rvNormalLeagues.scheduleLayoutAnimation();
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Back closes an open buy overlay first; otherwise it finishes this screen and starts a
        // new FragMain.
        if (isShowBuy) {
            hideBuyDialog();
        } else {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());

        }
    }

    public void setFragSelectItem(RelSelectItem relSelectItem) {
        this.relSelectItem = relSelectItem;
    }

    public void setFragSelectSpecialItem(View FragSelectSpecialItem) {
        fragSelectSpecialItem = FragSelectSpecialItem;
    }

    /**
     * Shows the overlay, adds a new store dialog view for the item with this fragment as its
     * StoreParent, and fades the overlay in over 500 ms.
     */
    public void showBuyDialog(Item_type_list item) {
        isShowBuy = true;
        parent.findViewById(R.id.relBuyDialog).setVisibility(View.VISIBLE);
        ((RelativeLayout) parent.findViewById(R.id.relBuyDialog)).addView(new RelStoreDialog(getContext(), false, item).StorItemsDialogSelect(item, this, item.getName()));
        mAnimation.myFadeIn(parent.findViewById(R.id.relBuyDialog), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.relBuyDialog).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void hideBuyDialog() {
        // The flag drops at once, so a back press during the fade-out goes to FragMain instead of
        // starting another hide.
        isShowBuy = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.relBuyDialog), 0, 500).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Children are removed after the fade so the next showBuyDialog holds only its new
                // store view instead of stacking it on the old one.
                parent.findViewById(R.id.relBuyDialog).setVisibility(View.GONE);
                ((RelativeLayout) parent.findViewById(R.id.relBuyDialog)).removeAllViews();
                parent.findViewById(R.id.relBuyDialog).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void setStoreBanner(Item_type_list _storeitem) {
        parent.findViewById(R.id.relShopItem2).setVisibility(View.VISIBLE);
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtBuy));
        // The animation on imgBannerShop starts only when the banner's first animation ends, so
        // the two run one after the other.
        mAnimation.myTransOutTopCustom(parent.findViewById(R.id.relShopItem2), 0, 1000, 0, -1)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mAnimation.townScaleMiddleInfinit(parent.findViewById(R.id.imgBannerShop), 0.98f, 0.98f, 1.02f, 1.02f, 0, 800);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
        new Setting();
        // The banner image comes from the item's banner_url2 field.
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) parent.findViewById(R.id.imgBB), _storeitem.getBanner_url2());
    }


    // maps a color name to its hex value; unknown names are returned unchanged
    private String setColors(String colorname){
        String color = colorname;
        // For example "darkBlue" gives "#009EC8", while "green" has no case and comes back as
        // "green".
        switch (colorname) {
            case "red":
                color = "#FF6C6C";
                break;
            case "darkRed":
                color = "#FF2727";
                break;
            case "blue":
                color = "#38EAFF";
                break;
            case "darkBlue":
                color = "#009EC8";
                break;
            case "yellow":
                color = "#FFF74B";
                break;
            case "darkYellow":
                color = "#FFD500";
                break;
        }
        return color;

    }

    @Override
    public void onSuccedBuy(Properties properties) {
        // Closes the overlay, stores the returned properties in the global login data and
        // refreshes the activity's display of them before showing the success box.
        hideBuyDialog();
        nValue.getGlobal().getLoginData().setProperties(properties);
        MainActivity.getGlobal().setProperties();
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("پرداخت با موفقیت انجام شد", R.drawable.dialog_ic_success).setTitle("پرداخت موفق"));
    }

    @Override
    public void onErrorBuy() {
        // A failed purchase closes the overlay and shows an error box; onHideDialog only closes
        // it.
        hideBuyDialog();
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("پرداخت با موفقیت انجام نشد", R.drawable.dialog_ic_error).setTitle("خطا"));
    }

    @Override
    public void onHideDialog() {
        hideBuyDialog();
    }

    /**
     * Asks gift/winnersLeauge; the callback's SendRequest calls gift() again, so a retry issues a
     * fresh request with a new callback. On success the gift dialog is shown after 500 ms, and an
     * error does nothing.
     */
    public void gift() {
        Presenter.get_global().GetAction(new IView<ModelGift>() {
            @Override
            public void SendRequest() {
                gift();
            }

            @Override
            public void OnSucceed(ModelGift result) {
                if (result.isSuccess()) {

                    Handler handlerAlarm = new Handler();
                    handlerAlarm.postDelayed(() -> {
                        MainActivity.getGlobal().ShowDialogGift(result);
                    }, 500);
                }

            }

            @Override
            public void OnError(String error, int code) {

            }
        }, "gift", "winnersLeauge", "", ModelGift.class);
    }

    /**
     * Asks gift/giftOffer. On success, when the user's golden value is 0 and the stored day
     * differs from Day, it waits 500 ms, goes back to FragMain through onBackWithoutBuyDialog and
     * stores Day, so later visits on the same day skip this; the response body itself is not read.
     */
    public void SetGift() {
        Presenter.get_global().GetAction(new IView<GlobalResult>() {
            @Override
            public void SendRequest() {

                SetGift();
            }

            @Override
            public void OnSucceed(GlobalResult result) {
                if (nValue.getGlobal().getLoginData().getProperties().getGolden() == 0) {
                    if (!mLocalData.getDay(getContext()).equals(Day)) {
                        Handler handlerAlarm = new Handler();
                        handlerAlarm.postDelayed(() -> {
                            MainActivity.getGlobal().onBackWithoutBuyDialog(new FragMain());
                            mLocalData.setDay(getContext(), Day);
                        }, 500);
                    }
                }

            }

            @Override
            public void OnError(String error, int code) {

            }
        }, "gift", "giftOffer", "", GlobalResult.class);
    }
}
