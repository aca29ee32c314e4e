/*
 * Runs one timed question in which several of the eight options can be correct, and hands the
 * outcome to the next screen. The caller chains the setters to supply the question, session,
 * category image and special item, and the question must be set before the view is created.
 * OnStart then styles the screen, wires the help buttons, starts the countdown and binds the
 * options. Each click, or the timer reaching zero, goes through CheckAnswer to a checkQuestion
 * request. Its result is followed by a gift-hall fetch and OnAnswer, which opens the finish or
 * answer screen. The countdown state (TIME, handler, runnable) is shared by the timer, the help
 * callbacks and the exit paths.
 */
package com.allefen.QDay.Main.Quests.Bomb;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Quests.Quest.FragAnswer;
import com.allefen.QDay.Main.Quests.Quest.FragFinish;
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
import com.allefen.QDay.core.Response.Quest.OptionItem;
import com.allefen.QDay.core.Response.Quest.UseHelpResult;
import com.allefen.QDay.core.Response.Select.Special_item;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * The setters return this so the caller can build and configure an instance in one chain before it
 * is shown.
 */
public class FragBomb extends mFragment {
    View parent;
    /**
     * SessionId stays -1 until SetSessionId runs. answerSelect stays -1 until an option is
     * clicked, and it is the id sent when a wrong option is picked or the time runs out.
     * itemSelected holds the id of the last clicked option and starts at 0.
     */
    long SessionId = -1 , itemSelected , answerSelect = -1;
    /**
     * correctSize counts the options whose isTrue is 1, and correctSelected counts how many of
     * them the player has found. The countdown stops rescheduling once the two are equal.
     * isCorrect holds the isTrue flag of the last click, and the timeout forces it to 0.
     */
    int indextQuestin,correctSize,correctSelected = 0 ,isCorrect, cntQues;
    Handler handler ;
    Runnable runnable , runnableGapForSeeResult;
    GetQuestResult QuestResult;
    String TAG = "" , catImage;
    boolean isSpecial , isTrain = false;
    Special_item special_item;
    ghResult ghResult;
    /**
     * OnStart dereferences QuestResult right away, so SetQuest must be called before the
     * fragment's view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_bomb, container, false);
        MainActivity.getGlobal().setBackColor("blue");
        OnStart();
        Setting setting = new Setting();
        setting.setTypeFace((TextView) parent.findViewById(R.id.txt_soal_label));
        MainActivity.getGlobal().setHeader(false, false, false, "");
        MainActivity.getGlobal().setFooterVisibility(false);
        return parent;
    }

    public FragBomb SetQuest(GetQuestResult questResult){
        this.QuestResult = questResult;
        return this;
    }
    public FragBomb setBack(String TAG){
        this.TAG = TAG;
        return this;
    }
    public FragBomb SetSessionId(long _SessionId){
        this.SessionId = _SessionId;
        return this;
    }
    /**
     * The image is written to local storage only when it is non-null, so passing null keeps the
     * previously stored image.
     */
    public FragBomb setCatImage(String catImage){

        this.catImage = catImage;
        if (catImage != null)
            mLocalData.setCatImage(MainActivity.getGlobal(), catImage);
        return this;
    }
    public FragBomb SetIsTrain(boolean _isTrain){
        this.isTrain = _isTrain;
        return this;
    }
    /**
     * Keeps the global special flag and the local isSpecial in step. A null item clears both, and
     * any item sets both.
     */
    public FragBomb setSpecial(Special_item _special_item){
        this.special_item = _special_item;
        if (_special_item == null){
            nValue.getGlobal().setSecial(false);
            isSpecial = false;
        }
        else {
            nValue.getGlobal().setSecial(true);
            isSpecial = true;
        }
        return this;
    }

    /**
     * The order matters: styling and help wiring come first, then OnStartTime, then
     * OnSetQuestAndOption. The first tick is posted rather than run inline, so it executes only
     * after OnSetQuestAndOption has counted correctSize in the same main-thread pass.
     */
    public void OnStart(){
        Setting setting = new Setting();
        if (!setting.isOldDevice())
            MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.txt_league).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),
                Color.parseColor("#eeeef5"),
                Color.parseColor("#eeeef5"),
                0f,0f,
                (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp),
                (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp)
        ));
        MainActivity.getGlobal().setHeader(false, false, false, "");
        MainActivity.getGlobal().setFooterVisibility(false);

        setting.setTypeFace((TextView) parent.findViewById(R.id.txt_number_second));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txt_first_question));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txt_second_question));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txt_third_question));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txt_forth_question));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txt_five_question));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txt_six_question));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txt_seven_question));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txt_eight_question));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtTimeIncrease));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txt_league));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtSabet));
        setting.setTypeFace((TextView) parent.findViewById(R.id.txtDetail));
        // The global practice mode and the local isTrain flag both give the fixed practice label.
        // Otherwise the cup icon is shown only when a global special item exists.
        if (nValue.getGlobal().isTamrin()){
            ((TextView) parent.findViewById(R.id.txt_league)).setText("تمرین");
        }else if (isTrain){
            ((TextView) parent.findViewById(R.id.txt_league)).setText("تمرین");
        }else if (nValue.getGlobal().getSpecial_item() != null) {
            parent.findViewById(R.id.cup).setVisibility(View.VISIBLE);
        }
        else if (!isTrain && nValue.getGlobal().getSpecial_item() == null){
            parent.findViewById(R.id.cup).setVisibility(View.GONE);
        }

        // The question panel slides in from the top, and the bottom panel uses the same call with
        // the direction argument 1 instead of -1.
        mAnimation.myTransInTop(parent.findViewById(R.id.relSoal), 0, 500, -1);
        mAnimation.myTransInTop(parent.findViewById(R.id.bottom_panel), 0, 500, 1);


        ((TextView) parent.findViewById(R.id.txt_soal)).setText("" + QuestResult.getqNum());
        ((TextView) parent.findViewById(R.id.txt_league)).setText(QuestResult.getqName());

        cntQues = QuestResult.getqNum()-2 ;


        // A help the server reports as unavailable is dimmed to 0.6 alpha. Its container listener
        // is also cleared, so only available helps react to clicks.
        if (QuestResult.getHelps().isAud())
            parent.findViewById(R.id.relGhotb).setOnClickListener(view -> SendReqHelp(view, "aud"));
        else {
            parent.findViewById(R.id.relGhotb).setAlpha(.6f);
            parent.findViewById(R.id.RelHozarHelp).setOnClickListener(null);
        }

        if (QuestResult.getHelps().isTime())
            parent.findViewById(R.id.imgClock).setOnClickListener(view -> SendReqHelp(view, "time"));
        else {
            parent.findViewById(R.id.imgClock).setAlpha(.6f);
            parent.findViewById(R.id.RelMoreTime).setOnClickListener(null);
        }
        OnStartTime();
        OnSetQuestAndOption();
    }
    /**
     * Reads options 0 to 7 by index, so the list must hold eight entries. Each option's id is
     * stored as its view's tag, and later lookups find the view by that id through
     * findViewWithTag.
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

        ((TextView) parent.findViewById(R.id.txt_five_question)).setText(QuestResult.getOptions().get(4).getText());
        parent.findViewById(R.id.txt_five_question).setTag(QuestResult.getOptions().get(4).isId());

        ((TextView) parent.findViewById(R.id.txt_six_question)).setText(QuestResult.getOptions().get(5).getText());
        parent.findViewById(R.id.txt_six_question).setTag(QuestResult.getOptions().get(5).isId());

        ((TextView) parent.findViewById(R.id.txt_seven_question)).setText(QuestResult.getOptions().get(6).getText());
        parent.findViewById(R.id.txt_seven_question).setTag(QuestResult.getOptions().get(6).isId());

        ((TextView) parent.findViewById(R.id.txt_eight_question)).setText(QuestResult.getOptions().get(7).getText());
        parent.findViewById(R.id.txt_eight_question).setTag(QuestResult.getOptions().get(7).isId());

        // correctSize is only incremented here and is never reset, so this method must run once
        // per instance or the count shown and used by the timer doubles.
        for (int i = 0; i < QuestResult.getOptions().size(); i++){
            if (QuestResult.getOptions().get(i).getIsTrue() == 1)
                correctSize++;

            int finalI = i;
            // A clicked option is disabled at once, so it cannot be counted twice, and shows a
            // waiting background. Its isTrue flag and id are recorded before CheckAnswer decides
            // between the correct and wrong paths.
            parent.findViewWithTag(QuestResult.getOptions().get(i).isId()).setOnClickListener(view -> {
                view.setClickable(false);
                view.setBackgroundResource(R.drawable.img_soal_waiting);
                isCorrect = QuestResult.getOptions().get(finalI).getIsTrue();
                answerSelect = (long) view.getTag();
                itemSelected = QuestResult.getOptions().get(finalI).isId();
                CheckAnswer(QuestResult.getOptions().get(finalI).isId());
            });
        }

        ((TextView)parent.findViewById(R.id.txtDetail)).setText("تعداد گزینه های درست این سوال : "+correctSize);


    }
    /**
     * waitingForHelp holds the countdown at zero while a help request is pending. isUseHozarHelp
     * is set once the audience percentages have been applied.
     */
    boolean waitingForHelp = false , isUseHozarHelp = false;
    /**
     * The button is dimmed and disabled before the request goes out, which blocks a second
     * request. OnError restores it and clears waitingForHelp.
     */
    public void SendReqHelp(View view ,String model) {
        waitingForHelp = true;
        mAnimation.PressClick(view);
        view.setAlpha(.6f);
        view.setClickable(false);
        Presenter.get_global().PostAction(new IView<UseHelpResult>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(UseHelpResult result) {
                waitingForHelp = false;
                // The server's extra seconds are added to what is left. For example, 3 seconds
                // left plus 10 gives 13, and CheckTime then leaves the warning style because 13 is
                // not below 4.
                TIME += result.getTime();
                CheckTime();
                Setting setting = new Setting();
                if (!setting.isOldDevice()) {
                    MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.VISIBLE);
                    // Restarts the red bar animation to run over the new total. For example, 13
                    // seconds gives 13000 ms with 1/13 as the scale argument.
                    mAnimation.myScale_fromTop(MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed), 1, (float) 1 / TIME, 1, 1, 0, TIME * 1000);
                }
                // A response without an audience list stops here, after the time has already been
                // applied. Percentages are drawn only when this request was the "aud" help.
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
            public void OnError(String Message, int _code) {
                view.setAlpha(1);
                view.setClickable(true);
                waitingForHelp = false;
            }

        }, "session", "useHelp", "", new ReqHelp(SessionId, model), UseHelpResult.class);
    }
    /**
     * Shows the remaining seconds. Below 4 it switches to the fast timer sound, a red spinner and
     * the warning gradient; otherwise it plays the normal sound and restores the normal colors.
     * Because each tick calls this before decrementing, the warning appears at the displayed
     * values 3, 2 and 1.
     */
    public void CheckTime() {
        ((TextView) parent.findViewById(R.id.txt_number_second)).setText(TIME + "");

        if (TIME < 4) {
            mSoundManager.getGlobal().PlayTimerFast();
            ((SpinKitView) parent.findViewById(R.id.spin_kit)).setColor(Color.parseColor("#ff4d4d"));
            Setting setting = new Setting();
            if (!setting.isOldDevice()) {
                MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setBackgroundResource(R.drawable.grad_time_warning);
            }
        } else {
            mSoundManager.getGlobal().PlayBefore();
            Setting setting = new Setting();
            if (!setting.isOldDevice())
                MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setBackgroundResource(TimerNormalColor);
            ((SpinKitView) parent.findViewById(R.id.spin_kit)).setColor(Color.parseColor("#7710e2c4"));

        }

    }
    /**
     * Finds the option by the id that OnSetQuestAndOption stored as its tag. It prefixes the
     * percentage, so 35 turns the text into "35% " plus the old text, and fills the bar to 35 of
     * 100.
     */
    private void SetAudHelp(AudItem item) {
        TextView txtOption = parent.findViewWithTag(item.getId());
        txtOption.setText(item.getPerc() + "% " + txtOption.getText());
        // Relies on the layout: each option TextView sits in a RelativeLayout whose first child is
        // the ProgressBar.
        RelativeLayout relativeLayout = (RelativeLayout) txtOption.getParent();
        ProgressBar progress = (ProgressBar) relativeLayout.getChildAt(0);
        progress.setVisibility(View.VISIBLE);
        progress.setMax(100);
        // The animated setProgress overload exists only from API 24 (N), so older devices set the
        // value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            progress.setProgress(item.getPerc(), true);
        else
            progress.setProgress(item.getPerc());
    }
    /**
     * TimerNormalColor is the drawable restored when the time is back at 4 or more. TIME's
     * starting value of 10 is replaced by the question's seconds in OnStartTime.
     */
    int TimerNormalColor = R.drawable.timerrr;
    int TIME = 10;
    /**
     * The bar animation lasts TIME * 1000 ms, so a 10-second question takes 10000 ms. The handler
     * is bound to the calling thread's looper, so ticks run on the thread that created the view.
     */
    public void OnStartTime() {
        TIME = QuestResult.getSec();
        Setting setting = new Setting();
        if (!setting.isOldDevice()){
            MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.VISIBLE);
            mAnimation.myScale_fromTop(MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed), 1, (float)1 / TIME, 1, 1,0,TIME * 1000);
        }
        handler = new Handler(Looper.myLooper());
        runnable = new Runnable() {
            public void run() {
                ((TextView) parent.findViewById(R.id.txt_number_second)).setText("" + TIME);
                // Trace with TIME = 10: the first run shows 10 and decrements to 9. The run at 1
                // decrements to 0 and reposts, and the next run shows 0 and takes the expiry
                // branch.
                if (TIME > 0) {

                    CheckTime();
                    TIME--;
                    // keep ticking until every correct option has been picked
                    if (correctSize != correctSelected){
                        handler.postDelayed(this, 1000);
                    }
                } else {
                    // On expiry the wrong-answer path is forced, so answerSelect is sent, -1 if
                    // nothing was clicked. While a help request is pending, the check is retried
                    // every second instead, so added time can still arrive.
                    if (!waitingForHelp) {
                        isCorrect = 0;
                        CheckAnswer(itemSelected);
                    }else {
                        handler.postDelayed(this, 1000);
                    }

                }
            }
        };
        handler.post(runnable);
    }
    /**
     * A correct pick only marks the option until every correct option has been found. Any wrong
     * pick ends the question at once and sends the clicked id.
     */
    public void CheckAnswer(long answer_select) {
        if (isCorrect == 1){
            correctSelected++;
            parent.findViewWithTag(answer_select).setBackgroundResource(R.drawable.img_soal_success);
            if (correctSize != correctSelected)
                return;
            // Hides imgT and shows the progress view and the three overlays, which cover the
            // options and helps while the request is pending.
            parent.findViewById(R.id.imgT).setVisibility(View.INVISIBLE);
            ((mProgress) parent.findViewById(R.id.mProgressQ)).sendReq();
            parent.findViewById(R.id.RelNoAccess).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.RelNoAccessHelp).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);

            // On the all-correct path the request carries the fixed value 200 rather than an
            // option id.
            Presenter.get_global().PostAction(new IView<CheckAnswerResult>() {
                @Override
                public void SendRequest() {
                    // SendRequest re-enters CheckAnswer with the same id and whatever isCorrect
                    // currently holds.
                    CheckAnswer( answer_select);
                }
                @Override
                public void OnSucceed(CheckAnswerResult result) {

                    // The gift-hall fetch runs before the screen changes, and the user properties
                    // from the result are stored globally and redrawn.
                    giftHallInGame(result);
                    nValue.getGlobal().getLoginData().setProperties(result.getProperties());
                    MainActivity.getGlobal().setProperties();

                }
                @Override
                public void OnError(String Message, int _code) {
                    // On failure imgT comes back, the progress view switches to its error state
                    // and an exit-style error box shows the server message. The overlays are left
                    // visible.
                    parent.findViewById(R.id.imgT).setVisibility(View.VISIBLE);
                    ((mProgress) parent.findViewById(R.id.mProgressQ)).onErrorButton();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Message, R.drawable.dialog_ic_error).setTitle("خطا"));
                }
            }, "session", "checkQuestion", "", new ReqCheckAnswer(SessionId, 200), CheckAnswerResult.class);

        }else {
            parent.findViewById(R.id.imgT).setVisibility(View.INVISIBLE);
            ((mProgress) parent.findViewById(R.id.mProgressQ)).sendReq();
            parent.findViewById(R.id.RelNoAccess).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.RelNoAccessHelp).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);

            // Same flow as the correct path, except that the request sends answerSelect.
            Presenter.get_global().PostAction(new IView<CheckAnswerResult>() {
                @Override
                public void SendRequest() {
                        CheckAnswer( answer_select);
                }
                @Override
                public void OnSucceed(CheckAnswerResult result) {
                    giftHallInGame(result);
                    nValue.getGlobal().getLoginData().setProperties(result.getProperties());
                    MainActivity.getGlobal().setProperties();

                }
                @Override
                public void OnError(String Message, int _code) {
                    parent.findViewById(R.id.imgT).setVisibility(View.VISIBLE);
                    ((mProgress) parent.findViewById(R.id.mProgressQ)).onErrorButton();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Message, R.drawable.dialog_ic_error).setTitle("خطا"));
                }
            }, "session", "checkQuestion", "", new ReqCheckAnswer(SessionId, answerSelect), CheckAnswerResult.class);

        }

    }
    /**
     * Both outcomes continue to OnAnswer, so a failed gift-hall lookup never blocks the question.
     * After an error, ghResult keeps its earlier value, which is null if it was never set.
     */
    public void giftHallInGame(CheckAnswerResult _answerResult) {
        Presenter.get_global().GetAction(new IView<ghResult>() {
            @Override
            public void SendRequest() {

            }
            @Override
            public void OnSucceed(ghResult result) {
                ghResult = result;
                OnAnswer(_answerResult,isSpecial);
            }
            @Override
            public void OnError(String Message, int _code) {
                OnAnswer(_answerResult,isSpecial);
            }
        }, "giftHall", "getInGame", "", ghResult.class);
    }
    /**
     * Stops the countdown before replacing the fragment, so no further tick touches the removed
     * views.
     */
    private void OnAnswer(CheckAnswerResult result , boolean _isSpecial) {
        if (_isSpecial) {
            nValue.getGlobal().setSecial(true);
        }
            RemoveCallBack();
            mAnimation.myTransOutTop(parent.findViewById(R.id.relSoal), 0, 500, -1);
            RemoveCallBack();
            // The finish screen opens only when this is the last question (qNum equals qMax) and
            // the server says the answer was right. Every other case goes to the answer screen.
            if (QuestResult.getqNum() == QuestResult.getqMax() && result.isAnswer())
                MainActivity.getGlobal().FinishFragStartFrag(
                        new FragFinish().setSpecial(special_item).SetFinishText(result.getFinishMessage()).SetIsTrain(isTrain));
            else {

                // When a global special item exists, the question index comes from global state
                // rather than from this question's number.
                if (nValue.getGlobal().getSpecial_item()!=null)
                    indextQuestin = nValue.getGlobal().getIndextQuestion();
                else
                    indextQuestin = QuestResult.getqNum();

                MainActivity.getGlobal().FinishFragStartFrag(
                        new FragAnswer().SetAnswer(result, "", true,indextQuestin,ghResult).SetSessionId(SessionId).SetQMaxIsTrain(QuestResult.getqMax(),isTrain).setIsSpecial(_isSpecial)
                );
            }

    }

    /**
     * Needs handler, which OnStartTime creates during onCreateView.
     */
    public void RemoveCallBack() {
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnableGapForSeeResult);
    }
    /**
     * Cancels pending ticks so the runnable does not run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RemoveCallBack();
    }
    /**
     * The red bar is hidden as soon as the dialog appears. Only confirming stops the timer and
     * leaves; until then the countdown keeps running behind the dialog.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        Setting setting = new Setting();
        if (!setting.isOldDevice())
            MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.GONE);
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج بلیت این بازی از بین میرود ، آیا مطمئن هستید ؟", "خروج", R.drawable.logout_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoveCallBack();
                Setting setting = new Setting();
                if (!setting.isOldDevice()) {
                    MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).clearAnimation();
                    MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.GONE);
                }
                // The TAG given through setBack picks the return screen: "Select" returns to the
                // select page, and any other value, including the default empty string, returns to
                // the main page.
                if (TAG.equals("Select"))
                    MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
                else
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain());

                MainActivity.getGlobal().HideMessageBox();
            }
        }).setTitle("خروج"));
    }
    /**
     * Builds a horizontal list sized by the question's qMax and given the number of correct
     * answers, which the adapter uses to draw each slot.
     */
    public void onResultShow(int correctAnswers){
        RecyclerView rvAnswers = parent.findViewById(R.id.rvAnswers);
        AdapterAnswerQuest adapterAnswserQuest = new AdapterAnswerQuest(QuestResult.getqMax(),correctAnswers);
        rvAnswers.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        rvAnswers.setItemAnimator(new DefaultItemAnimator());
        rvAnswers.setAdapter(adapterAnswserQuest);
        adapterAnswserQuest.notifyDataSetChanged();
    }



}
