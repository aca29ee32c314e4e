/*
 * Shows the result dialog of a daily challenge round: a win, a final loss or a timeout. After a
 * timeout it offers one second chance, either by spending a life or by watching a video. The
 * caller fills the state through builder before the view is created; onCreateView inflates the
 * layout, and setStylesTxt then picks a branch and calls Style, which sets up the retry button
 * through tryStyles. A successful life request or rewarded video sets a local flag and swaps this
 * fragment for the resumed game. A failed life request opens an inline shop whose visibility is
 * tracked for back-press handling.
 */
package com.allefen.QDay.Main.Quests.DailyChallange.Dialogs;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.Quests.DailyChallange.FragDailyChallange;
import com.allefen.QDay.Main.Quests.DailyChallange.MathGame.MathModel;
import com.allefen.QDay.Main.Quests.DailyChallange.MathGame._FragMath;
import com.allefen.QDay.Main.Quests.Quest.FragAnswer_LifeDialog;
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
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.DailyChalenge.GetDailyQuests;
import com.allefen.QDay.core.Response.DailyChalenge.dailyReq;
import com.allefen.QDay.core.Response.Quest.UseLifeBuyOne;
import com.allefen.QDay.core.Response.Video.GetVideoResult;
import com.allefen.QDay.core.Response.Video.WatchVideoResult;
import com.allefen.QDay.core.Response.chekTryDaily;

import java.util.List;

public class FragDailyDialog extends mVideoParent {

    // boolean
    boolean isWin, finishGame, isTimeOut,isDialogShow=false;
    /**
     * Round settings read by Style and the resume calls: the try type, the prize type and
     * quantity, and the extra time handed to the resumed game.
     */
    dailyReq info;
    View parent;
    /**
     * Uid holds the id returned by the video request and stays empty until one succeeds; every
     * finish report sends it back so the server can match the watched video.
     */
    String message,Uid="";
     /**
      * Only one of objectt and mathModels is used on resume: objectt when the login data's
      * challenge type is "ynq", mathModels otherwise.
      */
     GetDailyQuests objectt;
    List<MathModel> mathModels;

    /**
     * Returns the inflated root, which is null until onCreateView has run.
     */
    public View getParent() {
        return parent;
    }

    /**
     * Must be called before the fragment's view is created, because onCreateView reads these
     * fields at once; info must be non-null since Style reads its prize fields in the retry
     * branch.
     */
    public FragDailyDialog builder(GetDailyQuests objectt, List<MathModel> mathModels,dailyReq info, boolean isWin, boolean isTimeOut, boolean finishGame, String message) {
        this.info = info;
        this.isWin = isWin;
        this.isTimeOut = isTimeOut;
        this.finishGame = finishGame;
        this.message = message;
        this.objectt =objectt;
        this.mathModels =mathModels;
        return this;
    }

    /**
     * Inflates without attaching to the container and sets typefaces on the fixed texts; the
     * result-specific styling happens in setStylesTxt, which needs parent already assigned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent =inflater.inflate(R.layout.frag_dialog_daily_new,container,false);
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTitle));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTry));
        Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgAccept), R.color.colorGreen);
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.today));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.today));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtType));

        // Runs last because setStylesTxt and Style look up every view through parent.
        setStylesTxt();

        return parent;
    }

    /**
     * Picks the layout variant from the flags: a win shows the success image and the server
     * message, finishGame shows the loss image and a fixed text, and isTimeOut shows the life-buoy
     * image with the try type from info. If all three are false, no branch runs, Style is never
     * called, and the close button gets no listener.
     */
    public void setStylesTxt() {
        // Win is checked first, so it takes priority even if finishGame or isTimeOut is also true.
        if (isWin){
            new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtDesc));
            parent.findViewById(R.id.linTitle).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgTrue).setVisibility(View.GONE);
            parent.findViewById(R.id.imgNoor).setVisibility(View.VISIBLE);
            ((ImageView) parent.findViewById(R.id.img_Answer)).setImageResource(R.drawable.success);
            Style("تبریک  میگم",message, R.drawable.yes_green,  R.drawable.rec_normal_green,"");
            parent.findViewById(R.id.relMore).setVisibility(View.GONE);
            parent.findViewById(R.id.StartDaily).setVisibility(View.GONE);
        }
        else {
            // Passes an empty try type, so Style adds no retry action for a final loss.
            if (finishGame){
                     parent.findViewById(R.id.linTitle).setVisibility(View.VISIBLE);
                     parent.findViewById(R.id.imgTrue).setVisibility(View.GONE);
                    ((ImageView) parent.findViewById(R.id.img_Answer)).setImageResource(R.drawable.wrong);
                    parent.findViewById(R.id.imgNoor).setVisibility(View.GONE);
                    Style("متاسفانه باختی", " فردا دوباره میتونی در چالش روزانه شرکت کنی و جایزه ببری . ",R.drawable.dialog_ic_error,R.drawable.rec_normal_red,"");
                }
            else {
                // Only the timeout branch passes a real try type, so only a timeout can set up a
                // second-chance button.
                if (isTimeOut){
                    parent.findViewById(R.id.relBtnLeft).setVisibility(View.GONE);
                    parent.findViewById(R.id.linTitle).setVisibility(View.GONE);
                    parent.findViewById(R.id.imgTrue).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.img_Answer).setVisibility(View.VISIBLE);
                    ((ImageView) parent.findViewById(R.id.imgTrue)).setImageResource(R.drawable.life_buoy);
                    parent.findViewById(R.id.imgNoor).setVisibility(View.GONE);
                    // The icon argument of -1 and the title and description can be replaced inside
                    // Style, depending on the local second-chance flags and the try type.
                    Style("شانس دوباره","میتونی دوباره با شانستو امتحان کنی",-1, R.drawable.rec_blue,info.getTry_type());
                }
            }
        }
    }

    /**
     * Has two outcomes. If a second chance was already used, it hides the retry and prize views
     * and sets fixed result texts. Otherwise it shows the prize panel and retry button with the
     * given title and description, restyles the button from tryType, and shows the prize count and
     * kind. In both cases the close button is wired to the same path as back press.
     */
    public void Style(String title, String desc, int icon, int background,String tryType) {
        ((TextView) parent.findViewById(R.id.txtDesc)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MainActivity.getGlobal().getResources().getDimension(R.dimen._6sdp)
        );

        // Either flag is set only after a successful life use or video reward, so once one chance
        // has been consumed, no further retry is offered.
        if (mLocalData.getLifeDaily(getContext()) || mLocalData.getWatchVideoDaily(getContext())) {
            parent.findViewById(R.id.StartDaily).setVisibility(View.GONE);
            parent.findViewById(R.id.relMore).setVisibility(View.GONE);
            // Sets the win texts again directly, so they do not depend on the title and desc
            // arguments.
            if (isWin){
                new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtDesc));
                ((TextView) parent.findViewById(R.id.txtTitle)).setText("تبریک  میگم");
                ((TextView) parent.findViewById(R.id.txtDesc)).setText(message);
                parent.findViewById(R.id.imgTrue).setVisibility(View.GONE);
                parent.findViewById(R.id.linTitle).setVisibility(View.VISIBLE);
                ((ImageView) parent.findViewById(R.id.img_Answer)).setImageResource(R.drawable.success);
            }
            // Hides the whole bottom bar; after a timeout the clock image replaces the title row,
            // otherwise the loss image is shown.
            if (isTimeOut||finishGame){
                parent.findViewById(R.id.linBottom).setVisibility(View.GONE);
                if (isTimeOut){
                    ((TextView) parent.findViewById(R.id.txtTitle)).setText("اتمام زمان !");
                    parent.findViewById(R.id.imgTrue).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.linTitle).setVisibility(View.GONE);
                    ((ImageView) parent.findViewById(R.id.imgTrue)).setImageResource(R.drawable.clock);
                    ((TextView) parent.findViewById(R.id.txtDesc)).setText("متاسفانه اشتباه جواب دادی و جایزه رو از دست دادی ");
                }
                else {
                ((TextView) parent.findViewById(R.id.txtTitle)).setText("متاسفانه باختی");
                parent.findViewById(R.id.relMore).setVisibility(View.GONE);
                    parent.findViewById(R.id.imgTrue).setVisibility(View.GONE);
                    parent.findViewById(R.id.linTitle).setVisibility(View.VISIBLE);
                    ((ImageView) parent.findViewById(R.id.img_Answer)).setImageResource(R.drawable.wrong);
                    ((TextView) parent.findViewById(R.id.txtDesc)).setText("متاسفانه اشتباه جواب دادی و جایزه رو از دست دادی ");

                }

        }


        } else {

            // These VISIBLE calls run after setStylesTxt's GONE calls, so they decide the final
            // state of relMore and StartDaily for every flag combination.
            parent.findViewById(R.id.relMore).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.txtTitle)).setText(title);
            ((TextView) parent.findViewById(R.id.txtDesc)).setText(desc);

            parent.findViewById(R.id.StartDaily).setVisibility(View.VISIBLE);

            // With an empty tryType the button stays visible but tryStyles is never called, so no
            // click listener is attached here.
            if (!tryType.equals("")){
                // Only the first letter is checked: for example, "video" or any other value
                // starting with "v" gives the video button, and anything else gives the life
                // button, which also replaces the description text.
                if (tryType.startsWith("v")){
                    tryStyles("دیدن ویدئو", R.drawable.video, R.drawable.rec_blue,false);
                    ((TextView) parent.findViewById(R.id.txtDesc)).setText("با دیدن ویدئو میتونی به بازی برگردی و جایزه چالش روزانه رو برنده بشی .");

                }
                else {
                    tryStyles("موجودی جون اضافه", R.drawable.ghalb, R.drawable.rec_yellow,true);
                    ((TextView) parent.findViewById(R.id.txtDesc)).setText("از جون اضافه استفاده کن تا به بازی برگردی و جایزه چالش روزانه رو برنده بشی .");

                }

            }
            ((TextView) parent.findViewById(R.id.txtCountGTicket)).setText(""+info.getPrize_quantity());
            // Prize kind is matched exactly: "golden" and "ticket" get their ticket images, and
            // any other value, including a changed spelling, falls back to the life image.
            if (info.getPrize_type().equals("golden")){
                parent.findViewById(R.id.txtCountGTicket).setBackgroundResource(R.drawable.yekticketg);
                ((TextView) parent.findViewById(R.id.txtType)).setText("بلیط طلایی");
            }
            else if (info.getPrize_type().equals("ticket")){
                parent.findViewById(R.id.txtCountGTicket).setBackgroundResource(R.drawable.yekticket);
                ((TextView) parent.findViewById(R.id.txtType)).setText("بلیط آبی");
            }
            else {
                parent.findViewById(R.id.txtCountGTicket).setBackgroundResource(R.drawable.ghalb);
                ((TextView) parent.findViewById(R.id.txtType)).setText("جون اضافه ");
            }
        }
        // The close button goes through mBackPressed, so an open shop is closed first instead of
        // leaving the screen.
        parent.findViewById(R.id.imgClose).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            mBackPressed();

        });

    }


    /**
     * imgIcon is cast to TextView, so it carries both a background image and text. In life mode it
     * shows the current life count; in video mode it shows only the icon. The click listener is
     * set on every call and replaces any earlier one.
     */
    public void tryStyles(String text, int background, int recBackground,boolean useLife) {
        if (useLife) {
            parent.findViewById(R.id.imgIcon).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgIcon).setBackgroundResource(background);
            ((TextView) parent.findViewById(R.id.imgIcon)).setText("" + nValue.getGlobal().getLoginData().getProperties().getLife());
            // With zero lives the button text stays at whatever the layout set, but a click still
            // calls OnUseLife, whose failure reply opens the shop.
            if (nValue.getGlobal().getLoginData().getProperties().getLife() != 0)
                ((TextView) parent.findViewById(R.id.txtTry)).setText("ادامه بازی");
        }
        else {
            ((TextView) parent.findViewById(R.id.txtTry)).setText(text);
            parent.findViewById(R.id.imgIcon).setBackgroundResource(background);
            parent.findViewById(R.id.imgIcon).setVisibility(View.VISIBLE);
        }
        // useLife is captured by the lambda, so later clicks, including the programmatic one in
        // OnUseOneLife, repeat the same kind of attempt.
        parent.findViewById(R.id.StartDaily).setOnClickListener(view -> {
            if (!useLife){
                OnShowVideo();

            }else OnUseLife();
        });
    }

    /**
     * Hides the button contents and starts the progress view, then sends the "dailyCh" "try"
     * action. Both outcomes restore the button before acting on the reply.
     */
    public void OnUseLife() {
        parent.findViewById(R.id.relParentVideo).setVisibility(View.INVISIBLE);
        parent.findViewById(R.id.imgAccept).setVisibility(View.GONE);
        parent.findViewById(R.id.imgProgress).setVisibility(View.VISIBLE);
        ((mProgress) parent.findViewById(R.id.imgProgress)).sendReq();
        // SendRequest is left empty; the progress state has already been set before the call.
        Presenter.get_global().GetAction(new IView<chekTryDaily>() {
            @Override
            public void OnSucceed(chekTryDaily object) {
                parent.findViewById(R.id.relParentVideo).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgAccept).setVisibility(View.VISIBLE);
                ((mProgress) parent.findViewById(R.id.imgProgress)).onErrorButton();
                parent.findViewById(R.id.imgProgress).setVisibility(View.GONE);
                parent.findViewById(R.id.imgProgress).clearAnimation();

                // A failed reply carries a shop item and opens the life shop instead of resuming.
                if (object.isSuccess()) {
                    mLocalData.SetLifeDaily(getContext(),true);
                    nValue.getGlobal().getLoginData().setProperties(object.getProperties());
                    ((TextView) parent.findViewById(R.id.imgIcon)).setText(""+ object.getProperties().getLife());
                    // The flag is stored before the fragment is swapped, so a reopened dialog for
                    // the same round shows no second retry; the resumed game receives info's extra
                    // time.
                    if (nValue.getGlobal().getLoginData().getTypeOfChallenge().equals("ynq"))
                        MainActivity.getGlobal().FinishFragStartFrag(new FragDailyChallange().onResumeGame(objectt,info,info.getExtra_time()));
                    else MainActivity.getGlobal().FinishFragStartFrag(new _FragMath().onResumeGame(mathModels,info,info.getExtra_time()));

                } else showDialogBuy(object.getShopItem());
            }

            @Override
            public void OnError(String error, int code) {
                parent.findViewById(R.id.relParentVideo).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgAccept).setVisibility(View.VISIBLE);
                ((mProgress) parent.findViewById(R.id.imgProgress)).onErrorButton();
                parent.findViewById(R.id.imgProgress).setVisibility(View.GONE);
                parent.findViewById(R.id.imgProgress).clearAnimation();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error, R.drawable.dialog_ic_error).setTitle("خطا"));
            }

            @Override
            public void SendRequest() {

            }
        }, "dailyCh", "try", "", chekTryDaily.class);
    }

    /**
     * Marks the shop as open before showing it, so back press and the close button dismiss the
     * shop first; the shop view gets this fragment as one of its arguments.
     */
    public void showDialogBuy(UseLifeBuyOne shopItem){
        isDialogShow=true;
        parent.findViewById(R.id.dailyShop).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.dailyShop),0,300);

        ((RelativeLayout) parent.findViewById(R.id.dailyShop)).addView(new FragAnswer_LifeDialog(getContext(),shopItem, null, null,this,null,"life"));


    }

    /**
     * Closes the shop at once without the fade, then clicks the retry button to send the life
     * request again, and shows the passed life count; the request is asynchronous, so the text is
     * set before its reply arrives.
     */
    public void OnUseOneLife(String life){
        isDialogShow=false;
        parent.findViewById(R.id.dailyShop).clearAnimation();
        ((RelativeLayout) parent.findViewById(R.id.dailyShop)).removeAllViews();
        parent.findViewById(R.id.dailyShop).setVisibility(View.GONE);
        parent.findViewById(R.id.StartDaily).callOnClick();
        ((TextView) parent.findViewById(R.id.imgIcon)).setText(life);
    }

    /**
     * isDialogShow is cleared before the fade starts, so a second back press during the 300 ms
     * fade goes to setBackVP. The views are removed only when the animation ends.
     */
    public void hideDialogBuy()
    {
        isDialogShow=false;
        mAnimation.myFadeOut(parent.findViewById(R.id.dailyShop),0,300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.dailyShop)).removeAllViews();
                parent.findViewById(R.id.dailyShop).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Puts the button into its progress state the same way as OnUseLife, then requests a video.
     */
    public void OnShowVideo() {
        parent.findViewById(R.id.relParentVideo).setVisibility(View.INVISIBLE);
        parent.findViewById(R.id.imgAccept).setVisibility(View.GONE);
        parent.findViewById(R.id.imgProgress).setVisibility(View.VISIBLE);
        ((mProgress) parent.findViewById(R.id.imgProgress)).sendReq();
        chanceWithVideo();
    }
    /**
     * A success starts playback through MainActivity with this fragment as the receiver of the
     * video callbacks below. A failed reply or request error restores the button and shows a
     * message box.
     */
    public void chanceWithVideo() {
        super.onGetVideo("dailyCh", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult object) {
                if (object.isSuccess()) {
                    MainActivity.getGlobal().OnShowVideo(FragDailyDialog.this, true, object.isTapsell());
                    // Uid is set right after playback is started; the finish callbacks read it to
                    // report the result.
                    Uid = object.getUid();
                } else {
                    parent.findViewById(R.id.relParentVideo).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.imgAccept).setVisibility(View.VISIBLE);
                    ((mProgress) parent.findViewById(R.id.imgProgress)).onErrorButton();
                    parent.findViewById(R.id.imgProgress).setVisibility(View.GONE);
                    parent.findViewById(R.id.imgProgress).clearAnimation();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(object.getDialog()));


                }
            }

            @Override
            public void OnError(IView view) {
                parent.findViewById(R.id.relParentVideo).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgAccept).setVisibility(View.VISIBLE);
                ((mProgress) parent.findViewById(R.id.imgProgress)).onErrorButton();
                parent.findViewById(R.id.imgProgress).setVisibility(View.GONE);
                parent.findViewById(R.id.imgProgress).clearAnimation();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error).setTitle("خطا"));
            }
        });
    }

    /**
     * Shared handler for all three finish reports. A success stores the watch flag, replaces the
     * whole login data with the server copy, and swaps to the resumed game chosen by challenge
     * type, as in OnUseLife. A failure only restores the button.
     */
    private OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult object) {
            if (object.isSuccess()) {

                // Setting this flag makes Style hide the retry option the next time this dialog is
                // built.
                mLocalData.SeWatchVideoDaily(getContext(), true);
                nValue.getGlobal().setLoginData(object.getLoginData());
                if (nValue.getGlobal().getLoginData().getTypeOfChallenge().equals("ynq"))
                    MainActivity.getGlobal().FinishFragStartFrag(new FragDailyChallange().onResumeGame(objectt,info,info.getExtra_time()));
                else  MainActivity.getGlobal().FinishFragStartFrag(new _FragMath().onResumeGame(mathModels,info,info.getExtra_time()));
            }  else {
                parent.findViewById(R.id.relParentVideo).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgAccept).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgProgress).setVisibility(View.GONE);
                ((mProgress) parent.findViewById(R.id.imgProgress)).onErrorButton();
                parent.findViewById(R.id.imgProgress).clearAnimation();
            }
        }

        // Shows only the server error message; the button views are not changed here.
        @Override
        public void onError(String error, IView view) {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error).setTitle("خطا"));
        }
    };


    /**
     * Each of the three video callbacks first runs the parent behavior, then reports the outcome
     * with the stored Uid and a status string: "success" here, "error" and "cancel" below.
     */
    @Override
    public void mSucceedVideo(boolean authentication){
        super.mSucceedVideo(authentication);
        super.onFinishVideo(Uid, "success", authentication,FinishEvent);
    }

    @Override
    public void mErrorVideo(boolean authentication){
        super.mErrorVideo(authentication);
        super.onFinishVideo(Uid, "error", authentication,FinishEvent);
    }

    @Override
    public void mNotFinishVideo(boolean authentication){
        super.mNotFinishVideo(authentication);
        super.onFinishVideo(Uid, "cancel", authentication,FinishEvent);
    }



    /**
     * The parent back handling always runs first; after that, an open shop is faded out, and
     * otherwise setBackVP is called.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (isDialogShow)hideDialogBuy();
        else  nValue.getGlobal().setBackVP();


    }
}
