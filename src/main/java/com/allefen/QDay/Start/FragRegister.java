/*
 * Asks for a username after the server reports the number as unregistered, then hands the phone
 * and name on to FragCheckCode. onCreateView inflates the layout, styles the host and the fields,
 * slides the input and buttons in and wires the submit button. Submitting runs Setting.checkName
 * and, on success, moves on with a shared-element transition on the logo; back returns to
 * FragLogin with the same phone number.
 */
package com.allefen.QDay.Start;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;

import java.util.ArrayList;
import java.util.List;

public class FragRegister extends mFragment {
    View parent;
    /**
     * name is filled only inside the submit handler, by the assignment nested in the checkName
     * call.
     */
    String phone,name;
    int status;
    List<View> viewList = new ArrayList<>();

    /**
     * Chained setter used by FragLogin; the phone number appears in the prompt text and is passed
     * on to FragCheckCode and back to FragLogin.
     */
    public FragRegister SetPhone(String phone, int status){
        this.phone = phone;
        this.status = status;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater mInflater, final ViewGroup container, Bundle savedInstanceState) {

        View view =  mInflater.inflate(R.layout.frag_register, container, false);
        parent = view;

        setStyle();

        setAnimation();

        OnStart();

        return view;
    }

    private void setStyle(){
        // Resize mode shrinks the layout when the keyboard opens, unlike the pan mode FragLogin
        // sets on the same window.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        MainActivity.getGlobal().setHeader(false,false,false,"back");
        MainActivity.getGlobal().setBackColor("green");
        MainActivity.getGlobal().setFooterVisibility(false);

        parent.findViewById(R.id.txt_error).setBackground(
                Setting.setBack2GradiantWithRadiuseNoStroke(
                        this.getContext(),
                        Color.parseColor("#b01e1e"),
                        Color.parseColor("#b01e1e"),
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtName));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_info));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtBtn));
        new Setting().setEditTextTypeFace((TextView) parent.findViewById(R.id.edt_username));
        ((TextView)parent.findViewById(R.id.txt_info)).setText("نام کاربری مورد نظر خود را بنویسید\n\n("+phone+")");
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgBtn),R.color.colorGreen);
    }

    private void setAnimation(){
        mAnimation.myTransInTop(parent.findViewById(R.id.edt_username),0,930, View.GONE);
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
        // The submit button slides in last, over 1050 rather than 930, and its end listener
        // focuses the username field, so the keyboard opens only after every element is in place.
        mAnimation.myTransInTop(parent.findViewById(R.id.btn_submit_user),0,1050, View.GONE).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.findViewById(R.id.edt_username).requestFocus();
                parent.findViewById(R.id.edt_username).setFocusable(true);
                InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard open even though the focus was set from code.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void OnStart(){

        // Added once here rather than on submit, so repeated submits do not add the logo twice.
        viewList.add(parent.findViewById(R.id.imgLogo));

        parent.findViewById(R.id.btn_submit_user).setOnClickListener(view -> {

            // The assignment stores the typed text in name before validation, so the name sent
            // forward is exactly the text that was checked.
            if(Setting.checkName(name = ((EditText) parent.findViewById(R.id.edt_username)).getText().toString(),(TextView) parent.findViewById(R.id.txt_error))){

                parent.findViewById(R.id.txt_error).setVisibility(View.INVISIBLE);

                mAnimation.PressClick(parent.findViewById(R.id.relBtn));
                OnGoneAnimation();
                // FragCheckCode gets the phone and the name; the status stored by SetPhone is not
                // passed on.
                MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragCheckCode().SetPhone(phone).setName(name),viewList);
            }else{
                parent.findViewById(R.id.txt_error).setVisibility(View.VISIBLE);
                // Shakes the error text so that a repeated rejection is still noticed.
                mAnimation.Viberation(parent.findViewById(R.id.txt_error),50);
            }
        });
    }

    private void OnGoneAnimation(){
        mAnimation.myTransOutLeft(parent.findViewById(R.id.edt_username),0,500,View.INVISIBLE);
        mAnimation.myTransOutLeft(parent.findViewById(R.id.btn_submit_user),100,500,View.INVISIBLE);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Passing phone back lets FragLogin prefill edt_info; that happens before its TextWatcher
        // is attached, so it does not submit again.
        MainActivity.getGlobal().FinishFragStartFrag(new FragLogin().SetPhone(phone));
    }

}
