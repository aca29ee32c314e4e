package com.allefen.QDay.Main.MainPages.Main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import co.ronash.pushe.Pushe;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.Profile._FragProfile;
import com.allefen.QDay.Main.MainPages.Store.StoreParent;
import com.allefen.QDay.Main.Others.Achivment.FragAchivment;
import com.allefen.QDay.Main.Others.FragSettings;
import com.allefen.QDay.Main.Others.GiftHall.FragGifthall;
import com.allefen.QDay.Main.Others.Roll.FragRoll;
import com.allefen.QDay.Main.Quests.DailyChallange.Dialogs.RelMainChallangdialg;
import com.allefen.QDay.Main.Quests.DailyChallange.FragDailyChallange;
import com.allefen.QDay.Main.Quests.DailyChallange.MathGame.MathModel;
import com.allefen.QDay.Main.Quests.DailyChallange.MathGame._FragMath;
import com.allefen.QDay.Main.Quests.DailyChallange.MathGame.options;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.Main.Video.OnFinishVideoEvent;
import com.allefen.QDay.Main.Video.OnGetVideoEvent;
import com.allefen.QDay.Main.Video.mVideoParent;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.ModelGift;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.Start.FragLogin;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.Login.ReqInfo;
import com.allefen.QDay.core.Request.LogoGift.getLogoGift;
import com.allefen.QDay.core.Request.LogoGift.seccessResult;
import com.allefen.QDay.core.Response.DailyChalenge.GetDailyQuests;
import com.allefen.QDay.core.Response.DailyChalenge.dailyReq;
import com.allefen.QDay.core.Response.GiftHall.CheckResult;
import com.allefen.QDay.core.Response.GlobalResult;
import com.allefen.QDay.core.Response.Login.Properties;
import com.allefen.QDay.core.Response.Main.prize_timer;
import com.allefen.QDay.core.Response.MainResults;
import com.allefen.QDay.core.Response.Video.GetVideoResult;
import com.allefen.QDay.core.Response.Video.WatchVideoResult;
import com.allefen.QDay.core.Response.globalNotification.NotifDigResult;
import com.allefen.QDay.core.Response.globalNotification.reqNotifDig;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Extends `mVideoParent` for the video request, show and finish flow, and implements
 * `StoreParent`, whose `onSuccedBuy`, `onErrorBuy` and `onHideDialog` callbacks are defined near
 * the end of the class.
 */
public class FragMain extends mVideoParent implements StoreParent {
    RelMainChallangdialg dialogChalenge;
    /**
     * Root view inflated in `onCreateView`. Every `findViewById` in this class goes through it,
     * including those inside network callbacks, so those callbacks assume the view still exists
     * when they run.
     */
    View parent;

    /**
     * Each is replaced by a fresh `Handler` on every call to its countdown method, after the old
     * one's pending posts are removed. `onDestroy` clears both.
     */
    public Handler handlerP, handlerV;

    /**
     * Stays null until `offerDialog` takes its auto-open branch, which is why `onDestroy`
     * null-checks it.
     */
    Handler handlerDialog;
    Runnable runnableDialog;
    /**
     * `showVideoInHome` calls `startsWith` on this value, so `setVideoType` must run before a
     * video is requested.
     */
    String videoType;
    /**
     * Read when the daily-prize countdown ends: a true value auto-clicks the prize row. It is also
     * forwarded to `showMainDialogs`.
     */
    boolean isFromFree;
    boolean isShop = false;

    /**
     * Fluent setter that returns this, so it can be chained onto `new FragMain()` before the
     * fragment is shown.
     */
    public FragMain SetStartPageShop() {
        isShop = true;
        return this;
    }

    /**
     * Fluent setter as well. The daily-gift finish handler reads the field itself rather than the
     * argument passed to `PrizeTimer`, so the value set here before the countdown ends decides
     * whether the prize opens automatically.
     */
    public FragMain showBox(boolean isFromFree) {
        this.isFromFree = isFromFree;
        return this;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * The current shake-loop runnable. It is replaced whenever `OnStart` or `logoGift` starts a
     * loop, and `onLogoDialog` removes it from `handler`.
     */
    Runnable runnable;
    /**
     * Gate for the shake loop. While it is true, each run shakes the icon and reposts itself. Once
     * it is false, the next run clears the animation and does not repost, so the loop stops
     * itself.
     */
    boolean vibrate = false;
    /**
     * A no-argument `Handler` binds to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();
    /**
     * Set in `onCreateView`, so `getInstance` returns null until the first view is built and
     * afterwards returns the most recently created view's fragment.
     */
    private static FragMain instance;

    public static FragMain getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first: `setStyle`, `OnStart` and every later lookup read views through
        // `parent`. Passing false leaves attaching the view to the framework.
        parent = inflater.inflate(R.layout.frag_main, container, false);
        // Published before any request is sent, so code that reaches the fragment through
        // `getInstance` during those callbacks finds this one.
        instance = this;
        // Runs before `OnStart` so the header, footer and typefaces are set before the click
        // handlers and requests are wired.
        setStyle();
        OnStart();
        // The animation is cleared before hiding because an Android view with a running animation
        // can keep drawing after it is set to `GONE`.
        MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).clearAnimation();
        MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.GONE);

        // Locks or unlocks the video tile from the activity's video cooldown, and may show the
        // one-time point dialog.
        CheckBlockVideo();
        // When daily roll is off, no prize request is sent. The timer text shows a fixed label and
        // the spinner is hidden instead.
        if (nValue.getGlobal().getLoginData().isRollDaily())
            PrizeTimer(isFromFree);
        else {
            parent.findViewById(R.id.prizeTimer).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.prizeTimer)).setText("غیرفعال");
            parent.findViewById(R.id.imgProgressDailyGift).setVisibility(View.GONE);
        }

        // Tapping the avatar replaces this fragment with the profile screen. The user name label
        // does the same thing.
        parent.findViewById(R.id.relAvatar).setOnClickListener(v -> {

            MainActivity.getGlobal().FinishFragStartFrag(new _FragProfile());
        });

        // Sends push tokens only when the local flag shows they were never sent successfully.
        setTokens();
        return parent;
    }

    /**
     * GETs `gift`/`winnersLeauge`. `SendRequest` calls `gift()` again, so whatever invokes that
     * hook repeats the same request. Errors are ignored.
     */
    public void gift() {
        Presenter.get_global().GetAction(new IView<ModelGift>() {
            @Override
            public void SendRequest() {
                gift();
            }

            @Override
            public void OnSucceed(ModelGift modelGift) {
                if (modelGift.isSuccess()) {
                    // Shows the gift dialog half a second later, on a new `Handler` bound to the
                    // calling thread's looper, and only when the response reports success.
                    new Handler().postDelayed(() -> MainActivity.getGlobal().ShowDialogGift(modelGift), 500);
                }
            }

            @Override
            public void OnError(String error, int code) {

            }
        }, "gift", "winnersLeauge", "", ModelGift.class);
    }


    /**
     * UID of the last video handed out by `onGetVideo`. It stays empty until one succeeds and is
     * sent with every finish report.
     */
    String Uid = "";
    View VideoClickView;

    /**
     * Disables the tapped view so repeated taps cannot start overlapping requests. Each callback
     * below re-enables it.
     */
    public void showVideoInHome(View v) {
        VideoClickView = v;
        v.setClickable(false);
        // The placement key passed to the base class is fixed. `videoType` only decides whether
        // the message box is hidden.
        super.onGetVideo("main", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult vResulrt) {
                if (vResulrt.isSuccess()) {
                    v.setClickable(true);
                    MainActivity.getGlobal().OnShowVideo(FragMain.this, true, vResulrt.isTapsell());
                    Uid = vResulrt.getUid();
                    // A `videoType` starting with "ma" keeps the current message box open. Any
                    // other value closes it, in both the success and failure branches.
                    if (!videoType.startsWith("ma"))
                        MainActivity.getGlobal().HideMessageBox();
                } else {
                    v.setClickable(true);
                    if (!videoType.startsWith("ma"))
                        MainActivity.getGlobal().HideMessageBox();

                    // On a failed lookup, the dialog description returned by the server is shown
                    // as a custom message box.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(vResulrt.getDialog()));
                }
            }

            @Override
            public void OnError(IView viewEvent) {
                // Only re-enables the view; no message is shown.
                v.setClickable(true);
            }
        });
    }

    /**
     * Indexed by the 0 or 1 drawn in `generateMathData`: 0 means addition and 1 means subtraction,
     * and the same index also picks how the answers are computed.
     */
    String[] signs = new String[]{"+", "-"};
    int firstNum;
    int secondNum;

    dailyReq item;

    /**
     * Inclusive range: `Math.random()` lies in [0,1), so multiplying by `max-min+1` and truncating
     * gives 0 to `max-min`. For `generate(1, 9)`, the factor is 9, the truncated part is 0 to 8,
     * and the result is 1 to 9.
     */
    public static class Randomizer {
        public static int generate(int min, int max) {
            // Returns a random int between min and max, both inclusive
            return min + (int)(Math.random() * ((max - min) + 1));
        }
    }

    String input;
    /**
     * Shared callback that all three video-outcome overrides pass to `onFinishVideo`. Its branch
     * depends only on `input`, not on which outcome occurred.
     */
    OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult watchVideoResult) {
            // The "daily" branch starts the daily challenge by GETting `dailyCh`/`start_V3`. The
            // local life and watched-video flags are reset only when the server reports success.
            if (input.equals("daily")) {
                Presenter.get_global().GetAction(new IView<GetDailyQuests>() {
                    @Override
                    public void SendRequest() {

                    }

                    @Override
                    public void OnSucceed(GetDailyQuests getDailyQuests) {
                        if (getDailyQuests.isSuccess()) {
                            mLocalData.SetLifeDaily(getContext(), false);
                            mLocalData.SeWatchVideoDaily(getContext(), false);
                            // Type "ynq" opens the yes/no challenge. Any other type opens the math
                            // game, which gets one generated question per quest returned.
                            if (nValue.getGlobal().getLoginData().getTypeOfChallenge().equals("ynq")) {
                                MainActivity.getGlobal().FinishFragStartFrag(new FragDailyChallange().onStartGame(getDailyQuests, item));
                            } else {
                                // Appends one `MathModel` per quest to `mathModels` before the
                                // list is handed to `_FragMath`.
                                generateMathData(getDailyQuests.getList().size());
                                MainActivity.getGlobal().FinishFragStartFrag(new _FragMath().onStartGame(getDailyQuests, item, mathModels));

                            }
                        } else {
                            // On a refused start, any open box is closed and the server's dialog
                            // is shown under an error title.
                            MainActivity.getGlobal().HideMessageBox();
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(getDailyQuests.getDialog()).setTitle("خطا"));
                        }
                    }

                    @Override
                    public void OnError(String error, int code) {

                    }
                }, "dailyCh", "start_V3", "", GetDailyQuests.class);


            } else {

                // Any other `input`: the finish response carries fresh login data, which is stored
                // before `setProperties` so the header shows the new balances, and then the
                // server's dialog is shown.
                nValue.getGlobal().setLoginData(watchVideoResult.getLoginData());
                MainActivity.getGlobal().setProperties();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(watchVideoResult.getDialog()));
            }
        }

        @Override
        public void onError(String error, IView vv) {
            // On a failed finish report, the lock overlay is hidden, the challenge progress button
            // returns to its error state, and a generic server-error box is shown.
            parent.findViewById(R.id.UnAccessVideo).setVisibility(View.GONE);
            ((mProgress) parent.findViewById(R.id.mProgressChallenge)).onErrorButton();
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error).setTitle("خطا"));
        }
    };


    /**
     * Wires the home screen in a fixed order: the gift hall check, a one-time install log, the
     * user name, the offer request, the shake loop, then the click handlers, and finally the
     * avatar image load.
     */
    public void OnStart() {
        ckechGiftHallDialog();
        // The install flag is written only on success, so a failed log is retried on the next
        // `OnStart`.
        if (!mLocalData.getInstall(getContext())) {
            Presenter.get_global().GetAction(new IView<String>() {
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(String s) {
                    mLocalData.SetInstall(getContext());
                }

                @Override
                public void OnError(String error, int code) {

                }
            }, "log", "install", "", String.class);
        }

        nValue.getGlobal().setBackSelect(false);
        ((TextView) parent.findViewById(R.id.txtUserName)).setText(nValue.getGlobal().getLoginData().getUserInfo().getName());
        offerDialog();
        // Every click handler waits for the press animation to end before switching screens.
        // `isRollDaily` is read at tap time, so a login-data change after startup is respected.
        parent.findViewById(R.id.relWheel).setOnClickListener(view -> {
            mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (nValue.getGlobal().getLoginData().isRollDaily())
                        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragRoll().SetBackFrag(FragMain.this), R.anim.fade_show, R.anim.fade_hide);
                    else {
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("در صورتی که بلیط و جون زیادی داشته باشید این گزینه برایتان غیر فعال می شود. با موجودی خود در لیگ ها بازی کنید و جایزه برنده شوید .", R.drawable.dialog_ic_info).setTitle("توجه!"));
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        });

        // The persisted flag restores the shaking special icon across visits. The loop shakes
        // `imgSpecial1` once a second until `vibrate` turns false.
        if (mLocalData.getMainDialogVis(getContext())) {
            parent.findViewById(R.id.relDialogLarzan).setVisibility(View.VISIBLE);
            vibrate = true;
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (vibrate) {
                        mAnimation.Viberation(parent.findViewById(R.id.imgSpecial1));
                        handler.postDelayed(this, 1000);
                    } else {
                        parent.findViewById(R.id.relDialogLarzan).clearAnimation();
                    }

                }
            };
            // `post` without delay makes the first shake happen immediately. Later shakes follow
            // every 1000 ms.
            handler.post(runnable);
        } else {
            // With the flag off, any leftover animation is cleared and the shake box is hidden.
            parent.findViewById(R.id.relDialogLarzan).clearAnimation();

            parent.findViewById(R.id.relDialogLarzan).setVisibility(View.GONE);
        }

        parent.findViewById(R.id.txtEnter).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragLogin());
        });


        parent.findViewById(R.id.btnStart).setOnClickListener(v -> {
            mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        });


        // Opens the referral dialog, passing no fragment or data.
        parent.findViewById(R.id.relFriends).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().showMainDialogs("moaref", null, null, null, null, isFromFree);
        });

        parent.findViewById(R.id.txtUserName).setOnClickListener(v -> {
            MainActivity.getGlobal().FinishFragStartFrag(new _FragProfile());

        });

        // Opens the free screen in video mode instead of playing a video here.
        parent.findViewById(R.id.clickVideo).setOnClickListener(v -> {
            mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MainActivity.getGlobal().FinishFragStartFrag(new FragFree().Video(true));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        });

        // The logo tap starts the logo-gift request and its animations.
        parent.findViewById(R.id.imgClick).setOnClickListener(v -> onLogoDialog());

        // Passes the `MainResults` cached by `offerDialog`. `offerDialog` can also trigger this
        // listener through `callOnClick`.
        parent.findViewById(R.id.relDialogSpecial).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().showMainDialogs("special", this, null, null, nValue.getGlobal().getMainResults(), isFromFree);

        });

        // Picasso loads the avatar URL from the stored login data into the header image.
        Picasso.with(getContext()).load(nValue.getGlobal().getLoginData().getUserInfo().getAvatar()).into((ImageView) parent.findViewById(R.id.imgAvatarUser));
    }


    /**
     * The footer is disabled and a spinner is shown while `dailyGift`/`sec` is requested. Both
     * callbacks re-enable the footer. On success, the seconds are stored on the activity and
     * counted down with the colon format, and the prize row becomes clickable only when the count
     * reaches zero.
     */
    public void PrizeTimer(boolean isFromFree) {
        nValue.getGlobal().getFooter().canClick(false);
        parent.findViewById(R.id.prizeTimer).setVisibility(View.GONE);
        parent.findViewById(R.id.imgProgressDailyGift).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.linPrize).setClickable(false);
        Presenter.get_global().GetAction(new IView<prize_timer>() {
            @Override
            public void SendRequest() {
                // Retries with the same flag the original call received.
                PrizeTimer(isFromFree);
            }

            @Override
            public void OnSucceed(prize_timer prize_timer) {
                nValue.getGlobal().getFooter().canClick(true);
                // The countdown below reads the value back through `getBoxTimer`, so the activity
                // keeps the remaining seconds.
                MainActivity.getGlobal().setBoxTimer(prize_timer.getSec());
                parent.findViewById(R.id.prizeTimer).setVisibility(View.VISIBLE);
                // The dimmed alpha marks the prize row as not yet claimable. `onFinish` restores
                // it to 1.
                parent.findViewById(R.id.linPrize).setAlpha(.7f);
                parent.findViewById(R.id.imgProgressDailyGift).setVisibility(View.GONE);

                customShowTimerP(MainActivity.getGlobal().getBoxTimer(), new TimerEvent() {
                    @Override
                    public void onTick(String txt) {
                        ((TextView) parent.findViewById(R.id.prizeTimer)).setText(String.valueOf(txt));
                    }

                    @Override
                    public void onFinish() {

                        parent.findViewById(R.id.linPrize).setAlpha(1);
                        parent.findViewById(R.id.linPrize).setClickable(true);

                        parent.findViewById(R.id.linPrize).setOnClickListener(v -> {

                            // `isRollDaily` is checked again at tap time. When it is off, the
                            // explanatory message box is shown instead of the daily box dialog.
                            if (nValue.getGlobal().getLoginData().isRollDaily()) {
                                mAnimation.PressClick(v);
                                MainActivity.getGlobal().showMainDialogs("dailyBox", FragMain.this, null, null, null, FragMain.this.isFromFree);
                            } else
                                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("در صورتی که بلیط و جون زیادی داشته باشید این گزینه برایتان غیر فعال می شود. با موجودی خود در لیگ ها بازی کنید و جایزه برنده شوید .", R.drawable.dialog_ic_info).setTitle("توجه!"));

                        });
                        // When the flag is set, the prize dialog opens without a tap as soon as
                        // the countdown reaches zero.
                        if (FragMain.this.isFromFree) {
                            parent.findViewById(R.id.linPrize).callOnClick();
                        }

                        ((TextView) parent.findViewById(R.id.prizeTimer)).setText("دریافت");

                    }
                }, true);

            }

            // On error the spinner is swapped back for the timer text, which keeps its earlier
            // content, and `linPrize` stays non-clickable.
            @Override
            public void OnError(String error, int code) {
                nValue.getGlobal().getFooter().canClick(true);
                parent.findViewById(R.id.prizeTimer).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgProgressDailyGift).setVisibility(View.GONE);

            }
        }, "dailyGift", "sec", "", prize_timer.class);



    }

    /**
     * When the video cooldown is running and the point-dialog flag is set, the point dialog is
     * shown and the flag is cleared. `onFinish` sets it again, so the dialog appears at most once
     * per cooldown.
     */
    public void CheckBlockVideo() {

        if ((MainActivity.getGlobal().getVideoTimer() > 0) && mLocalData.getDialogPoint(getContext())) {
            MainActivity.getGlobal().showMainDialogs("point", null, null, null, null, isFromFree);
            mLocalData.setDialogPoint(getContext(), false);
        }

        // Each tick dims and locks the video tile and shows the remaining time. `onFinish`
        // restores full opacity and clickability and puts back the fixed label.
        new Setting().ShowTimerWithZero(MainActivity.getGlobal().getVideoTimer(), new TimerEvent() {
            @Override
            public void onTick(String time) {
                parent.findViewById(R.id.relVideo).setAlpha(.5f);
                parent.findViewById(R.id.relVideo).setClickable(false);
                parent.findViewById(R.id.UnAccessVideo).setVisibility(View.VISIBLE);
                ((TextView) parent.findViewById(R.id.VideoTimer)).setText(time);
            }

            @Override
            public void onFinish() {
                mLocalData.setDialogPoint(getContext(), true);
                parent.findViewById(R.id.relVideo).setAlpha(1f);
                parent.findViewById(R.id.relVideo).setClickable(true);
                parent.findViewById(R.id.UnAccessVideo).setVisibility(View.GONE);
                ((TextView) parent.findViewById(R.id.VideoTimer)).setText("دیدن ویدیو");


            }
        });

    }

    /**
     * Remaining seconds for whichever countdown was started last. `customShowTimerP` and
     * `customShowTimerV` both assign and decrement this single field.
     */
    long customeTIME = 0;

    /**
     * Ticks, then decrements, once per second. Starting at 3, it ticks 3, 2 and 1 about one second
     * apart and calls `onFinish` about three seconds after the start. A start value of 0 or less
     * calls `onFinish` on the first run.
     */
    public void customShowTimerP(int customeTime, TimerEvent event, boolean forPrize) {
        this.customeTIME = customeTime;
        // Drops the old handler's queued ticks so a restarted countdown does not run twice.
        if (handlerP != null) {
            handlerP.removeCallbacksAndMessages(null);
        }
        handlerP = new Handler();
        handlerP.post(new Runnable() {
            @Override
            public void run() {

                if (customeTIME > 0) {
                    event.onTick(GetTimerString(customeTIME, forPrize));
                    customeTIME--;
                    // The runnable reposts itself through the `handlerP` field, so the loop
                    // follows whichever handler is current.
                    handlerP.postDelayed(this, 1 * 1000);

                } else {
                    event.onFinish();
                }
            }
        });
    }

    /**
     * Same loop as `customShowTimerP`, but on `handlerV`, so the two handlers can be cancelled
     * separately.
     */
    public void customShowTimerV(int customeTime, TimerEvent event, boolean forPrize) {
        this.customeTIME = customeTime;
        if (handlerV != null) {
            handlerV.removeCallbacksAndMessages(null);
        }
        handlerV = new Handler();
        handlerV.post(new Runnable() {
            @Override
            public void run() {

                if (customeTIME > 0) {
                    event.onTick(GetTimerString(customeTIME, forPrize));
                    customeTIME--;
                    handlerV.postDelayed(this, 1 * 1000);

                } else {
                    event.onFinish();
                }
            }
        });
    }

    /**
     * Removes every pending post from the four tracked handlers before the view goes away, which
     * stops the shake loop and both countdowns from reaching `parent` afterwards.
     */
    @Override
    public void onDestroy() {
        if (handlerP != null)
            handlerP.removeCallbacksAndMessages(null);
        if (handlerV != null)
            handlerV.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (handlerDialog != null)
            handlerDialog.removeCallbacksAndMessages(null);

        super.onDestroy();
    }


    /**
     * Turns seconds into days, plus hours within the day, minutes within the hour and seconds
     * within the minute, none zero-padded. 90061 s gives 25 h minus 24 = 1, 1501 min minus 1500 =
     * 1, and 90061 s minus 90060 = 1, so the result is "1:1:1:1" when `forPrize` is true. 65 s
     * gives "0:1:5".
     */
    public String GetTimerString(long time, boolean forPrize) {
        long millis = time * 1000;
        String hms = TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis)) + ":" + (TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)) + ":" + ("" + (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))));
        // The day count is built with a trailing colon so it can be prefixed to `hms`. The check
        // below strips that colon again to compare the number.
        String day = TimeUnit.MILLISECONDS.toDays(millis) + ":";
        if (Integer.valueOf(day.replace(":", "")) > 0) {
            // `forPrize` picks the compact colon format. Otherwise each part is followed by a
            // Persian unit word, and the appended-then-removed colon leaves only the number.
            if (forPrize)
                return day + hms;
            else
                return day.replace(":", "") + "روز " + (TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis))) + "ساعت " + (TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)) + ":").replace(":", "") + "دقیقه " + (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))) + "ثانیه ";
        } else {
            // Under one day, the day part is left out of both formats.
            if (forPrize)
                return hms;
            else
                return (TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis))) + "ساعت " + (TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)) + ":").replace(":", "") + "دقیقه " + (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))) + "ثانیه ";
        }

    }


    /**
     * Stops the shake loop, locks the logo, shows a progress state and hides the special images
     * while GETting `gift`/`logo`/`get`. Both callbacks restore the views. On success it shows the
     * reward dialog, refreshes the header, plays a sound and re-checks the logo one second later.
     * On error it re-checks at once and shows a connection message.
     */
    public void onLogoDialog() {
        handler.removeCallbacks(runnable);
        parent.findViewById(R.id.imgClick).setClickable(false);
        ((mProgress) parent.findViewById(R.id.mProgressLarzan)).sendReq();
        parent.findViewById(R.id.imgSpecial1).setVisibility(View.GONE);
        parent.findViewById(R.id.Special1Wheel).setVisibility(View.GONE);
        Presenter.get_global().GetAction(new IView<getLogoGift>() {
            @Override
            public void SendRequest() {
                // The retry works by clicking the logo again, which runs this whole method from
                // the start.
                parent.findViewById(R.id.imgClick).callOnClick();
            }

            @Override
            public void OnSucceed(getLogoGift getLogoGift) {
                parent.findViewById(R.id.imgClick).setClickable(true);
                ((mProgress) parent.findViewById(R.id.mProgressLarzan)).onErrorButton();
                parent.findViewById(R.id.imgSpecial1).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.Special1Wheel).setVisibility(View.VISIBLE);

                if (getLogoGift.isSuccess()) {
                    MainActivity.getGlobal().showMainDialogs("larzan", FragMain.this, null, getLogoGift, nValue.getGlobal().getMainResults(), isFromFree);
                    // Refreshes the header so the reward is visible as soon as the dialog opens.
                    MainActivity.getGlobal().setProperties();
                    mSoundManager.getGlobal().PlayGetTicket();
                    new Handler().postDelayed(() -> logoGift(), 1000);
                }
            }

            @Override
            public void OnError(String error, int code) {
                parent.findViewById(R.id.imgClick).setClickable(true);
                logoGift();
                ((mProgress) parent.findViewById(R.id.mProgressLarzan)).onErrorButton();
                parent.findViewById(R.id.imgSpecial1).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.Special1Wheel).setVisibility(View.VISIBLE);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطا در برقراری اتصال . لطفا اینترنت خود را بررسی کنید ", R.drawable.wifi).setImageMahi(R.drawable.mahi_6).setTitle("خطا در ارتباط با سرور"));
            }
        }, "gift", "logo", "get", getLogoGift.class);


    }

    /**
     * Posts `ReqInfo` to `users`/`tokens` only while the local push flag is false, and sets the
     * flag on success, so later views send it again until one attempt succeeds.
     */
    public void setTokens() {

        if (!mLocalData.getPush(MainActivity.getGlobal())) {

            Presenter.get_global().PostAction(new IView<GlobalResult>() {
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(GlobalResult globalResult) {
                    mLocalData.setPush(getContext(), true);
                }

                @Override
                public void OnError(String error, int code) {
                    // The error text and numeric code are concatenated with no separator.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error + code, R.drawable.dialog_ic_error));
                }
            }, "users", "tokens", "", new ReqInfo(), GlobalResult.class);
        }

    }


    /**
     * Asks `gift`/`logo`/`check` whether the logo gift is available and persists the answer as the
     * main-dialog flag that `OnStart` reads. True shows the box and starts a fresh shake loop.
     * False sets `vibrate` to false so a running loop ends on its next run, and hides the box. On
     * error the box is left visible without animation.
     */
    public void logoGift() {
        Presenter.get_global().GetAction(new IView<seccessResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(seccessResult seccessResult) {

                if (seccessResult.isSuccess()) {
                    mLocalData.setMainDialogVis(getContext(), true);
                    parent.findViewById(R.id.relDialogLarzan).setVisibility(View.VISIBLE);
                    vibrate = true;
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (vibrate) {
                                mAnimation.Viberation(parent.findViewById(R.id.imgSpecial1));
                                handler.postDelayed(this, 1000);
                            } else {
                                parent.findViewById(R.id.relDialogLarzan).clearAnimation();
                            }

                        }
                    };
                    handler.post(runnable);
                } else {
                    vibrate = false;
                    mLocalData.setMainDialogVis(getContext(), false);
                    parent.findViewById(R.id.relDialogLarzan).clearAnimation();
                    parent.findViewById(R.id.relDialogLarzan).setVisibility(View.GONE);
                }

            }

            @Override
            public void OnError(String error, int code) {
                parent.findViewById(R.id.relDialogLarzan).clearAnimation();
                parent.findViewById(R.id.relDialogLarzan).setVisibility(View.VISIBLE);
            }
        }, "gift", "logo", "check", seccessResult.class);
    }

    /**
     * Filled by `generateMathData` and passed to `_FragMath` with the quests.
     */
    List<MathModel> mathModels = new ArrayList<>();

    /**
     * Difficulty depends on the question index: 0–2 use 1–9, 3–5 use 10–99, 6–8 use 100–999, and 9
     * and above fall back to 10–99.
     */
    public void generateMathData(int size) {
        for (int j = 0; j < size; j++) {
            if (j <= 2) {
                firstNum = Randomizer.generate(1, 9);
                secondNum = Randomizer.generate(1, 9);
            } else if (j > 5 && j <= 8) {
                firstNum = Randomizer.generate(100, 999);
                secondNum = Randomizer.generate(100, 999);
            } else {
                firstNum = Randomizer.generate(10, 99);
                secondNum = Randomizer.generate(10, 99);
            }

            // One draw chooses both the sign symbol through `signs[i]` and the answer branch
            // below, so the two always agree.
            int i = Randomizer.generate(0, 1);
            List<options> optionsList = new ArrayList<>();

            // Addition offers the sum and the sum ±10. For 4+7 the options are 11 (correct), 1 and
            // 21.
            if (i == 0) {
                optionsList.add(new options(firstNum + secondNum, true));
                optionsList.add(new options(firstNum + secondNum - 10, false));
                optionsList.add(new options(firstNum + secondNum + 10, false));
            } else {
                // The correct difference can be negative. With `firstNum < secondNum` the wrong
                // options are 10 and 5 lower: 3−8 gives −5 (correct), −15 and −10. Otherwise they
                // are 10 and 20 lower: 8−3 gives 5, −5 and −15.
                if (firstNum < secondNum) {
                    optionsList.add(new options(firstNum - secondNum, true));
                    optionsList.add(new options(firstNum - secondNum - 10, false));
                    optionsList.add(new options(firstNum - secondNum - 5, false));
                } else {
                    optionsList.add(new options(firstNum - secondNum, true));
                    optionsList.add(new options(firstNum - secondNum - 10, false));
                    optionsList.add(new options(firstNum - secondNum - 20, false));
                }
            }
            // The correctness flag travels inside each option, so shuffling only moves the correct
            // answer to a random position.
            Collections.shuffle(optionsList);
            mathModels.add(new MathModel(firstNum, secondNum, signs[i], optionsList));
        }
    }

    /**
     * Each outcome override first lets the base class handle the result, then reports the stored
     * `Uid` with its status word ("success", "error" or "cancel") through `FinishEvent`, and
     * finally closes the message box.
     */
    @Override
    public void mSucceedVideo(boolean isFree) {
        super.mSucceedVideo(isFree);
        super.onFinishVideo(Uid, "success", isFree, FinishEvent);

        MainActivity.getGlobal().HideMessageBox();
    }

    @Override
    public void mErrorVideo(boolean isFree) {
        super.mErrorVideo(isFree);
        super.onFinishVideo(Uid, "error", isFree, FinishEvent);

        MainActivity.getGlobal().HideMessageBox();
    }

    @Override
    public void mNotFinishVideo(boolean isFree) {
        super.mNotFinishVideo(isFree);
        super.onFinishVideo(Uid, "cancel", isFree, FinishEvent);
        MainActivity.getGlobal().HideMessageBox();
    }

    /**
     * Sets the activity chrome for the home page: footer, header, settings as the back target,
     * footer page "main" and a blue background. It unsubscribes the "unLogin" topic on both Pushe
     * and Firebase Messaging, stores page number 2, applies the typeface to the labels and chooses
     * the medal and achievement views from the login properties.
     */
    public void setStyle() {

        MainActivity.getGlobal().setFooterVisibility(true);
        MainActivity.getGlobal().setHeader(true, true, true, "setting");


        MainActivity.getGlobal().setBackBtn(new FragSettings());
        MainActivity.getGlobal().setRelMasterPosition(1);
        nValue.getGlobal().setFooterVP("main");
        MainActivity.getGlobal().startFooter();

        MainActivity.getGlobal().setProperties();
        Pushe.unsubscribe(getContext(), "unLogin");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("unLogin");

        MainActivity.getGlobal().setBackColor("blue");
        mLocalData.setPageNum(getContext(), 2);
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtUserName));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.btnStart));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.textChalesh));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.prizeTimer));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.WheelTimer));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.Special1Timer));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.VideoTimer));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtEnter));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.FriendsTimer));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTimer));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.Special2Timer));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.textGifthall));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTalar));


        // The user name gets a rounded gradient background with a stroke. Only two of the four
        // corner radii are non-zero.
        parent.findViewById(R.id.txtUserName).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(), Color.parseColor("#fbfcff"), Color.parseColor("#d0e4ff"), "#332c91", 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));

        // Both conditions must hold to show the enter button: no local registration flag and an
        // empty mobile number. Its left padding is 15sdp instead of 10sdp.
        if (!mLocalData.getRegistered(getContext()) && nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("")) {
            parent.findViewById(R.id.txtUserName).setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0);
            parent.findViewById(R.id.txtEnter).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.txtUserName).setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0);
            parent.findViewById(R.id.txtEnter).setVisibility(View.GONE);
        }

        // Tints the five quest icons with fixed colour resources.
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgSpeciall2), R.color.colorRedd);
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgChalesh), R.color.colorRedd);
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgTalar2), R.color.colorGreen);
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgSpeciall1), R.color.colorpink);
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgGifthall), R.color.colorBluee);

        // Level 2, 3 and −1 each map to a medal drawable. Any other level sets resource 0, which
        // clears the image.
        if (nValue.getGlobal().getLoginData().getProperties().getLevel_achievement() == 2) {
            ((ImageView) parent.findViewById(R.id.medals)).setImageResource(R.drawable.med);
        } else if (nValue.getGlobal().getLoginData().getProperties().getLevel_achievement() == 3) {
            ((ImageView) parent.findViewById(R.id.medals)).setImageResource(R.drawable.medd);
        } else  if (nValue.getGlobal().getLoginData().getProperties().getLevel_achievement() == -1) {
            ((ImageView) parent.findViewById(R.id.medals)).setImageResource(R.drawable.meddd);

        }else {
            ((ImageView) parent.findViewById(R.id.medals)).setImageResource(0);
        }

        // A non-empty achievement URL gets a pulsing badge, its image loaded by Picasso and a
        // click handler that opens the achievement screen. An empty or null URL only clears the
        // animation.
        if (nValue.getGlobal().getLoginData().getProperties().getAchievement() != null && !nValue.getGlobal().getLoginData().getProperties().getAchievement().equals("")) {
            mAnimation.nabz(parent.findViewById(R.id.relTallar), 1.f, 1.f, .9f, .9f, 0, 1500);
            Picasso.with(getContext()).load(nValue.getGlobal().getLoginData().getProperties().getAchievement()).into((ImageView) parent.findViewById(R.id.imgTallar));
            parent.findViewById(R.id.relTallar).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                MainActivity.getGlobal().FinishFragStartFrag(new FragAchivment());
            });
        } else {
            parent.findViewById(R.id.relTallar).clearAnimation();
        }

        // Visibility changes only when the URL is non-null. A null value leaves `relTallar` as it
        // already was.
        if (nValue.getGlobal().getLoginData().getProperties().getAchievement() != null)
            parent.findViewById(R.id.relTallar).setVisibility((!nValue.getGlobal().getLoginData().getProperties().getAchievement().equals("")) ? View.VISIBLE : View.GONE);


    }

    /**
     * Closes the main dialogs, stores the returned properties and refreshes the header before
     * showing the payment-success box.
     */
    @Override
    public void onSuccedBuy(Properties properties) {
        MainActivity.getGlobal().HideMainDialogs();
        nValue.getGlobal().getLoginData().setProperties(properties);
        MainActivity.getGlobal().setProperties();
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("پرداخت با موفقیت انجام شد", R.drawable.dialog_ic_success).setTitle("پرداخت موفق"));
    }

    @Override
    public void onErrorBuy() {
        MainActivity.getGlobal().HideMainDialogs();
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonExit("پرداخت با موفقیت انجام نشد", R.drawable.dialog_ic_error).setTitle("خطا"));
    }

    @Override
    public void onHideDialog() {
        MainActivity.getGlobal().HideMainDialogs();
    }

    /**
     * GETs `actionMain`/`get`. A result with a date is cached globally and marked valid, its icon
     * and title fill the special tile, and the tile is shown. A result without one hides the tile,
     * and errors are ignored.
     */
    public void offerDialog() {
        Presenter.get_global().GetAction(new IView<MainResults>() {
            @Override
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(MainResults mainResults) {
                if (mainResults != null && mainResults.getDate() != null) {
                    nValue.getGlobal().setMainResults(mainResults);
                    nValue.getGlobal().getMainResults().setValid(true);
                    Setting.LoadImage(getContext(), ((ImageView) parent.findViewById(R.id.imgSpecial2)), mainResults.getDate().getIconMain(), 100, 100);
                    ((TextView) parent.findViewById(R.id.Special2Timer)).setText(mainResults.getDate().getTitleMain());
                    parent.findViewById(R.id.relDialogSpecial).setVisibility(View.VISIBLE);


                    // When the server allows the offer and the local flag is set, the special tile
                    // is clicked half a second later on the main looper. The flag is cleared as
                    // that click fires, so while it stays false later visits take the notification
                    // branch instead.
                    if (nValue.getGlobal().getLoginData().is_showOffer() && mLocalData.getShowOffer(getContext())) {
                        handlerDialog = new Handler(Looper.getMainLooper());
                        runnableDialog = () -> {
                            mLocalData.setShowOffer(getContext(), false);
                            parent.findViewById(R.id.relDialogSpecial).callOnClick();

                        };
                        handlerDialog.postDelayed(runnableDialog, 500);
                    } else
                        globalNotifDig(getContext(), "main");

                } else {
                    parent.findViewById(R.id.relDialogSpecial).setVisibility(View.GONE);
                }
            }

            @Override
            public void OnError(String error, int code) {
            }
        }, "actionMain", "get", "", MainResults.class);
    }

    /**
     * POSTs `dialog`/`getTarget` with the given target. The daily dialog takes priority when the
     * login reports a daily login that is not yet finished locally. Otherwise the server's dialog
     * is shown, except that a dialog whose OK action is "#register" appears only for users with an
     * empty mobile number.
     */
    public void globalNotifDig(Context context, String target) {
        Presenter.get_global().PostAction(new IView<NotifDigResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(NotifDigResult notifDigResult) {
                if (nValue.getGlobal().getLoginData().isDailyLogin() && !mLocalData.getFinishDaily(getContext())) {

                    MainActivity.getGlobal().showMainDialogs("daily", FragMain.this, null, null, null, false);

                } else {
                    if (notifDigResult.getDialog().getOk().getAction().equals("#register")) {
                        if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals(""))
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(context).CustomDialog(notifDigResult.getDialog()));
                    } else MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(context).CustomDialog(notifDigResult.getDialog()));
                }
            }

            @Override
            public void OnError(String error, int code) {

            }
        }, "dialog", "getTarget", "", new reqNotifDig(target), NotifDigResult.class);
    }


    /**
     * GETs `giftHall`/`check2`, saves the seconds left locally and the result globally, and then
     * picks one of three states. When active, the hall shows a collect or enter label with the
     * light spinning. When inactive with no text, the hall is hidden. When inactive with text, a
     * countdown runs from the saved seconds.
     */
    public void ckechGiftHallDialog() {
        Presenter.get_global().GetAction(new IView<CheckResult>() {
            @Override
            public void SendRequest() {
                // Retries by calling the whole check again.
                ckechGiftHallDialog();
            }

            @Override
            public void OnSucceed(CheckResult checkResult) {
                // Stored as a string and parsed back with `Integer.parseInt` for the countdown in
                // the inactive branch.
                mLocalData.setTime(getContext(), String.valueOf(checkResult.getTimeLeft()));

                nValue.getGlobal().setGiftHallCheckResult(checkResult);
                if (nValue.getGlobal().getGiftHallCheckResult().isActive()) {
                    if (checkResult.isReadyTocollect_n() || checkResult.isReadyTocollect_v())
                        ((TextView) parent.findViewById(R.id.textGifthall)).setText("دریافت جایزه");
                    else
                        ((TextView) parent.findViewById(R.id.textGifthall)).setText("تالار جایزه");

                    mAnimation.CycleRollInfinit(parent.findViewById(R.id.lightHall), 360, 0);
                    parent.findViewById(R.id.relGiftHall).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.lightHall).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.txtTimer).setVisibility(View.GONE);
                    mLocalData.setAlert(getContext(), false);
                    Setting.LoadImage(getContext(), ((ImageView) parent.findViewById(R.id.imgGift)), nValue.getGlobal().getGiftHallCheckResult().getSmall_icon(), 100, 100);
                } else {
                    if (nValue.getGlobal().getGiftHallCheckResult().getText() == null)
                        parent.findViewById(R.id.relGiftHall).setVisibility(View.GONE);
                    else {
                        Setting.LoadImageWhitoutSize(getContext(), ((ImageView) parent.findViewById(R.id.imgGift)), nValue.getGlobal().getGiftHallCheckResult().getSmall_icon());
                        parent.findViewById(R.id.relGiftHall).setVisibility(View.VISIBLE);
                        parent.findViewById(R.id.lightHall).setVisibility(View.GONE);
                        parent.findViewById(R.id.txtTimer).setVisibility(View.VISIBLE);

                        // Each tick hides the label and the light. When the count ends, the label
                        // returns with the light spinning again.
                        new Setting().ShowTimerHall(Integer.parseInt(mLocalData.getTime(getContext())), new TimerEvent() {
                            @Override
                            public void onTick(String time) {
                                ((TextView) parent.findViewById(R.id.txtTimer)).setText(time);
                                parent.findViewById(R.id.textGifthall).setVisibility(View.INVISIBLE);
                                parent.findViewById(R.id.lightHall).clearAnimation();
                                parent.findViewById(R.id.lightHall).setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onFinish() {
                                parent.findViewById(R.id.textGifthall).setVisibility(View.VISIBLE);
                                parent.findViewById(R.id.txtTimer).setVisibility(View.INVISIBLE);
                                mAnimation.CycleRollInfinit(parent.findViewById(R.id.lightHall), 360, 0);
                                parent.findViewById(R.id.lightHall).setVisibility(View.VISIBLE);
                                ((TextView) parent.findViewById(R.id.textGifthall)).setText("بزن بریم");
                            }
                        });
                    }
                }
                // `isActive` is read from the global result at tap time. An active hall opens the
                // gift hall screen, and an inactive one opens the gift hall dialog.
                parent.findViewById(R.id.relGiftHall).setOnClickListener(v -> {
                    mAnimation.PressClick(v);
                    if (nValue.getGlobal().getGiftHallCheckResult().isActive()) {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragGifthall());
                    } else {
                        MainActivity.getGlobal().showMainDialogs("giftHall", FragMain.this, null, null, null, false);
                    }
                });
            }

            @Override
            public void OnError(String error, int code) {
                // The error box's finish/retry target is a new `FragMain`.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonFinishRetry(error, new FragMain()));
            }
        }, "giftHall", "check2", "", CheckResult.class);
    }


    /**
     * An open daily dialog is closed first, and the exit confirmation is shown only when neither a
     * daily nor a main dialog is open. The main dialog check runs in both cases, so one press can
     * close it as well.
     */
    @Override
    public void mBackPressed() {

        if (MainActivity.getGlobal().dailyDialogShow) {
            MainActivity.getGlobal().hideDialogdaily();
        } else if (!MainActivity.getGlobal().mainDialogshown) {

            // The first button closes the box and finishes the activity. The second passes its
            // view to `setPoint`.
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWith2Listener("آیا برای خروج مطمئن هستید ؟", "خروج", R.drawable.logout_icon, v -> {
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().finish();
                mAnimation.PressClick(v);
            }, "امتیاز دادن", v -> MainActivity.getGlobal().setPoint(v), "خروج").setImageMahi(R.drawable.mahi_2));
        }
        if (MainActivity.getGlobal().mainDialogshown) {
            MainActivity.getGlobal().hideDialog();
        }
    }

}
