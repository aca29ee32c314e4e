/*
 * Handles the URI that opens this activity after a payment, using its status, type, quantity and
 * extra query parameters. When status is "true", the type picks one of two kinds of follow-up: a
 * congratulation dialog shown through MainActivity, or handing the quantity or properties to the
 * fragment MainActivity currently shows. Any other status shows an error box instead. Whenever
 * status is present, MainActivity is started again and this activity then finishes. It also
 * implements RegistryDialogParent, so the registration dialog opened from MShowMessage reports
 * back here and is forwarded to MainActivity.
 */
package com.allefen.QDay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.allefen.QDay.Main.Others.Dialogs.Register.RegistryDialogParent;
import com.allefen.QDay.Main.Others.GiftHall.FragGifthall;
import com.allefen.QDay.Main.Others.Roll.FragRoll;
import com.allefen.QDay.Main.Quests.DailyChallange.Dialogs.FragDailyDialog;
import com.allefen.QDay.Main.Quests.Quest.FragAnswer;
import com.allefen.QDay.Main.Quests.SpeedyQuest.Dialog.FragSpeedDialog;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ParamsActivity extends AppCompatActivity implements RegistryDialogParent {
    Context context;
    /**
     * Holds this activity so the click lambdas in MShowMessage can pass it to showRegisteryDialog
     * as the callback target.
     */
    RegistryDialogParent registryDialogParent;
    /**
     * Suffix added only to the ticket and golden messages; it stays empty when the extra parameter
     * is missing or empty.
     */
    String extra = "";


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump makes view inflation go through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_params);
        registryDialogParent = this;
        context = this;
        // Without a status parameter, no branch runs and MainActivity is not started; the activity
        // only finishes.
        if (getIntent().getData().getQueryParameter("status") != null) {
            if (getIntent().getData().getQueryParameter("status").equals("true")) {
                // the bought items are on the server: fetch the balances, which redraws the header
                new Setting().setUserProperties();

                // Any exception in the branches below, such as the current fragment not having the
                // cast type, is printed and skipped, and the sound at the end of the try is then
                // not played.
                try {

                    if (getIntent().getData().getQueryParameter("extra") != null) {
                        if (getIntent().getData().getQueryParameter("extra").equals("")) {
                            extra = "";
                        } else {
                            // For example, extra=2 gives a suffix of "+ 2" followed by the fixed
                            // text.
                            extra = "+ " + getIntent().getData().getQueryParameter("extra") + " جون اضافه";
                        }
                    }


                    // With no type parameter, only the generic success message in the else branch
                    // is shown.
                    if (getIntent().getData().getQueryParameter("type") != null) {

                        if (getIntent().getData().getQueryParameter("type").equals("ticket")) {

                            // MainActivity refreshes its properties and nValue's setBackVP runs
                            // before the message is chosen; the life and golden branches do the
                            // same.
                            MainActivity.getGlobal().setProperties();
                            nValue.getGlobal().setBackVP();
                            // The message with a registration button is used only when the stored
                            // mobile is empty and the local registered flag is false; otherwise
                            // the plain success box is shown.
                            if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(context)) {
                                MShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " بلیط" + extra + " با موفقیت انجام شد .\n \n برای کسب سکه رایگان و جایزه ثبت نام کنید ");

                            } else {
                                ShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " بلیط" + extra + " با موفقیت انجام شد .");

                            }


                        } else if (getIntent().getData().getQueryParameter("type").equals("life")) {
                            MainActivity.getGlobal().setProperties();
                            nValue.getGlobal().setBackVP();
                            if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(context)) {
                                MShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " جون اضافه  با موفقیت انجام شد .\n \n برای کسب سکه رایگان و جایزه ثبت نام کنید ");

                            } else {
                                ShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " جون اضافه  با موفقیت انجام شد .");

                            }

                        } else if (getIntent().getData().getQueryParameter("type").equals("oneLife")) {

                            MainActivity.getGlobal().setProperties();
                            // The fragment on screen is assumed to be a FragAnswer; a different
                            // fragment throws ClassCastException, which the catch absorbs, and no
                            // message is shown for this type.
                            FragAnswer fragAnswer = (FragAnswer) MainActivity.getGlobal().getCurrentFragment();
                            // Appending "" turns a missing quantity into the text "null" rather
                            // than passing null.
                            fragAnswer.OnUseOneLife(getIntent().getData().getQueryParameter("quantity") + "");


                        } else if (getIntent().getData().getQueryParameter("type").equals("speedy")) {

                            MainActivity.getGlobal().setProperties();
                            FragSpeedDialog fragAnswer = (FragSpeedDialog) MainActivity.getGlobal().getCurrentFragment();
                            fragAnswer.OnUseOneLife(getIntent().getData().getQueryParameter("quantity") + "");


                        } else if (getIntent().getData().getQueryParameter("type").equals("dailyCh")) {

                            MainActivity.getGlobal().setProperties();
                            FragDailyDialog fragAnswer = (FragDailyDialog) MainActivity.getGlobal().getCurrentFragment();
                            fragAnswer.OnUseOneLife(getIntent().getData().getQueryParameter("quantity") + "");


                        } else if (getIntent().getData().getQueryParameter("type").equals("rollvip")) {
                            // Unlike the other message branches, the message here is shown before
                            // properties are refreshed and the roll fragment is updated.
                            if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(context)) {
                                MShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " گردونه VIP  با موفقیت انجام شد .\n \n برای کسب سکه رایگان و جایزه ثبت نام کنید ");

                            } else {
                                ShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " گردونه VIP  با موفقیت انجام شد .");

                            }
                            MainActivity.getGlobal().setProperties();
                            FragRoll fragRoll = (FragRoll) MainActivity.getGlobal().getCurrentFragment();
                            fragRoll.OnUseOneLife(getIntent().getData().getQueryParameter("quantity") + "");


                        } else if (getIntent().getData().getQueryParameter("type").equals("golden")) {

                            MainActivity.getGlobal().setProperties();
                            nValue.getGlobal().setBackVP();
                            if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(context)) {
                                MShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " بلیط طلایی" + extra + "  با موفقیت انجام شد .\n \n برای کسب سکه رایگان و جایزه ثبت نام کنید ");

                            } else {
                                ShowMessage("خرید " + getIntent().getData().getQueryParameter("quantity") + " بلیط طلایی" + extra + " با موفقیت انجام شد .");

                            }


                        }else if(getIntent().getData().getQueryParameter("type").equals("giftHall")){

                            // The gift hall fragment gets the properties held in nValue's login
                            // data directly, with no dialog from this activity.
                            FragGifthall fragGifthall = (FragGifthall) MainActivity.getGlobal().getCurrentFragment();
                            fragGifthall.onSuccedBuy(nValue.getGlobal().getLoginData().getProperties());
                        }


                    } else {

                        ShowMessage("پرداخت با موفقیت انجام شد .");
                    }
                    // The sound plays only when every step above finished without an exception.
                    mSoundManager.getGlobal().PlayGetTicket();
                } catch (Exception e) {
                    e.printStackTrace();
                }



            } else {

                // Failure path: an error box is shown, and the gift hall fragment is told of the
                // failure only when nValue marks the purchase as a gift hall buy.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("پرداخت با موفقیت انجام نشد", R.drawable.dialog_ic_error).setTitle("خطا"));
                if (nValue.getGlobal().isGiftHallBuy()){
                    FragGifthall fragGifthall = (FragGifthall) MainActivity.getGlobal().getCurrentFragment();
                    fragGifthall.onErrorBuy();
                }
            }
            // MainActivity is started in every case where a status parameter exists, whether the
            // payment succeeded or failed.
            startActivity(new Intent(this, MainActivity.class));

        }
        finish();
    }


    /**
     * Success box with a single exit button and the success icon.
     */
    public void ShowMessage(String message) {
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit(message, R.drawable.dialog_ic_success).setTitle("تبریک"));
    }


    /**
     * Two-button box: the close button only hides the box, while the register button hides it and
     * opens the registration dialog.
     */
    public void MShowMessage(String message) {
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal())
                .ButtonWith2Listener(message, "بستن", R.drawable.info_new, view -> {
                    mAnimation.PressClick(view);
                    MainActivity.getGlobal().HideMessageBox();
                }, "ثبت نام", view -> {
                    mAnimation.PressClick(view);
                    MainActivity.getGlobal().HideMessageBox();
                    // Mode 0 is used when no registered name is stored locally and mode 1
                    // otherwise; the second condition is the negation of the first, so exactly one
                    // call runs.
                    if (mLocalData.getRegisteredNAME(context).equals("")) {
                        MainActivity.getGlobal().showRegisteryDialog(registryDialogParent, 0);
                    } else if (!mLocalData.getRegisteredNAME(context).equals("")) {
                        MainActivity.getGlobal().showRegisteryDialog(registryDialogParent, 1);
                    }
                }
                        , "ثبت نام"
                ));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSetRegistryCoins() {
        // Called through RegistryDialogParent; it makes MainActivity refresh its properties.
        MainActivity.getGlobal().setProperties();
    }

    @Override
    public void onHideDialogRegister() {
        // Called through RegistryDialogParent; it asks MainActivity to hide its dialog.
        MainActivity.getGlobal().hideDialog();
    }
}
