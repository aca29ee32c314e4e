/*
 * Runs a timed speedy-quiz round: it shows one question at a time with a countdown, and keeps a
 * three-row horizontal answer grid scrolling back and forth. SetData and onStartGame or
 * onResumeGame fill the session, question and answer lists before the view exists; onCreateView
 * then styles the screen and OnStart starts the countdown, the lamps and the grid. When time runs
 * out, or the lamps reach their limit, OnTimeOut posts the current question to the server and
 * highlights the returned answer. getQuest advances through questList and opens the win dialog
 * once the counter reaches qMax. The countdown and the scroll loop share isMoveScroll, canScroll
 * and TIME.
 */
package com.allefen.QDay.Main.Quests.SpeedyQuest;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allefen.QDay.Main.Quests.SpeedyQuest.Dialog.FragSpeedDialog;
import com.allefen.QDay.Main.Select._Select._FragSelect;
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
import com.allefen.QDay.core.Request.speedy.ReqSendQuestion;
import com.allefen.QDay.core.Response.GlobalResult;
import com.allefen.QDay.core.Response.Select.Special_item;
import com.allefen.QDay.core.Response.speedy.newSeesion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Call SetData first, then onStartGame or onResumeGame, before the fragment is shown. OnStart
 * reads _sessionResult, questList and answerList as soon as the view is inflated.
 */
public class FragSpeedy extends mFragment {


    /**
     * Index of the next question in questList to display. getQuest advances it after showing a
     * question, so the question on screen is at indexQuestion - 1.
     */
    public int indexQuestion = 0;
    public newSeesion _sessionResult;
    /**
     * Session id as text. Integer.parseInt reads it when OnTimeOut builds its request, so it must
     * hold digits.
     */
    public String session = "0";
    /**
     * Total question count for the round, including questions already answered before a resume. It
     * is both the progress bar maximum and the finish threshold.
     */
    public Integer qMax = 0;
    public List<mQuest> questList = new ArrayList<>();
    /**
     * Gates each auto-scroll tick. The touch listener, the end of the countdown and every dialog
     * path clear it.
     */
    public boolean isMoveScroll = true;
    /**
     * Seconds left on the countdown. The countdown runnable decrements it once per second.
     */
    int TIME = 100;
    Special_item special_item;
    Runnable runnable;
    Handler handler;
    Handler scrollHandler;
    View parent;
    String catImage;
    /**
     * Pixels scrolled per auto-scroll tick. The sign carries the direction, and the scroll
     * listener flips it at either end of the list.
     */
    int scrollX;
    /**
     * Cleared when time runs out, so that a touch release cannot restart the auto-scroll
     * afterwards.
     */
    boolean canScroll = true;
    /**
     * Questions already seen when the round was resumed. getQuest adds it to indexQuestion to get
     * the overall progress.
     */
    int mSuccessdAnswer = 0;
    int currentValue;
    /**
     * Index in answerList of the answer revealed on timeout; -1 until then.
     */
    int position = -1;
    boolean bombClicked = false;
    /**
     * Non-zero once a question has been skipped. getQuest then shows progress one lower than
     * currentValue.
     */
    int skipCount = 0;
    /**
     * Set whenever a result dialog is opened. onResume checks it so it does not trigger a second
     * timeout.
     */
    boolean isDialogSpeedyShow = false;
    int lastQuestId;
    String lastQuestAnswer;
    View answerView;
    /**
     * Item view registered through setlistIttem. OnTimeOut highlights it when it is non-null.
     */
    RelSpeedyAnswerList_Item listIttem;
    /**
     * Copied from isEnd on each countdown start. OnTimeOut uses it to choose the end-league dialog
     * over the answer reveal.
     */
    Boolean endLeage;
    private RecyclerView recyclerView;
    private SAnswerAdapter mAdapter;
    private List<mAnswer> answerList = new ArrayList<>();
    /**
     * Number of lamps lit. lightsController maps 0, 1 and 2 to lamp states, and any other value
     * ends the round.
     */
    int lights = 0;
    /**
     * Set when the lamps end the round. It is passed on to every result dialog.
     */
    boolean isLoseByLights = false;

    public FragSpeedy() {
    }

    public View getParent() {
        return parent;
    }

    /**
     * Stores the inputs and returns this so the start call can be chained.
     */
    public FragSpeedy SetData(newSeesion _sessionResult, Special_item special_item, String catImage) {
        this._sessionResult = _sessionResult;
        this.special_item = special_item;
        this.catImage = catImage;

        return this;
    }

    /**
     * Builds answerList and questList from the session and sets qMax to the number of questions.
     * TIME becomes the countdown length in seconds.
     */
    public  FragSpeedy onStartGame(int mTime) {
        prepareAnswerData();
        addQuest();
        qMax = questList.size();
        TIME = mTime;
        return this;
    }
    /**
     * Rebuilds state from a saved round. Unseen questions go back into questList, seen ones only
     * raise mSuccessdAnswer, and skipped ones raise skipCount. For example, 10 questions with 4
     * seen give a questList of 6 and a progress start of 4 / 10.
     */
    public FragSpeedy onResumeGame(List<mAnswer> mAnswerList,List<mQuest> mQuestion,int mTIME,newSeesion mSessionResult){

        // The caller's list is assigned, not copied, so later shuffles reorder that same list.
        answerList = mAnswerList;
        for (int x = 0 ; x < mQuestion.size(); x++) {
            if(mQuestion.get(x).isSeen == false) {
                questList.add(mQuestion.get(x));
            }else {
                mSuccessdAnswer++;
            }
            if(mQuestion.get(x).isSkip() == true) {
                skipCount++;
            }
        }

        TIME =  mTIME;
        _sessionResult = mSessionResult;
        // The total counts every saved question, seen ones included, so the finish check in
        // getQuest still compares against the full round.
        qMax = mQuestion.size();

        return this;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_speedy_game, container, false);
        setStyle();
        OnStart();
        return parent;
    }

    /**
     * Applies the app typeface to the five text views. It rounds the category label's bottom
     * corners and the lamp bar's top corners, and hides the activity header.
     */
    private void setStyle() {
        MainActivity.getGlobal().setHeader(false,false,false,"");
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_cat));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtInfo));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_timer));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.current_score));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_speedy_soal_label));

        MainActivity.getGlobal().setBackColor("blue");

        // the timer background is only shown on newer devices
        if(new Setting().isOldDevice() == false) {
            MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.VISIBLE);
        }

        parent.findViewById(R.id.txt_cat).setBackground(
                Setting.setBack2GradiantWithRadiuseNoStroke(
                        getContext(),
                        Color.parseColor("#eeeef5"),
                        Color.parseColor("#eeeef5"),
                        0,
                        0,
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp),
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp)
                )
        );
        parent.findViewById(R.id.linLamp).setBackground(
                Setting.setBack2GradiantWithRadiuseNoStroke(
                        getContext(),
                        Color.parseColor("#1d2a6b"),
                        Color.parseColor("#1d2a6b"),
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                        (int)MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                        0,
                        0
                )
        );
    }

    /**
     * Order matters here: session and the first question come before the countdown, and the
     * adapter must exist before autoScroll reads its item count.
     */
    public void OnStart() {
        MainActivity.getGlobal().hideDialog();

        // Initial step is positive, so the grid first scrolls forward.
        scrollX = (int)getResources().getDimension(R.dimen._10sdp);
        session = _sessionResult.getSession();
        getQuest();
        // isEnd is false, so a normal timeout reveals the answer rather than the end-league
        // dialog.
        onStartTimeSpeedy(TIME,false);


        // Lamps are shown only when the session's speedy data reports focus mode.
        if(_sessionResult.getSpeedy().isFocus()) {
           lightsController();
        }


        recyclerView = (RecyclerView) parent.findViewById(R.id.rvAnswers);

        mAdapter = new SAnswerAdapter(answerList, this,_sessionResult);
        // Three rows laid out horizontally. The grid scrolls sideways while showing three answers
        // per column.
        StaggeredGridLayoutManager mLayoutManager2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager2);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

       autoScroll();
    }


    /**
     * Starts three cooperating pieces: a repeating tick that scrolls by scrollX, a listener that
     * reverses scrollX at the list ends, and a touch handler that pauses scrolling and turns taps
     * into clicks.
     */
    public void autoScroll(){
        final int speedScroll = 100;
        // Kept in scrollHandler so that onDestroy can drop every pending tick.
        final Handler handler = scrollHandler = new Handler();
        handler.postDelayed(new Runnable() {
            int count = 0;

            @Override
            public void run() {
                // count never advances, so with any answers this loop repeats every 100 ms until
                // onDestroy removes it. With an empty adapter it resets to 0, fails the next check,
                // and stops after the first tick.
                if (count == mAdapter.getItemCount()) {
                    count = 0;
                }
                if (count < mAdapter.getItemCount()) {
                    if(isMoveScroll) {
                        recyclerView.smoothScrollBy(scrollX, 0);
                    }
                    handler.postDelayed(this, speedScroll);
                }
            }
        }, speedScroll);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager2 = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] lastVisibleItemPositions = layoutManager2.findLastCompletelyVisibleItemPositions(null);
                int[] firstVisibleItemPositions = layoutManager2.findFirstCompletelyVisibleItemPositions(null);
                int lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
                int firstVisibleItemPosition = getFirstVisibleItem(firstVisibleItemPositions);
                int countItem = recyclerView.getAdapter().getItemCount();

                // reverse the auto scroll direction at either end of the list
                if (lastVisibleItemPosition >= countItem - 1 ) {
                    scrollX =  -1 * (int)getResources().getDimension(R.dimen._10sdp);
                }
                // This runs after the end check, so when every item fits on screen both tests pass
                // and the step ends up positive.
                if (firstVisibleItemPosition <= 0) {
                    scrollX =  (int)getResources().getDimension(R.dimen._10sdp);
                }
            }
        });

        // Pauses auto-scroll while a finger is down. A release at exactly the press point clicks
        // the child under it, and scrolling resumes one second later if canScroll is still set.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            float x =0;
            float y=0;
            @Override
            public boolean onTouch(View arg0,MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    x = event.getX();
                    y =event.getY();
                    isMoveScroll=false;
                }

                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    try{

                        // Only an exact coordinate match counts as a tap. If no child is under the
                        // point, findChildViewUnder returns null and the catch absorbs the failed
                        // call.
                        if(x == event.getX() && y == event.getY()) {
                            View selectedView=recyclerView.findChildViewUnder(x, y);
                            selectedView.callOnClick();
                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    Handler myHandle =new Handler();
                    myHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (canScroll){
                                isMoveScroll=true;
                            }else {
                                isMoveScroll=false;
                            }

                        }
                    }, 1000);
                }
                // Returning false lets the RecyclerView still process the event, so drag scrolling
                // keeps working.
                return false;
            }
        });

    }


    /**
     * Combines the per-row positions from the layout manager into the largest one. The first entry
     * is taken as is, and later entries count only if they are not -1 and larger. For example,
     * [-1, 5, 7] gives 7.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int lastVisibleItemPosition = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                lastVisibleItemPosition = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] != -1 && lastVisibleItemPositions[i] > lastVisibleItemPosition) {
                lastVisibleItemPosition = lastVisibleItemPositions[i];
            }
        }
        return lastVisibleItemPosition;
    }
    /**
     * Picks the smallest position that is not -1. The first of the first three entries that is not
     * -1 seeds the minimum, and later smaller entries replace it. For example, [-1, 4, 3] seeds 4,
     * then 3 wins. The fallback reads indexes 1 and 2, so the array needs three entries, which
     * matches the three-row layout.
     */
    public int getFirstVisibleItem(int[] firstVisibleItemPositions) {
        int firstVisibleItem = 0;
        for (int i = 0; i < firstVisibleItemPositions.length; i++) {
            if (i == 0) {
                if(firstVisibleItemPositions[i] != -1) {
                    firstVisibleItem = firstVisibleItemPositions[i];
                }
                else if ( firstVisibleItemPositions[i + 1] != -1) {
                    firstVisibleItem =  firstVisibleItemPositions[i + 1];
                }
                else {
                    firstVisibleItem =  firstVisibleItemPositions[i + 2];
                }
            }
            else if (firstVisibleItemPositions[i] < firstVisibleItem && firstVisibleItemPositions[i] != -1) {
                firstVisibleItem = firstVisibleItemPositions[i];
            }
        }
        return firstVisibleItem;
    }


    /**
     * Called once per second while time remains. Below 20 seconds it plays the fast timer sound
     * and, on newer devices, switches the timer background to its warning drawable.
     */
    public void CheckTimeSpeedy() {

        ((TextView) parent.findViewById(R.id.txt_timer)).setText(TIME + "");
        if (TIME < 20) {
            mSoundManager.getGlobal().PlayTimerFast();
            if(new Setting().isOldDevice() == false) {
                MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setBackgroundResource(R.drawable.grad_time_warning);
            }
        } else {
            mSoundManager.getGlobal().PlayBefore();
            if(new Setting().isOldDevice() == false) {
                MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setBackgroundResource(R.drawable.timerrr);
            }
        }
    }

    /**
     * Replaces handler and runnable, so any previous countdown must be removed first, as
     * extraTimeGuide does. Otherwise RemoveCallBack would only cancel the newest one.
     */
    public void onStartTimeSpeedy(Integer mtime, Boolean isEnd) {

        endLeage = isEnd;
        TIME = mtime;

        if (new Setting().isOldDevice() == false) {
            MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.VISIBLE);
            // The timer bar animation lasts TIME * 1000 ms, so it spans the whole countdown.
            mAnimation.myScale_fromTop(MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed), 1, 1F / TIME, 1F, 1.01f, 0L, TIME * 1000);
        }

        handler = new Handler(Looper.myLooper());
         runnable = new Runnable() {
            @Override
            public void run() {
                ((TextView) parent.findViewById(R.id.txt_timer)).setText(TIME + "");

                // The value is displayed before it is decremented, so TIME = 3 shows 3, 2, 1 and
                // then 0, and the timeout branch runs on the fourth tick.
                if (TIME > 0) {
                    CheckTimeSpeedy();
                    handler.postDelayed(this, 1000);
                    TIME--;
                } else {
                    // Shows the blocking overlay and the click guard and stops scrolling. After a
                    // 400 ms pause OnTimeOut sends the result.
                    parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
                    isMoveScroll = false;
                    canScroll = false;
                    CanClick(true);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OnTimeOut();
                        }
                    }, 400l);
                }
            }
        };
        handler.post(runnable);

    }

    /**
     * Copies each session answer's id and title into answerList in server order. shuffleList may
     * reorder the list later.
     */
    private void prepareAnswerData() {

        mAnswer answer;
        for (int i = 0; i < _sessionResult.getSpeedy().getAnswers().size(); i++) {
            answer = new mAnswer(_sessionResult.getSpeedy().getAnswers().get(i).getId(),
                    _sessionResult.getSpeedy().getAnswers().get(i).getTitle()
            );
            answerList.add(answer);

        }
    }

    /**
     * currentValue is the overall progress: questions shown in this run plus those seen before a
     * resume. For example, indexQuestion 2 with mSuccessdAnswer 4 gives 6, and the label shows 5 /
     * qMax once a skip has happened.
     */
    public void getQuest() {

        currentValue = indexQuestion + mSuccessdAnswer;

        if(skipCount != 0) {
            ((TextView) parent.findViewById(R.id.current_score)).setText(currentValue - 1 + " / " + qMax);
            ((ProgressBar) parent.findViewById(R.id.progressBar1)).setProgress(currentValue - 1);
        } else {
            ((TextView) parent.findViewById(R.id.current_score)).setText(currentValue + " / " + qMax);
            ((ProgressBar) parent.findViewById(R.id.progressBar1)).setProgress(currentValue);
        }
        ((ProgressBar) parent.findViewById(R.id.progressBar1)).setMax(qMax);

        // Reaching qMax ends the round as a win instead of reading past the end of questList.
        if (currentValue >= qMax) {
            finishGame();
        } else {

            mQuest quest = questList.get(indexQuestion);
            ((TextView) parent.findViewById(R.id.txt_cat)).setText(quest.getCatName());
            ((TextView) parent.findViewById(R.id.txt_speedy_soal_label)).setText(quest.getTitle());
            // Remembered so that a timeout reports the question that was on screen.
            lastQuestId = quest.getId();
            indexQuestion++;
        }

    }

    /**
     * Receives the item view that OnTimeOut highlights when it reveals the answer.
     */
    public void setlistIttem(RelSpeedyAnswerList_Item list) {

        listIttem = list;
    }

    /**
     * Sends the current question to the server as unanswered. On success it stops the countdown,
     * stores the returned properties, and then either shows the end-league dialog or reveals the
     * answer whose id matches the response. OnError is empty, so a failed request leaves the
     * screen as it is.
     */
    public void OnTimeOut() {

        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(GlobalResult response) {

                // Stops the countdown before any dialog opens, so no further ticks run behind it.
                RemoveCallBack();
                nValue.getGlobal().getLoginData().setProperties(response.getProperties());
                isMoveScroll = false;
                if (endLeage == false) {
                    isMoveScroll = false;
                    // Linear search by id. If no answer matches, the loop ends without opening a
                    // dialog.
                    for(int i = 0 ; i < answerList.size(); i++) {
                        if(answerList.get(i).getId().equals(response.getAnswerID())) {
                            lastQuestAnswer = answerList.get(i).getTitle();
                            recyclerView.scrollToPosition(i);
                            position = i;
                            // Redraws the matched item so the adapter can show it as the revealed
                            // answer. The 500 ms delay below gives the scroll and redraw time
                            // before listIttem is used.
                            recyclerView.getAdapter().notifyItemChanged(position);

                            new Handler().postDelayed(new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              // With a registered item, it is marked red, given
                                                              // the shared transition name and shaken. The dialog
                                                              // opens 500 ms later with that view as a shared
                                                              // element. Without one, the dialog opens directly.
                                                              if(listIttem != null) {
                                                                  answerView =  listIttem.findViewById(R.id.title);
                                                                  listIttem.findViewById(R.id.relContentt).setBackgroundResource(R.drawable.gray_tab);
                                                                  ((TextView)answerView).setTextColor(getResources().getColor(R.color.colorRed));
                                                                  ViewCompat.setTransitionName(
                                                                          answerView,
                                                                          "speedyTran");
                                                                  mAnimation.Viberation(listIttem.findViewById(R.id.relContentt), 100);

                                                                  new Handler().postDelayed(new Runnable() {
                                                                      @Override
                                                                      public void run() {

                                                                          listIttem.findViewById(R.id.relContentt).clearAnimation();

                                                                          onShowDialogTimeOut(answerView,lastQuestAnswer);

                                                                      }
                                                                  }, 500l);
                                                              }else {
                                                                  onShowDialogTimeOut(null,lastQuestAnswer);
                                                              }
                                                          }
                                                      },
                                    500l);
                            // Stops at the first match, so only one dialog is scheduled.
                            return;
                        }
                    }

                }else {
                    onShowDialogEndLeage();
                }
            }

            @Override
            public void OnError(String error, int code) {
            }
        }, "session", "answerSpeedy", "", new ReqSendQuestion(Integer.parseInt(session), lastQuestId, "0",1), GlobalResult.class);
    }


    /**
     * The countdown is removed first, so no tick reaches the timeout branch while the win dialog
     * is showing.
     */
    private void finishGame() {
        RemoveCallBack();
        onShowDialogWin();
    }

    /**
     * Copies each session question's id, title, category name and image, and both background
     * colours into questList in server order.
     */
    private void addQuest() {

        mQuest quest;

        for (int i = 0; i < _sessionResult.getSpeedy().getQuestions().size(); i++) {
            quest = new mQuest(_sessionResult.getSpeedy().getQuestions().get(i).getId(),
                    _sessionResult.getSpeedy().getQuestions().get(i).getTitle(),
                    _sessionResult.getSpeedy().getQuestions().get(i).getCatName(),
                    _sessionResult.getSpeedy().getQuestions().get(i).getCatImg(),
                    _sessionResult.getSpeedy().getQuestions().get(i).getBackColor_1(),
                    _sessionResult.getSpeedy().getQuestions().get(i).getBackColor_2()
            );
            questList.add(quest);
        }
    }

    /**
     * Restarts the countdown from the current remaining time plus ExtraTime. For example, 12
     * seconds left plus 10 restarts at 22.
     */
    public void extraTimeGuide(int ExtraTime) {
        RemoveCallBack();
        onStartTimeSpeedy(TIME + ExtraTime, false);
    }

    /**
     * Marks the displayed question as skipped and moves to the next one. currentValue still holds
     * the value from the previous getQuest, so the win check here uses that figure.
     */
    public void jumpFromQuestion() {

        skipCount = 1;
        // getQuest has already advanced indexQuestion, so the question on screen is the one before.
        questList.get(indexQuestion - 1).setSkip(true);
        if (currentValue >= qMax) {
            onShowDialogWin();
        } else {
            getQuest();
        }
    }

    /**
     * Cancels only the latest countdown runnable. A timeout already scheduled with its own 400 ms
     * handler still runs.
     */
    public void RemoveCallBack() {
        handler.removeCallbacks(runnable);
    }



    /**
     * Opens the timeout result dialog only while this fragment is current, so a late server reply
     * does not replace another screen. A non-null view is animated into the dialog as a shared
     * element.
     */
    public void onShowDialogTimeOut(View view,String questAnswer) {
        isDialogSpeedyShow = true;
        isMoveScroll = false;
        if (MainActivity.getGlobal().getCurrentFragment().equals(this)) {
            if(view != null) {
                List<View> porfiles = new ArrayList<>();
                porfiles.add(view);
                MainActivity.getGlobal().FinishFragStartFrag_ShareElement_NoBack(
                        new FragSpeedDialog().getQuestAnswer(answerList,questList).fragBuilder(
                                isLoseByLights, bombClicked, false, true, false, currentValue, qMax, _sessionResult, this, nValue.getGlobal().getSpecial_item(),questAnswer), porfiles, R.transition.transition_bound);
            }else {
                MainActivity.getGlobal().FinishFragStartFrag(
                        new FragSpeedDialog().getQuestAnswer(answerList,questList).fragBuilder(
                                isLoseByLights, bombClicked, false, true, false, currentValue, qMax, _sessionResult, this, nValue.getGlobal().getSpecial_item(),questAnswer)
                );
            }
        }
    }

    /**
     * Opens the win variant of the result dialog. It differs from the timeout and end-league calls
     * only in which of the three middle flags is true.
     */
    public void onShowDialogWin() {
        isMoveScroll = false;
        isDialogSpeedyShow = true;
        MainActivity.getGlobal().FinishFragStartFrag(
                new FragSpeedDialog().fragBuilder(
                        isLoseByLights, bombClicked, false, false, true, currentValue, qMax, _sessionResult, this, nValue.getGlobal().getSpecial_item(),""
                )
        );
    }

    /**
     * Opens the end-league variant, guarded like the timeout path so that it only replaces this
     * fragment.
     */
    public void onShowDialogEndLeage() {

        isDialogSpeedyShow = true;
        isMoveScroll = false;
        if (MainActivity.getGlobal().getCurrentFragment().equals(this)) {
            MainActivity.getGlobal().FinishFragStartFrag(
                    new FragSpeedDialog().fragBuilder(
                            isLoseByLights, bombClicked, true, false, false, currentValue, qMax, _sessionResult, this, nValue.getGlobal().getSpecial_item(),""
                    )
            );
        }
    }


    /**
     * Back press asks for confirmation in a message box. On confirmation it stops the countdown,
     * clears the timer animation and returns to the selection screen.
     */
    @Override
    public void mBackPressed() {
        MainActivity.getGlobal().ShowMessageBox(
                new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج بلیت این بازی از بین میرود ، آیا مطمئن هستید ؟", "خروج", R.drawable.logout_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemoveCallBack();
                        if(new Setting().isOldDevice() == false) {
                            MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).clearAnimation();
                        }

                        isMoveScroll = false;
                        MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
                        MainActivity.getGlobal().HideMessageBox();
                    }
                }).setTitle("خروج")
        );
    }

    /**
     * Shows or hides the VCanClick view. The timeout and lamp paths show it when the round ends.
     */
    public void CanClick(boolean canClick) {
        if (canClick) {
            parent.findViewById(R.id.VCanClick).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.VCanClick).setVisibility(View.GONE);
        }
    }

    /**
     * Floats the given drawable upward over five seconds and hides it when the animation ends. The
     * rectangular view always receives the drawable and the animation, but it is made visible only
     * when isRect is true.
     */
    public void ShowGift(int imgGiftUrl,boolean isRect) {

        if(isRect == false) {
            parent.findViewById(R.id.imgGift).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgGift).setBackgroundResource(imgGiftUrl);
            mAnimation.myTransInTopM(parent.findViewById(R.id.imgGift), 0L, 5000, -1.5F)
                    .setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            parent.findViewById(R.id.imgGift).clearAnimation();
                            parent.findViewById(R.id.imgGift).setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
        }else {
            parent.findViewById(R.id.imgGiftRect).setVisibility(View.VISIBLE);
        }
        parent.findViewById(R.id.imgGiftRect).setBackgroundResource(imgGiftUrl);
        mAnimation.myTransInTopM(parent.findViewById(R.id.imgGiftRect), 0L, 5000, -1.5F)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        parent.findViewById(R.id.imgGiftRect).clearAnimation();
                        parent.findViewById(R.id.imgGiftRect).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
    }

    /**
     * Reorders answerList in place and redraws the grid, which the adapter was built over.
     */
    public void shuffleList() {
        Collections.shuffle(answerList);
        mAdapter.notifyDataSetChanged();
    }

    public int getLights() {
        return lights;
    }

    public void setLights(int x) {
        lights = x;
    }

    /**
     * Draws the lamp row from the lights count. At 0 all lamps are white. At 1 and 2 the matching
     * lamp blinks and turns red, with lamps above it reset to white. Any other count blocks
     * clicks, stops scrolling and ends the round through OnTimeOut as a lamp loss.
     */
    public void lightsController() {

            parent.findViewById(R.id.linLamp).setVisibility(View.VISIBLE);
            if (getLights() == 0) {
                parent.findViewById(R.id.lam1).setBackgroundResource(R.drawable.lamp_white);
                parent.findViewById(R.id.lam2).setBackgroundResource(R.drawable.lamp_white);
                parent.findViewById(R.id.lam3).setBackgroundResource(R.drawable.lamp_white);
            } else if (getLights() == 1) {
                setLights(1);
                parent.findViewById(R.id.lam3).setBackgroundResource(R.drawable.lamp_white);
                parent.findViewById(R.id.lam2).setBackgroundResource(R.drawable.lamp_white);
                // The first lamp blinks for 500 ms, then turns red when the animation ends.
                mSoundManager.getGlobal().Light();
                mAnimation.myFadeInOutSpeedy(parent.findViewById(R.id.lam1), 0L, 500).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        parent.findViewById(R.id.lam1).clearAnimation();
                        parent.findViewById(R.id.lam1).setBackgroundResource(R.drawable.lamp_red);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else if (getLights() == 2) {
                // The second lamp turns red both on repeat and when its blink ends.
                mSoundManager.getGlobal().Light();
                setLights(2);
                parent.findViewById(R.id.lam3).setBackgroundResource(R.drawable.lamp_white);
                mAnimation.myFadeInOutSpeedy(parent.findViewById(R.id.lam2), 0L, 500).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        parent.findViewById(R.id.lam2).clearAnimation();
                        parent.findViewById(R.id.lam2).setBackgroundResource(R.drawable.lamp_red);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        parent.findViewById(R.id.lam2).setBackgroundResource(R.drawable.lamp_red);
                    }
                });

            } else {
                parent.findViewById(R.id.VCanClick).setVisibility(View.VISIBLE);
                isMoveScroll = false;
                // Set before OnTimeOut, so every dialog opened from that reply reports a lamp
                // loss.
                isLoseByLights = true;
                OnTimeOut();
                mAnimation.myFadeInOutSpeedy(parent.findViewById(R.id.lam3), 0L, 500).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        parent.findViewById(R.id.lam3).clearAnimation();
                        parent.findViewById(R.id.lam3).setBackgroundResource(R.drawable.lamp_red);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        parent.findViewById(R.id.lam3).setBackgroundResource(R.drawable.lamp_red);
                    }
                });

            }

    }


    /**
     * The countdown is stopped, and the scroll handler is cleared with a null token, which drops
     * every pending message.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and the auto-scroll loop so no tick touches the view after
        // destruction.
        RemoveCallBack();
        scrollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * If the countdown reached zero while the fragment was in the background and no result dialog
     * has been shown, the timeout is sent again when the fragment becomes current.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(TIME <= 0 && MainActivity.getGlobal().getCurrentFragment() == this
                && isDialogSpeedyShow == false) {
            OnTimeOut();
        }
    }
}
