/*
 * Verification-code screen: it shows the phone number, starts a resend countdown in onStart and
 * sends the entered code to the server's users/validate action. Typing four characters hides the
 * keyboard and clicks relBtn. The relBtn listener checks the code with Setting.checkPass and then
 * calls SendRequest. The presenter answers through OnSucceed or OnError. These either store the
 * token and login data and open FragMain, or restore the button and show the error. The shared
 * CountDownTimer is cancelled on success and on back press so its callbacks stop touching this
 * view.
 */
package com.allefen.QDay.Start;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.Login.ReqLogin;
import com.allefen.QDay.core.Response.GlobalResult;
import com.allefen.QDay.core.Response.Login.LoginResult;
import com.allefen.QDay.core.Response.Login.reqLogin;

import java.util.ArrayList;
import java.util.List;

public class FragCheckCode extends mFragment implements IView<LoginResult> {
    /**
     * Set through SetPhone before the view is built. It is shown in txt_info and sent with both
     * the resend and validate requests.
     */
    String phone = "";
    String name = "";
    /**
     * Chooses the back target in mBackPressed: 0 returns to FragRegister, and any other value
     * returns to FragLogin.
     */
    int status;
    /**
     * Holds the code last sent for validation. It is stored with the phone in local data once
     * validation succeeds.
     */
    String strCode = "";
    View parent;

    /**
     * Single countdown shared by ResendTimer calls. Each call cancels the previous one before
     * creating a new one.
     */
    CountDownTimer timer;

    public FragCheckCode SetPhone(String mobile) {
        phone = mobile;
        return this;
    }

    public FragCheckCode setName(String name) {
        this.name = name;
        return this;
    }

    public FragCheckCode setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Shared-element views passed to the back-navigation transitions. It holds the imgLogo view
     * added in onCreateView.
     */
    List<View> views = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_check_code, container, false);
        parent = view;

        views.add(parent.findViewById(R.id.imgLogo));
        ((TextView) parent.findViewById(R.id.txt_info)).setText("کد تایید ارسال شده به شماره " + phone + "\n را وارد کنید");
        ((EditText) parent.findViewById(R.id.edtCode)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Auto-submits at exactly four characters by clicking relBtn. The click listener
                // is only attached in onStart, so this has no effect before onStart has run.
                if (charSequence.length() == 4) {
                    MainActivity.getGlobal().HideKeyBoard();
                    parent.findViewById(R.id.edtCode).clearFocus();
                    parent.findViewById(R.id.relBtn).callOnClick();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        setStyle();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The countdown restarts each time the fragment starts, replacing any countdown already
        // running.
        ResendTimer(phone);

        parent.findViewById(R.id.relBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the check passes, the button is swapped for the progress view and the
                // request is sent. When it fails, the error row is shown and shaken, and relBtn
                // stays visible for another try.
                if (Setting.checkPass(((EditText) parent.findViewById(R.id.edtCode)).getText().toString(), (TextView) parent.findViewById(R.id.txt_error2))) {
                    parent.findViewById(R.id.linError2).setVisibility(View.INVISIBLE);
                    parent.findViewById(R.id.btn_recive_code).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.relBtn).setVisibility(View.GONE);
                    ((mProgress) parent.findViewById(R.id.btn_recive_code)).sendReq();

                    SendRequest();
                } else {
                    ((mProgress) parent.findViewById(R.id.btn_recive_code)).onErrorButton();
                    parent.findViewById(R.id.btn_recive_code).setVisibility(View.GONE);
                    parent.findViewById(R.id.linError2).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
                    mAnimation.Viberation(parent.findViewById(R.id.linError2), 50);
                }
            }
        });
    }

    /**
     * Called from onCreateView after parent is set, since every lookup goes through parent. It
     * also focuses edtCode and forces the soft keyboard open.
     */
    public void setStyle() {
        parent.findViewById(R.id.txt_Resend).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#b01e1e"),
                Color.parseColor("#b01e1e"),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

        parent.findViewById(R.id.txt_error2).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#b01e1e"),
                Color.parseColor("#b01e1e"),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        MainActivity.getGlobal().setBackColor("green");
        MainActivity.getGlobal().setFooterVisibility(false);

        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtPhonee));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_error2));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_info));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtBtn));
        new Setting().setEditTextTypeFace((TextView) parent.findViewById(R.id.edtCode));
        parent.findViewById(R.id.edtCode).requestFocus();
        parent.findViewById(R.id.edtCode).setFocusable(true);
        ((InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgBtn), R.color.colorGreen);
    }

    void ResendTimer(final String mobile) {

        parent.findViewById(R.id.txt_Resend).setClickable(false);
        if (timer != null) timer.cancel();
        // The timer runs 59100 ms with 1000 ms ticks. The first tick shows 59 seconds (59100 /
        // 1000 by integer division), and onFinish fires about 59.1 s after start.
        timer = new CountDownTimer(59100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The resend row becomes visible on the first tick and stays visible afterwards.
                if (parent.findViewById(R.id.relResend).getVisibility() != View.VISIBLE) {
                    parent.findViewById(R.id.relResend).setVisibility(View.VISIBLE);
                }
                ((TextView) parent.findViewById(R.id.txt_Resend)).setText(millisUntilFinished / 1000 + " ثانیه تا درخواست مجدد پیامک");
            }

            @Override
            public void onFinish() {
                try {
                    mAnimation.ViberationR(parent.findViewById(R.id.relResend), 50L);
                    // When the countdown ends, txt_Resend becomes clickable. A click restarts the
                    // countdown and posts a users/login request with the mobile. A successful
                    // result shows an info message box; errors are ignored.
                    parent.findViewById(R.id.txt_Resend).setClickable(true);

                    ((TextView) parent.findViewById(R.id.txt_Resend)).setText("دریافت مجدد پیامک کد تایید");
                    parent.findViewById(R.id.txt_Resend).setOnClickListener(view -> {
                        MainActivity.getGlobal().HideKeyBoard();
                        mAnimation.PressClick(parent.findViewById(R.id.relResend));
                        ResendTimer(mobile);
                        Presenter.get_global().PostAction(new IView<GlobalResult>() {
                            @Override
                            public void SendRequest() {
                                // Restarts the countdown again if the presenter calls this
                                // callback's SendRequest.
                                ResendTimer(mobile);
                            }

                            @Override
                            public void OnSucceed(GlobalResult result) {

                                if (result.isSuccess()) {
                                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("پیامک کد تایید مجددا برای شما ارسال شد.", R.drawable.dialog_ic_info).setTitle("ارسال مجدد"));
                                }
                            }

                            @Override
                            public void OnError(String message, int code) {

                            }
                        }, "users", "login", "", new reqLogin(mobile), GlobalResult.class);
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void SendRequest() {
        // Hides relBtn while the request is pending. The failure branch of OnSucceed and OnError
        // make it visible again.
        parent.findViewById(R.id.relBtn).setVisibility(View.INVISIBLE);

        strCode = ((TextView) parent.findViewById(R.id.edtCode)).getText().toString();
        // Posts the phone, the entered code and the name to users/validate. The presenter reports
        // back to this fragment's OnSucceed or OnError.
        Presenter.get_global().PostAction(this, "users", "validate", "", new ReqLogin(phone, strCode, name), LoginResult.class);
    }

    @Override
    public void OnSucceed(LoginResult result) {
        // On success the countdown is stopped first, so it cannot update this view after FragMain
        // replaces it. The token goes to the presenter and to local storage, and the login data
        // goes to nValue before navigation.
        if (result.isSuccess()) {
            if (timer != null) timer.cancel();
            MainActivity.getGlobal().HideKeyBoard();
            mLocalData.SetMobilePassword(getContext(), phone, strCode);
            Presenter.get_global().setSERVER_KEY(result.getToken());
            nValue.getGlobal().setLoginData(result.getData());
            mLocalData.SetToken(getContext(), result.getToken());
            // Copies the user name from the response onto the user info of the global login data.
            nValue.getGlobal().getLoginData().getUserInfo().setName(result.getData().getUserInfo().getName());
            mLocalData.setRegistered(getContext(), true);
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        } else {
            // A false result restores relBtn, hides the progress view and shows the wrong-code
            // message.
            parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.linError2).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.btn_recive_code).setVisibility(View.GONE);
            ((mProgress) parent.findViewById(R.id.btn_recive_code)).onErrorButton();
            ((TextView) parent.findViewById(R.id.txt_error2)).setText("کد وارد شده اشتباه است");

        }
    }

    @Override
    public void OnError(String message, int code) {
        // Request errors restore imgBtn and relBtn and hide the progress view, without showing any
        // message.
        parent.findViewById(R.id.imgBtn).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.btn_recive_code).setVisibility(View.GONE);

        parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
        ((mProgress) parent.findViewById(R.id.btn_recive_code)).onErrorButton();

    }

    @Override
    public void mBackPressed() {
        // Stops the countdown before leaving. It then returns to FragRegister with the phone and
        // status when status is 0, or to FragLogin otherwise, both with the logo shared-element
        // transition.
        if (timer != null) timer.cancel();
        if (status == 0) MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragRegister().SetPhone(phone, status), views);
        else MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragLogin(), views);
    }
}
