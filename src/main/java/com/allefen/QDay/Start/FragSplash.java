/*
 * Runs the app's launch screen: it animates a logo, a swimming fish and a progress bar, then loads
 * the user's session and startup data from the server and hands control to the next screen.
 * Progress runs in stages that chain through callbacks. A local count to 50 leads into the login
 * check, which sends a new-user or existing-user request depending on the stored token. Each later
 * stage starts only when the previous one finishes: the leaderboard and avatar requests, then a
 * dialog-flag check, then the exit animation. A single Handler and the shared progressCount drive
 * every stage, and each stage resets the count to its own starting value. On any request error, a
 * message box offers a retry that starts a fresh splash fragment.
 */
package com.allefen.QDay.Start;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.Login.getNewUser;
import com.allefen.QDay.core.Response.GlobalResult;
import com.allefen.QDay.core.Response.LeaderBoard.getIDLeaderBoard;
import com.allefen.QDay.core.Response.Login.LoginData;
import com.allefen.QDay.core.Response.avtarts.modelAvatar;

import java.util.ArrayList;
import java.util.List;

public class FragSplash extends mFragment{
    /**
     * Root of the inflated layout, kept so later callbacks can look up views; it is assigned in
     * onCreateView before any scheduled work runs.
     */
    View parent;
    ProgressBar progressBar;
    /**
     * Current progress percentage, shared by every staged counter; each stage overwrites it with
     * its own starting value, so only one counter should be running at a time.
     */
    int progressCount;
    /**
     * One Handler carries every delayed step in this screen, so clearing it in onDestroyView
     * cancels any sound or progress tick still pending.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Drops every pending runnable so no progress tick touches views, or starts a request,
        // after the view hierarchy is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_splash, container, false);
        mHandler.postDelayed(() -> {
            mSoundManager.getGlobal().PlayWaterBubbles();
        }, 1000);
        // Sets up the host activity's chrome for a full-screen splash: purple background, no
        // footer, keyboard hidden and the header flags all false.
        MainActivity.getGlobal().setBackColor("purple");
        MainActivity.getGlobal().setFooterVisibility(false);
        MainActivity.getGlobal().HideKeyBoard();
        MainActivity.getGlobal().setHeader(false,false,false, "back");

        parent = view;
        // Only the first space-separated token of the version name is shown; for example, a
        // version name of "2.1 beta" displays as "نسخه 2.1".
        String[] ver = com.allefen.QDay.Setting.Setting.getVersionName().split(" ");
        ((TextView)view.findViewById(R.id.txtVersion)).setText("نسخه " + ver[0]);

        setAnimationsCircles();


        return view;
    }


    /**
     * Applies the app typeface to the four text views, then starts the visible sequence after 400
     * ms.
     */
    private void setAnimationsCircles() {
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_percent));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtVersion));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtInfo));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_Content_Splash));


        mHandler.postDelayed(() -> {
            OnShowProgress();

            // Grows the logo from half size to full size over 2000 ms; the logo becomes visible
            // only when the animation starts, so it does not appear at full size first.
            mAnimation.myScale(parent.findViewById(R.id.img_logo), 0.5f, 0.5f, 1f, 1f, 0, 2000).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    parent.findViewById(R.id.img_logo).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        }, 400);

    }
    /**
     * Reveals the percent label, starts the fish animation and slides in the progress row; the
     * real progress counting begins only when that slide-in ends.
     */
    private void OnShowProgress() {
        TextView txt_percent = parent.findViewById(R.id.txt_percent);
        txt_percent.setVisibility(View.VISIBLE);
        mAnimation.myTransInTop(txt_percent, 0, 700, 4);

        mAnimation.mTrans(parent.findViewById(R.id.imgMahi), 0, 1000, -1.5f, 1.5f).setAnimationListener(new Animation.AnimationListener() {
            // The fish animation repeats with a horizontal translation, and each repeat flips
            // scaleX between 1 and -1 so the image faces its direction of travel; any other scale
            // value is left unchanged.
            @Override
            public void onAnimationRepeat(Animation animation) {
                // mirror the fish each time it turns around
                if (parent.findViewById(R.id.imgMahi).getScaleX() == -1) {
                    parent.findViewById(R.id.imgMahi).setScaleX(1);
                } else if (parent.findViewById(R.id.imgMahi).getScaleX() == 1) {
                    parent.findViewById(R.id.imgMahi).setScaleX(-1);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        progressBar = parent.findViewById(R.id.progressBar);

        parent.findViewById(R.id.relProgress).setVisibility(View.VISIBLE);
        mAnimation.myTransInRightNormal(parent.findViewById(R.id.relProgress), 0, 1000, -1).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Progress starts only after the row has slid in, so the bar and the info text
                // appear before they begin to change.
                parent.findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
                mAnimation.myTransInTop(parent.findViewById(R.id.txtInfo), 0, 1000, 2);
                progressBar.setMax(100);
                WhenProgress();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    //region WhenFinishCircles
    private void WhenProgress() {
        // First stage, purely local: it counts 0, 2, … 50 every 50 ms (26 ticks, about 1.3 s), and
        // when the count reaches 52 it moves on to the login check.
        progressCount = 0;
        progressBar.setProgress(progressCount);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressCount <= 50) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progressCount, true);
                    } else {
                        progressBar.setProgress(progressCount);
                    }
                    ((TextView) parent.findViewById(R.id.txt_percent)).setText(progressCount + "%");
                    progressCount = progressCount + 2;
                    mHandler.postDelayed(this, 50);
                } else {
                    OnCheckDB();
                }
            }
        }, 0);
    }
    //endregion

    //region CallServer
    private void OnCheckDB() {

        // An empty stored token means this device has no account yet, so a new user is requested;
        // otherwise the stored token is used to load the existing user's data.
        if(mLocalData.getToken(getContext()).equals("")){
            isNewUserRequest();
        }else {
            isUser();
        }
    }

    /**
     * Asks the server to create a user. On success it stores the returned token both locally and
     * as the presenter's server key, and caches the login data globally. The next screen is built
     * from this data before the progress continues.
     */
    public void isNewUserRequest() {

        com.allefen.QDay.core.Presenter.get_global().GetAction(new IView<getNewUser>() {
            @Override
            public void OnSucceed(getNewUser model) {

                mLocalData.SetToken(getContext(),model.getToken());


                nValue.getGlobal().setLoginData(model.getData());
                nValue.getGlobal().getLoginData().getUserInfo().setName(nValue.getGlobal().getLoginData().getUserInfo().getName());


                com.allefen.QDay.core.Presenter.get_global().setSERVER_KEY(model.getToken());


                // The show-offer flag is only ever set to true here; a false value from the server
                // leaves any earlier local value in place.
                if(nValue.getGlobal().getLoginData().is_showOffer())
                    mLocalData.setShowOffer(getContext(),true);


                parent.findViewById(R.id.txt_Content_Splash).setVisibility(View.VISIBLE);
                mAnimation.myTransInTop(parent.findViewById(R.id.relText),0,930,4);

                ((TextView)parent.findViewById(R.id.txt_Content_Splash)).setText(model.getData().getTexts().getIntro());


                // The next fragment is created now but shown only at the end of the exit
                // animation; WhenFinish passes it down the whole chain of requests.
                WhenFinish(new FragBeforeStart().SetLoginResult(model.getData()));
            }

            @Override
            public void OnError(String msg, int code) {
                // On failure the splash stops advancing, and the retry button restarts the whole
                // sequence with a new FragSplash.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonFinishRetry(msg,new FragSplash())
                        .setImageMahi(R.drawable.mahi_6));
            }

            @Override
            public void SendRequest() {

            }
        },"users","new","",getNewUser.class);
    }
    /**
     * Loads an existing user's data. The stored token must be installed as the server key before
     * GetAction is called, because this request is sent with that key.
     */
    public void isUser() {
        Presenter.get_global().setSERVER_KEY(mLocalData.getToken(getContext()));
        com.allefen.QDay.core.Presenter.get_global().GetAction(new IView<LoginData>() {
            @Override
            public void OnSucceed(LoginData model) {


                nValue.getGlobal().setLoginData(model);
                Presenter.get_global().setSERVER_KEY(mLocalData.getToken(getContext()));


                parent.findViewById(R.id.txt_Content_Splash).setVisibility(View.VISIBLE);

                if(nValue.getGlobal().getLoginData().is_showOffer())
                    mLocalData.setShowOffer(getContext(),true);


                mAnimation.myTransInTop(parent.findViewById(R.id.relText),0,930,4);
                ((TextView)parent.findViewById(R.id.txt_Content_Splash)).setText(model.getTexts().getIntro());
                // Same hand-off as for a new user, but here the response itself is the login data,
                // not a wrapper with a token.
                WhenFinish(new FragBeforeStart().SetLoginResult(model));
            }

            @Override
            public void OnError(String msg, int code) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonFinishRetry(msg,new FragSplash())
                        .setImageMahi(R.drawable.mahi_6));
            }

            @Override
            public void SendRequest() {

            }
        },"users","data","",LoginData.class);

    }
    //endregion

    private void WhenFinish(mFragment lastView) {

        // Second stage: it counts 50, 52, … 74 every 100 ms (13 ticks). At 76 it sends the
        // leaderboard and avatar requests at the same time.
        progressCount = 50;
        progressBar.setProgress(progressCount);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressCount <= (50) + 24) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progressCount, true);
                    } else {
                        progressBar.setProgress(progressCount);
                    }
                    ((TextView) parent.findViewById(R.id.txt_percent)).setText(progressCount + "%");
                    progressCount = progressCount + 2;
                    mHandler.postDelayed(this, 100);
                } else {
                    // The leaderboard response only fills the global cache and the next stages do
                    // not wait for it; only the avatar request moves the progress chain forward.
                    getLeaderBoard();
                    getAvatar(lastView);
                }
            }
        }, 0);
    }

    /**
     * Slides the text, version, fish and progress row out of view. Navigation waits until the
     * progress row's exit ends, leaving only the logo to carry over as a shared element.
     */
    private void OnLastAnimationAndGO(mFragment lastView) {
        mAnimation.myTransOutTop(parent.findViewById(R.id.relText), 0, 1000, 5);
        mAnimation.myTransOutTop(parent.findViewById(R.id.txtVersion), 0, 1000, 5);
        mAnimation.myTransOutRightNormal(parent.findViewById(R.id.imgMahi), 0, 400, -7);
        mAnimation.myTransOutRightNormal(parent.findViewById(R.id.relProgress), 0, 1000, 1).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimation.myTransOutTop(parent.findViewById(R.id.txtInfo), 0, 1500, 5);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                List<View> list = new ArrayList<>();
                list.add(parent.findViewById(R.id.img_logo));


                // With no pending join model the app goes to the login-result fragment, or to a
                // fresh FragBeforeStart if none was given; otherwise Setting.WhereGo routes
                // according to the join model.
                if (nValue.getGlobal().getJoinModel() == null) {
                    if(lastView !=null)
                        MainActivity.getGlobal().FinishFragStartFrag_ShareElement_NoBack(lastView, list, R.transition.transition_only_bound);
                    else
                        MainActivity.getGlobal().FinishFragStartFrag_ShareElement_NoBack(new FragBeforeStart(), list, R.transition.transition_only_bound);
                } else {
                    Setting.WhereGo(nValue.getGlobal().getJoinModel());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //region getAvatars
    public void getAvatar(mFragment lastView) {

        // Third stage, run once the avatar list arrives. It counts 76, 78, … 84 every 100 ms, then
        // at 86 stores the avatars globally and starts the dialog check.
        Presenter.get_global().GetAction(new IView<modelAvatar>() {
            @Override
            public void OnSucceed(modelAvatar model) {

                progressCount = 76;
                progressBar.setProgress(progressCount);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressCount <= (76) + 9) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                progressBar.setProgress(progressCount, true);
                            } else {
                                progressBar.setProgress(progressCount);
                            }
                            ((TextView) parent.findViewById(R.id.txt_percent)).setText(progressCount + "%");
                            progressCount = progressCount + 2;
                            mHandler.postDelayed(this, 100);
                        } else {
                            // The avatars are stored only after the counter finishes, so they are
                            // saved at the same moment the next request starts.
                            nValue.getGlobal().setAvatars(model.getList());
                            checkDialogBtn(lastView);
                        }
                    }
                }, 0);

            }

            @Override
            public void OnError(String msg, int code) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonFinishRetry(msg,new FragSplash())
                        .setImageMahi(R.drawable.mahi_6));
            }

            @Override
            public void SendRequest() {

            }
        },"avatar","get","",modelAvatar.class);
    }

    /**
     * Final stage. The server's success flag decides whether the main dialog will be visible. The
     * counter runs 86, 88, … 100 every 100 ms (8 ticks) and reaches 102 before the exit begins.
     */
    public void checkDialogBtn(mFragment lastView) {
        Presenter.get_global().GetAction(new IView<GlobalResult>() {
            @Override
            public void OnSucceed(GlobalResult model) {
                progressCount = 86;
                progressBar.setProgress(progressCount);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressCount <= (86) + 14) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                progressBar.setProgress(progressCount, true);
                            } else {
                                progressBar.setProgress(progressCount);
                            }
                            ((TextView) parent.findViewById(R.id.txt_percent)).setText(progressCount + "%");
                            progressCount = progressCount + 2;
                            mHandler.postDelayed(this, 100);
                        } else {
                            Context context = getContext();
                            // The local flag is written on every run, so a false reply clears a
                            // previously stored true.
                            if(model.isSuccess())
                                mLocalData.setMainDialogVis(context,true);
                            else
                                mLocalData.setMainDialogVis(context,false);



                            // Shrinks the logo to nothing over 2000 ms while the exit animation
                            // runs.
                            mAnimation.myScale(parent.findViewById(R.id.img_logo), 1f, 1f, 0f, 0f, 0,2000);

                            // Requires the login data cached by isNewUserRequest or isUser; the
                            // video lock time comes from that data.
                            MainActivity.getGlobal().setVideoTimer(nValue.getGlobal().getLoginData().getVideo().getLockedSec());
                            OnLastAnimationAndGO(lastView);
                        }
                    }
                }, 0);
            }

            @Override
            public void OnError(String error, int errorInt) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonFinishRetry(error,new FragSplash())
                        .setImageMahi(R.drawable.mahi_6));
            }

            @Override
            public void SendRequest() {

            }
        },"gift","logo","check",GlobalResult.class);
    }
    //endregion


    public void getLeaderBoard() {

        // Caches the active league for later screens. A failure still shows the retry message box,
        // even if the avatar chain succeeds.
        com.allefen.QDay.core.Presenter.get_global().GetAction(new IView<getIDLeaderBoard>() {
            @Override
            public void OnSucceed(getIDLeaderBoard model) {
                nValue.getGlobal().setLeaderBoard(model);
            }

            @Override
            public void OnError(String msg, int code) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonFinishRetry(msg,new FragSplash())
                        .setImageMahi(R.drawable.mahi_6));
            }

            @Override
            public void SendRequest() {

            }
        },"leaderboard","activeLegue","",getIDLeaderBoard.class);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Back on the splash closes the whole activity, since there is no earlier screen to return
        // to.
        MainActivity.getGlobal().finish();
    }
}
