/*
 * Dialog content that offers to convert wallet money into golden tickets, extra lives or tickets,
 * depending on the type passed in. The constructor inflates rel_convertor into the view itself and
 * then calls onStart. onStart sets the texts and decides needRequest by comparing the matching
 * item's count with 500. Above 500, the button only closes the dialog. Otherwise it posts
 * "wallet/reqConvert" with a reqChange of the same type. On success the new login data is stored
 * and shown, and a fresh FragWallet replaces the current screen.
 */
package com.allefen.QDay.Main.Others.Wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.Wallet.reqChange;
import com.allefen.QDay.core.Response.Wallet.GetConvertResult;
import com.allefen.QDay.core.Response.Wallet.getWalletItems;

public class RelDialogWallet extends RelativeLayout {
    getWalletItems walletItems;
    String type;
    /**
     * Set by onStart and read by the txtConvert click handler. True means the button sends the
     * conversion request, and false means it only closes the dialog.
     */
    boolean needRequest;
    /**
     * Receives a drawable resource chosen by the same type branch in onStart.
     */
    int drawable;

    public RelDialogWallet(Context context, getWalletItems walletItems, String type) {
        super(context);
        this.type = type;
        this.walletItems = walletItems;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_convertor, this, true);
        // onStart relies on findViewById, so the layout must be inflated into this view first, as
        // on the line above.
        onStart();
    }

    public void onStart() {
        setSyle();
        ((TextView) findViewById(R.id.txtNumMoneyBanner)).setText(SplitText.GetOKPrice(walletItems.getValue() + "") + " تومان");

        // "golden" and "life" get their own branches, and any other type string uses the ticket
        // branch.
        if (type.equals("golden")) {
            drawable = R.drawable.golden_tickett;
            // With getToGolden().getCount() at 600, the branch is taken: needRequest becomes
            // false, the icon turns red and 600 appears as the formatted amount. With 3, the else
            // branch shows 3 items to gain, tints the icon blue and enables the request.
            if (walletItems.getToGolden().getCount() > 500) {
                ((TextView) findViewById(R.id.txt_title)).setText("حداقل مبلغ تبدیل به بلیط طلایی " + SplitText.GetOKPrice(walletItems.getToGolden().getCount() + "") + " تومان می باشد");
                ((TextView) findViewById(R.id.txtConvert)).setText("باشه!");
                needRequest = false;
                Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgButton), R.color.colorRedd);

            } else {
                ((TextView) findViewById(R.id.txtConvert)).setText("تبدیل");
                ((TextView) findViewById(R.id.txt_title)).setText(" اگه تبدیل کنی " + walletItems.getToGolden().getCount() + " بلیط طلایی میگیری");
                Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgButton), R.color.colorBluee);
                needRequest = true;
            }

        } else if (type.equals("life")) {
            drawable = R.drawable.ghalb;
            // Same rule as the golden branch, but reading getToLife.
            if (walletItems.getToLife().getCount() > 500) {
                ((TextView) findViewById(R.id.txt_title)).setText("حداقل مبلغ تبدیل به جون اضافه " + SplitText.GetOKPrice(walletItems.getToLife().getCount() + "") + " تومان می باشد");
                ((TextView) findViewById(R.id.txtConvert)).setText("باشه!");
                needRequest = false;
                Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgButton), R.color.colorRedd);

            } else {
                ((TextView) findViewById(R.id.txt_title)).setText(" اگه تبدیل کنی " + walletItems.getToLife().getCount() + " جون اضافه میگیری");
                ((TextView) findViewById(R.id.txtConvert)).setText("تبدیل");
                Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgButton), R.color.colorBluee);
                needRequest = true;
            }

        } else {
            drawable = R.drawable.ic_ticket;
            // Same rule again, reading getToTicket. This is the fallback for every other type.
            if (walletItems.getToTicket().getCount() > 500) {
                ((TextView) findViewById(R.id.txtConvert)).setText("باشه!");
                ((TextView) findViewById(R.id.txt_title)).setText("حداقل مبلغ تبدیل به بلیط " + SplitText.GetOKPrice(walletItems.getToTicket().getCount() + "") + " تومان می باشد");
                needRequest = false;
                Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgButton), R.color.colorRedd);

            } else {
                ((TextView) findViewById(R.id.txtConvert)).setText("تبدیل");
                ((TextView) findViewById(R.id.txt_title)).setText(" اگه تبدیل کنی " + walletItems.getToTicket().getCount() + " بلیط میگیری");
                Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgButton), R.color.colorBluee);
                needRequest = true;
            }

        }


        // Tapping the base layout closes the dialog without converting.
        findViewById(R.id.relBase).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getGlobal().hideDialog();
            }
        });
        // The same button either converts or dismisses, depending on the needRequest value fixed
        // in onStart.
        findViewById(R.id.txtConvert).setOnClickListener(view -> {
            if (needRequest) {
                changeToModel((mProgress) findViewById(R.id.mp), type, view);
            } else {
                mAnimation.PressClick(findViewById(R.id.relBtn));
                MainActivity.getGlobal().hideDialog();

            }
        });

    }

    /**
     * Hides any message box, shows progress and hides both the icon and the button. This keeps the
     * button from being pressed again while the request is pending. Each outcome below makes them
     * visible again.
     */
    public void changeToModel(mProgress progress, String type, View view) {
        MainActivity.getGlobal().HideMessageBox();
        progress.sendReq();
        findViewById(R.id.imgButton).setVisibility(INVISIBLE);
        view.setVisibility(GONE);
        Presenter.get_global().PostAction(new IView<GetConvertResult>() {
            @Override
            public void SendRequest() {
                // A retry simulates a click on the same button. This reruns the needRequest check
                // and then changeToModel.
                view.callOnClick();
            }

            @Override
            public void OnSucceed(GetConvertResult getConvertResult) {
                // The button and icon are restored before the result is checked, so both outcomes
                // leave them visible.
                view.setVisibility(VISIBLE);
                findViewById(R.id.imgButton).setVisibility(VISIBLE);

                if (getConvertResult.isSuccess()) {
                    // progress.onErrorButton is called in every outcome: success, failed result
                    // and OnError.
                    progress.onErrorButton();
                    // The new login data is stored and shown before the dialog closes, then a
                    // fresh FragWallet is started so the wallet shows the new values.
                    nValue.getGlobal().setLoginData(getConvertResult.getLoginData());
                    MainActivity.getGlobal().setProperties();
                    mSoundManager.getGlobal().PlayGetTicket();
                    MainActivity.getGlobal().hideDialog();
                    MainActivity.getGlobal().FinishFragStartFrag(new FragWallet());

                } else {
                    // A failed result keeps the dialog open and explains the failure in a message
                    // box. The button stays usable for another try.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("عملیات تبدیل با مشکل رو به رو شد\n بعدا تتلاش کن", R.drawable.dialog_ic_error)
                            .setTitle("خطا"));
                    progress.onErrorButton();
                }

            }

            @Override
            public void OnError(String Msg, int code) {
                // A transport error only restores the button and progress, with no message shown.
                findViewById(R.id.imgButton).setVisibility(VISIBLE);
                view.setVisibility(VISIBLE);
                progress.onErrorButton();
            }

        }, "wallet",
                "reqConvert", "", new reqChange(type),
                GetConvertResult.class);


    }


    /**
     * Applies the app typeface to the five text views. onStart calls it before any of their texts
     * are set.
     */
    public void setSyle() {
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNumMoneyBanner));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTopicWarning));
        new Setting().setTypeFace((TextView) findViewById(R.id.txt_title));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtConvert));
        new Setting().setTypeFace((TextView) findViewById(R.id.numOfUserBanner));
    }


}
