/*
 * Runs a timed true/false quiz over the questions in a GetDailyQuests result, shown as a fragment.
 * A caller first supplies the data through onStartGame or onResumeGame; onCreateView then inflates
 * the layout, and OnStart starts one countdown for the whole game, tags the two answer buttons,
 * shows the current question and fills the horizontal answer strip. Each tap goes through
 * AnswerHandler into CheckAnswer, which either advances index to the next question or ends the
 * game in FragDailyDialog. After the last question, OnWinReq reports the finish to the server and
 * opens the win dialog. Time, index and answered are shared between the timer runnable and the
 * click path.
 */
package com.allefen.QDay.Main.Quests.DailyChallange;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Quests.DailyChallange.Answers.AnswersAdapter;
import com.allefen.QDay.Main.Quests.DailyChallange.Dialogs.FragDailyDialog;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.DailyChalenge.DailyQuestions;
import com.allefen.QDay.core.Response.DailyChalenge.GetDailyQuests;
import com.allefen.QDay.core.Response.DailyChalenge.dailyReq;
import com.allefen.QDay.core.Response.GlobalResultwithSecessAndDialog;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;

public class FragDailyChallange extends mFragment {
    //العب ب زمانت درست جواب بده
    GetDailyQuests result;

    /**
     * Passed unchanged into every FragDailyDialog built here.
     */
    dailyReq dailyInfo;
    View btn , parent;
    CountDownTimer countDownTimer ;
    Handler handler;
    Runnable runnable;
    /**
     * Time is the remaining seconds of a single countdown shared by all questions; index is the
     * position in result.getList() of the question on screen.
     */
    int Time , index;
    boolean isFinishGame;
    ProgressBar progressTimer;
    /**
     * Null while a tap is accepted; after a tap it holds "True" or "False", and after a timeout in
     * finish mode it holds "finish", so the click listener ignores taps until onShowQuest resets
     * it.
     */
    String answered = null;
    /**
     * Button tags; the part before the first "-" is parsed as the chosen answer.
     */
    ArrayList<String> answerBtnModels = new ArrayList<>();

    public View getParent(){
        return parent;
    }

    /**
     * Must run before the view is created, because onCreateView reads result and Time; it returns
     * this so the call can be chained.
     */
    public FragDailyChallange onStartGame(GetDailyQuests result , dailyReq info) {
        this.result = result;
        this.dailyInfo = info;
        Time = result.getTime();
        index = 0;
        return this;
    }

    /**
     * Resumes at the first question whose isSeen() is false, e.g. flags true, true, false give
     * index 2. If every question is seen, the loop never assigns, and index keeps its current
     * value.
     */
    public FragDailyChallange onResumeGame(GetDailyQuests result , dailyReq info , int Time) {
        this.result = result;
        this.dailyInfo = info;
        this.Time = Time;

        for (int i = 0 ; i< result.getList().size() ; i++){
            if (!result.getList().get(i).isSeen()){
                index = i;
                break;
            }
            Log.i(""  , ""+result.getList().get(i).isSeen());

        }
        return this;
    }

    /**
     * Below five seconds it plays the other sound and turns the spinner red.
     */
    public void CheckTimeSpeedy() {
        if (Time < 5) {
            mSoundManager.getGlobal().PlayAfter();
            ((SpinKitView) parent.findViewById(R.id.spin_kit)).setColor(Color.parseColor("#ff4d4d"));
            ((TextView) parent.findViewById(R.id.txtTimee)).setTextColor(Color.parseColor("#ffffff"));
        } else {
            mSoundManager.getGlobal().PlayBefore();
            ((SpinKitView) parent.findViewById(R.id.spin_kit)).setColor(Color.parseColor("#7710e2c4"));
            ((TextView)parent.findViewById(R.id.txtTimee)).setTextColor(Color.parseColor("#ffffff"));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_daily_challange, container, false);
        MainActivity.getGlobal().setHeader(false , false , false , "");
        MainActivity.getGlobal().setFooterVisibility(false);
        MainActivity.getGlobal().setBackColor("purple");
        Setting.setNavigationColor(R.color.colorDaily);

        progressTimer = parent.findViewById(R.id.progressTimer);
        OnStart();
        return parent;
    }

    /**
     * The timer is started first because onShowQuest may call RemoveCallBack, which needs handler
     * and runnable to exist. isFinish is always false on this path.
     */
    public void OnStart() {
        onStartTime(Time , false);
        setBtns();
        onShowQuest();
        onResultShow();
    }

    public void onStartTime(Integer time , Boolean isFinish) {
        Time = time;
            progressTimer.setMax(Time);
            isFinishGame = isFinish;
        (new Setting()).setTypeFace(((TextView) parent.findViewById(R.id.txtQNumber)));
        (new Setting()).setTypeFace(((TextView) parent.findViewById(R.id.txtTimee)));
        (new Setting()).setTypeFace(((TextView)parent.findViewById(R.id.txtNo)));
        (new Setting()).setTypeFace(((TextView)parent.findViewById(R.id.txtYes)));
        (new Setting()).setTypeFace(((TextView) parent.findViewById(R.id.txtQuestion)));


            // Ticks are posted to the looper of the calling thread, so the runnable touches views
            // only on that thread.
            handler = new Handler(Looper.myLooper());
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Example with Time 3: it shows 3 at once, 2 after one second and 1 after two
                    // seconds, and at three seconds Time is 0 and the game times out. The limit is
                    // therefore exactly Time seconds.
                    if (Time != 0) {
                        ((TextView) parent.findViewById(R.id.txtTimee)).setText("" + Time);
                        handler.postDelayed(this, 1000);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressTimer.setProgress(Time, true);
                        } else {
                            progressTimer.setProgress(Time);
                        }

                        Time--;
                    } else {
                        RemoveCallBack();
                        mSoundManager.getGlobal().PlayWrongAnswer();
                        progressTimer.setProgress(0);
                        // Reads the isFinish parameter captured by the runnable, not the
                        // isFinishGame field.
                        if (!isFinish) {
                            MainActivity.getGlobal().FinishFragStartFrag(new FragDailyDialog().builder(result , null , dailyInfo, false, true , false , ""));
                        } else {
                            answered = "finish";
                            // Showing this overlay blocks the answer buttons while the dialog
                            // replaces the fragment.
                            parent.findViewById(R.id.invisibleView).setVisibility(View.VISIBLE);
                            MainActivity.getGlobal().FinishFragStartFrag(new FragDailyDialog().builder(result , null , dailyInfo, false, false , true , ""));
                        }
                    }
                }
            };
            handler.post(runnable);
    }

    public void onShowQuest(){
        answered = null;
        // Once index passes the last question, the countdown stops and the finish is reported
        // instead.
        if (index < result.getList().size()) {
            ((TextView)parent.findViewById(R.id.txtQuestionNumber)).setText("سوال");
            ((TextView)parent.findViewById(R.id.txtQNumber)).setText("" + (index+1));
            parent.findViewById(R.id.invisibleView).setVisibility(View.GONE);
            ((TextView)parent.findViewById(R.id.txtQuestion)).setText(result.getList().get(index).getText());
            AnswerHandler();
        }else {
            RemoveCallBack();
            OnWinReq();
        }
    }

    public void AnswerHandler(){
        // Runs for every question and replaces the listeners set for the previous one.
        for (int i=0 ; i<answerBtnModels.size() ;i++){
            parent.findViewWithTag(answerBtnModels.get(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (answered != null) {
                        return;
                    }
                    mAnimation.PressClick(v);
                    btn = v;
                    parent.findViewById(R.id.invisibleView).setVisibility(View.VISIBLE);
                    // For "True-First-Btn", key[0] is "True" and Boolean.valueOf gives true; for
                    // "False-First-Btn" it gives false.
                    String[] key = (v.getTag()+"").split("-");
                    answered = key[0];
                    answer  = Boolean.valueOf(key[0]);
                    CheckAnswer();
                }
            });
        }
    }

    boolean answer;
    public void CheckAnswer(){
        // When the tapped value differs from isAnswer(), the question is marked seen and play
        // moves on; when they match, the countdown stops and the game ends with the wrong-answer
        // sound.
        if (answer!=result.getList().get(index).isAnswer()) {
            mAnimation.PressClick(btn);
            // Dims the other button for 500 ms as feedback.
            if(btn == parent.findViewById(R.id.btnYes)){
                parent.findViewById(R.id.btnNo).setAlpha(0.5f);
                new Handler().postDelayed(()->parent.findViewById(R.id.btnNo).setAlpha(1f),500);
            }else {
                parent.findViewById(R.id.btnYes).setAlpha(.5f);
                new Handler().postDelayed(()->parent.findViewById(R.id.btnYes).setAlpha(1f),500);
            }
            result.getList().get(index).setSeen(true);
            index++;
            // answered stays non-null until onShowQuest runs after 500 ms, so taps in that gap are
            // ignored. The strip is rebuilt at once so it shows the new seen flag.
            new Handler().postDelayed(this::onShowQuest,500);
            onResultShow();
        }else {
            mAnimation.PressClick(btn);
            RemoveCallBack();
            mSoundManager.getGlobal().PlayWrongAnswer();
            // The dialog flags differ between finish mode and a normal game, matching the timeout
            // branches in onStartTime.
            if (isFinishGame) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragDailyDialog().builder(result , null , dailyInfo, false,false , true , ""));
            } else {
                MainActivity.getGlobal().FinishFragStartFrag(new FragDailyDialog().builder(result , null , dailyInfo, false, true , false , ""));
            }
        }
    }

    public void onResultShow(){
        RecyclerView rvAnswers = ((RecyclerView)parent.findViewById(R.id.rvAnswers));
        // A new adapter is built on every call over the same list, so the strip always reflects
        // the current seen flags.
        AnswersAdapter adapter = new AnswersAdapter(result.getList());
        rvAnswers.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        rvAnswers.setItemAnimator(new DefaultItemAnimator());
        rvAnswers.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void OnWinReq(){
        // Sends the "dailyCh" / "finish" action, and the response is parsed as
        // GlobalResultwithSecessAndDialog.
        Presenter.get_global().GetAction(new IView<GlobalResultwithSecessAndDialog>() {
            @Override
            public void SendRequest() {
            }
            @Override
            public void OnSucceed(GlobalResultwithSecessAndDialog response) {
                if (response.isSuccess()) {
                    mSoundManager.getGlobal().PlayWinOne();
                    MainActivity.getGlobal().FinishFragStartFrag(new FragDailyDialog().builder(result, null, dailyInfo, true,false, false, response.getDialog().getMessage()));
                    // Replaces the stored login properties with those returned by the server.
                    nValue.getGlobal().getLoginData().setProperties(response.getProperties());
                } else {
                    // An unsuccessful response shows the server's own dialog and leaves the player
                    // on this screen.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(response.getDialog()));
                }
            }
            @Override
            public void OnError(String error, int errorCode) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(error, "تلاش مجدد", R.drawable.logout_icon, view -> {
                    MainActivity.getGlobal().HideMessageBox();
                    // The retry button hides the box and sends the same request again, with no
                    // limit on attempts.
                    OnWinReq();
                }));
            }
        } , "dailyCh" , "finish" , "" , GlobalResultwithSecessAndDialog.class);
   }

    public void RemoveCallBack(){
        // handler and runnable are set only by onStartTime, so this needs the view to have been
        // created first.
        handler.removeCallbacks(runnable);
    }

    public void setBtns(){
        // Adds two tags on every call. If onCreateView runs again, the list holds duplicates, and
        // AnswerHandler then sets a listener twice on the same button, with the last one kept.
        answerBtnModels.add("True-First-Btn");
        answerBtnModels.add("False-First-Btn");

        parent.findViewById(R.id.btnYes).setTag(answerBtnModels.get(0));
        parent.findViewById(R.id.btnNo).setTag(answerBtnModels.get(1));
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // The game is left only when the box's exit button is pressed; that button stops the
        // countdown, returns to FragMain and hides the box.
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج جایزه امروز رو از دست میدهید  ، آیا مطمئن هستید ؟", "خروج", R.drawable.logout_icon, view -> {
            RemoveCallBack();
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            MainActivity.getGlobal().HideMessageBox();
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps the runnable from ticking or opening a dialog after
        // the fragment is destroyed.
        RemoveCallBack();
    }
}
