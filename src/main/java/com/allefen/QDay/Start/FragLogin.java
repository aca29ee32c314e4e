/*
 * Collects a mobile number, checks it with the server and, depending on the returned status, moves
 * on to the registration screen or the code-entry screen. Input arrives through edt_info: an
 * 11-character entry or a tap on btn_recive_code runs Setting.checkMobile, and SendRequest then
 * posts users/checkMobile with this fragment as the callback. OnSucceed enlarges the card, records
 * the logo as a shared element and calls setCode, which posts users/login and on success replaces
 * this fragment with a shared-element transition. Failures from both requests end in OnError,
 * which restores the button and shows the message.
 */
package com.allefen.QDay.Start;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.Login.ReqMobile;
import com.allefen.QDay.core.Response.GlobalResult;
import com.allefen.QDay.core.Response.Login.CheckMobileResult;
import com.allefen.QDay.core.Response.Login.reqLogin;

import java.util.ArrayList;
import java.util.List;

public class FragLogin extends mFragment implements IView<CheckMobileResult> {

    /**
     * Root of the inflated layout, assigned in onCreateView; every view lookup in this class goes
     * through it, so none of the helpers may run before onCreateView.
     */
    View parent;
    /**
     * Defaults to an empty string, so edt_info starts blank when SetPhone was never called.
     */
    String phone = "";
    /**
     * Shared elements handed to FinishFragStartFrag_ShareElement; OnSucceed adds the logo to it
     * just before setCode runs.
     */
    List<View> viewList = new ArrayList<>();
    /**
     * Returns this so it can be chained onto the constructor; only onCreateView reads the value,
     * so it must be called before the view is created.
     */
    public FragLogin SetPhone(String phone){
        this.phone = phone;
        return this;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater mInflater, final ViewGroup container, Bundle savedInstanceState) {
        View view =  mInflater.inflate(R.layout.frag_login, container, false);
        parent = view;
        ((TextView)view.findViewById(R.id.edt_info)).setText(phone);
        // Starting card height; OnSucceed raises it to _450sdp once the number is accepted.
        view.findViewById(R.id.linItem).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._350sdp);



        // Order matters: setStyle, setAnimation and OnStart all read parent, which is assigned
        // just above.
        setStyle();

        setAnimation();

        OnStart();

        return view;
    }

    public void setStyle(){
        MainActivity.getGlobal().setHeader(false,false,false,"back");
        // Pan mode shifts the window when the keyboard opens instead of resizing it; FragRegister
        // switches the same window to resize mode.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Same colour for both gradient ends gives a solid red background with four equal _15sdp
        // corner radii.
        parent.findViewById(R.id.txt_error).setBackground(
                Setting.setBack2GradiantWithRadiuseNoStroke(
                        this.getContext(),
                        Color.parseColor("#b01e1e"),
                        Color.parseColor("#b01e1e"),
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        MainActivity.getGlobal().setBackColor("green");
        MainActivity.getGlobal().setFooterVisibility(false);



        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtPhone));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_error));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtNews));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_info));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtBtn));
        new Setting().setEditTextTypeFace((TextView) parent.findViewById(R.id.edt_info));
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgBtn),R.color.colorGreen);
    }

    private void setAnimation(){
        mAnimation.myFadeIn(parent.findViewById(R.id.txt_info),500,490);
        mAnimation.myTransInTop(parent.findViewById(R.id.btn_recive_code),0,930, View.GONE);
        mAnimation.myTransInTop(parent.findViewById(R.id.relBtn),0,930, View.GONE).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.relBtn).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Only this slide-in has an end listener that gives edt_info focus, so the keyboard opens
        // after the field is in place rather than while it moves.
        mAnimation.myTransInTop(parent.findViewById(R.id.edt_info),0,930, View.GONE).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.edt_info).requestFocus();
                parent.findViewById(R.id.edt_info).setFocusable(true);
                InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard open even though the focus came from code rather
                // than a user tap.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void OnStart(){
        ((EditText) parent.findViewById(R.id.edt_info)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // a full 11-digit number submits automatically
                if(s.length() == 11){
                    MainActivity.getGlobal().HideKeyBoard();
                    parent.findViewById(R.id.edt_info).clearFocus();
                    // Reuses the button's click handler, so validation and sending follow exactly
                    // the same path as a manual tap.
                    parent.findViewById(R.id.btn_recive_code).callOnClick();
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

        parent.findViewById(R.id.btn_recive_code).setOnClickListener(view -> {
            // checkMobile receives txt_error as well, so it can write its own message there when
            // it rejects the number.
            if(Setting.checkMobile(((EditText) parent.findViewById(R.id.edt_info)).getText().toString(),(TextView) parent.findViewById(R.id.txt_error))){
                MainActivity.getGlobal().HideKeyBoard();
                parent.findViewById(R.id.linError).setVisibility(View.INVISIBLE);
                // The button row stays hidden while the request runs; OnError makes it visible
                // again, and on success the screen is replaced.
                parent.findViewById(R.id.relBtn).setVisibility(View.GONE);
                SendRequest();
            }else{
                parent.findViewById(R.id.linError).setVisibility(View.VISIBLE);
                mAnimation.Viberation(parent.findViewById(R.id.linError),50);
            }
        });
    }

    /**
     * Second request, run after checkMobile succeeds; status is the value CheckMobileResult
     * returned and is captured by the anonymous callback below.
     */
    public void setCode(int status){
        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            @Override
            public void SendRequest() {
                // Re-running the request calls setCode again with the same captured status.
                setCode(status);
            }

            @Override
            public void OnSucceed(GlobalResult result) {

                // Example: status 0 opens FragRegister with the typed number and status; any other
                // value, such as 1, opens FragCheckCode with the number and setStatus(1).
                if(status == 0)
                    MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragRegister().SetPhone(((EditText) parent.findViewById(R.id.edt_info)).getText().toString(),status),viewList);
                else
                    MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragCheckCode().SetPhone(((EditText) parent.findViewById(R.id.edt_info)).getText().toString()).setStatus(status),viewList);
                // Slide-out starts after the next fragment has been requested, moving the input
                // and button off to the left.
                OnGoneAnimation();


            }

            @Override
            public void OnError(String ErrorMessage, int error) {
                // Routes login failures to the fragment's own OnError, so both requests share one
                // error display.
                FragLogin.this.OnError(ErrorMessage, error);
            }
        },"users","login","",new reqLogin(((EditText) parent.findViewById(R.id.edt_info)).getText().toString()),GlobalResult.class);
    }

    private void OnGoneAnimation(){
        mAnimation.myTransOutLeft(parent.findViewById(R.id.edt_info),0,500,View.INVISIBLE);
        mAnimation.myTransOutLeft(parent.findViewById(R.id.btn_recive_code),100,500,View.INVISIBLE);
    }

    @Override
    public void SendRequest() {
        ((mProgress)parent.findViewById(R.id.btn_recive_code)).sendReq();
        parent.findViewById(R.id.linError).setVisibility(View.INVISIBLE);
        // The number is read from edt_info at send time, not from the phone field.
        Presenter.get_global().PostAction(this,"users","checkMobile","",new ReqMobile(((EditText) parent.findViewById(R.id.edt_info)).getText().toString()),CheckMobileResult.class);
    }

    @Override
    public void OnSucceed(CheckMobileResult result) {
        ((mProgress)parent.findViewById(R.id.btn_recive_code)).onErrorButton();
        parent.findViewById(R.id.edt_info).clearFocus();
        parent.findViewById(R.id.linItem).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._450sdp);
        viewList.add(parent.findViewById(R.id.imgLogo));
        // Starts the users/login request; the screen only changes when that second request
        // succeeds.
        setCode(result.getStatus());

    }

    @Override
    public void OnError(String message, int error) {
        ((mProgress)parent.findViewById(R.id.btn_recive_code)).onErrorButton();
        parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
        // Setting.OnRequestError puts the server message into txt_error.
        Setting.OnRequestError(message,(TextView) parent.findViewById(R.id.txt_error));

    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // After the base handling, back leaves the login flow for FragMain rather than returning
        // to an earlier step.
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());

    }
}
