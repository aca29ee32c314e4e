/*
 * Plays one rewarded video ad for VIDEO_PARENT. It tries TapsellPlus or IronSource first, chosen
 * by isTapsell, and falls back to the other network when the first fails or times out. Callbacks
 * from both networks share the flags isOpen, inSee and isClose. A close after a reward reports
 * success, a close without a reward reports not finished, and a failure of both networks reports
 * an error. At most one outcome reaches VIDEO_PARENT, on the main thread, and then VIDEO_PARENT
 * becomes the current fragment again. SetParent and isFreeIsTapsell must run before the view is
 * created.
 */
package com.allefen.QDay.Main.Video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mProgress;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusInitListener;
import ir.tapsell.plus.model.AdNetworkError;
import ir.tapsell.plus.model.AdNetworks;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public class FragShowVideo extends mFragment {
    View parent;
    mVideoParent VIDEO_PARENT;
    /**
     * videoToken is the Tapsell zone passed to requestAd. isFreeIsTapsell swaps it for
     * freeVideoToken when the video is free.
     */
    String videoToken = "YOUR_TAPSELL_REWARDED_ZONE_ID";
    String freeVideoToken = "YOUR_TAPSELL_FREE_REWARDED_ZONE_ID";
    /**
     * The response id from the last Tapsell request, needed to show that exact ad.
     */
    String rewardedResponseId;
    /**
     * Picks the network onCreateView tries first. Each attempt overwrites it with its own network,
     * so outcomes report the network tried last.
     */
    boolean isTapsell = false;
    /**
     * isClose is set by the first outcome method. Later outcome calls return early; for example, a
     * back press after onClosed has reported success does nothing.
     */
    boolean isClose = false;
    /**
     * isOpen becomes true once an ad opens or an error or cancel is delivered. Pending timeouts
     * check it and then stay silent.
     */
    boolean isOpen = false;
    /**
     * inSee is set by the reward callback of either network and decides between success and not
     * finished when the ad closes.
     */
    boolean inSee = false;
    /**
     * The fallback of the latest attempt. A timeout reads it when it fires.
     */
    WhoFirst masterWhoFirst;



    /**
     * Returns this for chaining. The parent must be set before any outcome, since every outcome
     * runnable calls it.
     */
    public FragShowVideo SetParent(mVideoParent parent) {
        this.VIDEO_PARENT = parent;
        return this;
    }

    /**
     * For example, isFreeIsTapsell(true, false) uses the free zone id and tries IronSource first.
     */
    public FragShowVideo isFreeIsTapsell(boolean isFree, boolean isTapsell) {
        if (isFree) {
            this.videoToken = freeVideoToken;
        }
        this.isTapsell = isTapsell;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_show_video, container, false);
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq();
        // Each first attempt gets a WhoFirst that starts the other network, whose own WhoFirst
        // ends in OnErrorVideo. So at most two networks are tried before an error is reported.
        if (isTapsell) {
            OnTabselShowVideo(new WhoFirst() {
                @Override
                public void OnErrorVideo() {
                    OnIronSource(new WhoFirst() {
                        @Override
                        public void OnErrorVideo() {
                            FragShowVideo.this.OnErrorVideo();
                        }
                    });
                }
            });
        } else {
            OnIronSource(new WhoFirst() {
                @Override
                public void OnErrorVideo() {
                    OnTabselShowVideo(new WhoFirst() {
                        @Override
                        public void OnErrorVideo() {
                            FragShowVideo.this.OnErrorVideo();
                        }
                    });
                }
            });
        }
        return parent;
    }

    /**
     * Schedules a check on the current thread's looper after 150000 ms (150 s). If no ad has
     * opened by then, it calls the masterWhoFirst current at that time. Each attempt starts its
     * own timer.
     */
    private void OnTimeOut() {
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isOpen) {

                    masterWhoFirst.OnErrorVideo();

                }
            }
        }, 150000);
    }

    /**
     * isClose is checked and set before posting, so repeated close callbacks or back presses post
     * only once. The runnable informs the parent, hides the video and restores the parent
     * fragment.
     */
    private void OnSucceedVideo() {
        if (isClose) {
            return;
        }
        isClose = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                VIDEO_PARENT.mSucceedVideo(isTapsell);
                MainActivity.getGlobal().OnHideVideo();
                MainActivity.getGlobal().setCurrentFragment(VIDEO_PARENT);
            }
        });
    }

    private void OnErrorVideo() {
        if (isClose) {
            return;
        }
        isClose = true;
        // Also setting isOpen keeps any still-pending timeout from starting a fallback after the
        // error has been reported.
        isOpen = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                VIDEO_PARENT.mErrorVideo(isTapsell);
                MainActivity.getGlobal().OnHideVideo();
                MainActivity.getGlobal().setCurrentFragment(VIDEO_PARENT);
            }
        });
    }

    /**
     * Reached when an ad closes without a reward or the user presses back. It marks the same flags
     * as an error so timers stay silent.
     */
    private void OnNotFinishVideo() {
        if (isClose) {
            return;
        }
        isClose = true;
        isOpen = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                VIDEO_PARENT.mNotFinishVideo(isTapsell);
                MainActivity.getGlobal().OnHideVideo();
                MainActivity.getGlobal().setCurrentFragment(VIDEO_PARENT);
            }
        });
    }

    /**
     * Records the fallback, starts the timeout and marks Tapsell as the network in use before
     * requesting.
     */
    public void OnTabselShowVideo(WhoFirst whoFirst) {
        masterWhoFirst=whoFirst;
        OnTimeOut();
        isTapsell = true;
        requestAd( whoFirst);
    }


    /**
     * The ad is shown as soon as the request answers, using the returned response id. Both a
     * request error and a show error hand control to whoFirst.
     */
    private void requestAd(WhoFirst whoFirst) {
        TapsellPlus.requestRewardedVideoAd(MainActivity.getGlobal(), videoToken,
                new AdRequestCallback() {
                    @Override
                    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.response(tapsellPlusAdModel);
                        rewardedResponseId = tapsellPlusAdModel.getResponseId();
                        TapsellPlus.showRewardedVideoAd(getActivity(), rewardedResponseId, new AdShowListener() {
                            @Override
                            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.onOpened(tapsellPlusAdModel);
                                isOpen = true;
                            }

                            @Override
                            public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.onClosed(tapsellPlusAdModel);
                                // inSee is true only if onRewarded arrived before the close.
                                if (inSee)
                                    OnSucceedVideo();
                                else
                                    OnNotFinishVideo();
                            }

                            @Override
                            public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.onRewarded(tapsellPlusAdModel);
                                inSee = true;
                            }

                            @Override
                            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                                super.onError(tapsellPlusErrorModel);
                                whoFirst.OnErrorVideo();
                            }
                        });

                    }

                    @Override
                    public void error(String s) {
                        whoFirst.OnErrorVideo();
                    }
                }
        );
    }


    /**
     * Initialises IronSource, installs the listener, and shows the ad if one is ready. If none is
     * ready, it initialises TapsellPlus, initialises IronSource again and falls back immediately.
     */
    public void OnIronSource(WhoFirst whoFirst) {
        masterWhoFirst=whoFirst;
        OnTimeOut();
        isTapsell = false;
        IronSource.init(MainActivity.getGlobal(), "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            // isStart belongs to this listener. It separates a close after playback started, which
            // counts as not finished, from a close with no playback, which counts as a network
            // failure.
            boolean isStart=false;
            @Override
            public void onRewardedVideoAdOpened() {
                // Once an outcome has been delivered, a late open leaves isOpen unchanged.
                if (isClose) {
                    return;
                }
                isOpen = true;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // For example, started but closed before the reward reports not finished, while a
                // close without a start tries the fallback.
                if (inSee)
                    OnSucceedVideo();
                else if(isStart)
                    OnNotFinishVideo();
                else
                    whoFirst.OnErrorVideo();
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {

            }

            @Override
            public void onRewardedVideoAdStarted() {
                isStart=true;
            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                inSee = true;
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                whoFirst.OnErrorVideo();
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }


        });
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        } else {
            TapsellPlus.initialize(MainActivity.getGlobal(), "YOUR_TAPSELL_KEY", new TapsellPlusInitListener() {
                @Override
                public void onInitializeSuccess(AdNetworks adNetworks) {


                }

                @Override
                public void onInitializeFailed(AdNetworks adNetworks, AdNetworkError adNetworkError) {

                }
            });
            IronSource.init(MainActivity.getGlobal(), "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
            whoFirst.OnErrorVideo();
        }
    }


    /**
     * Back during playback counts as not finished, unless an outcome was already delivered.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        OnNotFinishVideo();
    }

    /**
     * What an attempt does on failure: start the other network or report the final error.
     */
    public interface WhoFirst {
        public void OnErrorVideo();
    }
}
