/*
 * Builds and wires the free-rewards panel: a row of progressive video rewards, a watch-video
 * button, a practice session launcher, a gift-code redeemer, a daily box timer with a wheel
 * shortcut, and the daily challenge. onStart must run first, because it stores the owning
 * FragFree, attaches every click listener and starts the timer; the other public methods rely on
 * that state. Network work goes through Presenter callbacks whose SendRequest retries by calling
 * the same entry point again, and whose success and error paths restore the progress views and
 * buttons they hid. The daily challenge path fetches play permission, then fills mathModels with
 * generated questions before opening the challenge dialog.
 */
package com.allefen.QDay.Main.MainPages.Free;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Free.Video.AdapterFreeVIdeo;
import com.allefen.QDay.Main.MainPages.Free.Video.RelFreeVideoItem;
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Others.Roll.FragRoll;
import com.allefen.QDay.Main.Quests.DailyChallange.Dialogs.RelMainChallangdialg;
import com.allefen.QDay.Main.Quests.DailyChallange.MathGame.MathModel;
import com.allefen.QDay.Main.Quests.DailyChallange.MathGame.options;
import com.allefen.QDay.Main.Quests.Quest.FragQuest;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.Quest.ReqSendSession;
import com.allefen.QDay.core.Request.ReqID;
import com.allefen.QDay.core.Request.reqRedeemCode;
import com.allefen.QDay.core.Response.DailyChalenge.dailyReq;
import com.allefen.QDay.core.Response.GlobalResultwithSecessAndDialog;
import com.allefen.QDay.core.Response.Quest.GetQuestResult;
import com.allefen.QDay.core.Response.Quest.GetSessionResult;
import com.allefen.QDay.core.Response.Raygan.Free_Result;
import com.allefen.QDay.core.Response.social.socialResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RelativeLayout whose children come from free_base_item, so every findViewById below searches
 * the inflated layout.
 */
public class RelFreeBaseItem extends RelativeLayout {

    socialResult socialResult;
    /**
     * Keeps the Free_Result passed to onStart.
     */
    Free_Result objecttt ;
    /**
     * Working values overwritten on each loop pass of generateMathData; they hold the last
     * generated operands afterwards.
     */
    int firstNum, secondNum;
    /**
     * The most recent dailyReq received by dailyChalangeReq.
     */
    dailyReq item;

    /**
     * Replaced by a fresh list in onShowDialogDaily, appended to by generateMathData, then handed
     * to the challenge dialog.
     */
    List<MathModel> mathModels = new ArrayList<>();
    /**
     * signIndex in generateMathData picks from here: index 0 pairs with sums, index 1 with
     * differences.
     */
    String[] signs = new String[]{"+", "-"};
    /**
     * Set in onStart; the video, practice and daily-challenge paths call into it, so they need
     * onStart to have run first.
     */
    FragFree parent;

    public RelFreeVideoItem getRelItemRayganha() {
        return relItemRayganha;
    }

    public void setRelItemRayganha(RelFreeVideoItem relItemRayganha) {
        this.relItemRayganha = relItemRayganha;
    }

    /**
     * Read and written only through the accessors above in this class.
     */
    private RelFreeVideoItem relItemRayganha;


    public RelFreeBaseItem(Context context) {
        super(context);
        // Inflating with attachToRoot true makes this view the parent of the layout's children.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.free_base_item, this, true);

    }

    /**
     * Simulates a tap on the watch-video button, running the listener onStart attached; before
     * onStart there is no listener to run.
     */
    public void OnClickItemRec(){
        findViewById(R.id.imgWatchVideo).callOnClick();
    }


    /**
     * Returns this so the call can be chained after construction.
     */
    public RelFreeBaseItem setSocial(com.allefen.QDay.core.Response.social.socialResult socialResults){
        socialResult=socialResults;
        return (this);
    }

    /**
     * Registers this item with the parent, applies styling, and attaches all listeners; calling it
     * again replaces the listeners and the recycler adapter.
     */
    public void onStart(Free_Result object,FragFree parent) {
        this.parent=parent;
        // The parent keeps a reference back to this item, so later parent calls can reach it.
        this.parent.setFreeBaseItem(this);
        objecttt =object;
        setStyle();
        setDailyChallenge();
        findViewById(R.id.relTimerVideo).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#343168"),
                Color.parseColor("#b70915"), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0));

        findViewById(R.id.relProgressSeeVideo).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(
                getContext(),
                Color.parseColor("#fcb536"),
                Color.parseColor("#fcb536"),
                "#d2853a",
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        // The parent's block check runs after the backgrounds are set and before the video list is
        // built.
        parent.CheckBlockVideo();

        //recycle video
        RecyclerView RecyclerVideoRaygan = findViewById(R.id.RecyclerVideoRaygan);
        // The adapter gets both the parent and this item, so rows can call back into either.
        AdapterFreeVIdeo mAdapter = new AdapterFreeVIdeo(object.getData().getVideoProgressive(),parent, this);
        // The third argument reverses the layout, so the first item sits at the far end of the
        // horizontal row.
        RecyclerVideoRaygan.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        RecyclerVideoRaygan.setItemAnimator(new DefaultItemAnimator());
        RecyclerVideoRaygan.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The button is made unclickable right after the tap, so repeated taps do not start more
        // video requests.
        findViewById(R.id.imgWatchVideo).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            findViewById(R.id.imgWatchVideo).setClickable(false);

            // While the activity's video timer is above zero, only the cover is shown and no video
            // is requested; at zero or below the parent plays the "free" video.
            if (MainActivity.getGlobal().getVideoTimer() > 0) {
                findViewById(R.id.imgCoverd).setVisibility(VISIBLE);

            } else {
                findViewById(R.id.imgCoverd).setVisibility(VISIBLE);

                parent.ShowVideo("free");

            }
        });

        // Delegates to the practice progress button's own listener and starts a spinning indicator
        // that the session callbacks stop.
        findViewById(R.id.relTamrin).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            findViewById(R.id.mp_txtTamrin).callOnClick();
            findViewById(R.id.imgTreainProgress).setVisibility(VISIBLE);
            mAnimation.mpCycleRoll(findViewById(R.id.imgTreainProgress));

        });
        ((RecyclerView) findViewById(R.id.RecyclerVideoRaygan)).smoothScrollToPosition(object.getData().getVideoProgressive().getPosition());

        // Two chained requests: "session"/"new" with ID 0 creates a session, then
        // "session"/"getQuestion" fetches its questions before opening the practice quest.
        findViewById(R.id.mp_txtTamrin).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                final mProgress tamrinmProgress = findViewById(R.id.mp_txtTamrin);
                tamrinmProgress.sendReq();
                findViewById(R.id.reljonEzafe3).setVisibility(GONE);

                // The join section is hidden before the request and shown again on every outcome
                // below.
                Presenter.get_global().PostAction(new IView<GetSessionResult>() {
                    @Override
                    public void SendRequest() {

                        // A retry runs the whole click again, so it creates a new session instead
                        // of reusing the failed one.
                        onClick(v);

                    }

                    @Override
                    public void OnSucceed(GetSessionResult result) {
                        // The spinner's animation stops on any server reply, whether or not it
                        // reports success.
                        findViewById(R.id.imgTreainProgress).clearAnimation();


                        if (result.isSuccess()) {
                            findViewById(R.id.reljonEzafe3).setVisibility(View.VISIBLE);
                            Presenter.get_global().PostAction(new IView<GetQuestResult>() {
                                @Override
                                public void SendRequest() {
                                    // Retrying the question fetch also restarts at session
                                    // creation, because it calls the outer click.
                                    onClick(v);
                                }

                                @Override
                                public void OnSucceed(GetQuestResult result1) {
                                    // The question limit comes from the session reply, so it is
                                    // copied onto the quest result before the quest screen
                                    // receives it.
                                    result1.setqMax(result.getqMax());
                                    // Posting to the current looper runs the fragment swap after
                                    // this callback has returned, not inside it.
                                    new Handler(Looper.myLooper())
                                            .post(() -> MainActivity.getGlobal().FinishFragStartFrag(new FragQuest().setBack("").SetQuest(result1).SetSessionId(result.getSession()).SetIsTrain(true)));
                                }

                                @Override
                                public void OnError(final String error, final int statusCode) {
                                    // Resets the practice progress button so it can be tapped
                                    // again.
                                    tamrinmProgress.onErrorButton(this);
                                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                                            .ButtonExit(error, R.drawable.dialog_ic_error)
                                            .setTitle("خطا")
                                    );
                                }
                            }, "session", "getQuestion", "", new ReqSendSession(result.getSession()), GetQuestResult.class);
                        } else {
                            // A reply with success false still carries a dialog from the server,
                            // which is shown as is.
                            findViewById(R.id.reljonEzafe3).setVisibility(View.VISIBLE);
                            tamrinmProgress.onErrorButton(this);
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));

                        }
                    }

                    @Override
                    public void OnError(final String error, final int statusCode) {
                        // Unlike the success path, a network error also hides the spinner.
                        tamrinmProgress.onErrorButton(this);
                        findViewById(R.id.imgTreainProgress).clearAnimation();
                        findViewById(R.id.imgTreainProgress).setVisibility(GONE);
                        findViewById(R.id.reljonEzafe3).setVisibility(View.VISIBLE);
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                                .ButtonExit(error, R.drawable.dialog_ic_error)
                                .setTitle("خطا")
                        );

                    }
                }, "session", "new", "", new ReqID(0L), GetSessionResult.class);
            }
        });

        // With daily roll enabled, the server's remaining seconds are stored on the activity and
        // read back for the countdown, and the items row is fully opaque.
        if (object.isRollDaily()) {
            MainActivity.getGlobal().setBoxTimer(object.getDailyGiftSec());

            PrizeTimer(MainActivity.getGlobal().getBoxTimer());
            findViewById(R.id.linItems).setAlpha(1.0f);
        } else {
            // Without daily roll, the timer text is replaced and the row is dimmed; PrizeTimer is
            // not called, so the prize and wheel buttons get no listeners from this method.
            findViewById(R.id.prizeTimer).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.prizeTimer)).setText("غیرفعال");
            findViewById(R.id.imgProgress).setVisibility(GONE);
            findViewById(R.id.linItems).setAlpha(0.6f);

        }
        // moaref
        findViewById(R.id.relMoaref).setOnClickListener(view -> {

            mAnimation.PressClick(view);

            // Passes this item to the activity's "moaref" dialog.
            MainActivity.getGlobal().showMainDialogs("moaref", null, this, null, null, false);
        });

        findViewById(R.id.btnSubmitRefer).setOnClickListener(view -> redeem());

        ((EditText) findViewById(R.id.ed_gifCode)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Reaching six characters triggers redeem without a button tap. Clearing the field
                // after a redeem fires this again with length zero, so no second request follows.
                if (((EditText) findViewById(R.id.ed_gifCode)).getText().toString().length() == 6) {
                    MainActivity.getGlobal().HideKeyBoard();
                    redeem();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Both title views are disabled once setup is done.
        findViewById(R.id.txtTitleProgress).setEnabled(false);
        findViewById(R.id.txtFreeTitle).setEnabled(false);
}


    /**
     * Sends the gift code when it has exactly six characters, or shows a length error otherwise.
     */
    public void redeem() {
        if (((EditText) findViewById(R.id.ed_gifCode)).length() == 6) {
            MainActivity.getGlobal().HideKeyBoard();
            // Focus is turned off during the request and restored in both callbacks;
            // setFocusableInTouchMode(true) also makes the view focusable again.
            findViewById(R.id.ed_gifCode).setFocusable(false);
            findViewById(R.id.btnSubmitRefer).setVisibility(INVISIBLE);
            final mProgress mProgress_redeem = findViewById(R.id.mProgress_gift);
            mProgress_redeem.setVisibility(VISIBLE);
            // The button is hidden and the progress shown before the transition, so its 600 ms
            // bounds animation covers that swap.
            TransitionResize();
            mProgress_redeem.sendReq();


            // The request body is built from the field's text at call time, before any callback
            // clears it.
            Presenter.get_global().PostAction(new IView<GlobalResultwithSecessAndDialog>() {
                @Override
                public void SendRequest() {
                    // A retry calls redeem again, which re-checks the six-character length first.
                    redeem();
                }

                @Override
                public void OnSucceed(final GlobalResultwithSecessAndDialog globalResult) {

                    findViewById(R.id.btnSubmitRefer).setVisibility(View.VISIBLE);

                    mProgress_redeem.setVisibility(GONE);
                    // Resets the progress view so a later redeem can reuse it.
                    mProgress_redeem.onErrorButton(this);
                    findViewById(R.id.ed_gifCode).setFocusableInTouchMode(true);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(globalResult.getDialog()));
                    // Only on success are the user's properties replaced from the reply and the
                    // activity refreshed, and only then is the field cleared; a failure reply
                    // keeps the typed code.
                    if (globalResult.isSuccess()) {
                        nValue.getGlobal().getLoginData().setProperties(globalResult.getProperties());
                        MainActivity.getGlobal().setProperties();

                        ((EditText) findViewById(R.id.ed_gifCode)).setText("");


                    }

                }

                @Override
                public void OnError(final String s, int i) {
                    // A network failure clears the typed code, unlike a failure reply from the
                    // server.
                    mProgress_redeem.onErrorButton(this);
                    mProgress_redeem.setVisibility(GONE);
                    findViewById(R.id.btnSubmitRefer).setVisibility(View.VISIBLE);

                    ((EditText) findViewById(R.id.ed_gifCode)).setText("");
                    findViewById(R.id.ed_gifCode).setFocusableInTouchMode(true);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("خطا در برقراری اتصال، اینترنت خود را بررسی کنید", R.drawable.dialog_ic_error)
                            .setTitle("خطا در ارتباط با سرور")
                    );
                }
            }, "redeem", "use", "", new reqRedeemCode(((EditText) findViewById(R.id.ed_gifCode)).getText().toString()), GlobalResultwithSecessAndDialog.class);
        } else {
            // Reached when the button is tapped with fewer or more than six characters.
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ButtonExit("کد وارد شده باید به صورت ۶ رقمی وارد شود", R.drawable.dialog_ic_error)
                    .setTitle("خطا")
            );
        }

    }

    /**
     * On Lollipop and later, animates bounds changes inside rel_Progress over 600 ms; older
     * versions change instantly.
     */
    private final void TransitionResize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(600);
            Scene scn = new Scene((ViewGroup) findViewById(R.id.rel_Progress));
            TransitionManager.go(scn, changeBounds);
        }

    }

    /**
     * Counts down enebalTimerTime seconds on the prize label, keeping the prize button disabled
     * and its icon gray until the countdown ends, then attaches the prize and wheel listeners.
     */
    public void PrizeTimer(int enebalTimerTime) {

        Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgPrizeTimer), R.color.colorGray);

        // Each tick writes the remaining text and disables the prize button again; onFinish
        // enables it and tints the icon green.
        new Setting().ShowTimerWithZero(enebalTimerTime, new TimerEvent() {
            @Override
            public void onTick(String remainedSecs) {
                // Disabling on every tick keeps the button off for the whole countdown, whatever
                // its earlier state.
                findViewById(R.id.relbtnPrize).setEnabled(false);
                ((TextView) findViewById(R.id.prizeTimer)).setText(String.valueOf(remainedSecs));


            }

            @Override
            public void onFinish() {

                // When the countdown ends, the button is enabled, the icon turns green and the
                // label shows the claim text.
                findViewById(R.id.relbtnPrize).setEnabled(true);
                Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgPrizeTimer), R.color.colorGreen);
                ((TextView) findViewById(R.id.prizeTimer)).setText("دریافت جایزه");

            }
        });

        ((TextView) findViewById(R.id.prizeTimer)).setText(String.valueOf(enebalTimerTime));
        // The click checks the global login data's daily-roll flag, not the Free_Result flag
        // checked in onStart, so the two can differ if login data changes.
        findViewById(R.id.relbtnPrize).setOnClickListener(view -> {

            if (nValue.getGlobal().getLoginData().isRollDaily()) {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().showMainDialogs("dailyBox", null, this, null, null, true);
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonExit("در صورتی که بلیط و جون زیادی داشته باشید این گزینه برایتان غیر فعال می شود. با موجودی خود در لیگ ها بازی کنید و جایزه برنده شوید .", R.drawable.dialog_ic_info));
            }


        });
        // Navigation waits for the press animation to end, because it runs in the listener of the
        // animation PressClick returns.
        findViewById(R.id.relGoTOWheel).setOnClickListener(view -> mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (nValue.getGlobal().getLoginData().isRollDaily()) {

                    // The wheel fragment gets a new FragFree as its back target, so going back
                    // rebuilds this page.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragRoll().SetBackFrag(new FragFree()));
                } else {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("در صورتی که بلیط و جون زیادی داشته باشید این گزینه برایتان غیر فعال می شود. با موجودی خود در لیگ ها بازی کنید و جایزه برنده شوید .", R.drawable.dialog_ic_info)
                            .setTitle("خطا")
                    );
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }


    /**
     * Picks the challenge icon from the login data's challenge type and makes two views start the
     * same request.
     */
    void setDailyChallenge(){

        // Only the exact string "math" selects the calculator icon; any other type gets the
        // true/false icon.
        if(nValue.getGlobal().getLoginData().getTypeOfChallenge().equals("math"))
            ((ImageView)findViewById(R.id.imgPrize8)).setImageResource(R.drawable.calc);
        else
            ((ImageView)findViewById(R.id.imgPrize8)).setImageResource(R.drawable.trufals);

        Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgPrizeTimer8), R.color.colorRed);

        // The challenge button and its timer area both call dailyChalangeReq.
        findViewById(R.id.relbtnChallenge).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            dailyChalangeReq();
        });
        findViewById(R.id.relPrizeTimer8).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            dailyChalangeReq();
        });
    }


    /**
     * Requests the daily challenge state and, depending on the reply, opens the challenge dialog,
     * shows a no-chances message, or offers a video for another try.
     */
    public void dailyChalangeReq() {
        // The button stays unclickable until either callback makes it clickable again, so taps
        // cannot stack requests.
        findViewById(R.id.relbtnChallenge).setClickable(false);
        findViewById(R.id.prizeTimer8).setVisibility(GONE);

        findViewById(R.id.mProgressChallenge).setVisibility(VISIBLE);
        ((mProgress) findViewById(R.id.mProgressChallenge)).sendReq();

        // A GET to "dailyCh"/"getData_V2" that returns a dailyReq.
        Presenter.get_global().GetAction(new IView<dailyReq>() {
            @Override
            public void SendRequest() {
                // A retry restarts the whole request, including the progress setup above.
                dailyChalangeReq();
            }

            @Override
            public void OnSucceed(dailyReq dailyReq) {
                // Keeps the reply before the progress views are reset.
                item = dailyReq;


                ((mProgress) findViewById(R.id.mProgressChallenge)).onErrorButton();
                findViewById(R.id.mProgressChallenge).clearAnimation();

                findViewById(R.id.mProgressChallenge).setVisibility(GONE);
                findViewById(R.id.prizeTimer8).setVisibility(VISIBLE);

                findViewById(R.id.relbtnChallenge).setClickable(true);

                // Only the first letter of getCanPlay_V2 matters: "y" opens the challenge, "n"
                // shows the no-chances message, and any other value offers a video.
                if (dailyReq.getCanPlay_V2().startsWith("y")) {
                    onShowDialogDaily(dailyReq);
                } else if (dailyReq.getCanPlay_V2().startsWith("n")) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("فرصت های امروزت رو از دست دادی ، فردا دوباره برگرد و جایزه چالش روزانه رو برنده شو", R.drawable.dialog_ic_error)
                            .setTitle("متاسفم ☹️")
                            .setImageMahi(R.drawable.mahi_5)
                    );

                } else {
                    // The dialog's button starts the parent's "daily" video, which is how another
                    // attempt is earned on this path.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonWithListener("با تماشای ویدیو میتونی یکبار دیگه شانس خودتو برای برنده شدن در چالش روزانه امتحان کنی ", "تماشای ویدیو", R.drawable.dialog_ic_info, view -> {
                                mAnimation.PressClick(view);
                                parent.ShowVideo("daily");

                            })
                            .setTitle("شانس دوباره")
                    );
                }

            }

            @Override
            public void OnError(String error, int statusCode) {
                // The error path reverses the same views as success but shows the server's error
                // text.
                findViewById(R.id.relbtnChallenge).setClickable(true);

                ((mProgress) findViewById(R.id.mProgressChallenge)).onErrorButton();
                findViewById(R.id.prizeTimer8).setVisibility(VISIBLE);
                findViewById(R.id.mProgressChallenge).clearAnimation();
                findViewById(R.id.mProgressChallenge).setVisibility(GONE);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonExit(error, R.drawable.video)
                        .setTitle("شانس دوباره")
                );


            }
        }, "dailyCh", "getData_V2", "", dailyReq.class);


    }

    /**
     * Shows the challenge dialog over the activity's RelDialog2, generating math questions first
     * unless the challenge type is "ynq".
     */
    public void onShowDialogDaily(dailyReq objectt) {
        // The activity-wide flag blocks a second dialog while one is open; this method sets the
        // flag but does not clear it.
        if (MainActivity.getGlobal().dailyDialogShow) return;

        MainActivity.getGlobal().dailyDialogShow = true;
        MainActivity.getGlobal().findViewById(R.id.RelDialog2).setVisibility(VISIBLE);
        mAnimation.myFadeIn(MainActivity.getGlobal().findViewById(R.id.RelDialog2), 0, 300);

        // A fresh list is made here because generateMathData appends, so reusing the old list
        // would add questions on top of earlier ones.
        mathModels = new ArrayList<>();
        // yes/no challenges need no generated math questions
        if(!nValue.getGlobal().getLoginData().getTypeOfChallenge().equals("ynq"))
            generateMathData(objectt.getqNumber());

        ((RelativeLayout) MainActivity.getGlobal().findViewById(R.id.RelDialog2)).addView(new RelMainChallangdialg(getContext(),objectt,parent,mathModels));
    }

    /**
     * Appends numberOfData questions to mathModels, growing operand size with the question index.
     * For example, with 10 questions: indices 0 to 2 get single-digit operands, 3 to 5 two-digit,
     * 6 to 8 three-digit, and index 9 falls back to two-digit.
     */
    public void generateMathData(int numberOfData) {

        for (int i = 0; i < numberOfData; i++) {
            // The first branch covers i up to 2, the second i from 6 to 8, and the else branch
            // covers the rest.
            if (i <= 2) {
                firstNum = FragMain.Randomizer.generate(1, 9);
                secondNum = FragMain.Randomizer.generate(1, 9);
            } else if (i > 5 && i <= 8) {
                firstNum = FragMain.Randomizer.generate(100, 999);
                secondNum = FragMain.Randomizer.generate(100, 999);
            } else {
                firstNum = FragMain.Randomizer.generate(10, 99);
                secondNum = FragMain.Randomizer.generate(10, 99);
            }

            // The result indexes signs, which has two entries, so it has to be 0 or 1.
            int signIndex = FragMain.Randomizer.generate(0, 1);
            List<options> options = new ArrayList<>();
            // For a sum, the distractors sit 10 below and 10 above the answer; with 7 and 4 the
            // options are 11, 1 and 21.
            if (signIndex == 0) {

                  options.add(new options(firstNum + secondNum, true));
                  options.add(new options(firstNum + secondNum - 10, false));
                  options.add(new options(firstNum + secondNum + 10, false));

            } else {

                // For a difference, the distractors depend on operand order: with 3 and 8 the
                // options are -5, -15 and -10, while with 8 and 3 they are 5, -5 and -15.
                if (firstNum < secondNum) {
                    options.add(new options(firstNum - secondNum, true));
                    options.add(new options((firstNum - secondNum - 10), false));
                    options.add(new options((firstNum - secondNum - 5), false));
                } else {
                    options.add(new options(firstNum - secondNum, true));
                    options.add(new options((firstNum - secondNum - 10), false));
                    options.add(new options((firstNum - secondNum - 20), false));
                }
            }
            // Shuffling moves the correct answer off the first slot, where it was always added.
            Collections.shuffle(options);
            // Each model keeps the operands, the sign text and the shuffled options with their
            // correctness flags.
            mathModels.add(new MathModel(firstNum, secondNum, signs[signIndex], options));
        }
    }

    /**
     * Tints four icons and applies the app typeface to the labels; onStart calls it before any
     * listeners are set.
     */
    public void setStyle(){

        Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgGotoWheel), R.color.colorPurple);
        Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgIntroducted), R.color.colorGreen);
        Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgSubmitRefer), R.color.colorBlueLight);
        Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgStartTraining), R.color.colorGreen);

        new Setting().setTypeFace((TextView) findViewById(R.id.RollTxt));
        new Setting().setTypeFace((TextView) findViewById(R.id.boxAward));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTamashaVideo));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitleProgress));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtRefTitle));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCode));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTamrinTitle));
        new Setting().setTypeFace((TextView) findViewById(R.id.prizeTimer));
        new Setting().setTypeFace((TextView) findViewById(R.id.introducted));
        new Setting().setTypeFace((TextView) findViewById(R.id.startTraining));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCodes));
        new Setting().setTypeFace((TextView) findViewById(R.id.prizeTimer));
        new Setting().setTypeFace((TextView) findViewById(R.id.btnGoTOWheel));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitleTamrin));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitleMoaref));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtBlockVideo));

        // The gift-code field goes through the separate EditText typeface helper.
        new Setting().setEditTextTypeFace((TextView) findViewById(R.id.ed_gifCode));
    }

}
