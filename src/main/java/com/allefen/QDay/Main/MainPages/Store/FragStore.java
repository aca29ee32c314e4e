/*
 * Shows the store screen. When its view is created it asks the presenter for the "shop"/"get"
 * result, and while that request is pending the footer is disabled and a progress view is shown.
 * On success it waits 500 ms, checks that a store-package fragment is still current, and then
 * builds the item list, the optional one-time dialog and a top banner. The banner has a
 * once-per-second countdown, and it slides out of view when the list is scrolled away from the
 * top. onPause stops the countdown and any pending setup, and onResume posts them again. Back
 * navigation goes to a settable fragment, and two callbacks from the registration dialog are
 * forwarded to MainActivity.
 */
package com.allefen.QDay.Main.MainPages.Store;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Store.Recycler.AdapterStore;
import com.allefen.QDay.Main.Others.Dialogs.Register.RegistryDialogParent;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.Shop.getShopResult;

import java.util.concurrent.TimeUnit;

public class FragStore extends mFragment implements IView<getShopResult>, RegistryDialogParent {
    /**
     * SetBackFragment replaces this target. It returns this, so the call can be chained with
     * setRecPos.
     */
    public mFragment backfragment = new FragMain();
    /**
     * Drives the banner countdown. customShowTimer replaces it on each call.
     */
    public Handler handler;
    /**
     * Runs the delayed page setup from OnSucceed. runnablePage is set to null once the setup has
     * run, so onResume does not run it a second time.
     */
    Handler handlerPage;
    RecyclerView recyclerView;
    mProgress mProgress;
    RegistryDialogParent registryDialogParent;
    Runnable runnablePage;
    Runnable runnableTimer;
    /**
     * The list position to smooth-scroll to after the adapter is set.
     */
    int pos = 0;
    AdapterStore adapterStore;
    /**
     * The countdown's remaining seconds, reduced by one on each tick. It keeps its value while the
     * fragment is paused, so the countdown resumes from the same number.
     */
    long customeTIME = 0;
    /**
     * The inflated root view. Every view lookup in this fragment goes through it.
     */
    View parent;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public FragStore SetBackFragment(mFragment frag) {
        backfragment = frag;
        return this;
    }
    public FragStore setRecPos(int pos) {
        this.pos = pos;
        return this;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout._frag_store, container, false);
        // parent and mProgress are assigned before SendRequest and setStyle because both of those
        // use them.
        parent = view;
        registryDialogParent = this;
        mProgress = view.findViewById(R.id.mProgress);
        MainActivity.getGlobal().setBackColor("blue");
        SendRequest();
        setStyle();
        return view;
    }

    /**
     * Returns true for an empty list, or when the first attached child's top edge is exactly 0.
     * recyclerView is first assigned in the delayed setup, so this can only be used after that
     * setup has run.
     */
    private boolean IsRecyclerViewAtTop() {
        if (recyclerView.getChildCount() == 0)
            return true;
        return recyclerView.getChildAt(0).getTop() == 0;
    }

    @Override
    public void SendRequest() {
        // The footer can be null, so each footer call is guarded. Clicks are disabled here and
        // enabled again in OnSucceed or OnError.
        if (nValue.getGlobal().getFooter() != null)
            nValue.getGlobal().getFooter().canClick(false);
        // The can-back flag is set to true for the duration of the request. OnSucceed and OnError
        // set it back to false.
        mLocalData.setCanBack(getContext(), true);
        mProgress.sendReq(parent.findViewById(R.id.relContainer));
        // This fragment is passed as the IView target, and the response type is getShopResult.
        Presenter.get_global().GetAction(this, "shop", "get", "", getShopResult.class);
    }

    @Override
    public void OnSucceed(final getShopResult object) {
        if (nValue.getGlobal().getFooter() != null)
            nValue.getGlobal().getFooter().canClick(true);
        mLocalData.setCanBack(getContext(), false);
        handlerPage = new Handler();
        runnablePage = new Runnable() {
            @Override
            public void run() {
                runnablePage = null;
                // If the user left the store pages during the 500 ms delay, the current fragment's
                // class name no longer starts with the store package and nothing is built.
                if (MainActivity.getGlobal().getCurrentFragment().getClass().getName().startsWith("com.allefen.QDay.Main.MainPages.Store")) {
                    if (object.getDialog() != null) {
                        // The server dialog is shown only when mLocalData.SetDialogIds returns
                        // true for its id.
                        if (mLocalData.SetDialogIds(getContext(), object.getDialog().getId())) {
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(object.getDialog()));
                        }
                    }

                    if (mLocalData.getShopAlert(getContext()))
                        mLocalData.setShopAlert(getContext(), false);

                    mProgress.onSucceed();
                    adapterStore = new AdapterStore(object, FragStore.this);
                    // The recycler is looked up here, not in onCreateView, so the scroll listener
                    // and IsRecyclerViewAtTop use this assignment.
                    recyclerView = parent.findViewById(R.id.recycler);
                    Setting.SetRecyclerAdapter(recyclerView, adapterStore);

                    setBanner(object);
                    parent.findViewById(R.id.relBannerTop).setOnClickListener(v -> {
                        mAnimation.PressClick(v);
                        MainActivity.getGlobal().showDialogBuyBanner(object, FragStore.this);
                    });
                    recyclerView.smoothScrollToPosition(pos);
                    // The hide-on-scroll behaviour is added only when the response has at least
                    // one banner.
                    if (object.getBanner() != null && object.getBanner().size() > 0)
                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                            }

                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // Runs on every scroll state change. At the top, the banner and
                                // info views ease back to translationY 0. Elsewhere they move up
                                // by the recycler's height; for example, a recycler 1200 px tall
                                // gives a translationY of -1200, which puts them out of view
                                // above.
                                if (IsRecyclerViewAtTop()) {
                                    parent.findViewById(R.id.relBannerTop).animate().translationY(0).
                                            setInterpolator(new DecelerateInterpolator(1.5f)).start();
                                    parent.findViewById(R.id.relInfo).animate().translationY(0).
                                            setInterpolator(new DecelerateInterpolator(1.5f)).start();
                                } else {
                                    parent.findViewById(R.id.relBannerTop).animate().translationY(parent.findViewById(R.id.recycler).getHeight() * -1).
                                            setInterpolator(new AccelerateInterpolator(1f)).start();
                                    parent.findViewById(R.id.relInfo).animate().translationY(parent.findViewById(R.id.recycler).getHeight() * -1).
                                            setInterpolator(new AccelerateInterpolator(1f)).start();
                                }
                            }
                        });
                }
            }
        };
        // The setup runs 500 ms later. onPause can remove it before then, and onResume posts it
        // again.
        handlerPage.postDelayed(runnablePage, 500);
    }

    @Override
    public void OnError(String error, int status) {
        mLocalData.setCanBack(getContext(), false);
        if (nValue.getGlobal().getFooter() != null)
            nValue.getGlobal().getFooter().canClick(true);
        // This fragment is passed to the progress view's error handling.
        mProgress.onError(this);
    }

    public void setBanner(final getShopResult object) {
        // Only the first banner is used. The banner and info views are hidden when the list is
        // null or empty, or when the first banner's finish time is zero or below.
        if (object.getBanner() == null || object.getBanner().size() == 0) {
            parent.findViewById(R.id.relBannerTop).setVisibility(View.GONE);
            parent.findViewById(R.id.relInfo).setVisibility(View.GONE);
        } else {
            if (object.getBanner().get(0).getFinishTime() <= 0) {
                parent.findViewById(R.id.relBannerTop).setVisibility(View.GONE);
                parent.findViewById(R.id.relInfo).setVisibility(View.GONE);
            } else {
                parent.findViewById(R.id.relBannerTop).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.relInfo).setVisibility(View.VISIBLE);
                Setting.LoadBannerWhitoutSize(getContext(), parent.findViewById(R.id.imgBanner), object.getBanner().get(0).getUrl());
                ((TextView) parent.findViewById(R.id.txtInfo)).setText(object.getBanner().get(0).getTagItam());

                // Passing true selects the colon-separated time format from GetTimerString.
                customShowTimer(object.getBanner().get(0).getFinishTime(), new TimerEvent() {
                    @Override
                    public void onTick(String s) {
                        ((TextView) parent.findViewById(R.id.txtTimer)).setText(s);
                    }

                    @Override
                    public void onFinish() {
                        ((TextView) parent.findViewById(R.id.txtTimer)).setText("\u0628\u0647 \u0627\u062a\u0645\u0627\u0645 \u0631\u0633\u06cc\u062f");
                    }
                }, true);
            }
        }
    }

    /**
     * time is in seconds. Each call first removes every pending message on the previous handler,
     * so two countdowns never run at once. The first tick runs on the next pass of the message
     * loop, and later ticks follow every 1000 ms. For example, a time of 3 shows 3, 2 and 1
     * seconds, and then onFinish is called once and nothing is posted again.
     */
    public void customShowTimer(int time, TimerEvent timerEvent, boolean number) {
        customeTIME = time;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = new Handler();
        runnableTimer = new Runnable() {
            @Override
            public void run() {
                if (customeTIME > 0) {
                    timerEvent.onTick(GetTimerString(customeTIME, number));
                    customeTIME--;
                    handler.postDelayed(this, 1000);  // use the same handler to repeat the task
                } else {
                    timerEvent.onFinish();
                }
            }
        };
        handler.post(runnableTimer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown and the delayed page setup that onPause stopped.
        if (handler != null && runnableTimer != null) {
            handler.removeCallbacks(runnableTimer);
            handler.post(runnableTimer);
        }
        if (handlerPage != null && runnablePage != null) {
            handlerPage.removeCallbacks(runnablePage);
            handlerPage.post(runnablePage);
        }
    }


    @Override
    public void onPause() {

        super.onPause();
        // Removing all messages stops the countdown. The page setup is removed only if it has not
        // run yet.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (handlerPage != null)
            handlerPage.removeCallbacks(runnablePage);
    }

    /**
     * remaining is in seconds and is turned into milliseconds. Each unit is its whole-unit total
     * minus the part already counted by the next larger unit. For example, 90061 s gives 1 day, 1
     * hour, 1 minute and 1 second, so with number true the result is "1:1:1:1". Fields are not
     * zero-padded, so 65 s gives "0:1:5". The day part appears only when it is above 0. With
     * number false, each value is followed by a fixed word instead of a colon.
     */
    public String GetTimerString(long remaining, boolean number) {
        String days = "";
        String hours = "";
        String minutes = "";
        String seconds = "";
        hours = String.valueOf(TimeUnit.MILLISECONDS.toHours(remaining * 1000) - TimeUnit.DAYS.toHours(
                TimeUnit.MILLISECONDS.toDays(remaining * 1000))) + ":";
        minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(remaining * 1000) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(remaining * 1000))) + ":";
        seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(remaining * 1000) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(remaining * 1000))) + "";
        days = String.valueOf(TimeUnit.MILLISECONDS.toDays(remaining * 1000)) + ":";
        // The day count is read back from its string to decide whether the day field is included.
        int d = Integer.valueOf(days.replace(":", ""));
        if (d > 0)
            if (number)
                return days + hours + minutes + seconds;
            else
                return days.replace(":", "") + "\u0631\u0648\u0632 " + hours.replace(":", "") + "\u0633\u0627\u0639\u062a " + minutes.replace(":", "") + "\u062f\u0642\u06cc\u0642\u0647 " + seconds.replace(":", "") + "\u062b\u0627\u0646\u06cc\u0647 ";

        else
        if (number)
            return hours + minutes + seconds;
        else
            return hours.replace(":", "") + "\u0633\u0627\u0639\u062a " + minutes.replace(":", "") + "\u062f\u0642\u06cc\u0642\u0647 " + seconds.replace(":", "") + "\u062b\u0627\u0646\u06cc\u0647 ";

    }

    public void setStyle() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        nValue.getGlobal().setBackSelect(false);
        // A fresh FragStore is registered as the back-button target, separate from this instance's
        // backfragment.
        MainActivity.getGlobal().setBackBtn(new FragStore());

        MainActivity.getGlobal().setFooterVisibility(true);
        // Marks the store as page number 4 and selects "store" in the footer before the footer is
        // started.
        mLocalData.setPageNum(getContext(), 4);
        nValue.getGlobal().setFooterVP("store");
        MainActivity.getGlobal().startFooter();
        MainActivity.getGlobal().setRelMasterPosition(0);
        MainActivity.getGlobal().setHeader(true, true, true, "setting");
        mProgress = parent.findViewById(R.id.mProgress);
        Setting.setNavigationColor(R.color.colorRaygan);
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTimer));
        parent.findViewById(R.id.imgYellow).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),
                Color.parseColor("#fbe4ae"), Color.parseColor("#fbe4ae"), Color.parseColor("#fbe4ae"),
                "#9b6600", 0, 0, 0, 0));
        parent.findViewById(R.id.relBase).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),
                Color.parseColor("#727cbf"), Color.parseColor("#727cbf"), Color.parseColor("#727cbf"),
                "#3d42bb", 0, 0, 0, 0));
        parent.findViewById(R.id.txtInfo).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(),
                Color.parseColor("#fbe4ae"), Color.parseColor("#fbe4ae"), "#8a391c", MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        parent.findViewById(R.id.linTimer).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),
                Color.parseColor("#343168"), Color.parseColor("#b70915"), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0));
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // The screen is replaced by backfragment, which is FragMain unless SetBackFragment was
        // called.
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(backfragment, R.anim.enter_anim, R.anim.exit_anim);
    }

    @Override
    public void onSetRegistryCoins() {
        // Refreshes the shown properties after the registration dialog reports new coins.
        MainActivity.getGlobal().setProperties();
    }

    @Override
    public void onHideDialogRegister() {
        MainActivity.getGlobal().hideDialog();
    }
}
