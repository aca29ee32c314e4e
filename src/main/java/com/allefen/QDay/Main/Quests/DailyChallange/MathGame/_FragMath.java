/*
 * Runs the timed math round of the daily challenge. A caller sets it up with onStartGame for a
 * fresh run or onResumeGame to continue at the first unseen question. onCreateView then starts the
 * countdown, shows the current question and builds the answer strip. Each tap goes to
 * answerHandler: a right answer marks the question seen and moves on after a second, while a wrong
 * one reveals the right option and opens the loss dialog. Passing the last question stops the
 * timer and sends the "dailyCh"/"finish" request. Running out of time also opens FragDailyDialog.
 */
package com.allefen.QDay.Main.Quests.DailyChallange.MathGame;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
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
import com.allefen.QDay.core.Response.DailyChalenge.GetDailyQuests;
import com.allefen.QDay.core.Response.DailyChalenge.dailyReq;
import com.allefen.QDay.core.Response.GlobalResultwithSecessAndDialog;

import java.util.ArrayList;
import java.util.List;

public class _FragMath extends mFragment {

    /**
     * The server's start response, handed to the win dialog.
     */
    GetDailyQuests resultt;
    /**
     * The question list; onStartGame and onResumeGame replace it with the caller's list.
     */
    List<MathModel> result = new ArrayList<MathModel>();
    dailyReq dailyInfo;
    /**
     * Number of questions to play: the server's qNumber on a fresh start, or the list size on
     * resume.
     */
    int sizeList;
    /**
     * Value of the current question's correct option.
     */
    int Answer;
    ProgressBar progressTimer;
    View parent;
    int index;
    /**
     * Remaining seconds. Each tick lowers it, so it tracks time left as well as setting the
     * timer's length.
     */
    int Time;
    CountDownTimer countDownTimer;
    /**
     * -1 means the current question has no answer yet. A tap sets it to 1 so further taps are
     * ignored, and showQuestions resets it.
     */
    long answerSelected = -1;
    List<View> btnList = new ArrayList<View>();
    /**
     * Chooses which flag set is passed to FragDailyDialog when time runs out or an answer is
     * wrong.
     */
    boolean isFinishGame;
    /**
     * Returns this so the fragment can be configured and passed on in one expression; play starts
     * at index 0.
     */
    public _FragMath onStartGame(GetDailyQuests result, dailyReq dailyInfo, List<MathModel> mathModelList) {
        this.resultt = result;
        this.dailyInfo = dailyInfo;
        this.sizeList = result.getqNumber();
        this.Time = result.getTime();
        this.result = mathModelList;
        index = 0;
        return this;
    }

    /**
     * Resumes at the first question not yet seen. index starts at sizeList, so a list that is
     * fully seen goes straight to the finish path. For example, seen flags [true, true, false]
     * give index 2.
     */
    public _FragMath onResumeGame(List<MathModel> mathModelList, dailyReq dailyInfo, int Time) {
        this.result = mathModelList;
        this.dailyInfo = dailyInfo;
        this.Time = Time;
        sizeList = mathModelList.size();
        index = sizeList;
        for (int i = 0; i < sizeList; i++)
            if (!result.get(i).isSeen()) {
                index = i;
                break;
            } else
                Log.i("", "" + result.get(i).isSeen());
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_math, container, false);
        // Kept so later methods can look up views in this layout.
        this.parent = view;
        MainActivity.getGlobal().setHeader(false, false, false, "");
        MainActivity.getGlobal().setFooterVisibility(false);
        MainActivity.getGlobal().setBackColor("purple");
        progressTimer = view.findViewById(R.id.progressTimer);
        // The timer must exist before showQuestions, because reaching the end there calls
        // StopTimer, which cancels countDownTimer.
        Timer(false);
        showQuestions();

        onResultShow();


        return view;
    }

    public void Timer(Boolean isFinishGame) {

        this.isFinishGame =isFinishGame;
        progressTimer.setMax(Time);
        // Runs for Time*1000 ms with one tick per second. For example, Time 30 gives 30 ticks, and
        // the bar, whose max is 30, drains to 0.
        countDownTimer = new CountDownTimer(Time * 1000, 1000) {
            @Override
            public void onTick(long l) {
                Time--;

                ((TextView) parent.findViewById(R.id.txtTimer)).setText(String.valueOf(Time));

                // The animated setProgress overload is only available from API 24 (N).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    progressTimer.setProgress(Time, true);
                } else
                    progressTimer.setProgress(Time);
            }

            @Override
            public void onFinish() {
                parent.findViewById(R.id.imgInvisible).setVisibility(View.VISIBLE);
                // Cancels the timer, as on every path that ends input.
                StopTimer();
                ((TextView) parent.findViewById(R.id.txtTimer)).setText("0");
                progressTimer.setProgress(0);
                mSoundManager.getGlobal().PlayWrongAnswer();


                parent.findViewById(R.id.imgInvisible).setVisibility(View.VISIBLE);

                // Both branches pass the question list and dailyInfo and differ only in the two
                // boolean flags chosen by isFinishGame.
                if (!isFinishGame)
                    MainActivity.getGlobal().FinishFragStartFrag(new FragDailyDialog().builder(null, result, dailyInfo, false, true, false, ""));
                else
                    MainActivity.getGlobal().FinishFragStartFrag(new FragDailyDialog().builder(null, result, dailyInfo, false, false, true, ""));


            }
        }.start();
    }

    public void showQuestions() {

        // Restores the neutral option backgrounds and clears answerSelected before the next
        // question is filled in.
        setStyle();
        answerSelected = -1;
        parent.findViewById(R.id.imgInvisible).setVisibility(View.GONE);
        // An empty list, or an index that has reached sizeList, ends the round. For example, with
        // sizeList 5, the fifth correct answer makes index 5 and the round finishes.
        if (result.size() > 0 && index < sizeList) {
            ((TextView) parent.findViewById(R.id.txtQNumber)).setText(String.valueOf(index + 1));
            ((TextView) parent.findViewById(R.id.txtQuestion)).setText(result.get(index).getFirstNum() + " " + result.get(index).getSign() + " " + result.get(index).getSecomdNum());
            ((TextView) parent.findViewById(R.id.txtA1)).setText(String.valueOf(result.get(index).getOptionsList().get(0).getValue()));
            ((TextView) parent.findViewById(R.id.txtA2)).setText(String.valueOf(result.get(index).getOptionsList().get(1).getValue()));
            ((TextView) parent.findViewById(R.id.txtA3)).setText(String.valueOf(result.get(index).getOptionsList().get(2).getValue()));

            // The tags hold the option values. onCheckAnswer finds the buttons by these tags, and
            // answerHandler parses them back into ints.
            parent.findViewById(R.id.txtA1).setTag(result.get(index).getOptionsList().get(0).getValue());
            parent.findViewById(R.id.txtA2).setTag(result.get(index).getOptionsList().get(1).getValue());
            parent.findViewById(R.id.txtA3).setTag(result.get(index).getOptionsList().get(2).getValue());
btnList.add(parent.findViewById(R.id.txtA1));
            btnList.add(parent.findViewById(R.id.txtA2));
            btnList.add(parent.findViewById(R.id.txtA3));

            // Answer becomes the value of the option marked isAnswer. If several are marked the
            // last one wins, and if none is marked Answer keeps its previous value.
            for (int i = 0; i < result.get(index).getOptionsList().size(); i++) {
                if ((result.get(index).getOptionsList().get(i).isAnswer))
                    Answer = result.get(index).getOptionsList().get(i).getValue();
            }
            onCheckAnswer();

        } else
            onFinishGame();
    }


    /**
     * Attaches a tap listener to the button found by each option's value tag.
     */
    private void onCheckAnswer() {
        for (int i = 0; i < 3; i++) {
            parent.findViewWithTag(result.get(index).getOptionsList().get(i).getValue())
                    .setOnClickListener(view -> {
                                // Only the first tap on a question counts.
                                if (answerSelected != -1)
                                    return;
                                mAnimation.PressClick(view);
                                parent.findViewById(R.id.imgInvisible).setVisibility(View.VISIBLE);
                                answerSelected = 1;
                                answerHandler(Integer.parseInt(view.getTag().toString()), view);
                            }
                    );
        }


    }


    /**
     * Compares the tapped button's parsed tag with Answer.
     */
    private void answerHandler(int i, View view) {
        if (Answer == i) {
            view.setBackgroundResource(R.drawable.ans_true);
            result.get(index).setSeen(true);
            index++;
            // Shows the next question after 1000 ms so the right-answer background stays visible.
            // The strip is refreshed at once to show the new seen flag.
            new Handler().postDelayed(this::showQuestions, 1000);
            onResultShow();
        } else {
            view.setBackgroundResource(R.drawable.ans_false);
            // Marks the correct option and marks every other button as wrong.
            setBtnStyle();
            new Handler().postDelayed(() -> {
            if (isFinishGame)
                        MainActivity.getGlobal().FinishFragStartFrag(new FragDailyDialog().builder(null, result, dailyInfo, false, false, true, ""));
                else
                        MainActivity.getGlobal().FinishFragStartFrag(new FragDailyDialog().builder(null, result, dailyInfo, false, true, false, ""));
                    }, 500);
            parent.findViewById(R.id.imgInvisible).setVisibility(View.VISIBLE);
            // Stopping the timer keeps onFinish from opening a second dialog after this one.
            StopTimer();
        }

    }


    private void onFinishGame() {

        parent.findViewById(R.id.imgInvisible).setVisibility(View.VISIBLE);
        StopTimer();
        OnWinReq();
    }

    /**
     * On success it plays the win sound, opens the win dialog with the server message and stores
     * the returned properties. A refusal shows the server dialog, and an error offers a retry that
     * calls this method again.
     */
    public void OnWinReq() {
        Presenter.get_global().GetAction(new IView<GlobalResultwithSecessAndDialog>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(GlobalResultwithSecessAndDialog result) {
                if (result.isSuccess()) {
                    mSoundManager.getGlobal().PlayWinOne();
                    // The qualifier is needed because the callback's result parameter hides the
                    // question-list field.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragDailyDialog().builder(resultt, _FragMath.this.result, dailyInfo, true, false, false, result.getDialog().getMessage()));
                    nValue.getGlobal().getLoginData().setProperties(result.getProperties());

                } else {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                }


            }

            @Override
            public void OnError(String message, int code) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(message, "تلاش مجدد", R.drawable.logout_icon, view -> {
                    MainActivity.getGlobal().HideMessageBox();
                    OnWinReq();
                }));
            }
        }, "dailyCh", "finish", "", GlobalResultwithSecessAndDialog.class);
    }


    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // The timer keeps running while this box is shown; it is stopped only if the user confirms
        // leaving.
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج جایزه امروز رو از دست میدهید  ، آیا مطمئن هستید ؟", "خروج", R.drawable.logout_icon, view -> {
            StopTimer();
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            MainActivity.getGlobal().HideMessageBox();
        }).setTitle("خروج"));
    }

    /**
     * Requires Timer to have run first, since it cancels countDownTimer.
     */
    public void StopTimer() {
        countDownTimer.cancel();
    }


    public void setBtnStyle() {
        for (int i = 0; i < btnList.size(); i++) {
            // Each button's tag is parsed and compared with Answer to pick its background.
            if (Answer ==Integer.parseInt(btnList.get(i).getTag().toString()))
                btnList.get(i).setBackgroundResource(R.drawable.ans_true);
            else
                btnList.get(i).setBackgroundResource(R.drawable.ans_false);
        }

    }

    /**
     * Builds a new horizontal adapter over the current question list on each call.
     */
    public void onResultShow() {
        RecyclerView rvAnswers = parent.findViewById(R.id.rvAnswers);
        AdapterMath adapter = new AdapterMath(result);
        rvAnswers.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvAnswers.setItemAnimator(new DefaultItemAnimator());
        rvAnswers.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setStyle() {
        new Setting().setTypeFace(parent.findViewById(R.id.txtQuestion));
        new Setting().setTypeFace(parent.findViewById(R.id.txtA1));
        new Setting().setTypeFace(parent.findViewById(R.id.txtA2));
        new Setting().setTypeFace(parent.findViewById(R.id.txtA3));
        new Setting().setTypeFace(parent.findViewById(R.id.txtTimer));
        new Setting().setTypeFace(parent.findViewById(R.id.txtQNumber));
        // Resets every option to the neutral background, removing the previous question's right
        // and wrong colours.
        parent.findViewById(R.id.txtA1).setBackgroundResource(R.drawable.white_lozi);
        parent.findViewById(R.id.txtA2).setBackgroundResource(R.drawable.white_lozi);
        parent.findViewById(R.id.txtA3).setBackgroundResource(R.drawable.white_lozi);


    }

}
