/*
 * Runs one timed multiple-choice question screen. The builder setters store the question, session
 * and mode before the view is created, and onCreateView calls OnStart, which fills the header,
 * help buttons and four options and starts a one-second countdown on a Handler. A tap on an
 * option, or the countdown reaching zero, leads to CheckAnswer, which posts the chosen option id,
 * or -1 on timeout, to the session service. Its success callback first fetches the in-game gift
 * hall result and only then calls OnAnswer, which stops the countdown and replaces this fragment
 * with the finish screen or the answer screen. answerSelect, TIME and waitingForHelp are shared
 * between the click handlers, the countdown and the help requests.
 */
package com.allefen.QDay.Main.Quests.Quest;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Quests.Quest.RecyclerAnswer.AdapterAnswerQuest;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.GiftHall.ghResult;
import com.allefen.QDay.core.Request.Quest.ReqCheckAnswer;
import com.allefen.QDay.core.Request.Quest.ReqHelp;
import com.allefen.QDay.core.Response.Quest.AudItem;
import com.allefen.QDay.core.Response.Quest.CheckAnswerResult;
import com.allefen.QDay.core.Response.Quest.GetQuestResult;
import com.allefen.QDay.core.Response.Quest.UseHelpResult;
import com.allefen.QDay.core.Response.Select.Special_item;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

/**
 * The setters return this so callers can chain them. SetQuest must run before the view is created,
 * because OnStart reads QuestResult directly.
 */
public class FragQuest extends mFragment {
    View parent;
    GetQuestResult QuestResult;
    List<Integer> questions = new ArrayList<>();
    /**
     * Stays -1 until SetSessionId is called, and is sent with every help and answer request.
     */
    long SessionId = -1;
    Runnable runnableGapForSeeResult, runnable;
    Handler handler;
    /**
     * Key read by mBackPressed: "Select" returns to the selection screen, and any other value
     * returns to the main screen.
     */
    String TAG = "";
    boolean isTrain = false;
    boolean isSpecial;
    /**
     * Set once audience-help percentages are written into option texts, so OnAnswer knows to strip
     * that prefix.
     */
    boolean isUseHozarHelp = false;
    Special_item special_item;
    ghResult ghResult;
    /**
     * Timer-bar background that CheckTime restores whenever TIME is 4 or more.
     */
    int TimerNormalColor = R.drawable.timerrr;

    String catImage;
    /**
     * Count handed to the progress strip adapter. OnStart sets it to qNum minus 2, and a correct
     * answer shows it plus one.
     */
    int cntQues;
    int indextQuestin;

    public FragQuest SetQuest(GetQuestResult QuestResult) {
        this.QuestResult = QuestResult;
        return this;
    }

    public FragQuest setBack(String TAG) {
        this.TAG = TAG;
        return this;
    }

    public FragQuest SetSessionId(long SessionId) {
        this.SessionId = SessionId;
        return this;
    }

    /**
     * The image is also stored in local data, and onCreateView reads it from there, so a null
     * argument keeps whatever image was stored before.
     */
    public FragQuest setCatImage(String catImage) {
        this.catImage = catImage;
        if (catImage != null)
            mLocalData.setCatImage(MainActivity.getGlobal(), catImage);
        return this;
    }

    public FragQuest SetIsTrain(boolean isTrain) {
        this.isTrain = isTrain;
        return this;
    }

    /**
     * Writes the null check into both the global special flag and isSpecial, which OnAnswer later
     * forwards.
     */
    public FragQuest setSpecial(Special_item special_item) {
        this.special_item = special_item;
        if (special_item == null) {
            nValue.getGlobal().setSecial(false);
            isSpecial = false;
        } else {
            nValue.getGlobal().setSecial(true);
            isSpecial = true;
        }

        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before OnStart, since every step there looks up views under
        // parent.
        parent = inflater.inflate(R.layout._frag_quest_new, container, false);
        OnStart();

        MainActivity.getGlobal().setBackColor("blue");
        // All four category images use the stored value rather than the catImage field.
        Setting.LoadImageWhitoutSizeNoPLace(getContext(), (ImageView) parent.findViewById(R.id.imgCat1), mLocalData.getCatImage(getContext()));
        Setting.LoadImageWhitoutSizeNoPLace(getContext(), (ImageView) parent.findViewById(R.id.imgCat2), mLocalData.getCatImage(getContext()));
        Setting.LoadImageWhitoutSizeNoPLace(getContext(), (ImageView) parent.findViewById(R.id.imgCat3), mLocalData.getCatImage(getContext()));
        Setting.LoadImageWhitoutSizeNoPLace(getContext(), (ImageView) parent.findViewById(R.id.imgCat4), mLocalData.getCatImage(getContext()));


        return parent;
    }

    public void OnStart() {
        // On devices not flagged as old, the activity-level timer bar is shown. Every other
        // timer-bar call in this class sits behind the same check.
        if (!new Setting().isOldDevice())
            MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.VISIBLE);


        parent.findViewById(R.id.txt_league).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#eeeef5"), Color.parseColor("#eeeef5"),
                0,
                0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp),
                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp)
        ));


        MainActivity.getGlobal().setHeader(false, false, false,"");
        MainActivity.getGlobal().setFooterVisibility(false);

        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_league));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_soal));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtSabet));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTimeIncrease));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_number_second));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_forth_question));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_third_question));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_second_question));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_first_question));


        // In either practice case the fixed label is set and the cup is left untouched. Otherwise
        // the cup shows only when a global special item exists.
        if (nValue.getGlobal().isTamrin()) {
            ((TextView) parent.findViewById(R.id.txt_league)).setText("تمرین");
        } else if (isTrain) {
            ((TextView) parent.findViewById(R.id.txt_league)).setText("تمرین");
        } else if (!isTrain &&nValue.getGlobal().getSpecial_item() != null)
            parent.findViewById(R.id.cup).setVisibility(View.VISIBLE);
        else if (!isTrain &&nValue.getGlobal().getSpecial_item() == null)
            parent.findViewById(R.id.cup).setVisibility(View.GONE);

        mAnimation.myTransInTop(parent.findViewById(R.id.relSoal), 0, 500, -1);
        mAnimation.myTransInTop(parent.findViewById(R.id.bottom_panel), 0, 500, 1);

        ((TextView) parent.findViewById(R.id.txt_soal)).setText(QuestResult.getqNum() + "");
        // Outside practice the question name replaces the label, so the practice label set above
        // survives only in practice.
        if (!nValue.getGlobal().isTamrin() && !isTrain)
            ((TextView) parent.findViewById(R.id.txt_league)).setText(QuestResult.getqName());

        // Example: on question 5 the strip adapter receives 3, and a correct answer later rebuilds
        // it with 4.
        cntQues = QuestResult.getqNum() - 2;
        onResultShow(cntQues);


        // Each help is wired only if the server offers it. Otherwise its icon is dimmed to 0.6
        // alpha and the listener is cleared on the surrounding container view.
        if (QuestResult.getHelps().isAud()) {
            parent.findViewById(R.id.relGhotb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SendReqHelp(v, "aud");
                }
            });
        } else {
            parent.findViewById(R.id.relGhotb).setAlpha((float) 0.6);
            parent.findViewById(R.id.RelHozarHelp).setOnClickListener(null);

        }


        if (QuestResult.getHelps().isTime()) {
            parent.findViewById(R.id.imgClock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SendReqHelp(v, "time");
                }
            });
        } else {
            parent.findViewById(R.id.imgClock).setAlpha((float) 0.6);
            parent.findViewById(R.id.RelMoreTime).setOnClickListener(null);


        }
        // The countdown starts before the option listeners are attached. Its first tick is posted
        // rather than run inline, so it runs after OnStart returns.
        OnStartTime();
        OnSetQuestAndOption();

    }

    boolean waitingForHelp=false;
    /**
     * Disables the tapped help icon at once so it cannot be sent twice; only a failed request
     * re-enables it.
     */
    public void SendReqHelp(final View v, final String model) {
        // While this is true, the countdown at zero keeps polling instead of timing out, so extra
        // time from a late help reply still applies.
        waitingForHelp=true;
        mAnimation.PressClick(v);
        v.setAlpha((float) 0.6);
        v.setClickable(false);
        Presenter.get_global().PostAction(new IView<UseHelpResult>() {
            @Override
            public void OnSucceed(UseHelpResult result) {

                waitingForHelp=false;

                // Example: with 2 seconds left and 10 granted, TIME becomes 12, and the timer bar
                // animation restarts over those 12 seconds.
                TIME = TIME + result.getTime();
                CheckTime();


                if (!new Setting().isOldDevice()) {
                    MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.VISIBLE);
                    mAnimation.myScale_fromTop(MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed), 1, (float) 1 / TIME, 1, 1, 0, TIME * 1000);
                }


                // A reply without audience data ends here, so the time help only changes TIME.
                if (result.getAud() == null)
                    return;

                if (model.equals("aud")) {

                    isUseHozarHelp = true;
                    for (int i = 0; i < result.getAud().size(); i++) {
                        SetAudHelp(result.getAud().get(i));
                    }
                }

            }

            @Override
            public void OnError(String msg, int errorNumbers) {
                v.setAlpha((float) 1);
                v.setClickable(true);
                waitingForHelp=false;
            }

            @Override
            public void SendRequest() {

            }
        }, "session", "useHelp", "", new ReqHelp(SessionId, model), UseHelpResult.class);
    }

    /**
     * Finds the option by the tag OnSetQuestAndOption gave it and prefixes the percentage, so 35
     * and "Paris" give "35% Paris". It then fills the bar, which must be the first child of the
     * option's RelativeLayout parent.
     */
    private void SetAudHelp(AudItem data) {
        TextView txt = (TextView) parent.findViewWithTag(data.getId());
        txt.setText(data.getPerc() + "% " + txt.getText());
        RelativeLayout relative = (RelativeLayout) txt.getParent();
        ProgressBar progressBar = (ProgressBar) relative.getChildAt(0);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        // The animated setProgress overload exists only from API 24, so older versions set the
        // value directly.
        if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress(data.getPerc(), true);
        } else {
            progressBar.setProgress(data.getPerc());
        }
    }


    /**
     * Called on each tick while TIME is above zero and after extra time is granted. Below 4
     * seconds it plays the fast timer sound and switches the spinner and bar to warning colours;
     * otherwise it uses the normal sound and colours.
     */
    public void CheckTime() {

        ((TextView) parent.findViewById(R.id.txt_number_second)).setText(TIME + "");

        if (TIME < 4) {
            mSoundManager.getGlobal().PlayTimerFast();
            ((SpinKitView) parent.findViewById(R.id.spin_kit)).setColor(Color.parseColor("#ff4d4d"));
            if (!new Setting().isOldDevice()) {
                MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setBackgroundResource(R.drawable.grad_time_warning);
            }
        } else {
            mSoundManager.getGlobal().PlayBefore();
            if (!new Setting().isOldDevice()) {
                MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setBackgroundResource(TimerNormalColor);
            }
            ((SpinKitView) parent.findViewById(R.id.spin_kit)).setColor(Color.parseColor("#7710e2c4"));
        }
    }

    /**
     * Seconds left. OnStartTime overwrites it from the question, and the time help raises it.
     */
    int TIME = 10;

    public void OnStartTime() {

        // The bar animation lasts TIME times 1000 ms, matching the countdown length.
        TIME = QuestResult.getSec();


        if (!new Setting().isOldDevice()) {
            MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.VISIBLE);
            mAnimation.myScale_fromTop(MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed), 1, (float) 1 / TIME, 1, 1, 0, TIME * 1000);
        }

        // Bound to the calling thread's looper, so the runnable updates views on the thread that
        // created them.
        handler = new Handler(Looper.myLooper());
        // counts down once per second; keeps waiting while a help request is pending
        runnable = new Runnable() {
            @Override
            public void run() {
                ((TextView) parent.findViewById(R.id.txt_number_second)).setText(TIME + "");

                // Trace for 10 seconds: runs show 10 down to 1, each one decrementing. The
                // eleventh run, about 10 seconds after the first, sees 0 and takes the timeout
                // branch.
                if (TIME > 0) {
                    CheckTime();
                    TIME--;
                    // Once an option is chosen the countdown is not rescheduled, so it freezes at
                    // the current value.
                    if (answerSelect == -1)

                        handler.postDelayed(this, 1000);

                } else {


                    if (!waitingForHelp) {
                        // A timeout with no choice checks the answer with -1.
                        if (answerSelect == -1) {
                            CheckAnswer();
                        }
                    }else{
                        handler.postDelayed(this, 1000);
                    }

                }
            }
        };
        handler.post(runnable);
    }


    /**
     * -1 means no option is chosen. It doubles as the timeout answer sent to the server, and once
     * set to anything else it blocks further taps.
     */
    long answerSelect = -1;

    /**
     * Expects at least four options, shown in fixed order. Each option view is tagged with its id
     * so later steps can find it with findViewWithTag.
     */
    public void OnSetQuestAndOption() {

        ((TextView) parent.findViewById(R.id.txt_soal_label)).setText(QuestResult.getTitle());

        ((TextView) parent.findViewById(R.id.txt_first_question)).setText(QuestResult.getOptions().get(0).getText());
        parent.findViewById(R.id.txt_first_question).setTag(QuestResult.getOptions().get(0).isId());

        ((TextView) parent.findViewById(R.id.txt_second_question)).setText(QuestResult.getOptions().get(1).getText());
        parent.findViewById(R.id.txt_second_question).setTag(QuestResult.getOptions().get(1).isId());

        ((TextView) parent.findViewById(R.id.txt_third_question)).setText(QuestResult.getOptions().get(2).getText());
        parent.findViewById(R.id.txt_third_question).setTag(QuestResult.getOptions().get(2).isId());

        ((TextView) parent.findViewById(R.id.txt_forth_question)).setText(QuestResult.getOptions().get(3).getText());
        parent.findViewById(R.id.txt_forth_question).setTag(QuestResult.getOptions().get(3).isId());


        // Listeners are attached by tag lookup, so option ids must differ from each other and from
        // any other tag under parent.
        for (int i = 0; i < QuestResult.getOptions().size(); i++) {
            parent.findViewWithTag(QuestResult.getOptions().get(i).isId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (answerSelect != -1)
                        return;

                    v.setBackgroundResource(R.drawable.img_soal_waiting);
                    // The tag was set from the option's id and is read back as a long, the same
                    // type the server reply is compared with.
                    answerSelect = (long) v.getTag();
                    CheckAnswer();
                }
            });
        }

    }


    /**
     * Shows the blocking overlays and a progress state, then posts the chosen id, or -1 on
     * timeout.
     */
    public void CheckAnswer() {
        parent.findViewById(R.id.imgT).setVisibility(View.INVISIBLE);
        ((mProgress) parent.findViewById(R.id.mProgressQ)).sendReq();

        parent.findViewById(R.id.RelNoAccess).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.RelNoAccessHelp).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);

        Presenter.get_global().PostAction(new IView<CheckAnswerResult>() {

            // When the presenter calls SendRequest, the whole method runs again, including the
            // overlays and progress state.
            @Override
            public void SendRequest() {
                CheckAnswer();
            }

            @Override
            public void OnSucceed(CheckAnswerResult result) {

                // The gift hall request starts first; its callbacks, not this one, move on to the
                // next screen.
                giftHallInGame(result);
                nValue.getGlobal().getLoginData().setProperties(result.getProperties());
                MainActivity.getGlobal().setProperties();

                // A correct choice advances the strip one step and turns the option green. A wrong
                // choice turns the correct option green and the chosen one red. On timeout neither
                // branch runs.
                if (answerSelect == result.getAnswerId() && answerSelect != -1) {
                    onResultShow(cntQues + 1);

                    parent.findViewWithTag(result.getAnswerId()).setBackgroundResource(R.drawable.img_soal_success);
                } else if (answerSelect != result.getAnswerId() && answerSelect != -1){
                    parent.findViewWithTag(result.getAnswerId()).setBackgroundResource(R.drawable.img_soal_success);
                    parent.findViewWithTag(answerSelect).setBackgroundResource(R.drawable.img_soal_failed);
                }

            }


            @Override
            public void OnError(String msg, int errorNumbers) {

                // The overlays stay visible. Only the progress control and the imgT view are
                // restored, and an error dialog is shown.
                parent.findViewById(R.id.imgT).setVisibility(View.VISIBLE);

                ((mProgress)parent.findViewById(R.id.mProgressQ)).onErrorButton();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(msg, R.drawable.dialog_ic_error).setTitle("خطا"));
            }
        }, "session", "checkQuestion", "", new ReqCheckAnswer(SessionId, answerSelect), CheckAnswerResult.class);
    }

    /**
     * Either outcome of the gift request calls OnAnswer, so a failed request just leaves ghResult
     * as it was, possibly null, when it is passed to FragAnswer.
     */
    public void giftHallInGame(final CheckAnswerResult result) {
        Presenter.get_global().GetAction(new IView<ghResult>() {
            @Override
            public void OnSucceed(ghResult giftResult) {
                ghResult = giftResult;

                OnAnswer(result, isSpecial);

            }

            @Override
            public void OnError(String msg, int errorNumbers) {
                OnAnswer(result, isSpecial);

            }

            @Override
            public void SendRequest() {

            }


        }, "giftHall", "getInGame", "", ghResult.class);

    }


    /**
     * Stops the countdown, slides the question out and replaces this fragment. Only a correct
     * answer to the last question, where qNum equals qMax, leads to the finish screen.
     */
    private void OnAnswer(final CheckAnswerResult result, boolean isSpecial) {


        if (isSpecial)
            nValue.getGlobal().setSecial(true);

        RemoveCallBack();
        mAnimation.myTransOutTop(parent.findViewById(R.id.relSoal), 0, 500, -1);

        RemoveCallBack();

        // Despite its name, this holds the text of the correct option, looked up by the answer id
        // from the reply.
        String SelectAnswer = ((TextView) parent.findViewWithTag(result.getAnswerId())).getText().toString();
        // strip the "NN% " prefix added by the audience help
        if (isUseHozarHelp) {
            // Example: in "35% Paris" the marker is at index 2, so the substring from 4 gives
            // "Paris". Text without the marker is kept as is.
            int prefixEnd = SelectAnswer.indexOf("% ");
            if (prefixEnd >= 0)
                SelectAnswer = SelectAnswer.substring(prefixEnd + 2);
        }

        if (QuestResult.getqNum() == QuestResult.getqMax() && result.isAnswer())
            MainActivity.getGlobal().FinishFragStartFrag(new FragFinish().setSpecial(special_item).SetFinishText(result.getFinishMessage()).SetIsTrain(isTrain));
        else {
            // With a global special item the index comes from the global counter; otherwise it is
            // the question number.
            if (nValue.getGlobal().getSpecial_item() != null)
                indextQuestin = nValue.getGlobal().getIndextQuestion();
            else
                indextQuestin = QuestResult.getqNum();


            MainActivity.getGlobal().FinishFragStartFrag(new FragAnswer().SetAnswer(result, SelectAnswer, true, indextQuestin, ghResult).SetSessionId(SessionId).SetQMaxIsTrain(QuestResult.getqMax(), isTrain).setIsSpecial(isSpecial));

        }

    }


    /**
     * Removing both callbacks stops any pending tick. Called from the exit dialog, OnAnswer and
     * onDestroy.
     */
    public void RemoveCallBack() {
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnableGapForSeeResult);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // The timer bar is hidden as soon as back is pressed, before the user confirms.
        if (!new Setting().isOldDevice())
            MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.GONE);

        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج بلیت این بازی از بین میرود ، آیا مطمئن هستید ؟", "خروج", R.drawable.logout_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On confirm the countdown stops before navigation, so no tick runs on the removed
                // view.
                RemoveCallBack();
                if (!new Setting().isOldDevice()) {
                    MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).clearAnimation();

                    MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.GONE);
                }
                // TAG from setBack picks the screen to return to.
                if (TAG.equals("Select"))
                    MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
                else
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                MainActivity.getGlobal().HideMessageBox();


            }
        }).setTitle("خروج"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, a posted tick could still run after the fragment is destroyed.
        RemoveCallBack();
    }

    public void onResultShow(int cntQues) {
        RecyclerView rvAnswers = parent.findViewById(R.id.rvAnswers);


        // A new adapter is built on each call, given the question total and the count, and shown
        // in a horizontal list.
        AdapterAnswerQuest adapterAnswers = new AdapterAnswerQuest(QuestResult.getqMax(), cntQues);
        rvAnswers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAnswers.setItemAnimator(new DefaultItemAnimator());
        rvAnswers.setAdapter(adapterAnswers);
        adapterAnswers.notifyDataSetChanged();
    }


}
