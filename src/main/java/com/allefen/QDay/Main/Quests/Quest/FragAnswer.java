/*
 * Shows the result screen after a quiz question is answered and decides how play continues. The
 * CheckAnswerResult passed to SetAnswer drives OnStart. A correct answer starts a four-second
 * countdown that fetches the next question. A wrong answer offers a video, an extra life or a
 * fresh session, depending on stored flags and on whether the player is practising. Every
 * successful route replaces this fragment with FragBomb, FragQuest or FragVarchopeGame, so the
 * builder setters must run before the view is created, because onCreateView calls OnStart, which
 * reads those fields at once.
 */
package com.allefen.QDay.Main.Quests.Quest;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.LeaderBoards.FragBaseLeaderBoard;
import com.allefen.QDay.Main.Others.GiftHall.FragGifthall;
import com.allefen.QDay.Main.Quests.Bomb.FragBomb;
import com.allefen.QDay.Main.Quests.VarchopeQuest.FragVarchopeGame;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.Main.Video.OnFinishVideoEvent;
import com.allefen.QDay.Main.Video.OnGetVideoEvent;
import com.allefen.QDay.Main.Video.mVideoParent;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.GiftHall.ghResult;
import com.allefen.QDay.core.Request.Quest.ReqSendSession;
import com.allefen.QDay.core.Request.Report.report;
import com.allefen.QDay.core.Request.ReqID;
import com.allefen.QDay.core.Response.GlobalResult;
import com.allefen.QDay.core.Response.Quest.CheckAnswerResult;
import com.allefen.QDay.core.Response.Quest.GetQuestResult;
import com.allefen.QDay.core.Response.Quest.GetSessionResult;
import com.allefen.QDay.core.Response.Quest.UseLifeBuyOne;
import com.allefen.QDay.core.Response.Quest.UseLifeResult;
import com.allefen.QDay.core.Response.Video.GetVideoResult;
import com.allefen.QDay.core.Response.Video.WatchVideoResult;

public class FragAnswer extends mVideoParent {
    /**
     * Answer-check response that every branch of OnStart reads (isAnswer, isUseLife, isTimeOut,
     * getMessage), and mBackPressed reads it again. It has no default, so SetAnswer must be called
     * before the view is created or OnStart fails on the first read.
     */
    CheckAnswerResult result;
    /**
     * Question position supplied by the caller; a value of 1 on a wrong answer sends OnStart into
     * the video-retry branch, whatever the stored video flag says.
     */
    int indexQuestion;
    /**
     * Only sets the starting visibility of relReport; both answer branches later override it,
     * since a correct answer hides the report button and a wrong one shows it.
     */
    boolean isSendReport;
    View parent;
    /**
     * Null means the normal quest flow; any non-null value makes the correct-answer, use-life and
     * video routes open FragVarchopeGame, and only the exact value "ynq" also shows the hall
     * panel.
     */
    String type=null;
    /**
     * Text placed in txtCountTrue when the answer is wrong; it is not used on a correct answer.
     */
    String strAnswer;
    /**
     * Read only by onSetHallInfo, where true shows the win-state label and stops a VIP-ready
     * reward from enabling the collect button.
     */
    boolean isWin;
    /**
     * Gift-hall status drawn by onSetHallInfo; a null or inactive value hides the whole hall
     * panel.
     */
    ghResult ghResult;
    /**
     * Category image handed to the new quest fragment by onStartGameAgain; the other routes read
     * the copy stored in mLocalData instead.
     */
    String catImage;

    /**
     * When true, OnStart fills the hall information panel through onSetHallInfo.
     */
    boolean isSpecial;
    /**
     * Decides the route in onStartGameAgain, while the other routes test type for null. Both are
     * set by type(), but calling type(null) leaves type null and still sets this flag, so the two
     * checks would then choose different fragments.
     */
    boolean isYNQ=false;

    /**
     * Copied onto each next-question result through setqMax so the following fragment keeps the
     * same question limit; onStartGameAgain uses the new session's own qMax instead.
     */
    int qMax=0;
    /**
     * Practice-mode flag; together with the global isTamrin it selects the practice text and the
     * video-only retry on a wrong answer, and it is forwarded with SetIsTrain on most routes.
     */
    boolean isTrain=false;
    /**
     * Session used for the getQuestion, useLife and reportQuestion requests and passed to the next
     * fragment, except after onStartGameAgain, which opens a new session.
     */
    long sessionId;
    /**
     * Builder-style setter returning this so a caller can chain the other setters; it stores the
     * data OnStart needs, so it has to run before the fragment is shown.
     */
    public FragAnswer SetAnswer(CheckAnswerResult result,String strAnswer,boolean isSendReport,int indexQuestion,ghResult ghResult) {
        this.result=result;
        this.strAnswer=strAnswer;
        this.isSendReport=isSendReport;
        this.indexQuestion=indexQuestion;
        this.ghResult=ghResult;
        return this;
    }

    public FragAnswer setIsSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
        return this;
    }

    /**
     * Marks this fragment as part of the ynq flow: isYNQ becomes true for any argument, including
     * null.
     */
    public FragAnswer type(String type){
        this.type=type;
        isYNQ=true;
        return this;
    }

    public FragAnswer SetSessionId(long sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Returns the inflated root view, which stays null until onCreateView has run.
     */
    public View getParent() {
        return parent;
    }

    public FragAnswer SetQMaxIsTrain(int qMax, boolean isTrain){
        this.qMax=qMax;
        this.isTrain=isTrain;
        return this;
    }

    /**
     * Stores a non-null image both here and in mLocalData, because the next-question routes read
     * mLocalData.getCatImage; with null the previously stored image remains in mLocalData.
     */
    public FragAnswer setCatImage(String catImage) {
        this.catImage = catImage;
        if (catImage!=null)
            mLocalData.setCatImage(MainActivity.getGlobal(),catImage);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout._frag_answer_new, container, false);
        parent =view;
        // Progress widget for the report request; onReport shows it and drives it.
        mpReport=(mProgress)view.findViewById(R.id.mpReport);
        // In bomb mode the relAnswerTrue block is hidden at creation, and OnStart never shows it
        // again.
        if (nValue.getGlobal().isBomb())
            view.findViewById(R.id.relAnswerTrue).setVisibility(View.GONE);
        OnStart();
        return view;
    }
    mProgress mpReport;

    /**
     * Applies the shared styling first, then splits on result.isAnswer(): the correct branch sets
     * up the countdown to the next question, the wrong branch chooses one of the retry options.
     * The imgCover and report listeners at the end are set in both cases.
     */
    public void OnStart(){
        // The close button takes the same path as the system back button, so the exit confirmation
        // and the overlay check apply to it too.
        parent.findViewById(R.id.close).setOnClickListener(v -> mBackPressed());
        parent.findViewById(R.id.imgRule).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#fe8924"), Color.parseColor("#fe8924"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0));
        // The red timer background belongs to the activity, not this layout; its animation is
        // cleared before hiding it so that no running animation keeps drawing it.
        MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).clearAnimation();
        MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.GONE);
        Setting.setIconTinitColorFull(getContext(), ((ImageView) parent.findViewById(R.id.imgLifeBack)),R.color.colorGreen);
        Setting.setIconTinitColorFull(getContext(), ((ImageView) parent.findViewById(R.id.imgWrong)),R.color.colorOrangi);
        Setting.setIconTinitColorFull(getContext(), ((ImageView) parent.findViewById(R.id.imgBAck)),R.color.colorBluee);
        parent.findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(), android.R.color.transparent, android.R.color.transparent, android.R.color.transparent,"#F2CE85", 0, 0, 0, 0));
        // Header and footer are hidden so the result screen fills the activity.
        MainActivity.getGlobal().setHeader(false, false, false, "");
        MainActivity.getGlobal().setFooterVisibility(false);
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txt_Time)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtBackToMain)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtWrong)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtTitle)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtBtn)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtTitleFooter)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtCountTrue)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtNumLogin)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txt_Money2)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtNameLogin)));

        // Login data or its properties may not be present; any exception here is ignored and only
        // means the life count keeps its normal colour instead of turning black at zero.
        try {
            if (nValue.getGlobal().getLoginData().getProperties().getLife()==0){
                ((TextView) parent.findViewById(R.id.txtLife)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorBlack));
            }
        }catch (Exception e){

        }
        // Any of three conditions fills the hall panel. Because onSetHallInfo sets the global
        // special flag, a call from either of the first two checks makes the third check true as
        // well.
        if (type!=null && type.equals("ynq")){
            onSetHallInfo();
        }
        if (isSpecial){
            onSetHallInfo();
        }
        if (nValue.getGlobal().isSecial()){
            onSetHallInfo();
        }
        // Starting visibility only; the answer branches below change it again.
        if (isSendReport)
            parent.findViewById(R.id.relReport).setVisibility(View.VISIBLE);
        else
            parent.findViewById(R.id.relReport).setVisibility(View.GONE);
        // Starts the title animation for all cases; the branches that hide linTitle clear this
        // animation first.
        mAnimation.stickTothePage(parent.findViewById(R.id.linTitle),3.f,3.f,1.f,1.f,0,1000);
        ((TextView) parent.findViewById(R.id.txt_Time)).setText(result.getMessage());
        if (result.isAnswer()) {
            // Stores 2 as the global question index; mBackPressed and the leaderboard button reset
            // it to 1.
            nValue.getGlobal().setIndextQuestion(2);
            mSoundManager.getGlobal().PlayWinOne();
            parent.findViewById(R.id.relReport).setVisibility(View.GONE);
            parent.findViewById(R.id.Lyu_Btn_BackHome).setVisibility(View.GONE);
            parent.findViewById(R.id.linTitle).clearAnimation();
            parent.findViewById(R.id.linTitle).setVisibility(View.GONE);
            ((ImageView) parent.findViewById(R.id.imgTitle)).setImageResource(R.drawable.correct);
            parent.findViewById(R.id.close).setVisibility(View.GONE);
            parent.findViewById(R.id.close1).setVisibility(View.GONE);
            parent.findViewById(R.id.relAnswerTrue).setVisibility(View.GONE);

            parent.findViewById(R.id.imgHeart).setVisibility(View.GONE);
            parent.findViewById(R.id.imgTrue).setVisibility(View.VISIBLE);
            // A correct answer clears the stored video-retry flag, so a later wrong answer offers
            // a video only if indexQuestion is 1 or the flag is set again.
            mLocalData.setQVideo(getContext(),false);
            ((TextView) parent.findViewById(R.id.txtBtn)).setText("بریم سوال بعد");
            ((TextView) parent.findViewById(R.id.txtTitle)).setText("صحیح");
            parent.findViewById(R.id.txt_Time_count).setVisibility(View.VISIBLE);

            // Four-second countdown. Each tick shows the remaining seconds over the cover; at the
            // end it presses Lyu_Btn_Life itself unless the gift-hall button was pressed, the user
            // already pressed the button, or another fragment is now current.
            new Setting().ShowTimer(4, new TimerEvent() {
                @Override
                public void onTick(String Time) {

                    // The cover is shown on each tick, and tapping it presses the next-question
                    // button early.
                    parent.findViewById(R.id.imgCover2).setVisibility(View.VISIBLE);
                    ((TextView) parent.findViewById(R.id.txt_Time_count)).setText(Time+" ثانیه ");
                }

                @Override
                public void onFinish() {
                    if (!isGiftHall){
                        parent.findViewById(R.id.imgCover2).setVisibility(View.GONE);
                        parent.findViewById(R.id.txt_Time_count).setVisibility(View.INVISIBLE);
                        // Comparing with the current fragment stops a timer that outlives
                        // navigation from clicking a button on a screen no longer shown.
                        if (MainActivity.getGlobal().getCurrentFragment().equals(FragAnswer.this)&&!clickToNextQuest){
                            parent.findViewById(R.id.Lyu_Btn_Life).callOnClick();
                        }
                    }
                }
            });
            // Requests the next question in the current session. The flag is set first so that no
            // countdown clicks again while the request runs, and the overlay blocks other taps
            // until OnError removes it or the next fragment replaces this one.
            parent.findViewById(R.id.Lyu_Btn_Life).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickToNextQuest=true;
                    parent.findViewById(R.id.linTxtBtn).setVisibility(View.GONE);
                    parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
                    ((mProgress) v).sendReq();
                    // SendRequest calls onClick(v) again, so a retry repeats the whole step: flag,
                    // overlay, progress and request.
                    Presenter.get_global().PostAction(new IView<GetQuestResult>() {
                        @Override
                        public void SendRequest() {
                            onClick(v);
                        }

                        @Override
                        public void OnSucceed(GetQuestResult result) {
                            // Updated account properties from the response replace the stored ones
                            // before the next fragment opens.
                            nValue.getGlobal().getLoginData().setProperties(result.getProperties());
                            result.setqMax(qMax);
                            // type null selects the quest fragments, bomb or normal according to
                            // the global bomb flag; otherwise FragVarchopeGame opens with
                            // indexQuestion 2.
                            if (type==null) {
                                if (nValue.getGlobal().isBomb()) {
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragBomb().SetQuest(result).SetSessionId(sessionId).SetIsTrain(isTrain).setCatImage(mLocalData.getCatImage(getContext())));
                                } else {
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragQuest().SetQuest(result).SetSessionId(sessionId).SetIsTrain(isTrain).setCatImage(mLocalData.getCatImage(getContext())));
                                }
                            }else {
                                MainActivity.getGlobal().FinishFragStartFrag(new FragVarchopeGame().SetQuest(result).SetSessionId(sessionId).indexQuestion(2));


                            }
                        }

                        @Override
                        public void OnError(String message, int code) {
                            // Undoes the busy state and clears clickToNextQuest so that the retry
                            // timer below is allowed to press the button.
                            parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                            clickToNextQuest=false;
                            ((mProgress) v).onErrorButton(this);
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message, R.drawable.dialog_ic_error).setTitle("خطا"));
                            parent.findViewById(R.id.txt_Time_count).setVisibility(View.VISIBLE);
                            // Auto-retry: after 4 seconds the button is clicked again unless the
                            // user clicked first or left this screen. This repeats every 4 seconds
                            // for as long as getQuestion keeps failing. Unlike the first timer, it
                            // does not check isGiftHall.
                            new Setting().ShowTimer(4, new TimerEvent() {
                                @Override
                                public void onTick(String Time) {
                                    ((TextView) parent.findViewById(R.id.txt_Time_count)).setText(Time);
                                }

                                @Override
                                public void onFinish() {
                                    parent.findViewById(R.id.txt_Time_count).setVisibility(View.INVISIBLE);
                                    if (MainActivity.getGlobal().getCurrentFragment().equals(FragAnswer.this)&&!clickToNextQuest){
                                        parent.findViewById(R.id.Lyu_Btn_Life).callOnClick();
                                    }
                                }
                            });
                        }
                    }, "session", "getQuestion", "", new ReqSendSession(sessionId), GetQuestResult.class);
                }
            });
            // Tapping the countdown cover has the same effect as the next-question button.
            parent.findViewById(R.id.imgCover2).setOnClickListener(v -> parent.findViewById(R.id.Lyu_Btn_Life).callOnClick());

        }else {
            //for button back
            parent.findViewById(R.id.close).setVisibility(View.VISIBLE);
            // Wrong answer: both back buttons are shown so the player can leave from this screen.
            parent.findViewById(R.id.close1).setVisibility(View.VISIBLE);
            //for false
            mSoundManager.getGlobal().PlayWrongAnswer();
            ((ImageView) parent.findViewById(R.id.imgTitle)).setImageResource(R.drawable.zarbdar);
            // The report button is always offered after a wrong answer, whatever isSendReport
            // says.
            parent.findViewById(R.id.relReport).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.txtCountTrue)).setText(strAnswer);
            // Video retry is offered on question 1 or when the stored flag is set. The flag is set
            // at the end of a lost game, so after a restart the next wrong answer gets a video at
            // any question; this branch clears the flag again, so one loss gives one such offer.
            if (indexQuestion==1||mLocalData.getQVideo(getContext())) {
                parent.findViewById(R.id.imgHeart).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.txtLife).setBackgroundResource(R.drawable.video);
                parent.findViewById(R.id.linTitle).clearAnimation();
                parent.findViewById(R.id.linTitle).setVisibility(View.GONE);
                ((TextView) parent.findViewById(R.id.txtBtn)).setText("ویدیو ببین");
                Setting.setIconTinitColorFull(getContext(), ((ImageView) parent.findViewById(R.id.imgLifeBack)),R.color.colorBlue);
                parent.findViewById(R.id.txtLife).setBackgroundResource(R.drawable.video);
                ((ImageView) parent.findViewById(R.id.imgTrue)).setImageResource(R.drawable.life_buoy);
                ((TextView) parent.findViewById(R.id.txtTitle)).setText("شانس مجدد");
                mLocalData.setQVideo(getContext(),false);
                ((TextView) parent.findViewById(R.id.txt_Time_count)).setText("میتونی با دیدن ویدیو دوباره به بازی برگردی و برنده بشی  ");
                // Puts the button in its busy state and asks for a video; the outcome arrives
                // later through mSucceedVideo, mErrorVideo or mNotFinishVideo and then
                // FinishEvent.
                parent.findViewById(R.id.relBtn).setOnClickListener(v -> {
                    parent.findViewById(R.id.linTxtBtn).setVisibility(View.GONE);
                    parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
                    ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).sendReq();
                    ShowVideo();
                });
            }else {
                // The server allows spending a life: the screen turns into the extra-life offer,
                // and relBtn posts useLife for this session.
                if (result.isUseLife()){
                    parent.findViewById(R.id.imgHeart).setVisibility(View.VISIBLE);
                    Setting.setIconTinitColorFull(getContext(), ((ImageView) parent.findViewById(R.id.imgLifeBack)),R.color.colorRedd);
                    parent.findViewById(R.id.imgHeart).setVisibility(View.GONE);
                    parent.findViewById(R.id.imgRule).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.relRule).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.txtNumLogin).setVisibility(View.GONE);
                    parent.findViewById(R.id.txt_Money2).setBackgroundResource(R.drawable.ghalb);
                    ((TextView) parent.findViewById(R.id.txtNameLogin)).setText("جون اضافه");
                    ((TextView) parent.findViewById(R.id.txtBtn)).setText("استفاده از جون");
                    ((TextView) parent.findViewById(R.id.txtTitle)).setText("شانس مجدد");
                    mLocalData.setQVideo(getContext(),false);
                    ((ImageView) parent.findViewById(R.id.imgTrue)).setImageResource(R.drawable.life_buoy);
                    ((TextView) parent.findViewById(R.id.txt_Time_count)).setText("میتونی با استفاده از جون اضافه دوباره به بازی برگردی و برنده بشی ");
                    parent.findViewById(R.id.linTitle).clearAnimation();
                    parent.findViewById(R.id.linTitle).setVisibility(View.GONE);
                    ((ImageView) parent.findViewById(R.id.img_Answer)).setVisibility(View.GONE);
                    parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.relBtn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hides the offer and rule views and shows the overlay before the
                            // request, so only one use-life request runs from this button at a
                            // time.
                            parent.findViewById(R.id.linTxtBtn).setVisibility(View.GONE);
                            parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.relRule).setVisibility(View.GONE);
                            parent.findViewById(R.id.imgRule).setVisibility(View.GONE);
                            ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).sendReq();

                            // SendRequest repeats the click on relBtn, so a retry runs the same
                            // hiding steps before posting again.
                            Presenter.get_global().PostAction(new IView<UseLifeResult>() {
                                @Override
                                public void SendRequest() {
                                    onClick(parent.findViewById(R.id.relBtn));
                                }

                                @Override
                                public void OnSucceed(UseLifeResult result) {
                                    // The next question comes inside result.getData(); unlike the
                                    // correct-answer route, SetIsTrain is not passed here. The
                                    // stored properties are updated after the new fragment is
                                    // started.
                                    if (result.isSuccess()) {
                                        result.getData().setqMax(qMax);
                                        if (type==null) {
                                            if (nValue.getGlobal().isBomb()) {
                                                MainActivity.getGlobal().FinishFragStartFrag(new FragBomb().SetQuest(result.getData()).SetSessionId(sessionId).setCatImage(mLocalData.getCatImage(getContext())));
                                            } else {
                                                MainActivity.getGlobal().FinishFragStartFrag(new FragQuest().SetQuest(result.getData()).SetSessionId(sessionId).setCatImage(mLocalData.getCatImage(getContext())));
                                            }
                                        }else {
                                            MainActivity.getGlobal().FinishFragStartFrag(new FragVarchopeGame().SetQuest(result.getData()).SetSessionId(sessionId).indexQuestion(2));
                                        }
                                        nValue.getGlobal().getLoginData().setProperties(result.getProperties());
                                    }else{
                                        // A non-null purchase offer means the life could not be
                                        // used as is; the button is restored and the buy dialog
                                        // opens, and OnUseOneLife later presses relBtn again.
                                        if (result.getBuyOne()!=null){
                                            ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton(this);
                                            parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
                                            showDialogBuy(result.getBuyOne());
                                            parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                                        }else {
                                            parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
                                            parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                                            // An unsuccessful result without a purchase offer is
                                            // handled as a local error with code 507, which shows
                                            // the message box from OnError.
                                            OnError("مشکل غیر منتظره", 507);
                                        }

                                    }
                                }

                                @Override
                                public void OnError(String message, int code) {
                                    // Restores the button and removes the overlay so the player
                                    // can try again, then shows the server's message.
                                    parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
                                    parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                                    ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton(this);
                                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message, R.drawable.dialog_ic_error).setTitle("خطا"));
                                }
                            }, "session", "useLife", "", new ReqSendSession(sessionId), UseLifeResult.class);

                        }
                    });
                }else {
                    //این بار یکی بوده و جان ندارد پس فقط ارزوهای محال است !
                    if (nValue.getGlobal().isTamrin()||isTrain){
                        ((TextView) parent.findViewById(R.id.txtTitle)).setText("باختی");
                        ((TextView) parent.findViewById(R.id.txtBtn)).setText("بازگشت");
                        ((ImageView) parent.findViewById(R.id.imgTrue)).setImageResource(R.drawable.tamrin_new);
                        // Practice game lost with no life: only a way back to the selection screen
                        // is offered.
                        parent.findViewById(R.id.imgHeart).setVisibility(View.GONE);
                        parent.findViewById(R.id.Lyu_Btn_BackHome).setVisibility(View.GONE);
                        parent.findViewById(R.id.relRule).setVisibility(View.GONE);
                        ((TextView) parent.findViewById(R.id.txt_Time_count)).setText("میتونی برگردی و دوباره تمرین کنی تا هروقت آماده شدی توی لیگ ویژه بازی کنی و برنده جایزه میلیونی بشی \uD83D\uDE0A\u2764\uFE0F ");
                        parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
                        // Clears the global practice flag. The practice block further down still
                        // runs when isTrain is true, replacing this return listener with a video
                        // retry; when only the global flag was set it no longer runs.
                        nValue.getGlobal().setTamrin(false);
                        Setting.setIconTinitColorFull(getContext(), ((ImageView) parent.findViewById(R.id.imgLifeBack)),R.color.colorGreen);
                        parent.findViewById(R.id.relBtn).setOnClickListener(v -> {mAnimation.PressClick(v);MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());});
                    }else {
                        // Normal game lost: the ticket cost and a restart button are shown instead
                        // of a retry.
                        parent.findViewById(R.id.imgHeart).setVisibility(View.GONE);
                        parent.findViewById(R.id.relRule).setVisibility(View.VISIBLE);
                        parent.findViewById(R.id.imgRule).setVisibility(View.VISIBLE);
                        parent.findViewById(R.id.linTitle).setVisibility(View.VISIBLE);
                        parent.findViewById(R.id.imgTrue).setVisibility(View.GONE);
                        parent.findViewById(R.id.img_Answer).setVisibility(View.VISIBLE);
                        // A current special item changes the ticket shown to the golden one with
                        // an orange background; otherwise a plain blue ticket is drawn.
                        if (nValue.getGlobal().getSpecial_item()!=null){
                            parent.findViewById(R.id.imgRule).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#fe8924"), Color.parseColor("#fe8924"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0));
                            parent.findViewById(R.id.txt_Money2).setBackgroundResource(R.drawable.yekticketg);
                            ((TextView) parent.findViewById(R.id.txtNameLogin)).setText("بلیط طلایی");
                        }else {
                            parent.findViewById(R.id.imgRule).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#007EFF"), Color.parseColor("#007EFF"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0));
                            parent.findViewById(R.id.txt_Money2).setBackgroundResource(R.drawable.yekticket);
                            ((TextView) parent.findViewById(R.id.txtNameLogin)).setText("بلیط");
                        }
                        ((TextView) parent.findViewById(R.id.txtTitle)).setText("باختی");
                        ((ImageView) parent.findViewById(R.id.img_Answer)).setImageResource(R.drawable.wrong);
                        ((TextView) parent.findViewById(R.id.txt_Time_count)).setText("اگه میخوای دوباره بازی کنی روی دکمه شروع کلیک کن و مستقیم از همین جا دوباره بازیت رو از سر بگیر");
                        parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
                        ((TextView) parent.findViewById(R.id.txtBtn)).setText("شروع بازی");
                        // Sets the stored video flag so the first wrong answer after a restart
                        // takes the video-retry branch above.
                        mLocalData.setQVideo(getContext(),true);
                        // Restart is wired only when a game request id is stored; with 0 this
                        // branch attaches no listener, so relBtn keeps whatever listener it
                        // already has.
                        if (nValue.getGlobal().getGameReqID()!=0){
                            Setting.setIconTinitColorFull(getContext(), ((ImageView) parent.findViewById(R.id.imgLifeBack)),R.color.colorGreen);
                            parent.findViewById(R.id.relBtn).setOnClickListener(v -> {mAnimation.PressClick(v);onStartGameAgain(v,nValue.getGlobal().getGameReqID());});
                        }
                    }
                }
            }

            // With a special item active, the bottom button opens that item's leaderboard;
            // otherwise the button is hidden.
            if (nValue.getGlobal().getSpecial_item()!=null){
                ((TextView) parent.findViewById(R.id.txtBackToMain)).setText(" جدول برندگان");
                parent.findViewById(R.id.Lyu_Btn_BackHome).setOnClickListener((View.OnClickListener) v ->
                {
                    mAnimation.PressClick(v);
                    nValue.getGlobal().setIndextQuestion(1);
                    // The item id is cast to int, so only its lower 32 bits are passed on.
                    nValue.getGlobal().setIDLeader((int) nValue.getGlobal().getSpecial_item().getId(),"special",true);
                    MainActivity.getGlobal().FinishFragStartFrag(new FragBaseLeaderBoard());
                }

                );
            }else {
                parent.findViewById(R.id.Lyu_Btn_BackHome).setVisibility(View.GONE);
            }

            // A timed-out answer replaces the result icon with a clock and makes sure it is
            // visible.
            if (result.isTimeOut()){
                ((ImageView) parent.findViewById(R.id.img_Answer)).setImageResource(R.drawable.clock);
                parent.findViewById(R.id.img_Answer).setVisibility(View.VISIBLE);
            }
            // Runs after the branches above, so in practice mode its texts, colours and visibility
            // settings win over whatever those branches set.
            if (isTrain||nValue.getGlobal().isTamrin()){
                parent.findViewById(R.id.Lyu_Btn_BackHome).setVisibility(View.GONE);
                parent.findViewById(R.id.imgHeart).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.txtLife).setBackgroundResource(R.drawable.video);
                parent.findViewById(R.id.linTitle).clearAnimation();
                parent.findViewById(R.id.linTitle).setVisibility(View.GONE);
                ((TextView) parent.findViewById(R.id.txtBtn)).setText("ویدیو ببین");
                Setting.setIconTinitColorFull(getContext(), ((ImageView) parent.findViewById(R.id.imgLifeBack)),R.color.colorBlue);
                Setting.setIconTinitColorFull(getContext(), ((ImageView) parent.findViewById(R.id.imgLifeBack)),R.color.colorBlue);
                parent.findViewById(R.id.txtLife).setBackgroundResource(R.drawable.video);
                ((ImageView) parent.findViewById(R.id.imgTrue)).setImageResource(R.drawable.life_buoy);
                ((TextView) parent.findViewById(R.id.txtTitle)).setText("شانس مجدد");
                mLocalData.setQVideo(getContext(),false);
                ((TextView) parent.findViewById(R.id.txt_Time_count)).setText("میتونی با دیدن ویدیو دوباره به بازی برگردی و برنده بشی  ");
                parent.findViewById(R.id.relRule).setVisibility(View.GONE);
                parent.findViewById(R.id.imgRule).setVisibility(View.GONE);
                // Practice retries go through a video, replacing the relBtn listener set by the
                // branch above.
                parent.findViewById(R.id.relBtn).setOnClickListener(v ->
                {
                    parent.findViewById(R.id.linTxtBtn).setVisibility(View.GONE);
                    parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
                    ((mProgress)parent.findViewById(R.id.Lyu_Btn_Life)).sendReq();
                    ShowVideo();
                }
                );
            }
        }
        // The cover forwards taps to relBtn, so it runs whichever relBtn listener was attached
        // last.
        parent.findViewById(R.id.imgCover).setOnClickListener(v -> parent.findViewById(R.id.relBtn).callOnClick());
        // The press animation plays first; the confirmation dialog opens only when it ends, and
        // confirming calls onReport.
        parent.findViewById(R.id.relReport).setOnClickListener(v ->
        {
            mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonWithListener("آیا از اشتباه بودن این سوال، مطمئن هستید؟","ارسال", R.drawable.dialog_ic_info, view -> {
                                onReport(view);
                            }).setTitle("گزارش خطا"));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });

    }
    //sends a report that the current question is wrong
    public void onReport(View v){
        // Shows the report progress and hides the confirmation box before posting reportQuestion
        // for the current session; SendRequest repeats this method for a retry.
        mpReport.setVisibility(View.VISIBLE);
        mpReport.sendReq(parent.findViewById(R.id.linReport));
        MainActivity.getGlobal().HideMessageBox();
        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            @Override
            public void SendRequest() {
                onReport(v);
            }

            @Override
            public void OnSucceed(GlobalResult result) {
                mpReport.onSucceed();
                if (result.isSuccess()) {
                    // A successful report disables and dims the report button so the same question
                    // is not reported twice from this screen.
                    parent.findViewById(R.id.relReport).setEnabled(false);
                    parent.findViewById(R.id.relReport).setAlpha(0.5f);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("گزارش خطا با موفقیت ارسال شد ، باتشکر از همکاری شما", R.drawable.dialog_ic_success).setTitle("تشکر"));
                    // v is the view handed in by the dialog's confirm listener; making it
                    // non-clickable stops a second send through that dialog.
                    v.setClickable(false);
                } else {
                    // The server refused the report, so the button stays usable for another try.
                    parent.findViewById(R.id.relReport).setEnabled(true);
                    parent.findViewById(R.id.relReport).setAlpha(1f);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطای نامعلوم ، مجددا تلاش کنید", R.drawable.dialog_ic_info).setTitle("خطا"));
                }
            }

            @Override
            public void OnError(String message, int code) {
                // onSucceed is used here only to stop the progress, even though the request
                // failed.
                mpReport.onSucceed();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطای نامعلوم ، عملیات ثبت ناموفق بود", R.drawable.dialog_ic_error).setTitle("خطا"));

            }

        }, "session", "reportQuestion", "", new report(sessionId), GlobalResult.class);
    }

    @Override
    public void mBackPressed() {
        // The parent handler runs and the special flag and question index are reset before any
        // check, so these resets happen even when the method returns early below.
        super.mBackPressed();
        nValue.getGlobal().setSecial(false);
        nValue.getGlobal().setIndextQuestion(1);
        try {
            // While the overlay is up a request is running, so no exit dialog is shown; if parent
            // is still null the exception is caught and the checks continue.
            if (parent.findViewById(R.id.UnAccess).getVisibility()==View.VISIBLE)
                return;
        }catch (Exception e){
            e.printStackTrace();
        }
        // An open purchase dialog is closed instead of leaving the screen.
        if (isDialogShow){
            hideDialogBuy();
            return;
        }
        // After a correct answer the exit dialog warns that the ticket is lost; both dialogs lead
        // to the selection screen.
        if (result.isAnswer())
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ButtonWithListener("در صورت خروج بلیط این بازی از بین میره و امتیازت ثبت نمیشه ، مطمئنی ؟","خروج", R.drawable.logout_icon, v -> {
                        MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
                        MainActivity.getGlobal().HideMessageBox();
                    }).setTitle("خروج"));
        else
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("مطمئنی میخوای خارج بشی؟","خروج", R.drawable.logout_icon, v -> {
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
            }).setTitle("خروج"));

    }

    /**
     * True while the purchase panel is shown; mBackPressed uses it to close the panel instead of
     * offering an exit.
     */
    boolean isDialogShow=false;
    /**
     * Sets the flag, fades the container in and adds a new FragAnswer_LifeDialog view to it,
     * giving the dialog this fragment and the server's offer.
     */
    public void showDialogBuy(UseLifeBuyOne buyOne) {
        isDialogShow=true;
        parent.findViewById(R.id.RelDialog_Shop).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialog_Shop), 0, 300);
        ((RelativeLayout) (parent)
                .findViewById(R.id.RelDialog_Shop))
                .addView(new FragAnswer_LifeDialog(getContext(), buyOne, this, null, null, null, "life"));

    }
    public void hideDialogBuy() {
        // The flag drops at once, but the dialog views are removed and the container hidden only
        // when the fade-out ends.
        isDialogShow=false;

        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialog_Shop), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) (parent)
                        .findViewById(R.id.RelDialog_Shop)).removeAllViews();
                parent.findViewById(R.id.RelDialog_Shop).setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    public void OnUseOneLife(String life){
        // Closes the purchase panel at once without the fade, writes the new life count and
        // presses relBtn again so the use-life request is retried.
        isDialogShow=false;
        // Clearing the animation first stops a fade still in progress from acting on the emptied
        // container.
        parent.findViewById(R.id.RelDialog_Shop).clearAnimation();
        ((RelativeLayout) (parent)
                .findViewById(R.id.RelDialog_Shop)).removeAllViews();
        parent.findViewById(R.id.RelDialog_Shop).setVisibility(View.GONE);
        //set life
        ((TextView) parent.findViewById(R.id.txtLife)).setText(life);
        //reCall btn click
        parent.findViewById(R.id.relBtn).callOnClick();

    }


    //region            Video injam
    public void ShowVideo(){
        // Asks for a video under the "try" key. On success the activity plays it and the returned
        // Uid is kept for the later onFinishVideo report; on failure the overlay is removed and
        // the server's dialog is shown.
        super.onGetVideo("try", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult result) {
                ((mProgress)parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
                if (result.isSuccess()) {
                    MainActivity.getGlobal().OnShowVideo(FragAnswer.this,false,result.isTapsell());
                    Uid=result.getUid();
                } else {
                    parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    ((mProgress)parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                }



                // The life button is shown again whatever the result was.
                parent.findViewById(R.id.Lyu_Btn_Life).setVisibility(View.VISIBLE);

            }

            @Override
            public void OnError(IView view) {

                // A request error undoes the busy state and shows the general server error text.
                parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                ((mProgress)parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(),R.drawable.dialog_ic_error).setTitle("خطا"));



            }
        });

    }

    /**
     * Id of the video last returned by onGetVideo; it stays empty until a successful request, and
     * each finish callback reports it.
     */
    String Uid="";
    @Override
    public void mSucceedVideo(boolean isTapsel) {
        // Reports the watched video as "success"; FinishEvent then opens the next question if the
        // server grants it.
        super.mSucceedVideo(isTapsel);
        super.onFinishVideo(Uid,"success",isTapsel,FinishEvent);
    }

    @Override
    public void mErrorVideo(boolean isTapsel) {
        // Reports "error" and shows the retry button again so the player can ask for another
        // video.
        super.mErrorVideo(isTapsel);
        super.onFinishVideo(Uid,"error",isTapsel,FinishEvent);
        parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);

    }

    @Override
    public void mNotFinishVideo(boolean isTapsel) {
        // Reports "cancel" when the video was not finished and shows the retry button again.
        super.mNotFinishVideo(isTapsel);
        super.onFinishVideo(Uid,"cancel",isTapsel,FinishEvent);
        parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
    }

    /**
     * Handles the server's reply to a finished video. A successful reply carries the next question
     * and uses the same routing as the correct-answer path, including SetIsTrain; otherwise the
     * retry button comes back.
     */
    OnFinishVideoEvent FinishEvent=new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {
            if (result.isSuccess()) {
                result.getData().setqMax(qMax);
                if (type==null) {
                    if (nValue.getGlobal().isBomb()) {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragBomb().SetQuest(result.getData()).SetSessionId(sessionId).SetIsTrain(isTrain).setCatImage(mLocalData.getCatImage(getContext())));
                    } else {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragQuest().SetQuest(result.getData()).SetSessionId(sessionId).SetIsTrain(isTrain).setCatImage(mLocalData.getCatImage(getContext())));
                    }
                }else {
                    MainActivity.getGlobal().FinishFragStartFrag(new FragVarchopeGame().SetQuest(result.getData()).SetSessionId(sessionId).indexQuestion(2));


                }
            }else {
                parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
                ((mProgress)parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
            }

        }

        @Override
        public void onError(String message, IView view) {
            // A request error restores the button and overlay in the same way as a refused reward,
            // then shows the server error text.
            parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
            parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
            ((mProgress)parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(),R.drawable.dialog_ic_error).setTitle("خطا"));
        }
    };
    /**
     * Set when the next-question request starts and cleared when it fails; while set, neither
     * countdown presses the button.
     */
    boolean clickToNextQuest=false;
    /**
     * Set as soon as the collect button in the hall panel is pressed, even if the exit dialog is
     * then dismissed; from then on the first countdown no longer moves on by itself.
     */
    boolean isGiftHall=false;

    //endregion

    // get a new session by ReqId and open its first question
    public  void onStartGameAgain( View v , int ReqId){

        // Two requests in a chain: "new" opens a session for the stored request id, then
        // getQuestion loads its first question. Both SendRequest retries restart from the first
        // request.
        parent.findViewById(R.id.linTxtBtn).setVisibility(View.GONE);
        parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.relRule).setVisibility(View.GONE);
        parent.findViewById(R.id.imgRule).setVisibility(View.GONE);
        ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).sendReq();
        Presenter.get_global().PostAction(new IView<GetSessionResult>() {
            @Override
            public void SendRequest() {
                onStartGameAgain(v,ReqId);
            }

            @Override
            public void OnSucceed(GetSessionResult result) {
                // The retry button and the progress state are restored once the session reply
                // arrives, before the question request is sent.
                parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
                ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
                parent.findViewById(R.id.relBtn).setClickable(true);
                if (result.isSuccess()) {
                    Presenter.get_global().PostAction(new IView<GetQuestResult>() {
                        @Override
                        public void SendRequest() {
                            onStartGameAgain(v,ReqId);
                        }

                        @Override
                        public void OnSucceed(GetQuestResult result1) {
                            // Properties are refreshed from the question reply before the new
                            // fragment opens.
                            nValue.getGlobal().getLoginData().setProperties(result1.getProperties());
                            // The question limit comes from the new session, not from the qMax
                            // field of the previous game.
                            result1.setqMax(result.getqMax());
                            // isYNQ chooses FragVarchopeGame starting at question 1; otherwise the
                            // quest fragments open with "Select" as their back target and the new
                            // session id.
                            if (!isYNQ) {
                                MainActivity.getGlobal().hideDialog();
                                if (nValue.getGlobal().isBomb()) {
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragBomb().setBack("Select").SetQuest(result1).SetSessionId(result.getSession()).SetIsTrain(isTrain).setCatImage(catImage));
                                } else {
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragQuest().setBack("Select").SetQuest(result1).SetSessionId(result.getSession()).SetIsTrain(isTrain).setCatImage(catImage));
                                }
                            }else{
                                MainActivity.getGlobal().hideDialog();
                                MainActivity.getGlobal().FinishFragStartFrag(new FragVarchopeGame().SetQuest(result1).SetSessionId(result.getSession()).indexQuestion(1));

                            }
                        }

                        @Override
                        public void OnError(String message, int code) {
                            // The question request failed after the session was created; the
                            // overlay is removed and the calling button shown again with the
                            // error.
                            MainActivity.getGlobal().hideDialog();
                            parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                            v.setVisibility(View.VISIBLE);
                            ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message, R.drawable.dialog_ic_error).setTitle("خطا"));
                        }
                    }, "session", "getQuestion", "", new ReqSendSession(result.getSession()), GetQuestResult.class);
                }else {

                    // The server refused a new session and supplied its own dialog, which is shown
                    // after the button is restored.
                    MainActivity.getGlobal().hideDialog();
                    parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    v.setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton(this);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));

                }

            }

            @Override
            public void OnError(String message, int code) {
                // The session request itself failed; the same restore steps run and the plain
                // error message is shown.
                parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                v.setVisibility(View.VISIBLE);
                parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton(this);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message, R.drawable.dialog_ic_error).setTitle("خطا"));
            }

        }, "session", "new", "", new ReqID(ReqId), GetSessionResult.class);

    }

    /**
     * Sets the global special flag before anything else, so it stays set even when the panel is
     * hidden because the hall data is missing or inactive.
     */
    public void onSetHallInfo(){
        //when user go to para hall in secial mode
        nValue.getGlobal().setSecial(true);
        if (ghResult==null||!ghResult.isActive()){
            parent.findViewById(R.id.relHallInformation).setVisibility(View.GONE);
            return;
        }
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtTitle)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtTalarSeasion)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtMax)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtTalarBtn)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtPriceDark)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txtPriceLight)));

        Setting.setIconTinitColorFull(MainActivity.getGlobal(),((ImageView) parent.findViewById(R.id.imgBAckTalar)),R.color.colorpink);
        // Each label and image of the panel is filled from ghResult.
        parent.findViewById(R.id.relHallInformation).setVisibility(View.VISIBLE);
        ((TextView) parent.findViewById(R.id.txtWinState)).setText(ghResult.getText());
        ((TextView) parent.findViewById(R.id.txtScoreCount)).setText(String.valueOf(ghResult.getCountTrue()));
        ((TextView) parent.findViewById(R.id.txtMax)).setText(String.valueOf(ghResult.getConditionValue()));
        ((ProgressBar) parent.findViewById(R.id.progressPoint)).setMax(ghResult.getConditionValue());
        ((ProgressBar) parent.findViewById(R.id.progressPoint)).setProgress(ghResult.getCountTrue());
        new Setting().LoadImageWhitoutSize(getContext(),((ImageView) parent.findViewById(R.id.imgSpecialItem)),ghResult.getVipImg());
        new Setting().LoadImageWhitoutSize(getContext(),((ImageView) parent.findViewById(R.id.img2Right)),ghResult.getPentagonColor());

        ((TextView) parent.findViewById(R.id.txtPriceDark)).setText(String.valueOf(ghResult.getGiftValue_normal()));
        ((TextView) parent.findViewById(R.id.txtTalarSeasion)).setText(String.valueOf(ghResult.getName()));
        new Setting().LoadImageWhitoutSize(getContext(),((ImageView) parent.findViewById(R.id.imgNormalItem)),ghResult.getVipImg());
        ((TextView) parent.findViewById(R.id.txtPriceLight)).setText(String.valueOf(ghResult.getGiftValue_vip()));
        new Setting().LoadImageWhitoutSize(getContext(),((ImageView) parent.findViewById(R.id.imgNormalItem)),ghResult.getNormalImg());

        // The lock image is shown while the shop is active and hidden otherwise.
        if (ghResult.isShopActive()){
            parent.findViewById(R.id.imgLock).setVisibility(View.VISIBLE);
        }else {
            parent.findViewById(R.id.imgLock).setVisibility(View.GONE);
        }
        // Both cases leave the action button invisible; the check below decides whether it is
        // shown.
        if (isWin){
            parent.findViewById(R.id.txtWinState).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.btnAction).setVisibility(View.INVISIBLE);
            parent.findViewById(R.id.txtWinState).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#55000000"),Color.parseColor("#55000000"),Color.parseColor("#55000000"),MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),0,0,MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));
        }else {
            parent.findViewById(R.id.txtWinState).setVisibility(View.GONE);
            parent.findViewById(R.id.btnAction).setVisibility(View.INVISIBLE);
        }
        // Collecting is offered when the normal reward is ready, or when the VIP reward is ready
        // and isWin is false. With only the VIP reward ready and isWin true, the button stays
        // hidden.
        if (ghResult.isReadyTocollect_n()||(ghResult.isReadyTocollect_v()&&!isWin)){
            parent.findViewById(R.id.btnAction).setVisibility(View.VISIBLE);
            Setting.setIconTinitColorFull(MainActivity.getGlobal(),((ImageView) parent.findViewById(R.id.imgBAckTalar)),R.color.colorGreen);
            // isGiftHall is set before the exit dialog opens, so the countdown stops moving on
            // even if the player then stays on this screen.
            parent.findViewById(R.id.btnAction).setOnClickListener(v -> {
                isGiftHall=true;
                mAnimation.PressClick(v);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("مطمئنی میخوای خارج بشی؟","خروج", R.drawable.logout_icon, view -> {
                    MainActivity.getGlobal().HideMessageBox();
                    MainActivity.getGlobal().FinishFragStartFrag(new FragGifthall());

                }).setTitle("خروج"));
            });



        }else {
            parent.findViewById(R.id.btnAction).setVisibility(View.INVISIBLE);
            Setting.setIconTinitColorFull(MainActivity.getGlobal(),((ImageView) parent.findViewById(R.id.imgBAckTalar)),R.color.colorpink);
            // When nothing can be collected, tapping the hidden button area only shakes the state
            // panel.
            parent.findViewById(R.id.btnAction).setOnClickListener(v -> mAnimation.Viberation(parent.findViewById(R.id.relState)));
        }

        // With neither reward ready and the next item active, the whole hall panel is hidden after
        // being filled.
        if (!ghResult.isReadyTocollect_n()&&!ghResult.isReadyTocollect_v()&&ghResult.isActiveNextItem())
        {
            parent.findViewById(R.id.relHallInformation).setVisibility(View.GONE);

        }
    }


}
