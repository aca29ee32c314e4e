/*
 * Wallet history screen that loads two server lists and shows them in a two-page ViewPager with a
 * sliding tab highlight. onCreateView inflates the layout, sets FragWallet as the back target,
 * applies styling and starts getHistory. getHistory chains two GET calls, "wallet/history" and
 * then "wallet/paymentsHistory2". Only when both succeed does it build AdapterPagerHistory from
 * the two results and wire the tabs. Any failure goes to mProgress.onError with the current
 * callback. Both callbacks retry through getHistory, so a retry always restarts from the first
 * request.
 */
package com.allefen.QDay.Main.Others.Wallet.History;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.allefen.QDay.Main.Others.Wallet.FragWallet;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.Wallet.getPaymentsHistory;
import com.allefen.QDay.core.Response.Wallet.getWHistoryResult;

public class FragHistoryWallet extends mFragment {
    ViewPager viewPager;
    mProgress mProgress;
    /**
     * Kept as a field because getHistory and the nested callbacks look up views in it after
     * onCreateView has returned.
     */
    View parent;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // parent and mProgress must be assigned here, before getHistory runs, because getHistory
        // uses both right away.
        parent = inflater.inflate(R.layout._frag_wallet_history_main, container, false);
        mProgress = parent.findViewById(R.id.mProgress);
        // The back button and mBackPressed both lead to a new FragWallet.
        MainActivity.getGlobal().setBackBtn(new FragWallet());
        setStyle();
        getHistory();


        return parent;
    }

    public void getHistory() {
        // The pager view is handed to mProgress while the requests are pending.
        mProgress.sendReq(parent.findViewById(R.id.viewPagerTabPage));
        Presenter.get_global().GetAction(new IView<getWHistoryResult>() {
            @Override
            public void SendRequest() {
                // A retry from the first request calls getHistory again, which shows progress and
                // reissues "wallet/history".
                getHistory();
            }

            @Override
            public void OnSucceed(getWHistoryResult wHistoryResult) {
                // A response that arrives but reports isSuccess false is treated like a transport
                // error. The second request is never sent.
                if (wHistoryResult.isSuccess()) {
                    // The payments request is nested in the first success. This way the pager is
                    // created only once both results are available to AdapterPagerHistory.
                    Presenter.get_global().GetAction(new IView<getPaymentsHistory>() {
                        @Override
                        public void SendRequest() {
                            // This SendRequest calls getHistory and runs both requests again,
                            // the same as the outer one.
                            getHistory();
                        }

                        @Override
                        public void OnSucceed(getPaymentsHistory paymentsHistory) {
                            mProgress.onSucceed();
                            viewPager = parent.findViewById(R.id.viewPagerTabPage);
                            // A fresh adapter is built on every successful load, so a retry
                            // replaces the pages with the new data.
                            viewPager.setAdapter(new AdapterPagerHistory(getContext(), paymentsHistory, wHistoryResult));
                            viewPager.getAdapter().notifyDataSetChanged();
                            // The page-change listener is attached after this call, so the
                            // highlight's initial layout position is kept for page 0.
                            viewPager.setCurrentItem(0);
                            // relPeymentHistory selects page 0 and relHistory selects page 1. That
                            // matches the order in AdapterPagerHistory.
                            parent.findViewById(R.id.relPeymentHistory).setOnClickListener(view -> viewPager.setCurrentItem(0));
                            parent.findViewById(R.id.relHistory).setOnClickListener(view -> viewPager.setCurrentItem(1));
                            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int i, float v, int i1) {

                                }

                                @Override
                                public void onPageSelected(int i) {
                                    ImageView imgBg = parent.findViewById(R.id.imgBg);
                                    // The transition starts before the constraints change. This
                                    // lets the move of imgBg between the two tab halves animate
                                    // instead of jumping.
                                    TransitionResize(parent.findViewById(R.id.consTablayout), true);
                                    // Page 1 pins imgBg between glV50 and the right edge of
                                    // consTablayout. Any other page pins it between the left edge
                                    // of consTablayout and glV50.
                                    if (i == 1) {
                                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgBg.getLayoutParams();
                                        layoutParams.leftToLeft = R.id.glV50;
                                        layoutParams.rightToRight = R.id.consTablayout;
                                        imgBg.setLayoutParams(layoutParams);
                                    } else {
                                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgBg.getLayoutParams();
                                        layoutParams.rightToRight = R.id.glV50;
                                        layoutParams.leftToLeft = R.id.consTablayout;
                                        imgBg.setLayoutParams(layoutParams);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }
                            });


                        }

                        @Override
                        public void OnError(String Msg, int code) {
                            mProgress.onError(this);
                        }
                    }, "wallet",
                            "paymentsHistory2", "",
                            getPaymentsHistory.class);


                } else {
                    // this here is the outer callback, so the same retry path is used as for a
                    // transport failure.
                    mProgress.onError(this);
                }


            }

            @Override
            public void OnError(String Msg, int code) {
                mProgress.onError(this);
            }
        }, "wallet", "history", "", getWHistoryResult.class);

    }

    /**
     * On API 21 and above, this runs a 300 ms bounds-and-transform transition with _v as the scene
     * root. The transition covers layout changes made right after the call. On older devices it
     * does nothing, so such changes apply instantly. reParent decides whether ChangeTransform
     * draws reparented views in the overlay.
     */
    private void TransitionResize(View _v, boolean reParent) {
        if (Build.VERSION.SDK_INT >= 21) {
            ChangeBounds bounds = new ChangeBounds();
            ChangeTransform transform = new ChangeTransform();
            transform.setReparentWithOverlay(reParent);
            TransitionSet set = new TransitionSet();
            set.addTransition(bounds);
            set.addTransition(transform);
            set.setDuration(300);
            Scene scene = new Scene((ViewGroup) _v);
            TransitionManager.go(scene, set);
        }
    }

    /**
     * Builds gradient and stroke backgrounds for the panels, with every corner radius taken from
     * the _30sdp dimension, and sets the fonts of both tab labels. It then puts the main activity
     * in this screen's mode: master position 0, footer hidden and a header with a back button.
     */
    public void setStyle() {
        parent.findViewById(R.id.relBase).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(), Color.parseColor("#8686a5"), Color.parseColor("#b9b1da"), Color.parseColor("#b9b1da"), "#253475", MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp)));
        parent.findViewById(R.id.imgBack).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(), Color.parseColor("#fbe4ae"), Color.parseColor("#fbe4ae"), "#d98a3c", MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp)));
        parent.findViewById(R.id.imfFadeTop).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#fbe4ae"), android.R.color.transparent, 0, 0, 0, 0));

        parent.findViewById(R.id.imgFadeBottom).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), android.R.color.transparent, Color.parseColor("#fbe4ae"), 0, 0, 0, 0));
        parent.findViewById(R.id.relBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(), android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, "#F2CE85", 0, 0, 0, 0
        ));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtPeymentHistory));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtHistory));
        MainActivity.getGlobal().setRelMasterPosition(0);
        MainActivity.getGlobal().setFooterVisibility(false);
        MainActivity.getGlobal().setHeader(true, true, false, "back");

    }

    @Override
    public void mBackPressed() {
        // Same destination as the back button registered in onCreateView.
        MainActivity.getGlobal().FinishFragStartFrag(new FragWallet());

    }
}
