/*
 * Shows the free-rewards page. On view creation it sends a "gift"/"list_V2" request through the
 * shared Presenter, and on success a delayed runnable fills a RecyclerView with a FreeAdapter
 * built from the Free_Result. The freeBaseItem row, set from outside through setFreeBaseItem, is
 * the view whose cover, progress and timer widgets the video callbacks toggle. A video runs
 * ShowVideo, then onGetVideo in the parent class, then MainActivity.OnShowVideo, then one of
 * mSucceedVideo, mErrorVideo or mNotFinishVideo; each reports the outcome with the stored Uid to
 * onFinishVideo, whose reply reaches FinishEvent. The seeVideo and isMain flags let the page start
 * a video by itself after loading and leave for FragMain once it ends.
 */
package com.allefen.QDay.Main.MainPages.Free;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Video.OnFinishVideoEvent;
import com.allefen.QDay.Main.Video.OnGetVideoEvent;
import com.allefen.QDay.Main.Video.mVideoParent;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.Raygan.Free_Result;
import com.allefen.QDay.core.Response.Video.GetVideoResult;
import com.allefen.QDay.core.Response.Video.WatchVideoResult;

public class FragFree extends mVideoParent implements IView<Free_Result> {
    /**
     * Id from a successful onGetVideo result; it is sent back with every onFinishVideo call, so it
     * stays "" if no video was fetched first.
     */
    String Uid = "";
    View parent;
    mProgress mProgress;
    Handler handlerPage;
    Runnable runnablePage;
    /**
     * Target of mBackPressed. It defaults to a fresh FragMain and can be replaced through
     * SetBackFragment; a null value also falls back to a new FragMain.
     */
    mFragment backfragment = new FragMain();
    /**
     * Set only on the auto-start path in OnSucceed. Afterwards the video outcome callbacks leave
     * for FragMain and clear seeVideo.
     */
    boolean isMain;
    /**
     * Row whose widgets the video and timer callbacks update; every use checks it for null because
     * it may not be set yet.
     */
    RelFreeBaseItem freeBaseItem;

    public RelFreeBaseItem getFreeBaseItem() {
        return freeBaseItem;
    }

    public void setFreeBaseItem(RelFreeBaseItem freeBaseItem) {
        this.freeBaseItem = freeBaseItem;
    }

    /**
     * Chaining setter, as in new FragFree().Video(true). OnSucceed reads the flag inside its
     * delayed runnable, so it must be set before the list response arrives.
     */
    public FragFree Video(boolean seeVideo) {
        this.seeVideo = seeVideo;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * When true, a successful list load calls ShowVideo("free") 500 ms after the page fills, which
     * is about 1 s after the response.
     */
    boolean seeVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rel_rec_general, container, false);
        parent = view;
        view.findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(), android.R.color.transparent
                , android.R.color.transparent
                , android.R.color.transparent
                , "#F2CE85", 0, 00, 00, 0));
        mProgress = view.findViewById(R.id.mProgress);
        ((TextView) view.findViewById(R.id.topText)).setText("جوایز رایگان");
        mLocalData.setPageNum(getContext(), 3);
        // parent and mProgress must already be assigned here, because SendRequest uses both.
        SendRequest();
        setStyle();
        return view;
    }

    private void setStyle() {
        nValue.getGlobal().setBackSelect(false);
        MainActivity.getGlobal().setBackBtn(new FragFree());
        MainActivity.getGlobal().setRelMasterPosition(0);
        nValue.getGlobal().setFooterVP("free");
        MainActivity.getGlobal().setBackColor("blue");
        MainActivity.getGlobal().findViewById(R.id.relFooter).setVisibility(View.VISIBLE);
        MainActivity.getGlobal().startFooter();
        MainActivity.getGlobal().setHeader(true, true, true, "setting");
        MainActivity.getGlobal().setBackBtn(null);
        Setting.setNavigationColor(R.color.colorRaygan);
        parent.findViewById(R.id.imfFadeTop).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke
                        (getContext(), Color.parseColor("#fbe4ae"), android.R.color.transparent,
                                0, 0, 0, 0));
        parent.findViewById(R.id.imgFadeBottom).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke
                        (getContext(), android.R.color.transparent, Color.parseColor("#fbe4ae"),
                                0, 0, 0, 0));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.topText));
        // ADJUST_PAN keeps the window size fixed when the keyboard opens and shifts the content so
        // the focused field stays visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Allows back, blocks footer clicks while loading, shows progress over the Recycler, then asks
     * the Presenter for the gift list; the Presenter answers through OnSucceed or OnError on this
     * IView. FinishEvent calls it again after a rewarded video, which reloads the list.
     */
    @Override
    public void SendRequest() {
        mLocalData.setCanBack(getContext(), true);
        if (nValue.getGlobal().getFooter() != null) {
            nValue.getGlobal().getFooter().canClick(false);
        }
        mProgress.sendReq(parent.findViewById(R.id.Recycler));
        Presenter.get_global().GetAction(this, "gift", "list_V2", "", Free_Result.class);
    }

    /**
     * Sets can-back to false, where SendRequest and OnError set it to true, and re-enables footer
     * clicks before the page is filled 500 ms later.
     */
    @Override
    public void OnSucceed(Free_Result result) {
        mLocalData.setCanBack(getContext(), false);
        if (nValue.getGlobal().getFooter() != null) {
            nValue.getGlobal().getFooter().canClick(true);
        }
        // The handler and runnable are kept in fields so onPause can cancel a page fill that has
        // not run yet, and onResume can post it again.
        handlerPage = new Handler();
        // The runnable nulls its own field first, so onResume never posts a fill that has already
        // run.
        runnablePage = () -> {
            runnablePage = null;
            // Only populate the page if it is still the one on screen
            if (MainActivity.getGlobal().getCurrentFragment().getClass().getName().equals("com.allefen.QDay.Main.MainPages.Free.FragFree")) {
                if (result.getDialog() != null) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                }
                if (seeVideo) {
                    // A second 500 ms delay comes after the list is set up, before the video
                    // request starts.
                    new Handler().postDelayed(() -> {
                        isMain = true;
                        ShowVideo("free");
                    }, 500);
                }
                MainActivity.getGlobal().setProperties();
                mProgress.onSucceed();
                parent.findViewById(R.id.mProgress).setVisibility(View.GONE);
                // Each success builds a new adapter and layout manager, so the reload after a
                // video replaces the whole list.
                FreeAdapter adapter = new FreeAdapter(result, FragFree.this);
                LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getContext());
                RecyclerView recyclerView = (RecyclerView) parent.findViewById(R.id.Recycler);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(horizontalLayoutManagaer);
                recyclerView.setAdapter(adapter);
            }
        };
        // The fill runs 500 ms after the response; onPause can cancel it before then.
        handlerPage.postDelayed(runnablePage, 500);
    }

    /**
     * status is not used; footer clicks and back are re-enabled, and mProgress gets this fragment
     * for its error display.
     */
    @Override
    public void OnError(String Message, int status) {
        if (nValue.getGlobal().getFooter() != null) {
            nValue.getGlobal().getFooter().canClick(true);
        }
        mLocalData.setCanBack(getContext(), true);
        mProgress.onError(FragFree.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the pending callback is removed; runnablePage keeps its value so onResume can post
        // it again.
        if (handlerPage != null) {
            handlerPage.removeCallbacks(runnablePage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed. handlerPage is null until the first success, and runnablePage is
        // null once the fill has run. The repost runs at once, with no 500 ms delay.
        if (handlerPage != null && runnablePage != null) {
            handlerPage.removeCallbacks(runnablePage);
            handlerPage.post(runnablePage);
        }
    }

    public FragFree SetBackFragment(mFragment backfragment) {
        this.backfragment = backfragment;
        return this;
    }

    /**
     * Both branches use the same enter and exit animations; only the target fragment differs.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (backfragment != null) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(backfragment, R.anim.enter_anim, R.anim.exit_anim);
        } else {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMain(), R.anim.enter_anim, R.anim.exit_anim);
        }
    }

    /**
     * Handles the server reply to every onFinishVideo call: success, error and cancel. On success
     * it stores the new login data, starts the video lock timer, marks the row as used, plays a
     * sound and reloads the list. On the auto-start path it also backs out after 1 s.
     */
    OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {
            if (freeBaseItem != null) {
                // The progress view's presence is the sign that the row's video widgets are
                // inflated before the others are touched.
                if (freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse) != null) {
                    freeBaseItem.findViewById(R.id.imgCoverd).setVisibility(View.GONE);
                    freeBaseItem.findViewById(R.id.ed_gifCode).clearFocus();
                    freeBaseItem.findViewById(R.id.ed_gifCode).setFocusable(false);
                    freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse).setVisibility(View.GONE);
                }
            }
            if (result.isSuccess()) {
                nValue.getGlobal().setLoginData(result.getLoginData());
                // The locked seconds go into the activity timer, which CheckBlockVideo reads
                // through getVideoTimer, so this must run before CheckBlockVideo.
                MainActivity.getGlobal().setVideoTimer(result.getLoginData().getVideo().getLockedSec());
                CheckBlockVideo();
                MainActivity.getGlobal().setProperties();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                if (freeBaseItem != null) {
                    // Marks the reward as used: the coin is dimmed to alpha 0.5 and the circle and
                    // line take their used drawables.
                    if (freeBaseItem.getRelItemRayganha().findViewById(R.id.imgCoin) != null) {
                        freeBaseItem.getRelItemRayganha().findViewById(R.id.imgCoin).setAlpha(0.5f);
                        freeBaseItem.getRelItemRayganha().findViewById(R.id.imgCircleItem).setBackgroundResource(R.drawable.shape_circle_used);
                        freeBaseItem.getRelItemRayganha().findViewById(R.id.imgLineItem).setBackgroundResource(R.drawable.rec_used_free);
                    }
                }
                mSoundManager.getGlobal().PlayGetTicket();
                // The reload goes back through OnSucceed, which rebuilds the adapter with the
                // fresh result.
                SendRequest();
                if (isMain) {
                    seeVideo = false;
                    // After 1 s the page leaves through mBackPressed to backfragment, then runs
                    // CheckBlockVideo once more.
                    new Handler().postDelayed(() -> {
                        mBackPressed();
                        CheckBlockVideo();
                    }, 1000);
                }
            }
        }

        // Hides the cover and progress if the row exists, then shows the generic server-error
        // dialog; no navigation happens here.
        @Override
        public void onError(String message, IView view) {
            if (freeBaseItem != null) {
                if (freeBaseItem.findViewById(R.id.imgCoverd) != null) {
                    freeBaseItem.findViewById(R.id.imgCoverd).setVisibility(View.GONE);
                    freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse).setVisibility(View.GONE);
                }
            }
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error));
        }
    };


    /**
     * "daily" requests video type "dailyCh_Ticket"; any other value requests "free". On success
     * both paths pass to OnShowVideo and keep the Uid, with a second argument of false for daily
     * and true for free. Only the free path touches freeBaseItem and isMain.
     */
    public void ShowVideo(String type) {
        if (type.equals("daily")) {
            super.onGetVideo("dailyCh_Ticket", new OnGetVideoEvent() {
                @Override
                public void OnSucceed(GetVideoResult result) {
                    // Any open message box is hidden before the result is checked.
                    MainActivity.getGlobal().HideMessageBox();
                    if (result.isSuccess()) {
                        MainActivity.getGlobal().OnShowVideo(FragFree.this, false, result.isTapsell());
                        Uid = result.getUid();
                    } else {
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()).setTitle("خطا"));
                    }
                }

                @Override
                public void OnError(IView iView) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error).setTitle("خطا"));
                }
            });
        } else {
            super.onGetVideo("free", new OnGetVideoEvent() {
                @Override
                public void OnSucceed(GetVideoResult result) {
                    if (freeBaseItem != null) {
                        if (freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse) != null) {
                            freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse).setVisibility(View.GONE);
                        }
                    }
                    if (result.isSuccess()) {
                        MainActivity.getGlobal().OnShowVideo(FragFree.this, true, result.isTapsell());
                        Uid = result.getUid();
                    } else {
                        if (freeBaseItem != null) {
                            if (freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse) != null) {
                                freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse).setVisibility(View.GONE);
                            }
                        }
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                    }
                }

                @Override
                public void OnError(IView iView) {
                    if (freeBaseItem != null) {
                        if (freeBaseItem.findViewById(R.id.imgWatchVideo) != null) {
                            freeBaseItem.findViewById(R.id.imgWatchVideo).setClickable(true);
                            freeBaseItem.findViewById(R.id.imgCoverd).setVisibility(View.GONE);
                        }
                    }
                    if (freeBaseItem != null) {
                        if (freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse) != null) {
                            freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse).setVisibility(View.GONE);
                        }
                    }
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error));
                    // When the failed video was auto-started, the page goes straight to FragMain
                    // and stops auto-starting.
                    if (isMain) {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                        seeVideo = false;
                    }
                }
            });
        }
    }

    /**
     * Called after the player completes. It re-enables the watch button, reports "success" with
     * the stored Uid, then shows the row's progress until FinishEvent hides it.
     */
    @Override
    public void mSucceedVideo(boolean isTapsell) {
        if (freeBaseItem != null) {
            if (freeBaseItem.findViewById(R.id.imgWatchVideo) != null) {
                freeBaseItem.findViewById(R.id.imgWatchVideo).setClickable(true);
                freeBaseItem.findViewById(R.id.imgCoverd).setVisibility(View.GONE);
            }
        }
        super.mSucceedVideo(isTapsell);
        super.onFinishVideo(Uid, "success", isTapsell, FinishEvent);
        if (freeBaseItem != null) {
            if (freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse) != null) {
                freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reports "error". Unlike the other outcomes it also re-enables relWatchVideo. On the
     * auto-start path it leaves for FragMain at once, without waiting for FinishEvent.
     */
    @Override
    public void mErrorVideo(boolean isTapsell) {
        if (freeBaseItem != null) {
            if (freeBaseItem.findViewById(R.id.imgWatchVideo) != null) {
                freeBaseItem.findViewById(R.id.imgWatchVideo).setClickable(true);
                freeBaseItem.findViewById(R.id.imgCoverd).setVisibility(View.GONE);
                freeBaseItem.findViewById(R.id.relWatchVideo).setClickable(true);
                freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse).setVisibility(View.VISIBLE);
            }
        }
        super.mErrorVideo(isTapsell);
        super.onFinishVideo(Uid, "error", isTapsell, FinishEvent);
        if (isMain) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            seeVideo = false;
        }
    }

    /**
     * Reports "cancel" when the video was not watched to the end, then shows the row's progress
     * until FinishEvent answers.
     */
    @Override
    public void mNotFinishVideo(boolean isTapsell) {
        if (freeBaseItem != null) {
            if (freeBaseItem.findViewById(R.id.imgWatchVideo) != null) {
                freeBaseItem.findViewById(R.id.imgWatchVideo).setClickable(true);
                freeBaseItem.findViewById(R.id.imgCoverd).setVisibility(View.GONE);
            }
        }
        super.mNotFinishVideo(isTapsell);
        super.onFinishVideo(Uid, "cancel", isTapsell, FinishEvent);
        if (freeBaseItem != null) {
            freeBaseItem.findViewById(R.id.mProgress_dialog_videoFreeBAse).setVisibility(View.VISIBLE);
        }
        if (isMain) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            seeVideo = false;
        }
    }

    /**
     * The "point" dialog shows only when a lock is running and the dialog-point flag is set. The
     * flag is cleared here and set again in onFinish, so the dialog appears once per lock period.
     * A countdown from getVideoTimer then drives the row's timer overlay.
     */
    public void CheckBlockVideo() {
        if (MainActivity.getGlobal().getVideoTimer() > 0 && mLocalData.getDialogPoint(getContext())) {
            MainActivity.getGlobal().showMainDialogs("point", null, null, null, null, false);
            mLocalData.setDialogPoint(getContext(), false);
        }
        new Setting().ShowTimer(MainActivity.getGlobal().getVideoTimer(), new TimerEvent() {
            @Override
            public void onTick(String time) {
                // Each tick makes the timer and shadow overlay visible and writes the formatted
                // time into txtBlockVideo.
                if (freeBaseItem != null) {
                    if (freeBaseItem.findViewById(R.id.relTimerVideo) != null) {
                        freeBaseItem.findViewById(R.id.relTimerVideo).setVisibility(View.VISIBLE);
                        freeBaseItem.findViewById(R.id.imgShadowVideo).setVisibility(View.VISIBLE);
                    }
                }
                if (freeBaseItem != null) {
                    ((TextView) freeBaseItem.findViewById(R.id.txtBlockVideo)).setText(time);
                }
            }

            @Override
            public void onFinish() {
                if (freeBaseItem != null) {
                    if (freeBaseItem.findViewById(R.id.imgCoverd) != null) {
                        freeBaseItem.findViewById(R.id.imgCoverd).setVisibility(View.GONE);
                        freeBaseItem.findViewById(R.id.txtBlockVideo).setVisibility(View.GONE);
                        freeBaseItem.findViewById(R.id.relTimerVideo).setVisibility(View.GONE);
                        freeBaseItem.findViewById(R.id.imgShadowVideo).setVisibility(View.GONE);
                    }
                }
                // Re-arms the dialog-point flag for the next lock.
                mLocalData.setDialogPoint(getContext(), true);
            }
        });
    }
}
