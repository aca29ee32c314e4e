/*
 * Counts down the wait before another code message can be requested, then turns RelRegister's
 * resend label into a button. onTick writes the remaining whole seconds into txt_Resend. onFinish
 * makes the label clickable and attaches a listener that restarts the countdown through
 * ResendTimer and posts a new login request for the saved number. The timer reaches views only
 * through the register it was built with.
 */
package com.allefen.QDay.Main.Others.Dialogs.Register;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.GlobalResult;
import com.allefen.QDay.core.Response.Login.reqLogin;

class ResendCountDownTimer extends CountDownTimer {
    /**
     * register supplies the views and the button restore; loginText is the number resent on click.
     */
    final RelRegister register;
    final String loginText;

    ResendCountDownTimer(RelRegister register, long millisInFuture, long countDownInterval, String loginText) {
        super(millisInFuture, countDownInterval);
        this.register = register;
        this.loginText = loginText;
    }

    /**
     * Integer division truncates: 59100 ms shows 59, and 1999 ms shows 1.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        ((TextView) register.findViewById(R.id.txt_Resend)).setText(
                (millisUntilFinished / 1000)
                        + " "
                        + "ثانیه تا درخواست مجدد پیامک");
    }

    @Override
    public void onFinish() {
        // Everything runs inside try, so an exception while updating views or posting is printed
        // instead of escaping the timer callback.
        try {
            register.findViewById(R.id.txt_Resend).setClickable(true);
            mAnimation.Viberation(register.findViewById(R.id.txt_Resend), 50);
            ((TextView)register.findViewById(R.id.txt_Resend)).setText("دریافت مجدد پیامک کد تایید");
            ((TextView)register.findViewById(R.id.txt_Resend)).setTextColor(register.getResources().getColor(R.color.colorYellow));
            register.findViewById(R.id.txt_Resend).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                // ResendTimer runs before the request, so the label is locked and counting again
                // at once; the new timer attaches a fresh listener when it finishes.
                register.ResendTimer(loginText);
                Presenter.get_global().PostAction(new IView<GlobalResult>() {
                    @Override
                    public void SendRequest() { register.userLogin(); }

                    @Override
                    public void OnSucceed(GlobalResult result) {
                        register.setProgresses();
                        // Only a successful result shows the confirmation box; otherwise only the
                        // button is restored.
                        if (result.isSuccess()){
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(register.getContext())
                                    .ButtonExit("پیامک کد تایید مجددا برای شما ارسال شد.",
                                            R.drawable.info_new));
                        }
                    }

                    @Override
                    public void OnError(String s, int errorId) {
                        register.setProgresses();
                    }
                }, "users", "login", "", new reqLogin(loginText), GlobalResult.class);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
