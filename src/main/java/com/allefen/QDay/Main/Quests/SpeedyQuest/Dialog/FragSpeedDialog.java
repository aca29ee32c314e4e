/*
 * Shows the end-of-round result screen for a timed quiz session and offers the next step: a second
 * chance, a new session, or leaving. The caller must supply outcome flags, counts, the session and
 * the question and answer lists through fragBuilder and getQuestAnswer before the view is created,
 * because setData reads them while inflating. A second chance either calls the extra-time request
 * or plays a rewarded video through the mVideoParent hooks. Both paths set a local flag and resume
 * a fresh FragSpeedy with the same lists and extra_sec seconds. Starting again requests a new
 * session and clears both flags.
 */
package com.allefen.QDay.Main.Quests.SpeedyQuest.Dialog;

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
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Quests.Quest.FragAnswer_LifeDialog;
import com.allefen.QDay.Main.Quests.SpeedyQuest.FragSpeedy;
import com.allefen.QDay.Main.Quests.SpeedyQuest.mAnswer;
import com.allefen.QDay.Main.Quests.SpeedyQuest.mQuest;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.Main.Video.OnFinishVideoEvent;
import com.allefen.QDay.Main.Video.OnGetVideoEvent;
import com.allefen.QDay.Main.Video.mVideoParent;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.Quest.ReqSendSession;
import com.allefen.QDay.core.Request.speedyQuest.reqNewSession;
import com.allefen.QDay.core.Response.Quest.UseLifeBuyOne;
import com.allefen.QDay.core.Response.Quest.UseLifeResult;
import com.allefen.QDay.core.Response.Select.Special_item;
import com.allefen.QDay.core.Response.Video.GetVideoResult;
import com.allefen.QDay.core.Response.Video.WatchVideoResult;
import com.allefen.QDay.core.Response.speedy.newSeesion;

import java.util.List;

/**
 * Fragment whose state is filled by the builder methods rather than by arguments, so it is lost if
 * the system recreates the fragment.
 */
public class FragSpeedDialog extends mVideoParent {
    List<mAnswer> mAnswers;
    List<mQuest> mQuests;
    View viewParent;
    String answer;
    int current, max;
    newSeesion newSeesion;
    FragSpeedy fragSpeedy;
    /**
     * Outcome flags read by setData; isTimeOut starts true, so a dialog built without fragBuilder
     * would take a loss branch.
     */
    boolean isTimeOut = true, isWin = false, isٍEndLeague = false, isLoseByLights, bombClicked, isDialogShow = false;
    Special_item special_item;
    /**
     * Video id from the get-video response; later passed to onFinishVideo, so it must be set
     * before any video callback runs.
     */
    String Uid = "";

    /**
     * Stores every outcome value in one call and returns this for chaining. newSeesion and
     * fragSpeedy must be non-null: setData dereferences newSeesion, and the life request reads
     * fragSpeedy.session.
     */
    public FragSpeedDialog fragBuilder(boolean isLoseByLights, boolean bombClicked, boolean isEndLeague, boolean isTimeOut, boolean isWin, int current, int max, newSeesion newSeesion, FragSpeedy fragSpeedy, Special_item special_item, String answer) {
        this.current = current;
        this.max = max;
        this.newSeesion = newSeesion;
        this.fragSpeedy = fragSpeedy;
        this.special_item = special_item;
        this.isWin = isWin;
        this.isTimeOut = isTimeOut;
        this.answer = answer;
        this.isٍEndLeague = isEndLeague;
        this.bombClicked = bombClicked;
        this.isLoseByLights = isLoseByLights;
        return this;
    }

    /**
     * Keeps the round's answers and questions so a resumed FragSpeedy gets the same lists back.
     */
    public FragSpeedDialog getQuestAnswer(List<mAnswer> mAnswers, List<mQuest> mQuests) {
        this.mAnswers = mAnswers;
        this.mQuests = mQuests;
        return this;
    }

    public View getParent() {
        return this.viewParent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated before styling and data binding, because both look up children of
        // viewParent.
        this.viewParent = inflater.inflate(R.layout._frag_speedy_dialog_new, container, false);
        setStyle();
        setData();
        return viewParent;
    }

    private void setStyle() {
        Setting.setIconTinitColorFull(getContext(), (ImageView) viewParent.findViewById(R.id.imgLeader), R.color.colorBluee);
        // Also clears the shared activity header and hides the red timer backdrop left from the
        // game screen.
        MainActivity.getGlobal().setHeader(false, false, false, "");

        viewParent.findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(), android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, "#F2CE85", 0, 0, 0, 0));
        new Setting().setTypeFace((TextView) viewParent.findViewById(R.id.txtTitleAnswer));
        new Setting().setTypeFace((TextView) viewParent.findViewById(R.id.txt_count_true_answer));
        new Setting().setTypeFace((TextView) viewParent.findViewById(R.id.titleAnswer));
        new Setting().setTypeFace((TextView) viewParent.findViewById(R.id.txtBtn));
        new Setting().setTypeFace((TextView) viewParent.findViewById(R.id.txtNameLogin));
        new Setting().setTypeFace((TextView) viewParent.findViewById(R.id.txt_Money2));
        new Setting().setTypeFace((TextView) viewParent.findViewById(R.id.trueAnswer));
        new Setting().setTypeFace((TextView) viewParent.findViewById(R.id.txtSecondChanceTitle));
        new Setting().setTypeFace((TextView) viewParent.findViewById(R.id.txtSecondChance));
        new Setting().setTypeFace((TextView) viewParent.findViewById(R.id.txtLeader));

        // clearAnimation follows the GONE so an animation still running from the game cannot keep
        // drawing the view.
        MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).clearAnimation();
    }

    /**
     * Binds the outcome, progress, second-chance offer and navigation buttons, in that order.
     */
    public void setData() {
        // Branch order sets priority: a bomb loss beats a three-wrong loss, which beats a plain
        // timeout, then end of league, then win. If no flag is set, the icon and title keep their
        // layout defaults.
        if (isTimeOut && bombClicked) {
            mSoundManager.getGlobal().PlayLose();
            viewParent.findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.dialog_ic_error);
            ((TextView) viewParent.findViewById(R.id.txtTitleAnswer)).setText("باختی");
            viewParent.findViewById(R.id.relAnswer).setVisibility(View.VISIBLE);
        } else if (isTimeOut && isLoseByLights) {
            mSoundManager.getGlobal().PlayLose();
            viewParent.findViewById(R.id.linLights).setVisibility(View.VISIBLE);
            viewParent.findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.dialog_ic_error);
            ((TextView) viewParent.findViewById(R.id.txtTitleAnswer)).setText("متاسفانه سه بار غلط جواب دادی");
            viewParent.findViewById(R.id.relAnswer).setVisibility(View.VISIBLE);
        } else if (isTimeOut) {
            mSoundManager.getGlobal().PlayLose();

            viewParent.findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.clock);
            ((TextView) viewParent.findViewById(R.id.txtTitleAnswer)).setText("زمان بازی تموم شد");
            viewParent.findViewById(R.id.relAnswer).setVisibility(View.VISIBLE);
        } else if (isٍEndLeague) {
            mSoundManager.getGlobal().PlayLose();
            // End of league and win hide relAnswer; every timeout branch shows it.
            viewParent.findViewById(R.id.relAnswer).setVisibility(View.GONE);
            viewParent.findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.clock);
            ((TextView) viewParent.findViewById(R.id.txtTitleAnswer)).setText("لیگ به اتمام رسیده است");
        } else if (isWin) {
            mSoundManager.getGlobal().PlayWinFinish();
            viewParent.findViewById(R.id.relAnswer).setVisibility(View.GONE);
            viewParent.findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.award);
            ((TextView) viewParent.findViewById(R.id.txtTitleAnswer)).setText("تبریک میگم ، 15 امتیاز از این بازی گرفتی");
        }


        ((TextView) viewParent.findViewById(R.id.txtCurrent)).setText("" + current);
        ((TextView) viewParent.findViewById(R.id.txtMax)).setText(" / " + max);
        ((ProgressBar) viewParent.findViewById(R.id.progressBar1)).setMax(max);
        ((ProgressBar) viewParent.findViewById(R.id.progressBar1)).setProgress(current);

        // The second-chance panel is hidden once a life or a video was used this session, or on a
        // win. This allows at most one second chance per session until onStartGameAgain clears the
        // flags.
        if (mLocalData.getLifeSpeedy(getContext()) || mLocalData.getWatchVideoSpeedy(getContext()) || isWin) {
            viewParent.findViewById(R.id.relChance).setVisibility(View.GONE);
        } else {
            viewParent.findViewById(R.id.relChance).setVisibility(View.VISIBLE);
        }

        // A price model starting with "g" styles the offer as a paid extra life; any other value
        // gets the video style. Example: extra_sec "10" makes the title " + 10" followed by the
        // seconds word.
        if (newSeesion.getSpeedy().getPrice_model().startsWith("g")) {
            viewParent.findViewById(R.id.imgBackVideo).setBackgroundResource(R.drawable.shape_get_life);
            viewParent.findViewById(R.id.chanceHeartIcon).setVisibility(View.VISIBLE);
            viewParent.findViewById(R.id.chanceVideoIcon).setVisibility(View.GONE);
            ((TextView) viewParent.findViewById(R.id.txtSecondChance)).setText("جون اضافه بده و به بازی برگرد");
            ((TextView) viewParent.findViewById(R.id.txtSecondChanceTitle)).setText(" + " + newSeesion.getSpeedy().getExtra_sec() + " ثانیه");
            ((TextView) viewParent.findViewById(R.id.txtSecondChanceTitle)).setTextColor(getResources().getColor(R.color.colorWhite));
            ((TextView) viewParent.findViewById(R.id.txtSecondChance)).setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            ((TextView) viewParent.findViewById(R.id.txtSecondChance)).setTextColor(getResources().getColor(R.color.colorWhite));
            viewParent.findViewById(R.id.imgBackVideo).setBackgroundResource(R.drawable.shape_see_video);
            viewParent.findViewById(R.id.chanceVideoIcon).setVisibility(View.VISIBLE);
            viewParent.findViewById(R.id.chanceHeartIcon).setVisibility(View.GONE);
            ((TextView) viewParent.findViewById(R.id.txtSecondChanceTitle)).setText(" + " + newSeesion.getSpeedy().getExtra_sec() + " ثانیه");
            ((TextView) viewParent.findViewById(R.id.txtSecondChanceTitle)).setTextColor(Color.parseColor("#000000"));
            ((TextView) viewParent.findViewById(R.id.txtSecondChance)).setTextColor(Color.parseColor("#000000"));
            ((TextView) viewParent.findViewById(R.id.txtSecondChance)).setText("ویدئو ببین و دوباره به بازی برگرد");
        }

        ((TextView) viewParent.findViewById(R.id.titleAnswer)).setText(answer);
        // Navigation waits for the press animation to end, so the animation finishes before the
        // fragment is replaced.
        viewParent.findViewById(R.id.imgCloseSpeedy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewParent.findViewById(R.id.ReldigContent).clearAnimation();
                        MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // With a special item in the shared global state, the button opens that item's
        // leaderboard. The long id is cast to int there. Otherwise it returns to the main page.
        if (nValue.getGlobal().getSpecial_item() != null) {
            ((TextView) viewParent.findViewById(R.id.txtLeader)).setText(" جدول برندگان");
            viewParent.findViewById(R.id.txtLeader).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnimation.PressClick(v);
                    nValue.getGlobal().setIDLeader((int) nValue.getGlobal().getSpecial_item().getId(), "special", true);
                    MainActivity.getGlobal().FinishFragStartFrag(new FragBaseLeaderBoard());
                }
            });
        } else {
            ((TextView) viewParent.findViewById(R.id.txtLeader)).setText("صفحه اصلی");
            viewParent.findViewById(R.id.txtLeader).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnimation.PressClick(v);
                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                }
            });
        }

        // Dispatch happens after the press animation. A model starting with "t" plays a video; any
        // other value sends the paid extra-life request.
        viewParent.findViewById(R.id.relChance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (newSeesion.getSpeedy().getPrice_model().startsWith("t"))
                            watchVideo(fragSpeedy);
                        else {
                            reqSpeedyOneLife();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // The replay button is wired only after a win, a used life, or a watched video when the
        // league has not ended. In other cases this code sets no listener on imgCovers.
        if (isWin || mLocalData.getLifeSpeedy(getContext()) || (mLocalData.getWatchVideoSpeedy(getContext()) && !isٍEndLeague)) {
            Setting.setIconTinitColorFull(getContext(), (ImageView) viewParent.findViewById(R.id.imgLifeBack), R.color.colorGreen);
            viewParent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
            viewParent.findViewById(R.id.relRule).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#fe8924"), Color.parseColor("#fe8924"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0));
            viewParent.findViewById(R.id.imgCovers).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnimation.PressClick(v);
                    // The stored game request id from global state is reused to open a new
                    // session.
                    onStartGameAgain(v, nValue.getGlobal().getGameReqID());
                }
            });
        }
    }

    /**
     * Asks the server for extra time on the current session. The chance panel is hidden while the
     * progress button spins, so it cannot be pressed twice.
     */
    public void reqSpeedyOneLife() {
        viewParent.findViewById(R.id.relChance).setVisibility(View.INVISIBLE);
        ((mProgress) viewParent.findViewById(R.id.btnCheckList)).sendReq();
        // SendRequest calls this method again, so a repeat issued by Presenter redoes the UI setup
        // and the post.
        Presenter.get_global().PostAction(new IView<UseLifeResult>() {
            @Override
            public void SendRequest() {
                reqSpeedyOneLife();
            }

            @Override
            public void OnSucceed(UseLifeResult response) {
                // The panel and button are restored before the result is checked, so both outcomes
                // leave them usable.
                viewParent.findViewById(R.id.relChance).setVisibility(View.VISIBLE);
                ((mProgress) viewParent.findViewById(R.id.btnCheckList)).onErrorButton();
                viewParent.findViewById(R.id.image).clearAnimation();
                if (response.isSuccess()) {
                    // The local flag is set before resuming, so the next result dialog in this
                    // session hides the second chance.
                    mLocalData.SetLifeSpeedy(getContext(), true);
                    nValue.getGlobal().getLoginData().setProperties(response.getProperties());
                    MainActivity.getGlobal().FinishFragStartFrag(new FragSpeedy().onResumeGame(mAnswers, mQuests, Integer.valueOf(newSeesion.getSpeedy().getExtra_sec()), newSeesion));

                } else {
                    // A refused request opens the purchase dialog built from the response's
                    // buy-one data instead of resuming.
                    showDialogBuy(response.getBuyOne());
                }
            }

            @Override
            public void OnError(String error, int result) {
                viewParent.findViewById(R.id.relChance).setVisibility(View.VISIBLE);
                ((mProgress) viewParent.findViewById(R.id.btnCheckList)).onErrorButton();
                viewParent.findViewById(R.id.image).clearAnimation();
            }
        }, "session", "speedyExtraTime", "", new ReqSendSession(Long.parseLong(fragSpeedy.session)), UseLifeResult.class);
    }

    /**
     * Overlays the purchase view inside RelDialog_speedyShop and passes this fragment as its host.
     * Setting isDialogShow makes back press close the overlay instead of leaving.
     */
    public void showDialogBuy(UseLifeBuyOne oneLifeBuyOne) {
        isDialogShow = true;
        viewParent.findViewById(R.id.RelDialog_speedyShop).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(viewParent.findViewById(R.id.RelDialog_speedyShop), 0, 300);
        ((RelativeLayout) viewParent.findViewById(R.id.RelDialog_speedyShop))
                .addView(new FragAnswer_LifeDialog(getContext(), oneLifeBuyOne, null, this, null, null, "life"));

    }

    /**
     * Children are removed and the container hidden only when the fade-out ends, so the overlay
     * stays visible during the 300 ms fade.
     */
    public void hideDialogBuy() {
        isDialogShow = false;
        mAnimation.myFadeOut(viewParent.findViewById(R.id.RelDialog_speedyShop), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) viewParent.findViewById(R.id.RelDialog_speedyShop)).removeAllViews();
                viewParent.findViewById(R.id.RelDialog_speedyShop).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Starts the waiting animations on the image view, then asks for a video; the animation is
     * cleared on the failure branches.
     */
    public void watchVideo(FragSpeedy fragSpeedy) {
        mProgress.mProgressAnim(viewParent.findViewById(R.id.image), 500, 0f, 1f, 1f, 1f, 0f, 1f);
        mProgress.myCoinAnim(viewParent.findViewById(R.id.image), 0, 500, 1f, -1f, 1f, 1f);
        chanceWithVideo();
    }

    public void chanceWithVideo() {
        // Uses the "speedy" video slot. On success the activity plays the video with this fragment
        // as listener, and the returned Uid is kept for the finish report.
        super.onGetVideo("speedy", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult response) {
                if (response.isSuccess()) {
                    MainActivity.getGlobal().OnShowVideo(FragSpeedDialog.this, true, response.isTapsell());
                    Uid = response.getUid();
                } else {
                    viewParent.findViewById(R.id.image).clearAnimation();
                    // A refused video shows the server-provided dialog and stops the waiting
                    // animation.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(response.getDialog()));
                }
            }

            @Override
            public void OnError(IView response) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error).setTitle("خطا"));
            }
        });
    }

    /**
     * Handles the server reply to a finished video report; mSucceedVideo, mErrorVideo and
     * mNotFinishVideo all use it.
     */
    private OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult response) {
            if (response.isSuccess()) {
                // Setting the watched flag before resuming hides the second chance in this
                // session's next result dialog.
                mLocalData.SeWatchVideoSpeedy(getContext(), true);
                nValue.getGlobal().setLoginData(response.getLoginData());
                // Like the life path, this path resumes with extra_sec.
                MainActivity.getGlobal().FinishFragStartFrag(new FragSpeedy().onResumeGame(mAnswers, mQuests, Integer.valueOf(newSeesion.getSpeedy().getExtra_sec()), newSeesion));

            } else {
                viewParent.findViewById(R.id.image).clearAnimation();

            }
        }

        @Override
        public void onError(String error, IView response) {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error).setTitle("خطا"));
        }
    };


    /**
     * Each video outcome is reported with the stored Uid and its own status: "success", "error" or
     * "cancel". The server reply then goes to FinishEvent.
     */
    @Override
    public void mSucceedVideo(boolean watch) {
        super.mSucceedVideo(watch);
        super.onFinishVideo(Uid, "success", watch, FinishEvent);
    }

    @Override
    public void mErrorVideo(boolean watch) {
        super.mErrorVideo(watch);
        super.onFinishVideo(Uid, "error", watch, FinishEvent);
    }

    @Override
    public void mNotFinishVideo(boolean watch) {
        super.mNotFinishVideo(watch);
        super.onFinishVideo(Uid, "cancel", watch, FinishEvent);
    }

    /**
     * The dialog is hidden and its children removed without fade. The click is then replayed on relChance,
     * so its press animation and price-model dispatch run again.
     */
    public void OnUseOneLife(String session) {
        // Clearing isDialogShow first lets a later back press navigate away instead of fading a
        // dialog that is already gone.
        isDialogShow = false;
        viewParent.findViewById(R.id.RelDialog_speedyShop).clearAnimation();
        ((RelativeLayout) viewParent.findViewById(R.id.RelDialog_speedyShop)).removeAllViews();
        viewParent.findViewById(R.id.RelDialog_speedyShop).setVisibility(View.GONE);
        viewParent.findViewById(R.id.relChance).callOnClick();
    }

    /**
     * Back press closes the purchase overlay if it is open; otherwise it returns to the selection
     * screen.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (isDialogShow) {
            hideDialogBuy();
        } else {
            MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
        }
    }

    /**
     * Requests a brand-new session for game_req_id. The rule, life and button views are hidden
     * while the progress button runs, and SendRequest repeats the whole call.
     */
    public void onStartGameAgain(View v, int game_req_id) {
        viewParent.findViewById(R.id.relRule).setVisibility(View.INVISIBLE);
        viewParent.findViewById(R.id.imgLifeBack).setVisibility(View.INVISIBLE);
        viewParent.findViewById(R.id.txtBtn).setVisibility(View.INVISIBLE);
        ((mProgress) viewParent.findViewById(R.id.Lyu_Btn_Life)).sendReq(viewParent.findViewById(R.id.txtBtn));
        Presenter.get_global().PostAction(new IView<newSeesion>() {
            @Override
            public void SendRequest() {
                onStartGameAgain(v, game_req_id);
            }

            @Override
            public void OnSucceed(newSeesion response) {
                // The clicked view, the hidden views and the progress button are restored before
                // the result is checked, so both outcomes leave them usable.
                v.setVisibility(View.VISIBLE);
                viewParent.findViewById(R.id.relRule).setVisibility(View.VISIBLE);
                viewParent.findViewById(R.id.imgLifeBack).setVisibility(View.VISIBLE);
                viewParent.findViewById(R.id.txtBtn).setVisibility(View.VISIBLE);
                ((mProgress) viewParent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
                v.setClickable(true);
                if (response.isSuccess()) {
                    nValue.getGlobal().setLoginData(response.getLoginData());
                    // Both second-chance flags are cleared, so the new session's result dialog
                    // offers the chance again.
                    mLocalData.SeWatchVideoSpeedy(getContext(), false);
                    mLocalData.SetLifeSpeedy(getContext(), false);
                    ((ImageView) viewParent.findViewById(R.id.imgLoginNum)).setImageResource(R.drawable.golden_tickett);
                    MainActivity.getGlobal().hideDialog();
                    // The new game starts with the session's sec value parsed as an int; a
                    // non-numeric value throws NumberFormatException.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragSpeedy().SetData(response, special_item, mLocalData.getCatImage(getContext()))
                            .onStartGame(Integer.parseInt(response.getSpeedy().getSec())));
                } else {
                    MainActivity.getGlobal().hideDialog();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(response.getDialog()));
                }
            }

            @Override
            public void OnError(String error, int result) {
                // Network errors restore the same views as success and show the error text in a
                // message box.
                MainActivity.getGlobal().hideDialog();
                v.setVisibility(View.VISIBLE);
                viewParent.findViewById(R.id.relRule).setVisibility(View.VISIBLE);
                viewParent.findViewById(R.id.txtBtn).setVisibility(View.VISIBLE);
                viewParent.findViewById(R.id.imgLifeBack).setVisibility(View.VISIBLE);
                ((mProgress) viewParent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error, R.drawable.dialog_ic_error).setTitle("خطا"));
            }
        }, "session", "new", "", new reqNewSession(game_req_id), newSeesion.class);
    }

}
