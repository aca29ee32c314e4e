/*
 * Shows the referral dialog, where the user sees their own referral code and rewards, shares an
 * invite, or enters a friend's six-character code. The constructor sets up the window, tints and
 * fonts, then immediately loads the referral info through the "user"/"ref" GET. The class is its
 * own callback for that request: `OnSucceed` fills the code and reward text and wires the share
 * panel. Submitting a friend's code posts to the same "user"/"ref" route with a separate anonymous
 * callback and its own progress view. A text watcher hides the keyboard when the field reaches six
 * characters.
 */
package com.allefen.QDay.Main.Others.Dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.reqAddRefCode;
import com.allefen.QDay.core.Response.GlobalResultwithSecessAndDialog;
import com.allefen.QDay.core.Response.ProfileModel.ModelTextRef;

/**
 * Serves as the callback for its own info request, so `SendRequest`, `OnSucceed` and `OnError`
 * below handle the referral info load.
 */
public class RelDialogFreinds extends RelativeLayout implements IView<ModelTextRef> {

    public RelDialogFreinds(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_moaref, this, true);
        // The pan soft input mode keeps the focused code field visible by shifting the window when
        // the keyboard opens.
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Setting.setNavigationColor(R.color.colorBlueTop);
        Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id._img_bottom), R.color.colorGreen);
        Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgCode), R.color.colorBlueLight);

        new Setting().setTypeFace(((TextView) findViewById(R.id.txttitle)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txt_info)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.relNextDay)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.img_bottom_panel)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtAccept)));


        // Both progress views must be found before `SendRequest`, because it uses `mProgress`
        // right away.
        mProgress = findViewById(R.id.mProgress);
        mProgressCode = findViewById(R.id.relativeBtnStart);
        SendRequest();

        findViewById(R.id.imgBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getGlobal().HideMainDialogs();
            }
        });

        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getGlobal().HideMainDialogs();
            }
        });
        findViewById(R.id.txtAccept).setOnClickListener(new OnClickListener() {
            @Override

            public void onClick(View view) {
                MainActivity.getGlobal().HideKeyBoard();
                // Only text of exactly six characters is sent; shorter or longer input shows an
                // error and no request is made.
                if (((EditText) findViewById(R.id.txtNumberLife)).getText().length() == 6) {
                    // The field loses focus during the request; both callbacks restore touch
                    // focus.
                    findViewById(R.id.txtNumberLife).setFocusable(false);

                    mProgressCode.sendReq();
                    findViewById(R.id.relAccept).setVisibility(INVISIBLE);
                    // The code is captured here because `OnError` clears the field, and the retry
                    // needs the original value.
                    final String sentCode = ((EditText) findViewById(R.id.txtNumberLife)).getText().toString();
                    Presenter.get_global().PostAction(new IView<GlobalResultwithSecessAndDialog>() {
                        @Override
                        public void SendRequest() {
                            // The retry puts the sent code back and clicks accept again, so the
                            // length check runs again.
                            ((EditText) findViewById(R.id.txtNumberLife)).setText(sentCode);
                            findViewById(R.id.txtAccept).callOnClick();
                        }

                        @Override
                        public void OnSucceed(GlobalResultwithSecessAndDialog result) {
                            // The server dialog is shown whether the result succeeded or not; only
                            // on success is the field cleared and the properties updated.
                            mProgressCode.setVisibility(GONE);
                            findViewById(R.id.relAccept).setVisibility(VISIBLE);
                            ((EditText) findViewById(R.id.txtNumberLife)).setFocusableInTouchMode(true);
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                            if (result.isSuccess()) {

                                ((EditText) findViewById(R.id.txtNumberLife)).setText("");
                                // New properties go into the login data first, so the following
                                // refresh reads the updated values.
                                nValue.getGlobal().getLoginData().setProperties(result.getProperties());
                                MainActivity.getGlobal().setProperties();
                            }
                        }

                        @Override
                        public void OnError(String s, int code) {
                            // The submit progress gets this callback, and the field is cleared; a
                            // retry restores it from `sentCode`.
                            mProgressCode.onError(this);
                            ((EditText) findViewById(R.id.txtNumberLife)).setText("");
                            ((EditText) findViewById(R.id.txtNumberLife)).setFocusableInTouchMode(true);

                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(s, R.drawable.dialog_ic_error)
                                    .setTitle("خطا"));
                        }
                    }, "user", "ref", "", new reqAddRefCode(((EditText) findViewById(R.id.txtNumberLife)).getText().toString()), GlobalResultwithSecessAndDialog.class);
                } else {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("حروف وارد شده باید 6 رقم باشد", R.drawable.dialog_ic_error)

                            .setTitle("خطا"));
                }


            }


        });

        refCode();
    }

    /**
     * Shows loading for the referral info request.
     */
    mProgress mProgress;
    /**
     * Shows progress for the code submission.
     */
    mProgress mProgressCode;
    mFragment backFragment;


    /**
     * Stores the fragment and returns this, so the call can be chained after construction.
     */
    public RelDialogFreinds SetBackFrag(mFragment fragment) {
        this.backFragment = fragment;
        return this;
    }

    @Override
    public void SendRequest() {
        // Covers the main panel with progress while the referral info loads.
        mProgress.sendReq(findViewById(R.id.relMain));
        Presenter.get_global().GetAction(this, "user", "ref", "", ModelTextRef.class);
    }

    @Override
    public void OnSucceed(ModelTextRef model) {
        mProgress.onSucceed();
        ((TextView) findViewById(R.id.txt_code_moaref_label)).setText(model.getRefCode());
        // The font tags color the reward and the percent, and `Html.fromHtml` renders them inside
        // the info sentence.
        String str_pay = "<font color='#fd4933'>" + model.getRef_reward() + " جون اضافه" + "</font>";
        String str_gif = "<font color='#6454ff'>" + model.getRefPercent() + "</font>";
        ((TextView) findViewById(R.id.txt_info)).setText(Html.fromHtml(" با معرفی دوستات میتونی هم " + str_pay + " بگیری، هم با برنده شدن دوستت " + str_gif + " اون مبلغ رو از ما جایزه میگیری!"));
        // The share panel gets its listener only here, so it has no share action from this code
        // until the info has loaded.
        findViewById(R.id.rel_bottom_panel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                mAnimation.PressClick(view);
                // Decodes the banner drawable, saves it through `Setting.saveImage`, and shares
                // the saved image with text containing the user's referral code and link.
                Bitmap icon = BitmapFactory.decodeResource(MainActivity.getGlobal().getResources(),
                        R.drawable.banner2);
                new Setting().shareImageUri(Setting.saveImage(getContext(), icon), "سلام، در بازی جذاب QDay ثبت نام کن تا هم به تو جون اضافه بده هم من جون اضافه بگیرم\n کد معرف من :"+model.getRefCode()+"\n روی لینک زیر کلیک کن : \n"+ model.getLinkRef());

            }
        });

    }

    @Override
    public void OnError(String s, int code) {
        // A failed info load passes this dialog to the progress view and shows the server's
        // message.
        mProgress.onError(this);

        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(s, R.drawable.dialog_ic_error)
                .setTitle("خطا"));
    }

    /**
     * Adds the watcher that hides the keyboard; it does not limit the field's length.
     */
    public void refCode() {

        ((EditText) findViewById(R.id.txtNumberLife)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole text length rather than the change, so the keyboard hides
                // whenever the text becomes exactly six characters, whether the sixth digit is
                // typed or the seventh is deleted.
                if (s.length() == 6) {
                    MainActivity.getGlobal().HideKeyBoard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
