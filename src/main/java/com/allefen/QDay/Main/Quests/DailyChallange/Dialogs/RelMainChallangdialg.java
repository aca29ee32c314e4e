/*
 * Builds the panel that introduces the daily challenge and starts it on tap. The constructor
 * inflates the layout, styles its texts and picks the title and images from the login data's
 * challenge type: "ynq" selects the true/false game and any other value selects the math game.
 * SetItems fills in the description and prize from the given dailyReq and wires the close and
 * start taps. A start tap runs reqStart, which shows a progress view and sends the
 * "dailyCh"/"start_V3" request. On success it hides the panel and opens the matching game
 * fragment; on failure it brings the start view back and shows the server's dialog.
 */
package com.allefen.QDay.Main.Quests.DailyChallange.Dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.Quests.DailyChallange.FragDailyChallange;
import com.allefen.QDay.Main.Quests.DailyChallange.MathGame.MathModel;
import com.allefen.QDay.Main.Quests.DailyChallange.MathGame._FragMath;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.DailyChalenge.GetDailyQuests;
import com.allefen.QDay.core.Response.DailyChalenge.dailyReq;

import java.util.List;

public class RelMainChallangdialg extends RelativeLayout {



    public RelMainChallangdialg(Context context, dailyReq item , FragFree parent, List<MathModel> mathModels) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this view, so the findViewById calls below
        // search it.
        inflater.inflate(com.allefen.QDay.R.layout.rel_main_challange_dig_new, this, true);
        this.parent = parent;
        this.mathModels = mathModels;
        // Gives imgBody a background built by Setting from transparent colours, the "#F2CE85"
        // colour and zero numeric values.
        findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(), android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, "#F2CE85",0, 0, 0, 0));
        new Setting().setTypeFace(findViewById(R.id.txtTitlee));
        new Setting().setTypeFace(findViewById(R.id.txtAward));
        new Setting().setTypeFace(findViewById(R.id.txtCountGTicket));
        Setting.setIconTinitColorFull(getContext(), findViewById(R.id.bg_dialog_btn), R.color.colorGreen);
        new Setting().setTypeFace(findViewById(R.id.StartDaily));
        new Setting().setTypeFace(findViewById(R.id.txtTitleChalesh));
        new Setting().setTypeFace(findViewById(R.id.txtType));

        // The same "ynq" test is repeated for the images below, so the title and the pictures
        // always name the same game.
        if (nValue.getGlobal().getLoginData().getTypeOfChallenge().equals("ynq"))
            ((TextView) findViewById(R.id.txtTitlee)).setText("امروز : درست غلط");
        else
            ((TextView) findViewById(R.id.txtTitlee)).setText("امروز : بازی ریاضی");

        // imgChal always shows today's game, while imgChall and txtTitleChalesh show the other
        // game.
        if (nValue.getGlobal().getLoginData().getTypeOfChallenge().equals("ynq")) {
            ((ImageView) findViewById(R.id.imgChal)).setImageResource(R.drawable.trufals);
            ((ImageView) findViewById(R.id.imgChall)).setImageResource(R.drawable.calc);
            ((TextView) findViewById(R.id.txtTitleChalesh)).setText("بازی ریاضی");
        } else {
            ((ImageView) findViewById(R.id.imgChal)).setImageResource(R.drawable.calc);
            ((TextView) findViewById(R.id.txtTitleChalesh)).setText("درست غلط معکوس");
            ((ImageView) findViewById(R.id.imgChall)).setImageResource(R.drawable.trufals);
        }

        // Runs after inflation because SetItems looks up views in the inflated layout.
        SetItems(item);


    }

    /**
     * Used only when a failed start offers a video, through ShowVideo("daily").
     */
    FragFree parent;
    String[] signs = new String[]{"+", "-"};
    int firstNum, secondNum;

    public void SetItems(dailyReq item) {
        new Setting().setTypeFace(findViewById(R.id.txtTitle));
        ((TextView) findViewById(R.id.txtDesc)).setText(item.getDesc());
        ((TextView) findViewById(R.id.txtCountGTicket)).setText(item.getPrize_quantity() + "");

        // "golden" and "ticket" each select their own ticket background and label. Any other prize
        // type, including an unknown one, falls through to the third background and label.
        if (item.getPrize_type().equals("golden")) {
            findViewById(R.id.txtCountGTicket).setBackgroundResource(R.drawable.yekticketg);
            ((TextView) findViewById(R.id.txtType)).setText("بلیط طلایی");


        } else if (item.getPrize_type().equals("ticket")) {
            findViewById(R.id.txtCountGTicket).setBackgroundResource(R.drawable.yekticket);
            ((TextView) findViewById(R.id.txtType)).setText("بلیط آبی");

        } else {
            findViewById(R.id.txtCountGTicket).setBackgroundResource(R.drawable.ghalb);
            ((TextView) findViewById(R.id.txtType)).setText("جون اضافه ");


        }


        // Resets to the idle state: start view shown and spinner hidden, so calling SetItems again
        // undoes a pending request's visuals.
        findViewById(R.id.relDialog).setVisibility(View.VISIBLE);
        findViewById(R.id.imgProgress).setVisibility(View.GONE);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getGlobal().hideDialogdaily();

            }
        });


        // The whole relDialog view acts as the start button and passes itself as v, so reqStart
        // can hide it and later restore it.
        findViewById(R.id.relDialog).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reqStart(v, item);
            }
        });
    }

    /**
     * Passed to _FragMath when the challenge type is not "ynq".
     */
    List<MathModel> mathModels;

    public void reqStart(View view, dailyReq item) {
        // Hiding the tapped view first stops a second tap from sending another start request while
        // one is pending.
        view.setVisibility(View.GONE);
        findViewById(R.id.imgProgress).setVisibility(View.VISIBLE);
        ((mProgress) findViewById(R.id.imgProgress)).sendReq();


        // Requests "dailyCh"/"start_V3" with an empty third argument and parses the reply as
        // GetDailyQuests.
        Presenter.get_global().GetAction(new IView<GetDailyQuests>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(GetDailyQuests result) {
                if (result.isSuccess()) {
                    MainActivity.getGlobal().hideDialogdaily();
                    // Both local daily flags are cleared to false so the new run starts fresh.
                    mLocalData.SetLifeDaily(getContext(), false);
                    mLocalData.SeWatchVideoDaily(getContext(), false);

                    // Uses the same challenge-type test as the constructor. onStartGame returns
                    // its fragment, so it can be handed straight to FinishFragStartFrag.
                    if (nValue.getGlobal().getLoginData().getTypeOfChallenge().equals("ynq"))
                        MainActivity.getGlobal().FinishFragStartFrag(new FragDailyChallange().onStartGame(result, item));
                    else
                        MainActivity.getGlobal().FinishFragStartFrag(new _FragMath().onStartGame(result, item, mathModels));
                } else {
                    // A refused start restores the start view so the user can try again.
                    view.setVisibility(View.VISIBLE);
                    findViewById(R.id.imgProgress).clearAnimation();
                    ((mProgress) findViewById(R.id.imgProgress)).onErrorButton();
                    findViewById(R.id.imgProgress).setVisibility(GONE);
                    // If the dialog's ok action starts with "#vi", its button calls the parent's
                    // video offer; otherwise the server dialog is shown as is. Both paths
                    // dereference result.getDialog(), so a failure reply needs a dialog.
                    if (result.getDialog().getOk() != null && result.getDialog().getOk().getAction().startsWith("#vi")) {
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(result.getDialog().getMessage(), result.getDialog().getOk().getText(), R.drawable.dialog_ic_info, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                parent.ShowVideo("daily");
                            }
                        }));
                    } else {
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));

                    }
                }
            }

            @Override
            public void OnError(String message, int code) {
                // A network error only restores the start view and the progress control; it shows
                // no message.
                view.setVisibility(View.VISIBLE);
                ((mProgress) findViewById(R.id.imgProgress)).onErrorButton();
                findViewById(R.id.imgProgress).setVisibility(GONE);

            }


        }, "dailyCh", "start_V3", "", GetDailyQuests.class);


    }


}
