/*
 * Runs one timed yes/no question of a quest session and chains it to the next question or to a
 * result screen. OnStart starts the countdown and wires both answer buttons. A click, or the
 * countdown reaching zero, calls CheckAnswer, which posts the choice and passes the verdict to
 * OnAnswer after two seconds. OnAnswer opens FragFinish or FragAnswer, or plays a win effect and
 * calls OnGetNewQuest, which swaps in the next question and returns to OnStart. The countdown and
 * the delays share one Handler that RemoveCallBack clears, and answerSelect, TIME, waitingForHelp
 * and canMove carry state between these steps.
 */
package com.allefen.QDay.Main.Quests.VarchopeQuest;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allefen.QDay.Main.Quests.Quest.FragAnswer;
import com.allefen.QDay.Main.Quests.Quest.FragFinish;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.Quest.ReqCheckAnswer;
import com.allefen.QDay.core.Request.Quest.ReqHelp;
import com.allefen.QDay.core.Request.Quest.ReqSendSession;
import com.allefen.QDay.core.Response.Quest.CheckAnswerResult;
import com.allefen.QDay.core.Response.Quest.GetQuestResult;
import com.allefen.QDay.core.Response.Quest.UseHelpResult;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;

public class FragVarchopeGame extends mFragment {
    View parent;
    /**
     * Session id sent with every checkQuestion, getQuestion and useHelp request; it is set through
     * SetSessionId.
     */
    long SessionId;
    /**
     * Current question. It must be set with SetQuest before onCreateView, because OnStart reads it
     * at once, and OnGetNewQuest replaces it with each new question.
     */
    GetQuestResult QuestResult;
    /**
     * Created anew in every OnStartTime on the current thread's looper. The countdown and the
     * 2-second result delays are all posted here, so RemoveCallBack can cancel them together.
     */
    Handler handler;
    /**
     * runnable is the once-per-second countdown tick. runnableGapForSeeResult holds whichever
     * 2-second delay was posted last: first the pause before OnAnswer, then the pause before the
     * next question.
     */
    Runnable runnable, runnableGapForSeeResult;
    /**
     * -1 means nothing is chosen yet. Click listeners act only while it is -1, the countdown stops
     * reposting once it changes, and OnGetNewQuest resets it for the next question.
     */
    long answerSelect = -1; // 0 is true , 1 is false
    /**
     * Incremented each time a new question is shown.
     */
    int qNumber = 0;
    int indextQuestin;
    /**
     * Seconds left on the countdown; reloaded from QuestResult.getSec() in OnStartTime and raised
     * by a successful time help.
     */
    int TIME = 10 ;

    /**
     * The answer button last pressed.
     */
    View btn;
    /**
     * While true, a countdown that has reached zero keeps polling each second instead of
     * submitting, so a pending help can still add time. TimerNormalColor is the timer background
     * used outside the last seconds.
     */
    boolean waitingForHelp = false; int TimerNormalColor = R.drawable.timerrr;

    /**
     * The text before the first '-' of each tag is parsed as the boolean answer. setBtns fills the
     * list, and OnSetQuest reads index 0 for btnYes and index 1 for btnNo.
     */
    ArrayList<String> answerBtnModels = new ArrayList<>(); // first  is true second is false
    boolean answer;
    /**
     * moveRight records which way movableButtons last swapped the buttons; canMove gates that swap
     * and is cleared by a successful audience help.
     */
    boolean moveRight = false ; boolean canMove = true;

    /**
     * Builder-style setter returning this, so calls can be chained when the fragment is created.
     */
    public FragVarchopeGame SetQuest(GetQuestResult QuestResult) {
        this.QuestResult = QuestResult;
        return this;
    }
    public FragVarchopeGame SetSessionId(long SessionId) {
        this.SessionId = SessionId;
        return this;
    }

    public FragVarchopeGame indexQuestion (int index) {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Styles must run before OnStart, because it calls setBtns and OnSetQuest reads the first
        // two entries of answerBtnModels.
        parent = inflater.inflate(R.layout.frag_ques, container, false);
        Styles();OnStart();
        return parent;
    }

    /**
     * Runs once when the view is created and again for each new question through OnGetNewQuest.
     * Each time it resets the panel, the question number, the progress view and the help buttons.
     */
    public void OnStart() {
        parent.findViewById(R.id.relZaman).setVisibility(View.VISIBLE);
        // canMove is only set back to true here, when the global counter reads 0; otherwise it
        // keeps the value a previous audience help left.
        if (nValue.getGlobal().getCantMoveCounter() == 0 )
            canMove = true ;
        mAnimation.myTransInTop(parent.findViewById(R.id.soal_panel),0,500, Animation.INFINITE);
        parent.findViewById(R.id.txtNextQuest).clearAnimation();
        parent.findViewById(R.id.txtNextQuest).setVisibility(View.GONE);
        ((TextView) parent.findViewById(R.id.txt_soal)).setText(""+QuestResult.getqNum());
        parent.findViewById(R.id.mProgress).setVisibility(View.GONE);
        // A help button is clickable only when the question's helps allow it; otherwise it is
        // dimmed to 0.3 and its listener is removed.
        if (QuestResult.getHelps().isAud())
            parent.findViewById(R.id.RelcBtns).setOnClickListener(V -> SendReqHelp(V,"aud"));
        else {
            parent.findViewById(R.id.RelcBtns).setAlpha(0.3f);
            parent.findViewById(R.id.RelcBtns).setOnClickListener(null);
        }
        if (QuestResult.getHelps().isTime())
            parent.findViewById(R.id.RelMoreTime).setOnClickListener(V -> SendReqHelp(V,"time"));
        else {
            parent.findViewById(R.id.RelMoreTime).setAlpha(0.3f);
            parent.findViewById(R.id.RelMoreTime).setOnClickListener(null);
        }
        OnStartTime();OnSetQuest();

    }

    public void Styles() {
        setBtns();
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txt_soal_label)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txt)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txt_number_second)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtNextQuest)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txt_soal)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtNo)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtYes)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtSabet)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtTimeIncrease)));
        parent.findViewById(R.id.cup).setVisibility(View.VISIBLE);
        MainActivity.getGlobal().setBackColor("blue");
        MainActivity.getGlobal().setHeader(false,false,false,"");
    }

    /**
     * Tags btnYes and btnNo with the first two model strings, then looks each button up by that
     * tag to attach the click handler, so a tag and its button must stay paired.
     */
    public void OnSetQuest () {
        parent.findViewById(R.id.RelNoAccessHelp).setVisibility(View.GONE);
        parent.findViewById(R.id.invisibleView).setVisibility(View.GONE);
        // Undoes the 0.5 dimming that CheckAnswer and OnAnswer leave on the buttons from the
        // previous question.
        parent.findViewById(R.id.btnNo).setAlpha(1f); parent.findViewById(R.id.btnYes).setAlpha(1f);
        ((TextView) parent.findViewById(R.id.txt_soal_label)).setText(QuestResult.getTitle());
        parent.findViewById(R.id.btnYes).setTag(answerBtnModels.get(0));
        parent.findViewById(R.id.btnNo).setTag(answerBtnModels.get(1));
        for (int i = 0 ; i < answerBtnModels.size(); i++) {
            int finalI = i;
            parent.findViewWithTag(answerBtnModels.get(finalI)).setOnClickListener( btn -> {
                // Once a choice is recorded, further taps do nothing until OnGetNewQuest resets
                // answerSelect to -1.
                if (answerSelect != -1)
                    return;
                mAnimation.PressClick(btn);
                // invisibleView is made visible as soon as a choice is made, and the next
                // OnSetQuest hides it again.
                parent.findViewById(R.id.invisibleView).setVisibility(View.VISIBLE);
                this.btn = btn;
                // Example: the tag "True-First-Btn" splits to "True", which parseBoolean reads as
                // true, giving answerSelect 0. The tag "False-First-Btn" gives false and 1.
                answer = Boolean.parseBoolean((""+btn.getTag()).split("-")[0]);
                if (answer)
                    answerSelect = 0;
                else
                    answerSelect = 1;
                CheckAnswer();
            });
        }
    }

    /**
     * Sends the current answerSelect as the answer. It is reached from a button click, or from the
     * countdown at zero, in which case it still holds -1. The buttons are dimmed and the timer
     * area is hidden while the request is pending.
     */
    public void CheckAnswer () {
        parent.findViewById(R.id.btnNo).setAlpha(0.5f);
        parent.findViewById(R.id.btnYes).setAlpha(0.5f);
        parent.findViewById(R.id.RelNoAccessHelp).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.relZaman).setVisibility(View.INVISIBLE);
        parent.findViewById(R.id.mProgress).setVisibility(View.VISIBLE);
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(null);
        // SendRequest simply calls CheckAnswer again, so the whole request can be repeated.
        Presenter.get_global().PostAction(new IView<CheckAnswerResult>() {
            @Override
            public void SendRequest() {
                CheckAnswer();
            }

            @Override
            public void OnSucceed(CheckAnswerResult Result) {
                parent.findViewById(R.id.relZaman).setVisibility(View.INVISIBLE);
                // Copies the returned properties into the shared login data before the result is
                // shown.
                nValue.getGlobal().getLoginData().setProperties(Result.getProperties());
                // OnAnswer runs only after a 2000 ms pause, so leaving through a confirmed back
                // press or onDestroy within that window cancels it.
                runnableGapForSeeResult = () -> {
                    OnAnswer(Result);
                };
                // posted on the shared handler so RemoveCallBack can cancel it
                handler.postDelayed(runnableGapForSeeResult, 2000);
            }

            @Override
            public void OnError(String Error, int Code) {
                ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
                // The progress view has already been handed this callback; the timer area is shown
                // again while the error box is open.
                parent.findViewById(R.id.relZaman).setVisibility(View.VISIBLE);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Error , R.drawable.dialog_ic_error).setTitle("خطا"));
            }
        }, "session" , "checkQuestion" , "" , new ReqCheckAnswer(SessionId, answerSelect) , CheckAnswerResult.class);
    }

    /**
     * Chooses the next screen from the server verdict. A correct answer to the last question (qNum
     * equal to qMax) opens FragFinish, and a wrong answer opens FragAnswer. A correct answer to
     * any earlier question shows the win effect and then loads the next question here.
     */
    private void OnAnswer (CheckAnswerResult Result) {
        // Stops the countdown and any pending delay before the screen changes, so no tick or
        // delayed step runs on the old question.
        RemoveCallBack();
        if (!new Setting().isOldDevice()) {
            parent.findViewById(R.id.imgTimer).clearAnimation();
            parent.findViewById(R.id.imgTimer).setVisibility(View.GONE);
        }
        mAnimation.myTransOutTop(parent.findViewById(R.id.soal_panel) , 0,500 , -2);
        parent.findViewById(R.id.btnNo).setAlpha(0.5f);
        parent.findViewById(R.id.btnYes).setAlpha(0.5f);
        RemoveCallBack();
        // Builds the text passed to FragAnswer from the title plus one of two option labels,
        // picked by whether the returned answer id is 0.
        String answer = (Result.getAnswerId() == 0)?QuestResult.getTitle() + " ' گزینه خیر '": QuestResult.getTitle() + "' گزینه بله '";
        // finish OR answer Fragment
        if (QuestResult.getqNum() == QuestResult.getqMax() && Result.isAnswer()) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragFinish()
                    .SetFinishText(Result.getFinishMessage()).SetIsTrain(false));
        }
        else if (!Result.isAnswer()) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragAnswer()
                    .SetAnswer(Result, answer, true,indextQuestin , null)
                    .SetSessionId(SessionId)
                    .SetQMaxIsTrain(QuestResult.getqMax(),false)
                    .type("ynq").setIsSpecial(false));
        }
        // do win animation then get new Question
        else {
            parent.findViewById(R.id.relWintTxt).setVisibility(View.VISIBLE);
            mSoundManager.getGlobal().PlayWinOne();
            mAnimation.myFadeIn(parent.findViewById(R.id.imgNooor), 0, 1500);
            mAnimation.cycleTrans(parent.findViewById(R.id.cupp), 2000);
            // This delay is posted on the shared handler as runnableGapForSeeResult, so
            // RemoveCallBack cancels it.
            handler.postDelayed(runnableGapForSeeResult = () -> {
                // Two seconds after the win effects start, the win text fades out while
                // OnGetNewQuest is called straight away, not from onAnimationEnd. The listener
                // only clears the animations and hides the text.
                mAnimation.myFadeOut(parent.findViewById(R.id.relWintTxt), 0, 500).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        parent.findViewById(R.id.imgNooor).clearAnimation();
                        parent.findViewById(R.id.relWintTxt).clearAnimation();
                        parent.findViewById(R.id.relWintTxt).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                OnGetNewQuest();
            } , 2000);
        }
    }

    /**
     * Fetches the next question for the session. On success it swaps QuestResult, runs a 3-step
     * countdown label, and restarts the screen through OnStart.
     */
    public void OnGetNewQuest () {
        Presenter.get_global().PostAction(new IView<GetQuestResult>() {
            @Override
            public void SendRequest() {
                OnGetNewQuest();
            }

            @Override
            public void OnSucceed(GetQuestResult Result) {
                nValue.getGlobal().getLoginData().setProperties(Result.getProperties());
                // The new result's qMax is overwritten with the one already held, so the
                // last-question check in OnAnswer keeps using the first question's maximum.
                Result.setqMax(QuestResult.getqMax());
                QuestResult = Result;
                // Resetting to -1 re-enables the answer listeners for the new question.
                answerSelect = -1;
                // Setting.ShowTimer drives the label with each tick's text, and its onFinish
                // starts the new question.
                new Setting().ShowTimer(3, new TimerEvent() {
                    @Override
                    public void onTick(String timeRemaining) {
                        parent.findViewById(R.id.txtNextQuest).setVisibility(View.VISIBLE);
                        mAnimation.myScale(parent.findViewById(R.id.txtNextQuest), 0, 0, 2.5f, 2.5f, 0, 1000);
                        ((TextView)parent.findViewById(R.id.txtNextQuest)).setText(""+timeRemaining +" ثانیه ");
                    }
                    @Override
                    public void onFinish() {
                        // After a 200 ms pause the buttons may swap sides, the question counter
                        // moves on, the local QVideo flag is set to false, and OnStart rebuilds
                        // the screen for the new QuestResult.
                        new Handler().postDelayed(() -> {
                            // The global counter is updated before movableButtons, which itself
                            // only checks canMove; canMove is refreshed afterwards in OnStart.
                            nValue.getGlobal().setCantMoveCounter(true);
                            movableButtons();
                            qNumber++;
                            if (qNumber!= 0)
                                mLocalData.setQVideo(getContext() , false);
                            OnStart();
                        } , 200);
                    }
                });
            }

            @Override
            public void OnError(String Error, int Code) {
                parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Error , R.drawable.dialog_ic_error).setTitle("خطا"));
                parent.findViewById(R.id.txt_Time_count).setVisibility(View.VISIBLE);
                // Lets the request be retried from the progress view after showing the error.
                ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
            }
        }, "session" , "getQuestion" , "" , new ReqSendSession(SessionId) , GetQuestResult.class);
    }

    /**
     * Asks the server to use one help, "aud" or "time", for the session. The button is dimmed and
     * disabled at once, and waitingForHelp holds the countdown at zero until the reply arrives.
     */
    public void SendReqHelp (View V , String Model) {
        waitingForHelp = true;
        mAnimation.PressClick(V);V.setAlpha(0.3f);V.setClickable(false);
        Presenter.get_global().PostAction(new IView<UseHelpResult>() {
            // Left empty, unlike CheckAnswer and OnGetNewQuest, whose SendRequest repeats the
            // call.
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(UseHelpResult Result) {
                waitingForHelp = false;
                // Any returned time is added to the remaining seconds. Example: with TIME 2 and a
                // result time of 10, TIME becomes 12, CheckTime switches back to the normal
                // colours, and the timer bar restarts over 12000 ms.
                TIME += Result.getTime();CheckTime();
                if (!new Setting().isOldDevice()) {
                    parent.findViewById(R.id.imgTimer).setVisibility(View.VISIBLE);
                    mAnimation.myScale_fromTop(parent.findViewById(R.id.imgTimer), 1f ,  (float)1f / TIME, 1f, 1f, 0, TIME*1000);
                }
                // Without an audience result the help only adds time. With one, an "aud" help sets
                // canMove to false, so movableButtons skips the swap while it stays false.
                if (Result.getAud() == null )
                    return;
                if (Model.equals("aud")) {
                    canMove = false;
                    nValue.getGlobal().setCantMoveCounter(false);
                }
            }

            @Override
            public void OnError(String Error, int Code) {
                Toast.makeText(getContext(), "مشکلی در اجرای راهنما" , Toast.LENGTH_SHORT).show();
                // On failure the button is made usable again, and a countdown held at zero may now
                // submit.
                V.setAlpha(1f);V.setClickable(true);
                waitingForHelp = false;
            }
        }, "session" , "useHelp" , "" , new ReqHelp(SessionId,Model) , UseHelpResult.class);
    }

    /**
     * Resets TIME from the question and restarts the countdown. Each call makes a new Handler, so
     * the old handler's callbacks need to be removed first, which OnAnswer does through
     * RemoveCallBack before the next question.
     */
    public void OnStartTime () {
        TIME = QuestResult.getSec();
        if (!new Setting().isOldDevice()) {
            parent.findViewById(R.id.imgTimer).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgTimer).setBackgroundResource(TimerNormalColor);
            // The timer bar scales toward 1/TIME over TIME seconds; for a 10-second question that
            // is 0.1 over 10000 ms.
            mAnimation.myScale_fromTop(parent.findViewById(R.id.imgTimer), 1f ,  (float)1f / TIME, 1f, 1f, 0, TIME*1000);
        }
        handler = new Handler(Looper.myLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                ((TextView)parent.findViewById(R.id.txt_number_second)).setText(""+TIME);
                // Each tick shows TIME, then, while TIME is above 0, updates the sound and colours
                // and counts down one. Example: with 10 seconds it shows 10, 9, … 1, and the tick
                // after that shows 0 and takes the zero branches.
                if (TIME > 0) {
                    CheckTime();
                    TIME--;
                    // Once an answer is chosen the tick is not reposted, so the countdown stops.
                    if (answerSelect == -1)
                        handler.postDelayed(this , 1000);

                }
                else if (!waitingForHelp){
                    // At zero with no help pending, an unanswered question is submitted as -1
                    // through CheckAnswer; an answered one only fades the seconds label.
                    if (answerSelect == -1)
                        CheckAnswer();
                    else
                        mAnimation.myFadeOut(parent.findViewById(R.id.seconds_label) , 0 , 300);
                } else {
                    // A help is pending, so the tick keeps polling each second; if the help
                    // succeeds, TIME rises and the count resumes from the new value.
                    handler.postDelayed(this , 1000);
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * Shows TIME and picks the warning or normal sound and colours. The warning state covers TIME
     * 3, 2, 1 and 0; from 4 up the normal state is restored, which matters after a time help lifts
     * TIME again.
     */
    public void CheckTime() {
        ((TextView) parent.findViewById(R.id.txt_number_second)).setText("" + TIME);
        if (TIME < 4) {
            mSoundManager.getGlobal().PlayTimerFast();
            ((SpinKitView) parent.findViewById(R.id.spin_kit)).setColor(Color.parseColor("#ff4d4d"));
            if (!new Setting().isOldDevice())
                parent.findViewById(R.id.imgTimer).setBackgroundResource(R.drawable.grad_time_warning);
        } else {
            mSoundManager.getGlobal().PlayBefore();
            if (!new Setting().isOldDevice())
                parent.findViewById(R.id.imgTimer).setBackgroundResource(TimerNormalColor);
            ((SpinKitView) parent.findViewById(R.id.spin_kit)).setColor(Color.parseColor("#7710e2c4"));
        }
    }

    /**
     * Called when leaving the question: in OnAnswer, on a confirmed back press, and in onDestroy.
     */
    public void RemoveCallBack() {
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnableGapForSeeResult);
    }

    /**
     * Tag strings whose prefix before '-' decides the answer. Calling this again would append more
     * entries, but OnSetQuest only reads indexes 0 and 1.
     */
    public void setBtns () {
        answerBtnModels.add("True-First-Btn");
        answerBtnModels.add("False-First-Btn");
    }

    /**
     * Swaps the two answer buttons across the v50 guide, alternating the direction on each call.
     * Each button slides out, is not clickable during the slide, and at the end gets constraints
     * placing it on the other side.
     */
    public void movableButtons() {
        if (canMove) {
            // When moveRight was false, btnYes slides with direction -1 and is then constrained
            // between relFooter's left and v50, while btnNo slides with 1 to sit between v50 and
            // relFooter's right; the else branch mirrors this.
            if (!moveRight) {
                moveRight = true;
                mAnimation.myTransOutHorizental(parent.findViewById(R.id.btnYes), 0, 700, 0, -1).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        parent.findViewById(R.id.btnYes).setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        parent.findViewById(R.id.btnYes).setClickable(true);
                        parent.findViewById(R.id.btnYes).clearAnimation();
                        // The animation is cleared before the layout params change, so the button
                        // is drawn at its new constraints rather than keeping the slide offset.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.btnYes).getLayoutParams();
                        params.leftToLeft = R.id.relFooter;
                        params.rightToRight = R.id.v50;
                        parent.findViewById(R.id.btnYes).setLayoutParams(params);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mAnimation.myTransOutHorizental(parent.findViewById(R.id.btnNo), 0, 700, 0, 1).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        parent.findViewById(R.id.btnNo).setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        parent.findViewById(R.id.btnNo).setClickable(true);
                        parent.findViewById(R.id.btnNo).clearAnimation();
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.btnNo).getLayoutParams();
                        params.leftToLeft = R.id.v50;
                        params.rightToRight = R.id.relFooter;
                        parent.findViewById(R.id.btnNo).setLayoutParams(params);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            } else {
                moveRight = false;
                mAnimation.myTransOutHorizental(parent.findViewById(R.id.btnYes), 0, 700, 0, 1).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        parent.findViewById(R.id.btnYes).setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        parent.findViewById(R.id.btnYes).setClickable(true);
                        parent.findViewById(R.id.btnYes).clearAnimation();
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.btnYes).getLayoutParams();
                        params.leftToLeft = R.id.v50;
                        params.rightToRight = R.id.relFooter;
                        parent.findViewById(R.id.btnYes).setLayoutParams(params);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mAnimation.myTransOutHorizental(parent.findViewById(R.id.btnNo), 0, 700, 0, -1).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        parent.findViewById(R.id.btnNo).setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        parent.findViewById(R.id.btnNo).setClickable(true);
                        parent.findViewById(R.id.btnNo).clearAnimation();
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.btnNo).getLayoutParams();
                        params.leftToLeft = R.id.relFooter;
                        params.rightToRight = R.id.v50;
                        parent.findViewById(R.id.btnNo).setLayoutParams(params);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }
    }

    /**
     * A back press asks for confirmation first; only on confirm are the timers stopped and the
     * select screen opened.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج بلیت این بازی از بین میرود ، آیا مطمئن هستید ؟" , "خروج" , R.drawable.logout_icon ,
                view -> {RemoveCallBack();MainActivity.getGlobal().FinishFragStartFrag( new _FragSelect());MainActivity.getGlobal().HideMessageBox();}).setTitle("خروج"));
    }

    /**
     * Cancels the pending tick and delay so they do not run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RemoveCallBack();
    }

}
