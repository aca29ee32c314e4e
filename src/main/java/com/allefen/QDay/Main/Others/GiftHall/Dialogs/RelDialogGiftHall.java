/*
 * Gift hall announcement dialog, filled from the global gift hall check result held in nValue. It
 * splits the result's name into a season and a hall name, loads the big icon, shows each VIP
 * reward only when it is non-zero, runs a countdown from a locally stored time, and shows the
 * result's text. The main button closes the dialogs once the alert flag is stored. Otherwise it
 * sends a "giftHall"/"alert" request through Presenter and stores the flag if the request
 * succeeds. OnStart runs from the constructor, after inflation.
 */
package com.allefen.QDay.Main.Others.GiftHall.Dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.GlobalResult;

public class RelDialogGiftHall extends RelativeLayout {

    public RelDialogGiftHall(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_gifthall_dialog, this, true);

        // OnStart looks up child views, so it must run after the inflate call.
        OnStart();
    }

    public void OnStart() {

        new Setting().setTypeFace(findViewById(R.id.hallName));
        new Setting().setTypeFace(findViewById(R.id.txtDesc));
        new Setting().setTypeFace(findViewById(R.id.timer));
        new Setting().setTypeFace(findViewById(R.id.btnCancell));

        new Setting().setTypeFace(findViewById(R.id.txtCoin));
        new Setting().setTypeFace(findViewById(R.id.txtCoinSilver));
        new Setting().setTypeFace(findViewById(R.id.txtMoney));
        new Setting().setTypeFace(findViewById(R.id.txtRoll));

        // The name is expected in "season-hall" form: "3-Winter" gives name[0] "3" and name[1]
        // "Winter". A name without a "-" leaves no name[1]. Any further hyphens produce extra
        // parts, which are ignored.
        String name[] = nValue.getGlobal().getGiftHallCheckResult().getName().split("-");

        // Tints the button icon purple, using the MainActivity instance as the context.
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) this.findViewById(R.id.imgBtns), R.color.colorPurple);

        ((TextView) findViewById(R.id.txtSeasonNumber)).setText(name[0]);
        ((TextView) findViewById(R.id.hallName)).setText(name[1]);

        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgIcon), nValue.getGlobal().getGiftHallCheckResult().getBig_icon());

        // The close icon hides all main dialogs rather than only this one.
        findViewById(R.id.imgClose).setOnClickListener(view -> MainActivity.getGlobal().HideMainDialogs());

        // The stored alert flag picks the button label: when it is set, the first label is shown;
        // otherwise the request label is shown.
        if (mLocalData.getAlert(getContext())) {
            ((TextView) findViewById(R.id.btnCancell)).setText("بستن");
        } else {
            ((TextView) findViewById(R.id.btnCancell)).setText("باخبرم کن");
        }


        findViewById(R.id.relBuy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);

                // The same flag decides what a click does: when it is set, the click closes the
                // dialogs; otherwise it sends the alert request.
                if (mLocalData.getAlert(getContext())) {
                    MainActivity.getGlobal().HideMainDialogs();
                } else {
                    Alert();
                }
            }
        });

        // A reward of zero hides its whole row instead of showing 0. For example, golden 0 hides
        // relCoinHome, while golden 5 shows "5".
        if (nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getGolden() != 0) {
            ((TextView) findViewById(R.id.txtCoin)).setText(nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getGolden() + "");
        } else {
            findViewById(R.id.relCoinHome).setVisibility(GONE);
        }

        if (nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getTicket() != 0) {
            ((TextView) findViewById(R.id.txtCoinSilver)).setText(nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getTicket() + "");
        } else {
            findViewById(R.id.relSilver).setVisibility(GONE);
        }

        if (nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getRollvip() != 0) {
            ((TextView) findViewById(R.id.txtVip)).setText(nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getRollvip() + "");
        } else {
            findViewById(R.id.relRollVip).setVisibility(GONE);
        }

        if (nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getLife() != 0) {
            ((TextView) findViewById(R.id.txtRoll)).setText(nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getLife() + "");
        } else {
            findViewById(R.id.relRoll).setVisibility(GONE);
        }

        if (nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getTOM() != 0) {
            ((TextView) findViewById(R.id.txtMoney)).setText(nValue.getGlobal().getGiftHallCheckResult().getRewards_vip().getTOM() + "");

        } else {
            findViewById(R.id.relMoney).setVisibility(GONE);

        }


        // The stored time must be a numeric string, or parseInt throws. Each tick writes the
        // formatted text to the timer view, and the finish callback replaces it with a fixed
        // message.
        new Setting().ShowTimerHall(Integer.parseInt(mLocalData.getTime(getContext())), new TimerEvent() {
            @Override
            public void onTick(String text) {
                ((TextView) findViewById(R.id.timer)).setText(text);
            }

            @Override
            public void onFinish() {
                ((TextView) findViewById(R.id.timer)).setText("زمان به پایان رسید");
            }
        });


        ((TextView) findViewById(R.id.txtDesc)).setText(nValue.getGlobal().getGiftHallCheckResult().getText());
    }

    /**
     * Sends the "giftHall"/"alert" request. On a reply with isSuccess true, it switches the label
     * and stores the flag, so later openings close the dialog instead of sending the request
     * again. Any reply hides the dialogs, whether it succeeded or not. OnError does nothing, so
     * the dialog stays open and the flag stays unset.
     */
    public void Alert() {
        Presenter.get_global().GetAction(new IView<GlobalResult>() {
            @Override
            public void OnSucceed(GlobalResult globalResult) {
                if (globalResult.isSuccess()) {
                    ((TextView) findViewById(R.id.btnCancell)).setText("بستن");
                    mLocalData.setAlert(getContext(), true);
                }

                MainActivity.getGlobal().HideMainDialogs();
            }

            @Override
            public void OnError(String error, int code) {

            }

            @Override
            public void SendRequest() {

            }
        }, "giftHall", "alert", "", GlobalResult.class);
    }
}
