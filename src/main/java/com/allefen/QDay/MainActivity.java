/*
 * Hosts every screen in one activity. Screens swap into frameMaster through the FinishFragStart
 * methods, and each records the new screen in currentFragment so that back presses reach it.
 * Overlay views go into container layers that each hold one child, and back closes the highest
 * visible layer before the screen sees it. Two second-based countdowns share one main-thread
 * Runnable. Sound uses a looping MediaPlayer, paused and resumed with the activity, and a
 * SoundPool that exists only while the game voice setting is on. onCreate must run before any
 * other member is used, since getGlobal, the footer and the header listeners are set up there.
 */
package com.allefen.QDay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.ChangeBounds;
import android.transition.TransitionInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.allefen.QDay.Main.Dialogs.DailyLogin.RelDailyLogin;
import com.allefen.QDay.Main.Footer.RelFooter;
import com.allefen.QDay.Main.MainPages.Free.RelFreeBaseItem;
import com.allefen.QDay.Main.MainPages.LeaderBoards.DialogDecrease5Point;
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.Main.MainPages.Store.RelStoreDialog;
import com.allefen.QDay.Main.Others.Dialogs.RelDialogDailyBox;
import com.allefen.QDay.Main.Others.Dialogs.RelDialogFreinds;
import com.allefen.QDay.Main.Others.Dialogs.RelDialogLogo;
import com.allefen.QDay.Main.Others.Dialogs.RelDialogQestions;
import com.allefen.QDay.Main.Others.Dialogs.RelDialogSpecial;
import com.allefen.QDay.Main.Others.Dialogs.RelSetPoint;
import com.allefen.QDay.Main.Others.Dialogs.Register.RegistryDialogParent;
import com.allefen.QDay.Main.Others.Dialogs.Register.RelRegister;
import com.allefen.QDay.Main.Others.FragSettings;
import com.allefen.QDay.Main.Others.GiftHall.Dialogs.RelDialogGiftHall;
import com.allefen.QDay.Main.Others.Roll.FragRoll;
import com.allefen.QDay.Main.Others.Wallet.RelDialogWallet;
import com.allefen.QDay.Main.Quests.DailyChallange.Dialogs.FragDailyDialog;
import com.allefen.QDay.Main.Quests.Quest.FragAnswer;
import com.allefen.QDay.Main.Quests.Quest.FragAnswer_LifeDialog;
import com.allefen.QDay.Main.Quests.SpeedyQuest.Dialog.FragSpeedDialog;
import com.allefen.QDay.Main.Select.RelSelect_Dialog;
import com.allefen.QDay.Main.Video.FragShowVideo;
import com.allefen.QDay.Main.Video.mVideoParent;
import com.allefen.QDay.Main.stor.didntBuyDialog;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.Start.FragSplash;
import com.allefen.QDay.core.Request.LogoGift.getLogoGift;
import com.allefen.QDay.core.Response.Faq.ItemFaq;
import com.allefen.QDay.core.Response.Login.LoginData;
import com.allefen.QDay.core.Response.Login.Properties;
import com.allefen.QDay.core.Response.MainResults;
import com.allefen.QDay.core.Response.Quest.UseLifeBuyOne;
import com.allefen.QDay.core.Response.Shop.getShopResult;
import com.allefen.QDay.core.Response.Shop.object_items;
import com.allefen.QDay.core.Response.SpecialBoard.ResultSpeacialLeague;
import com.allefen.QDay.core.Response.Wallet.getWalletItems;
import com.allefen.QDay.core.Response.achivment.DataListAchievment;

import java.util.List;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The only screen host. It owns the fragment container, the header, the footer and the overlay
 * layers (main dialogs, other dialogs, message box, video), and screens reach it through
 * getGlobal. From bottom to top: page, header, RelDialog2, main dialogs, dialogs, message box,
 * video.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set to this instance at the start of onCreate; null until the first onCreate runs.
     */
    private static MainActivity global;

    /**
     * Read by FragMain.mBackPressed: true while the dialog layer shows something.
     */
    public boolean mainDialogshown = false;
    /**
     * Set by RelFreeBaseItem when it fills RelDialog2; hideDialogdaily clears it.
     */
    public boolean dailyDialogShow = false;

    /**
     * The screen that receives back presses. Every replace path and OnShowVideo set it, and
     * setCurrentFragment lets a screen shown over the page hand it back.
     */
    private mFragment currentFragment;
    /**
     * Opened by the header button in any mode except "setting"; while null, a click in those modes
     * does nothing.
     */
    private mFragment backFragment;
    /**
     * setHeader stores its mode here, and the header click compares it with "setting". It starts
     * empty, so a click before any setHeader only looks at backFragment.
     */
    private String headerMode = "";
    private RelFooter relFooter;

    private boolean help = false;
    /**
     * Held until the "help" case of showMainDialogs reads them; without an earlier setHelp(String,
     * int) that dialog receives null text and mode 0.
     */
    private String helpText;
    private int helpMode;
    /**
     * Read only by the "decrease" case of showMainDialogs, so setResultSpeacialLeague must come
     * first.
     */
    private ResultSpeacialLeague resultSpeacialLeague;
    /**
     * Read only by the "achievement" case of showMainDialogs, after setDataListAchievment.
     */
    private DataListAchievment dataListAchievment;

    /**
     * Both are in seconds, and 0 means no countdown. They share countDown, so restarting one also
     * resets the one-second phase of the other.
     */
    private int videoTimer = 0, boxTimer = 0;
    /**
     * Bound to the main looper, so ticks run on the UI thread alongside the code that reads the
     * getters.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts both timers down once a second, and stops posting itself when both reach 0.
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (videoTimer > 0) videoTimer--;
            if (boxTimer > 0) boxTimer--;
            // Example: videoTimer 3 and boxTimer 0 tick to 2, 1 and 0 over three seconds. After
            // the third tick both are 0 and nothing is posted again until a setter restarts the
            // countdown.
            if (videoTimer > 0 || boxTimer > 0) timerHandler.postDelayed(this, 1000);
        }
    };

    // delayed close of RelDialogDailyBox, owned by that dialog
    private Handler handler;
    private Runnable runnable;

    /**
     * Created on the first playBackgroundSound and kept through pauses, so a resume continues the
     * track; it is released in onDestroy.
     */
    private MediaPlayer backgroundPlayer;
    /**
     * Null whenever the game voice is off, which is why PlaySound checks it first.
     */
    private SoundPool soundPool;
    /**
     * Maps a raw resource id to its SoundPool sample id. A missing key reads as 0, which PlaySound
     * treats as not loaded yet.
     */
    private final SparseIntArray soundIds = new SparseIntArray();

    public static MainActivity getGlobal() {
        return global;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in view inflation for the whole
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before anything else, so any code run from here on can reach this instance
        // through getGlobal.
        global = this;
        // Screens are not restored: their state lives in builder fields and in nValue, so a
        // recreated activity always starts again from the splash, which reloads the session.
        super.onCreate(null);
        setContentView(R.layout.activity_main);

        // The footer is built in code and added into the relFooter container at full width and its
        // own height.
        relFooter = new RelFooter(this);
        ((RelativeLayout) findViewById(R.id.relFooter)).addView(relFooter,
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each call creates a new Setting only to apply the typeface to one header counter.
        new Setting().setTypeFace((TextView) findViewById(R.id.txtHeaderTicket));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtHeaderGolden));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtHeaderLife));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtHeaderMoney));

        // One button serves both modes. In "setting" mode backFragment is ignored, and otherwise
        // the stored fragment opens.
        findViewById(R.id.imgHeaderBtn).setOnClickListener(view -> {
            mSoundManager.getGlobal().PlayClick();
            if (headerMode.equals("setting")) {
                FinishFragStartFrag(new FragSettings());
            } else if (backFragment != null) {
                FinishFragStartFrag(backFragment);
            }
        });

        // Sound is set up before the first screen, so the splash can already play effects.
        mSoundManager.getGlobal().OnCreate(mLocalData.getGameVoice(this));
        checkSoundPoolVoices();

        FinishFragStartFrag(new FragSplash());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music resumes only if the stored background-sound setting is on, while onPause pauses it
        // in every case.
        if (mLocalData.getBackSound(this)) playBackgroundSound();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseBackgroundSound();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks and the delayed daily-box close are removed, so they cannot run after the
        // activity is gone.
        timerHandler.removeCallbacks(countDown);
        if (handler != null && runnable != null) handler.removeCallbacks(runnable);
        if (backgroundPlayer != null) {
            // Releasing frees the native player, and nulling the field stops later calls from
            // using it.
            backgroundPlayer.release();
            backgroundPlayer = null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    /**
     * An open layer closes first, the topmost one first; otherwise the current screen handles
     * back. Back is ignored while a ShowCase walkthrough runs.
     */
    @Override
    public void onBackPressed() {
        if (help) return;
        // Layers are checked from the top down: message box, main dialogs, dialogs. RelDialog2 and
        // the video frame are not checked, so back then goes to currentFragment, which is
        // FragShowVideo while a video plays.
        if (findViewById(R.id.relMessageBox).getVisibility() == View.VISIBLE) {
            HideMessageBox();
        } else if (findViewById(R.id.relMainDialogs).getVisibility() == View.VISIBLE) {
            HideMainDialogs();
        } else if (findViewById(R.id.relDialogs).getVisibility() == View.VISIBLE) {
            hideDialog();
        } else if (currentFragment != null) {
            currentFragment.mBackPressed();
        }
    }

    /************************************* navigation *************************************/

    /**
     * Replaces the screen. There is no back stack: every screen handles back itself.
     */
    public void FinishFragStartFrag(mFragment fragment) {
        // The keyboard is hidden first, while the old screen still holds focus.
        HideKeyBoard();
        // commitAllowingStateLoss lets a replace run after onSaveInstanceState without throwing.
        // Losing that state costs nothing, because onCreate never restores it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameMaster, fragment)
                .commitAllowingStateLoss();
        // Set at once even though the commit runs later, so back goes to the new screen even
        // before it is attached.
        currentFragment = fragment;
    }

    /**
     * enterAnim and exitAnim are animation resource ids for the incoming and outgoing screen.
     */
    public void FinishFragStartFragCustomAnimation(mFragment fragment, int enterAnim, int exitAnim) {
        HideKeyBoard();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim)
                .replace(R.id.frameMaster, fragment)
                .commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * The views move to the views of the new screen that carry the same transitionName.
     */
    public void FinishFragStartFrag_ShareElement(mFragment fragment, List<View> views) {
        // ChangeBounds animates each shared view's position and size into those of its match.
        fragment.setSharedElementEnterTransition(new ChangeBounds());
        replaceWithSharedElements(fragment, views);
    }

    public void FinishFragStartFrag_ShareElement_NoBack(mFragment fragment, List<View> views, int transition) {
        // transition is a transition resource id, inflated for this one replace.
        fragment.setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(transition));
        replaceWithSharedElements(fragment, views);
    }

    private void replaceWithSharedElements(mFragment fragment, List<View> views) {
        HideKeyBoard();
        // Reordering must be allowed for shared element transitions to run with the replace.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setReorderingAllowed(true);
        // addSharedElement refuses a view twice, or one without a transitionName.
        for (View view : new java.util.LinkedHashSet<>(views)) {
            // Null views and views without a transitionName are skipped rather than passed on.
            if (view != null && ViewCompat.getTransitionName(view) != null)
                transaction.addSharedElement(view, ViewCompat.getTransitionName(view));
        }
        transaction.replace(R.id.frameMaster, fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    public mFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Used when a screen shown over the page, such as the video, gives control back without a
     * replace.
     */
    public void setCurrentFragment(mFragment fragment) {
        currentFragment = fragment;
    }

    public void onSuperBackApp(mFragment fragment) {
        FinishFragStartFrag(fragment);
    }

    /**
     * Opens the home page and offers the free ways to get a golden ticket over it.
     */
    public void onBackWithoutBuyDialog(FragMain fragMain) {
        // The page is replaced first and the dialog then goes on the main-dialogs layer, so it
        // appears over the new home page.
        FinishFragStartFrag(fragMain);
        showLayer(R.id.relMainDialogs, new didntBuyDialog(this, fragMain));
    }

    /************************************* header and footer *************************************/

    /**
     * header: the whole bar; properties: the counters; title: the logo. mode "back" shows the
     * back button (opens the fragment of setBackBtn), "setting" the settings button, "" none.
     */
    public void setHeader(boolean header, boolean properties, boolean title, String mode) {
        // GONE takes the header out of layout, so a page placed below it moves up. INVISIBLE on
        // the counters and logo keeps the bar's size.
        findViewById(R.id.relHeader).setVisibility(header ? View.VISIBLE : View.GONE);
        findViewById(R.id.linHeaderProperties).setVisibility(properties ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.imgHeaderLogo).setVisibility(title ? View.VISIBLE : View.INVISIBLE);
        // Any mode except "setting" lets a click open backFragment. The last branch hides the
        // button for every mode other than the two named ones.
        headerMode = mode;
        ImageView btn = findViewById(R.id.imgHeaderBtn);
        if (mode.equals("back")) {
            btn.setImageResource(android.R.drawable.ic_menu_revert);
            btn.setVisibility(View.VISIBLE);
        } else if (mode.equals("setting")) {
            btn.setImageResource(android.R.drawable.ic_menu_preferences);
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Kept until replaced, because setHeader does not clear it, so a later "back" header reuses
     * the last fragment set.
     */
    public void setBackBtn(mFragment fragment) {
        backFragment = fragment;
    }

    public void setFooterVisibility(boolean visible) {
        findViewById(R.id.relFooter).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void startFooter() {
        relFooter.onStart();
    }

    /**
     * Any name not matched falls back to colorBlue; for example, "red" gives colorBlue.
     */
    public void setBackColor(String color) {
        int res;
        if (color.equals("green")) res = R.color.colorGreen;
        else if (color.equals("purple")) res = R.color.colorPurple;
        else if (color.equals("yellow")) res = R.color.colorYellow;
        else res = R.color.colorBlue;
        findViewById(R.id.imgBackMain).setBackgroundResource(res);
    }

    /**
     * 0: the page starts below the header; 1: the page starts at the top, under the header.
     */
    public void setRelMasterPosition(int position) {
        // Only the page frame moves, and the header keeps its place.
        View master = findViewById(R.id.frameMaster);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) master.getLayoutParams();
        // Any value other than 1 places the page below the header; for example, 2 acts like 0.
        if (position == 1) params.removeRule(RelativeLayout.BELOW);
        else params.addRule(RelativeLayout.BELOW, R.id.relHeader);
        master.setLayoutParams(params);
    }

    /**
     * Shows the counters of the stored login data.
     */
    public void setProperties() {
        LoginData loginData = nValue.getGlobal().getLoginData();
        Properties properties = loginData.getProperties();
        // Missing properties leave the four counters showing their previous values.
        if (properties == null) return;
        ((TextView) findViewById(R.id.txtHeaderTicket)).setText(SplitText.GetOKPrice("" + properties.getTicket()));
        ((TextView) findViewById(R.id.txtHeaderGolden)).setText(SplitText.GetOKPrice("" + properties.getGolden()));
        ((TextView) findViewById(R.id.txtHeaderLife)).setText(SplitText.GetOKPrice("" + properties.getLife()));
        ((TextView) findViewById(R.id.txtHeaderMoney)).setText(SplitText.GetOKPrice("" + properties.getMoney()));
    }

    public void HideKeyBoard() {
        View view = getCurrentFocus();
        // The focused view supplies the window token. With nothing focused, nothing is hidden.
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Raised by ShowCase while its walkthrough runs; back is ignored meanwhile.
     */
    public void setHelp(boolean running) {
        help = running;
    }

    /**
     * Text and league mode (0 normal, 1 special, 2 total) of the next "help" dialog.
     */
    public void setHelp(String text, int mode) {
        helpText = text;
        helpMode = mode;
    }

    public void setResultSpeacialLeague(ResultSpeacialLeague result) {
        resultSpeacialLeague = result;
    }

    public void setDataListAchievment(DataListAchievment data) {
        dataListAchievment = data;
    }

    /************************************* layers *************************************/

    /**
     * A layer shows one view at a time.
     */
    private void showLayer(int layer, View view) {
        // Clearing first keeps each layer to one child, so showing a new view drops the previous
        // one without that view's own close logic running.
        ViewGroup group = findViewById(layer);
        group.removeAllViews();
        group.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        group.setVisibility(View.VISIBLE);
    }

    private void hideLayer(int layer) {
        ViewGroup group = findViewById(layer);
        group.removeAllViews();
        // GONE also stops the emptied layer from catching touches meant for the layers below.
        group.setVisibility(View.GONE);
    }

    public void ShowMessageBox(RelMessageBox box) {
        showLayer(R.id.relMessageBox, box);
    }

    public void HideMessageBox() {
        hideLayer(R.id.relMessageBox);
    }

    /**
     * The prize popup closes with HideMessageBox (its button) or HideMainDialogs (its backdrop).
     */
    public void ShowPrizeDialog(RelDialogLogo dialog) {
        // This shares the message-box layer, so it replaces any open message box.
        showLayer(R.id.relMessageBox, dialog);
    }

    /**
     * type selects the dialog. The other arguments matter only to the types that take them and may
     * be null otherwise. "help", "achievement" and "decrease" read values stored earlier through
     * their setters.
     */
    public void showMainDialogs(String type, FragMain fragMain, RelFreeBaseItem freeBaseItem, getLogoGift logoGift, MainResults mainResults, boolean isFromFree) {
        View dialog;
        switch (type) {
            case "point":
                dialog = new RelSetPoint(this);
                break;
            case "moaref":
                dialog = new RelDialogFreinds(this);
                break;
            case "dailyBox":
                dialog = new RelDialogDailyBox(this, fragMain, freeBaseItem, isFromFree);
                break;
            case "daily":
                dialog = new RelDailyLogin(this, fragMain);
                break;
            case "special":
                dialog = new RelDialogSpecial(this, mainResults, fragMain, true);
                break;
            case "help":
                // "help" and "achievement" build a RelDialogSpecial with no results and false,
                // then configure it from helpText, helpMode or dataListAchievment.
                dialog = new RelDialogSpecial(this, null, null, false).Helper(helpText, helpMode);
                break;
            case "achievement":
                dialog = new RelDialogSpecial(this, null, null, false).setDialogAchievement(dataListAchievment);
                break;
            case "decrease":
                dialog = new DialogDecrease5Point(this, resultSpeacialLeague);
                break;
            case "giftHall":
                dialog = new RelDialogGiftHall(this);
                break;
            case "larzan":
                dialog = new RelDialogLogo(this, logoGift, fragMain, 1);
                break;
            default:
                // An unknown type returns before showLayer, so the layer is left as it was.
                return;
        }
        showLayer(R.id.relMainDialogs, dialog);
    }

    public void HideMainDialogs() {
        hideLayer(R.id.relMainDialogs);
        ViewGroup messageBox = findViewById(R.id.relMessageBox);
        // Checking only the first child is enough, because showLayer keeps one child per layer.
        if (messageBox.getChildCount() > 0 && messageBox.getChildAt(0) instanceof RelDialogLogo)
            HideMessageBox();
    }

    public void ShowDialogGift(ModelGift modelGift) {
        // This also uses the main-dialogs layer, so it replaces any main dialog shown there.
        showLayer(R.id.relMainDialogs, new RelGift(this, modelGift));
    }

    private void showDialog(View dialog) {
        showLayer(R.id.relDialogs, dialog);
        // Here the dialogs layer also raises mainDialogshown, which showMainDialogs leaves alone.
        mainDialogshown = true;
    }

    public void hideDialog() {
        hideLayer(R.id.relDialogs);
        mainDialogshown = false;
    }

    public void showDialogStartGame(RelSelect_Dialog dialog) {
        showDialog(dialog);
    }

    public void showDialogBuy(object_items item, String info, FragStore parent) {
        showDialog(new RelStoreDialog(this, false, null).StorItemsDialog(item, parent, info));
    }

    public void showDialogBuyBanner(getShopResult result, FragStore parent) {
        showDialog(new RelStoreDialog(this, false, null).StorBanenrDialog(result, parent));
    }

    public void showDialogBuyVip(UseLifeBuyOne item, FragAnswer fragAnswer, FragSpeedDialog speedDialog, FragDailyDialog dailyDialog, FragRoll fragRoll, String page) {
        // All parents are passed through unchanged; FragAnswer_LifeDialog works out which ones it
        // uses.
        showDialog(new FragAnswer_LifeDialog(this, item, fragAnswer, speedDialog, dailyDialog, fragRoll, page));
    }

    public void showDialogQestion(List<ItemFaq> itemFaqList) {
        showDialog(new RelDialogQestions(this, itemFaqList));
    }

    public void showDialogWallet(getWalletItems walletItems, String type) {
        showDialog(new RelDialogWallet(this, walletItems, type));
    }

    /**
     * mode 0 starts at the name step, 1 at the mobile step.
     */
    public void showRegisteryDialog(RegistryDialogParent parent, int mode) {
        showDialog(new RelRegister(this, parent, mode));
    }

    public void hideDialogdaily() {
        // onBackPressed does not check RelDialog2, so back goes past it to the screen.
        hideLayer(R.id.RelDialog2);
        dailyDialogShow = false;
    }

    public void showPoint() {
        // Every argument is null or false, since RelSetPoint takes only the activity.
        showMainDialogs("point", null, null, null, null, false);
    }

    /**
     * Opens the rating page of this app in the market named by nValue.marketModel, or its web
     * page when that market app is missing.
     */
    public void setPoint(View view) {
        // The rating prompt closes before leaving the app.
        HideMainDialogs();
        // Any other marketModel value selects the second URI scheme and web address.
        boolean myket = nValue.marketModel.equals("myket");
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((myket ? "myket://comment?id=" : "bazaar://details?id=") + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((myket ? "https://myket.ir/app/" : "https://cafebazaar.ir/app/") + getPackageName())));
        }
    }

    /************************************* video *************************************/

    /**
     * Plays a rewarded video over everything; the screen below stays in place.
     */
    public void OnShowVideo(mVideoParent parent, boolean isFree, boolean isTapsell) {
        FragShowVideo video = new FragShowVideo().SetParent(parent).isFreeIsTapsell(isFree, isTapsell);
        // The video frame is shown before the commit, while frameMaster keeps its fragment
        // underneath.
        findViewById(R.id.frameVideo).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameVideo, video)
                .commitAllowingStateLoss();
        // Back presses now reach the video while it plays.
        currentFragment = video;
    }

    /**
     * FragShowVideo then gives the current fragment back to its parent with setCurrentFragment.
     */
    public void OnHideVideo() {
        // The fragment is looked up by container rather than kept as a reference. A second call
        // finds nothing and only hides the frame.
        Fragment video = getSupportFragmentManager().findFragmentById(R.id.frameVideo);
        if (video != null) {
            getSupportFragmentManager().beginTransaction().remove(video).commitAllowingStateLoss();
        }
        findViewById(R.id.frameVideo).setVisibility(View.GONE);
    }

    /************************************* timers *************************************/

    /**
     * Seconds the rewarded video stays locked.
     */
    public int getVideoTimer() {
        return videoTimer;
    }

    public void setVideoTimer(int sec) {
        videoTimer = sec;
        // Removing the pending tick before posting keeps a single countdown chain. Example:
        // setVideoTimer(30) reads 29 one second later.
        timerHandler.removeCallbacks(countDown);
        timerHandler.postDelayed(countDown, 1000);
    }

    /**
     * Seconds until the daily prize box opens.
     */
    public int getBoxTimer() {
        return boxTimer;
    }

    public void setBoxTimer(int sec) {
        boxTimer = sec;
        // This also restarts the shared tick, which moves videoTimer's next decrement along with
        // it.
        timerHandler.removeCallbacks(countDown);
        timerHandler.postDelayed(countDown, 1000);
    }

    /**
     * Seconds until the daily coin is available, as the login data gave them.
     */
    public int getTime() {
        LoginData loginData = nValue.getGlobal().getLoginData();
        // Returns 0 when the login data carries no daily coin.
        return loginData.getDailyCoin() == null ? 0 : loginData.getDailyCoin().getSec();
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public void startHandler(int delay) {
        // setHandler and setRunnable must have been called first. delay is in milliseconds.
        handler.postDelayed(runnable, delay);
    }

    /************************************* sound *************************************/

    public void playBackgroundSound() {
        if (backgroundPlayer == null) {
            backgroundPlayer = MediaPlayer.create(this, R.raw.background_music);
            // create gives null when the file can't be played
            if (backgroundPlayer == null) return;
            backgroundPlayer.setLooping(true);
        }
        // Starting only when not playing means repeated onResume calls never restart the track.
        if (!backgroundPlayer.isPlaying()) backgroundPlayer.start();
    }

    public void pauseBackgroundSound() {
        // pause keeps the playback position, so the next start continues from there.
        if (backgroundPlayer != null && backgroundPlayer.isPlaying()) backgroundPlayer.pause();
    }

    /**
     * Keeps a SoundPool for PlaySound only while the game voice is on.
     */
    public void checkSoundPoolVoices() {
        // Call this again after the setting changes. On creates the pool, and off releases it and
        // forgets every sample id, because ids belong to the released pool.
        if (mLocalData.getGameVoice(this)) {
            if (soundPool == null) {
                // At most five effect streams play at once.
                soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
                // a sound is played as soon as its first load completes
                soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                    // Status 0 means the load succeeded. This is what makes the first PlaySound of
                    // a raw id audible once it has loaded.
                    if (status == 0) pool.play(sampleId, 1f, 1f, 0, 0, 1f);
                });
            }
        } else {
            new mSoundManager(); // a new shared player has no pools, so its effects stay silent
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
                soundIds.clear();
            }
        }
    }

    /**
     * Plays a raw effect once; silent while the game voice is off.
     */
    public void PlaySound(int raw) {
        // Example: the first PlaySound of a raw id stores the id returned by load, and the load
        // listener plays it. A second call finds a non-zero id and plays it at once.
        if (soundPool == null) return;
        int id = soundIds.get(raw);
        if (id != 0) soundPool.play(id, 1f, 1f, 0, 0, 1f);
        else soundIds.put(raw, soundPool.load(this, raw, 1));
    }
}
