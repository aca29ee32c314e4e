/*
 * Runs a three-step registration dialog: a name is posted first, then a mobile number is checked
 * and a login request sends a code, then that code is validated together with the saved name and
 * number. The single action button (imgBtn) hides itself, starts the mProgress spinner and
 * dispatches on steps, and every request callback calls setProgresses to bring the button back.
 * Each successful step advances steps, the 0..2 progress bar, the step circles and the field's
 * input type and length. The name and phone are kept in fields because saveCode needs both. On
 * final success the token is stored, the parent closes the dialog and FragMain replaces the
 * current fragment, while ResendCountDownTimer drives the resend countdown.
 */
package com.allefen.QDay.Main.Others.Dialogs.Register;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.GlobalResult;
import com.allefen.QDay.core.Response.Login.CheckMobileResult;
import com.allefen.QDay.core.Response.Login.CodeResult;
import com.allefen.QDay.core.Response.Login.reqCheckUser;
import com.allefen.QDay.core.Response.Login.reqCode;
import com.allefen.QDay.core.Response.Login.reqLogin;
import com.allefen.QDay.core.Response.Login.reqName;

public class RelRegister extends RelativeLayout {
    /**
     * Runs from 0 to 2 (setMax(2)), one unit per finished step, so its value mirrors steps.
     */
    ProgressBar progressBar;
    // 0 = name, 1 = mobile number, 2 = verification code
    int steps = 0;
    /**
     * The one input field reused by every step; its input type, hint, length filter and text
     * watchers change as steps advance.
     */
    EditText editText;
    /**
     * nametVal, phoneVal and codeVal hold the reward amounts read in setStyle for the three steps;
     * val is the unit suffix appended to the code reward in the constructor's banner.
     */
    String nametVal,phoneVal,codeVal,val;
    /**
     * Values sent together in the final validate request: name is captured when leaving step 0,
     * phone when the login request succeeds, code when saveCode runs.
     */
    String code,phone,name;


    /**
     * Owner of the dialog, asked to hide it on cancel or completion and to refresh coins after the
     * name is saved.
     */
    RegistryDialogParent parents;

    /**
     * mode becomes the starting step; only 0 and 1 get their layout set up here, and mode 1 opens
     * on the mobile-number step with the name step already drawn as done.
     */
    public RelRegister(final Context context, final RegistryDialogParent parents, int mode) {
        super(context);
        this.parents = parents;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_register, this, true);
        // setStyle must run right after inflation, since it looks up the inflated views and reads
        // the login texts that label them.
        setStyle();

        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(2);

        steps = mode;

        // Pan mode keeps the focused field visible above the soft keyboard by shifting the window
        // instead of resizing it.
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Picks the unit suffix from enter_code_type: golden, ticket and TOM each get their own
        // word, and anything else, including life, falls to the default suffix. Example: a code
        // value of 5 with type ticket yields the banner prefix, then 5, then the ticket word, then
        // the closing phrase.
        if (nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().equals("golden")){
            val = " بلیط طلایی ";
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().equals("ticket")){
            val = " بلیط ";
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().equals("TOM")){
            val = " تومان ";
        }else {
            val = " جون اضافه ";
        }
        ((TextView) findViewById(R.id.txt_info)).setText(" باتکمیل ثبت نام " + nValue.getGlobal().getLoginData().getTexts().getEnter_code_val() + val + "جایزه میگیری !");
        mAnimation.ViberationR(findViewById(R.id.txt_info),0);

        editText = findViewById(R.id.edt_info);

        // Cancel hands closing to the parent after the press animation.
        findViewById(R.id.relBtnCancel).setOnClickListener((View view) -> {
            mAnimation.PressClick(view);
            parents.onHideDialogRegister();
        });

        // Shared action for every step: hides icon and label, shows the mProgress spinner, then
        // routes by steps. The routed method or its request callbacks call setProgresses, so the
        // spinner stays up until a request returns or local validation fails.
        findViewById(R.id.imgBtn).setOnClickListener((View v) -> {
            findViewById(R.id.imgBtn).setVisibility(GONE);
            findViewById(R.id.txtBtn).setVisibility(GONE);
            findViewById(R.id.btn_recive_code).setVisibility(View.VISIBLE);
            ((mProgress)findViewById(R.id.btn_recive_code)).sendReq();
            if (steps == 0) {
                sabtName(v, parents);
            }else if (steps == 1){
                sabtMobile(v);
            } else if (steps == 2) {
                saveCode(v,parents);
            }
        });

        // Initial layout for step 0: first circle green, the other two in the inactive shape,
        // numbered labels shown and done-ticks hidden.
        if (steps == 0) {
            // Animated setProgress exists only from API 24, so older devices get the plain call;
            // the same split repeats at each step change.
            if (Build.VERSION.SDK_INT >= 24) {
                progressBar.setProgress(0, true);
            }else{
                progressBar.setProgress(0);
            }
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            findViewById(R.id.relSabtNam).setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
            findViewById(R.id.relSabtShomare).setBackground(getResources().getDrawable(R.drawable.shape_circle_sorme));
            findViewById(R.id.relTaeedCode).setBackground(getResources().getDrawable(R.drawable.shape_circle_sorme));
            findViewById(R.id.txtRelSabtNam).setVisibility(VISIBLE);
            findViewById(R.id.txtRelSabtShomare).setVisibility(VISIBLE);
            findViewById(R.id.txtRelTaeedCode).setVisibility(VISIBLE);
            findViewById(R.id.imgSabtNam).setVisibility(GONE);
            findViewById(R.id.imgSabtShomare).setVisibility(GONE);
            findViewById(R.id.imgCodeTaeed).setVisibility(GONE);
            ((TextView) findViewById(R.id.txt)).setText("نام کاربری");
            editText.setHint("نام کاربری خود را وارد کنید");
        } else if (steps == 1) {
            // Starting at step 1: the name circle shows its tick, the left reward panel is dimmed
            // and the field switches to phone input.
            if (Build.VERSION.SDK_INT >= 24) {
                progressBar.setProgress(1, true);
            }else{
                progressBar.setProgress(1);
            }

            findViewById(R.id.relSabtNam).setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
            findViewById(R.id.relSabtShomare).setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
            findViewById(R.id.relTaeedCode).setBackground(getResources().getDrawable(R.drawable.shape_circle_sorme));
            findViewById(R.id.txtRelSabtNam).setVisibility(GONE);
            findViewById(R.id.txtRelSabtShomare).setVisibility(VISIBLE);
            findViewById(R.id.txtRelTaeedCode).setVisibility(VISIBLE);
            findViewById(R.id.imgSabtNam).setVisibility(VISIBLE);
            findViewById(R.id.imgSabtShomare).setVisibility(GONE);
            findViewById(R.id.imgCodeTaeed).setVisibility(GONE);
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setHint("شماره موبایل");
            findViewById(R.id.relLeft).setAlpha(0.5f);

            // Whatever the field holds now is kept as the name for the final validate request,
            // then the field is cleared for the number.
            name = editText.getText().toString();
            editText.setText("");
            // The label text changes only after the 500 ms fade-out ends and then fades back in,
            // so the swap is never visible mid-animation.
            mAnimation.myFadeOut(findViewById(R.id.txt),0,500).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ((TextView) findViewById(R.id.txt)).setText("شماره همراه");
                    mAnimation.myFadeIn(findViewById(R.id.txt),0,500);

                    ((EditText) findViewById(R.id.edt_info)).addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Auto-submit: reaching 11 characters clicks the action button, which
                            // runs sabtMobile while steps is 1, and hides the keyboard.
                            if (charSequence.length() == 11) {
                                findViewById(R.id.imgBtn).callOnClick();
                                MainActivity.getGlobal().HideKeyBoard();
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
    /**
     * Applies fonts, the red backgrounds of the error and resend rows, icon tints and the three
     * reward panels. Each panel reads its own type string: golden and ticket use a ticket image
     * rotated 45 degrees, life and TOM use an unrotated image, and any other value leaves the
     * layout's own background and image.
     */
    private void setStyle(){
        new Setting().setTypeFace((TextView) findViewById(R.id.txt_info));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtBtn));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCancel));
        new Setting().setTypeFace((TextView) findViewById(R.id.txt));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtRelSabtNam));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtRelSabtShomare));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtRelTaeedCode));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtLeft));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCenter));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtRight));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtSabtNam));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtMobile));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCodee));
        new Setting().setEditTextTypeFace((TextView) findViewById(R.id.edt_info));
        // Both colour arguments are the same red, giving a single-colour fill; the four trailing
        // arguments all get the _15sdp dimension.
        findViewById(R.id.txtError).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext()
                ,Color.parseColor("#b01e1e")
                ,Color.parseColor("#b01e1e")
                ,(int )MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                ,(int )MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                ,(int )MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                ,(int )MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        findViewById(R.id.txt_Resend).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext()
                ,Color.parseColor("#b01e1e")
                ,Color.parseColor("#b01e1e")
                ,(int )MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                ,(int )MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                ,(int )MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)
                ,(int )MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        Setting.setIconTinitColorFull(getContext(),(ImageView) findViewById(R.id.imgBtnCancel),R.color.colorOrangi);
        Setting.setIconTinitColorFull(getContext(),(ImageView) findViewById(R.id.imgBtn),R.color.colorGreen);

        // Reward values for the name, mobile and code steps go to the left, centre and right
        // panels in that order.
        nametVal = nValue.getGlobal().getLoginData().getTexts().getEnter_name_val();
        phoneVal = nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_val();
        codeVal = nValue.getGlobal().getLoginData().getTexts().getEnter_code_val();
        ((TextView) findViewById(R.id.txtLeft)).setText(nametVal);
        ((TextView) findViewById(R.id.txtCenter)).setText(phoneVal);
        ((TextView) findViewById(R.id.txtRight)).setText(codeVal);

        if (nValue.getGlobal().getLoginData().getTexts().getEnter_name_type().equals("golden")){
            findViewById(R.id.txtLeft).setBackground(getResources().getDrawable(R.drawable.back_gold));
            ((ImageView)findViewById(R.id.imgLeft)).setImageResource(R.drawable.golden_tickett);
            findViewById(R.id.imgLeft).setRotation(45);
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_name_type().equals("ticket")){
            findViewById(R.id.txtLeft).setBackground(getResources().getDrawable(R.drawable.back_blue));
            ((ImageView)findViewById(R.id.imgLeft)).setImageResource(R.drawable.ic_ticket);
            findViewById(R.id.imgLeft).setRotation(45);
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_name_type().equals("life")){
            findViewById(R.id.txtLeft).setBackground(getResources().getDrawable(R.drawable.back_red));
            ((ImageView)findViewById(R.id.imgLeft)).setImageResource(R.drawable.ghalb);
            findViewById(R.id.imgLeft).setRotation(0);
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_name_type().equals("TOM")){
            findViewById(R.id.txtLeft).setBackground(getResources().getDrawable(R.drawable.back_green));
            ((ImageView)findViewById(R.id.imgLeft)).setImageResource(R.drawable.money);
            findViewById(R.id.imgLeft).setRotation(0);
        }

        if (nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_type().equals("golden")){
            findViewById(R.id.txtCenter).setBackground(getResources().getDrawable(R.drawable.back_gold));
            ((ImageView)findViewById(R.id.imgCenter)).setImageResource(R.drawable.golden_tickett);
            findViewById(R.id.imgCenter).setRotation(45);
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_type().equals("ticket")){
            findViewById(R.id.txtCenter).setBackground(getResources().getDrawable(R.drawable.back_blue));
            ((ImageView)findViewById(R.id.imgCenter)).setImageResource(R.drawable.ic_ticket);
            findViewById(R.id.imgCenter).setRotation(45);
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_type().equals("life")){
            findViewById(R.id.txtCenter).setBackground(getResources().getDrawable(R.drawable.back_red));
            ((ImageView)findViewById(R.id.imgCenter)).setImageResource(R.drawable.ghalb);
            findViewById(R.id.imgCenter).setRotation(0);
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_mobile_type().equals("TOM")){
            findViewById(R.id.txtCenter).setBackground(getResources().getDrawable(R.drawable.back_green));
            ((ImageView)findViewById(R.id.imgCenter)).setImageResource(R.drawable.money);
            findViewById(R.id.imgCenter).setRotation(0);
        }

        if (nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().equals("golden")){
            findViewById(R.id.txtRight).setBackground(getResources().getDrawable(R.drawable.back_gold));
            ((ImageView)findViewById(R.id.imgRight)).setImageResource(R.drawable.golden_tickett);
            findViewById(R.id.imgRight).setRotation(45);
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().equals("ticket")){
            findViewById(R.id.txtRight).setBackground(getResources().getDrawable(R.drawable.back_blue));
            ((ImageView)findViewById(R.id.imgRight)).setImageResource(R.drawable.ic_ticket);
            findViewById(R.id.imgRight).setRotation(45);
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().equals("life")){
            findViewById(R.id.txtRight).setBackground(getResources().getDrawable(R.drawable.back_red));
            ((ImageView)findViewById(R.id.imgRight)).setImageResource(R.drawable.ghalb);
            findViewById(R.id.imgRight).setRotation(0);
        }else if (nValue.getGlobal().getLoginData().getTexts().getEnter_code_type().equals("TOM")){
            findViewById(R.id.txtRight).setBackground(getResources().getDrawable(R.drawable.back_green));
            ((ImageView)findViewById(R.id.imgRight)).setImageResource(R.drawable.money);
            findViewById(R.id.imgRight).setRotation(0);
        }

    }
    /**
     * Step 0 handler. Invalid input shows and shakes the error row and restores the button without
     * any request; valid input posts setName with a reqName built from the current text.
     */
    public void sabtName(final View v,final RegistryDialogParent parent) {

        // checkName receives txtError, the text view inside the error row linError, and its
        // boolean alone decides whether a request is sent.
        if (Setting.checkName(editText.getText().toString(), (TextView) findViewById(R.id.txtError))) {
            findViewById(R.id.linError).setVisibility(INVISIBLE);
            Presenter.get_global().PostAction(new IView<GlobalResult>() {
                @Override
                public void SendRequest() {
                    // The retry hook here calls sabtName again.
                    sabtName(v, parent);
                }

                @Override
                public void OnSucceed(final GlobalResult result) {
                    // Restores the button whatever isSuccess says; a false result leaves steps at
                    // 0, so the next click posts the name again.
                    setProgresses();
                    v.setClickable(true);
                    if (result.isSuccess()) {

                        // The field still holds the name here because it is cleared only further
                        // down; the stored name, the refreshed login data and the parent's coin
                        // refresh all depend on that order.
                        mLocalData.setRegisteredNAME(getContext(),editText.getText().toString());
                        nValue.getGlobal().setLoginData(result.getLoginData());
                        parent.onSetRegistryCoins();
                        if (Build.VERSION.SDK_INT >= 24) {
                            progressBar.setProgress(1, true);
                        }else{
                            progressBar.setProgress(1);
                        }
                        // From here the action button routes to sabtMobile.
                        steps = 1;
                        // Caps the field at 11 characters for the mobile number.
                        setEditTextMaxLength(editText,11);
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                        ((TextView) findViewById(R.id.txtBtn)).setText("دریافت کد");
                        editText.setHint("شماره همراه خود را وارد کنید");
                        findViewById(R.id.relSabtNam).setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                        findViewById(R.id.relSabtShomare).setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                        findViewById(R.id.relTaeedCode).setBackground(getResources().getDrawable(R.drawable.shape_circle_sorme));
                        findViewById(R.id.txtRelSabtNam).setVisibility(GONE);
                        findViewById(R.id.txtRelSabtShomare).setVisibility(VISIBLE);
                        findViewById(R.id.txtRelTaeedCode).setVisibility(VISIBLE);
                        findViewById(R.id.imgSabtNam).setVisibility(VISIBLE);
                        findViewById(R.id.imgSabtShomare).setVisibility(GONE);
                        findViewById(R.id.imgCodeTaeed).setVisibility(GONE);
                        // Captured before the clear below; saveCode later sends it in reqCode.
                        name = editText.getText().toString();
                        editText.setText("");
                        mAnimation.myFadeOut(findViewById(R.id.txt),0,500).setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ((TextView) findViewById(R.id.txt)).setText("شماره همراه");
                                mAnimation.myFadeIn(findViewById(R.id.txt),0,500);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        // Dims the finished name reward panel.
                        findViewById(R.id.relLeft).setAlpha(0.5f);
                    }
                }

                @Override
                public void OnError(String s, int errorId) {
                    // A failed request leaves the dialog on step 0 with the typed name still in
                    // the field.
                    setProgresses();
                    v.setClickable(true);
                }
            }, "users", "setName", "", new reqName(editText.getText().toString()), GlobalResult.class);
        } else {
            findViewById(R.id.linError).setVisibility(VISIBLE);
            mAnimation.Viberation(findViewById(R.id.linError), 50);
            setProgresses();
        }
    }
    /**
     * Step 1 handler: validates the number locally, then posts checkMobile with it. Status 0 goes
     * straight to userLogin, while status 1 first shows the server's message and calls userLogin
     * only after the continue button is tapped.
     */
    public void sabtMobile(final View v) {
        if (Setting.checkMobile(editText.getText().toString(), (TextView) findViewById(R.id.txtError))) {
            findViewById(R.id.linError).setVisibility(INVISIBLE);
            Presenter.get_global().PostAction(new IView<CheckMobileResult>() {
                @Override
                public void SendRequest() { sabtMobile(v); }

                @Override
                public void OnSucceed(CheckMobileResult result) {
                    setProgresses();
                    v.setClickable(true);
                    // Any status other than 0 or 1 only restores the button, leaving the dialog on
                    // step 1.
                    if (result.getStatus() == 0){
                        userLogin();
                    }else if (result.getStatus() == 1){
                        // Tapping continue hides the message box and puts the button back into its
                        // loading state, because setProgresses already ran above; userLogin
                        // restores it again when its own request returns.
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(
                                result.getMessage(), "ادامه", R.drawable.dialog_ic_info, view -> {
                            MainActivity.getGlobal().HideMessageBox();
                            findViewById(R.id.imgBtn).setVisibility(GONE);
                            findViewById(R.id.txtBtn).setVisibility(GONE);
                            ((mProgress)findViewById(R.id.btn_recive_code)).sendReq();
                            userLogin();
                        }).setTitle("حساب کاربری"));
                    }
                }

                @Override
                public void OnError(String s, int errorId) {
                    setProgresses();
                    v.setClickable(true);
                }
            }, "users", "checkMobile", "", new reqCheckUser( editText.getText().toString()), CheckMobileResult.class);
        } else {
            findViewById(R.id.linError).setVisibility(VISIBLE);
            mAnimation.Viberation(findViewById(R.id.linError), 50);
            setProgresses();
        }
    }
    /**
     * Posts the login request for the number still in the field, so it must run before the field
     * is cleared; both sabtMobile paths call it while the number is still there. Its success
     * handler is what moves the dialog to step 2.
     */
    public void userLogin() {
        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            @Override
            public void SendRequest() { userLogin(); }

            @Override
            public void OnSucceed(final GlobalResult result) {
                setProgresses();
                if (result.isSuccess()) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        progressBar.setProgress(2, true);
                    }else{
                        progressBar.setProgress(2);
                    }
                    // From here the action button routes to saveCode.
                    steps = 2;
                    ((TextView) findViewById(R.id.txtBtn)).setText("تایید کد");
                    // A 4-character cap for the code; typing the fourth character triggers the
                    // watcher added below.
                    setEditTextMaxLength(editText,4);
                    findViewById(R.id.relCenter).setAlpha(0.5f);
                    findViewById(R.id.relSabtNam).setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                    findViewById(R.id.relSabtShomare).setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                    findViewById(R.id.relTaeedCode).setBackground(getResources().getDrawable(R.drawable.shape_circle_green));
                    findViewById(R.id.txtRelSabtNam).setVisibility(GONE);
                    findViewById(R.id.txtRelSabtShomare).setVisibility(GONE);
                    findViewById(R.id.txtRelTaeedCode).setVisibility(VISIBLE);
                    findViewById(R.id.imgSabtNam).setVisibility(VISIBLE);
                    findViewById(R.id.imgSabtShomare).setVisibility(VISIBLE);
                    findViewById(R.id.imgCodeTaeed).setVisibility(GONE);
                    // phone is read before the clear; it seeds the resend countdown and the later
                    // reqCode.
                    phone = editText.getText().toString();
                    // Starts the 59.1 s countdown after which a resend with this number becomes
                    // possible.
                    ResendTimer(phone);
                    editText.setText("");

                    ((EditText)findViewById(R.id.edt_info)).addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Exactly 4 characters clicks the action button, which runs saveCode
                            // while steps is 2.
                            if (charSequence.length() == 4){
                                findViewById(R.id.imgBtn).callOnClick();
                                MainActivity.getGlobal().HideKeyBoard();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    findViewById(R.id.txt_Resend).setVisibility(VISIBLE);
                    editText.setHint("کد فعالسازی را وارد کنید");
                    ((TextView) findViewById(R.id.txt)).setText("کد فعالسازی پیامک شده رو وارد نمایید.");
                }
            }

            @Override
            public void OnError(String s, int errorId) {
                // Only the button is restored; steps stays 1 and the number remains in the field
                // for another try.
                setProgresses();
            }
        }, "users", "login", "", new reqLogin(editText.getText().toString()), GlobalResult.class);
    }
    /**
     * Step 2 handler. code is taken from the field before validation, and the request sends phone,
     * name and code together, so both earlier fields must already be set.
     */
    public void saveCode(final View v,final RegistryDialogParent parent) {
        code = editText.getText().toString();
        // checkPass decides locally whether the code is acceptable; a rejected code never reaches
        // the server.
        if (Setting.checkPass(editText.getText().toString(),
                (TextView) findViewById(R.id.txtError))) {
            Presenter.get_global().PostAction(new IView<CodeResult>() {
                @Override
                public void SendRequest() { saveCode(v,parent); }

                @Override
                public void OnSucceed(CodeResult result) {
                    // Success stores the returned login data, saves the token and hands it to
                    // Presenter as its server key, marks the device as registered, closes the
                    // dialog and replaces the current fragment with FragMain.
                    if (result.isSuccess()){
                        findViewById(R.id.linError).setVisibility(INVISIBLE);
                        setProgresses();
                        v.setClickable(true);
                        nValue.getGlobal().setLoginData(result.getData());
                        mLocalData.SetToken(getContext(),result.getToken());
                        Presenter.get_global().setSERVER_KEY(result.getToken());
                        mLocalData.SetToken(getContext(),result.getToken());
                        MainActivity.getGlobal().HideKeyBoard();
                        mLocalData.setRegistered(getContext(),true);
                        parent.onHideDialogRegister();
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                    }else {
                        // A wrong code shows the error row in place of the resend row for 2000 ms,
                        // then swaps them back; steps stays 2 so a new code can be typed.
                        setProgresses();
                        ((TextView) findViewById(R.id.txtError)).setText("کد وارد شده اشتباه است");
                        findViewById(R.id.linError).setVisibility(VISIBLE);
                        findViewById(R.id.relResend).setVisibility(INVISIBLE);
                        new Handler().postDelayed(() -> {
                            findViewById(R.id.linError).setVisibility(INVISIBLE);
                            findViewById(R.id.relResend).setVisibility(VISIBLE);
                        },2000);
                    }
                }

                @Override
                public void OnError(String s, int errorId) {
                    // A failed request shows the error row without changing txtError, so it shows
                    // whatever text that view currently holds.
                    setProgresses();
                    findViewById(R.id.linError).setVisibility(VISIBLE);
                    v.setClickable(true);
                }
            }, "users", "validate", "", new reqCode(phone,name,code), CodeResult.class);
        } else {
            findViewById(R.id.linError).setVisibility(VISIBLE);
            mAnimation.Viberation(findViewById(R.id.linError), 50);
            setProgresses();
        }
    }

    /**
     * Locks the resend label and starts a fresh ResendCountDownTimer; the timer's onFinish unlocks
     * it and attaches the resend click, and each resend click calls this method again. loginText
     * is the number that resend requests will use.
     */
    final void ResendTimer(final String loginText){
        findViewById(R.id.txt_Resend).setClickable(false);
        findViewById(R.id.relResend).setVisibility(VISIBLE);
        // 59100 ms with 1000 ms ticks: the first tick shows 59100 / 1000 = 59 seconds, and the
        // label counts down until onFinish.
        new ResendCountDownTimer(this, 59100, 1000, loginText).start();
    }
    /**
     * setFilters replaces the whole filter array, so only the latest length cap applies.
     */
    private void setEditTextMaxLength(EditText editText, int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
    /**
     * Undoes the action button's click: shows icon and label again and calls onErrorButton on the
     * mProgress view. Every OnSucceed and OnError callback and every failed local check in these
     * classes reaches it.
     */
    public void setProgresses() {
        findViewById(R.id.imgBtn).setVisibility(VISIBLE);
        findViewById(R.id.txtBtn).setVisibility(VISIBLE);
        ((mProgress)findViewById(R.id.btn_recive_code)).onErrorButton();
    }
}
