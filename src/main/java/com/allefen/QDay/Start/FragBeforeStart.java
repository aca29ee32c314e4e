/*
 * Shows a short transition screen after login. On creation it saves local flags from the global
 * login data and hides the footer and header. After a 1500 ms delay it may show one message box
 * and then moves on. The LoginData passed through SetLoginResult decides which dialog appears. The
 * global join model decides whether the next screen is FragMain or a route chosen by
 * Setting.WhereGo. The result must be set before the delay ends, because the delayed runnable
 * reads it without a null check.
 */
package com.allefen.QDay.Start;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.Response.Login.LoginData;

import java.util.ArrayList;
import java.util.List;

public class FragBeforeStart extends mFragment {

    /**
     * Login response set by SetLoginResult and read only inside the delayed runnable in
     * onCreateView.
     */
    LoginData result;

    /**
     * Returns this so the call can be chained onto the constructor when the fragment is created.
     */
    public FragBeforeStart SetLoginResult(LoginData result) {
        this.result = result;
        return this;
    }

    View parent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_before_start, container, false);

        parent = view;
        // Copies the shop-off flag from the global login data into local storage and clears the
        // QVideo flag each time the view is created.
        mLocalData.setShopAlert(getContext(), nValue.getGlobal().getLoginData().isShopOff());
        mLocalData.setQVideo(getContext(), false);

        Setting.setNavigationColor(R.color.colorWhite);
        MainActivity.getGlobal().setFooterVisibility(false);
        MainActivity.getGlobal().setHeader(false, false, false, "back");
        // Runs on the main thread after 1500 ms. The layout's img_ay view is collected as the
        // shared element for the FragMain transition.
        new Handler().postDelayed(() -> {

            List<View> views = new ArrayList<>();
            views.add(view.findViewById(R.id.img_ay));

            // The registration prompt is chosen only when the result's dialogRegister is non-zero,
            // the stored prompt flag is still true and no mobile is stored. Otherwise the server
            // dialog branch is tried, so at most one message box opens here.
            if (result.getDialogRegister() != 0 && mLocalData.getRegisterDialogVisibility(view.getContext()) &&
                    mLocalData.getMobile(view.getContext()).equals("")) {


                // The flag is cleared before the box is shown, so later runs skip this branch.
                mLocalData.setRegisterDialogVisibility(view.getContext(), false);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWith2Listener("میتونی با ثبت نام یا ورود به بازی\n" +
                                        "اطلاعات و امتیازهات رو ذخیره کنی و \n" +
                                        "همینطور جایزه ثبت نام رو دریافت کنی", "ثبت نام", R.drawable.tick, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The message box is dismissed and FragLogin opened only
                                        // after the press animation ends, not on the tap itself.
                                        mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                MainActivity.getGlobal().HideMessageBox();
                                                MainActivity.getGlobal().FinishFragStartFrag(new FragLogin());
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }
                                }, "بیخیال", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                MainActivity.getGlobal().HideMessageBox();
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }
                                }, "ثبت نام")
                                .setImageTitleAndColorBtns(R.color.colorGreen, R.color.colorOrangi, "هنوز ثبت نام نکردی"));


            } else if (result.getDialog() != null && mLocalData.SetDialogIds(getContext(), result.getDialog().getId())) {
                // A custom dialog from the result is shown only when mLocalData.SetDialogIds
                // returns true for its id.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
            }

            // Navigation happens right after any dialog is shown. With no join model the app moves
            // to FragMain using the img_ay shared-element transition; otherwise Setting.WhereGo
            // handles the join model.
            if (nValue.getGlobal().getJoinModel() == null) {
                MainActivity.getGlobal().FinishFragStartFrag_ShareElement_NoBack(new FragMain(), views, R.transition.transition_only_bound);

            } else {
                Setting.WhereGo(nValue.getGlobal().getJoinModel());
            }

        }, 1500);

        return view;
    }
}
