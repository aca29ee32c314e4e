/*
 * Holds app-wide session state in one shared object that screens reach through getGlobal(). Most
 * members are plain getters and setters for values passed between screens. A few members carry
 * logic. getLoginData restarts MainActivity when no login data exists, and setLoginData plays a
 * sound when the life count drops. setCantMoveCounter counts down from 5 and then resets,
 * setBackVP opens a fragment chosen by the stored footer tag, and getRandomPoint returns 1, 2 and
 * 3 shuffled. These side effects depend on MainActivity.getGlobal() and mSoundManager.getGlobal().
 */
package com.allefen.QDay.Setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.allefen.QDay.Main.Footer.RelFooter;
import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.LeaderBoards.FragBaseLeaderBoard;
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Profile._FragProfile;
import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.core.Response.GiftHall.CheckResult;
import com.allefen.QDay.core.Response.LeaderBoard.getIDLeaderBoard;
import com.allefen.QDay.core.Response.Login.LoginData;
import com.allefen.QDay.core.Response.MainResults;
import com.allefen.QDay.core.Response.Select.Special_item;
import com.allefen.QDay.core.Response.Select.data_Item;
import com.allefen.QDay.core.Response.avtarts.ListAvatar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class nValue {
/**
 * Filled by the private constructor, so the first getGlobal call creates the object and later
 * calls return that same one.
 */
private static nValue global;
private LoginData loginData;
private data_Item GameItem;
private Special_item special_item;
private String joinModel,gameSound;
public String StartjoinModel;
public String firstResponseData ="",secondResponseData = "";
public String firstPage="",secondPage="",thirdPage="";
/**
 * Starts at 1 until setIndextQuestion changes it.
 */
public int indextQuestion=1;
/**
 * Starts at 5 and is changed only by setCantMoveCounter.
 */
int cantMoveCounter = 5;
String TAG="";
    /**
     * All three dialog flags start as true.
     */
    boolean DialogNormal=true , DialogSpecial = true , DialogTotal=true;
    /**
     * Returned as is by getValidateMarket; it is public and non-final, so any code can reassign
     * it.
     */
    public static String marketModel =  "myket";
    public static String getValidateMarket() {
       return marketModel;
    }
    int isSheenOffer = 0;
    /**
     * Multiplies the image's pixels by the colour that ContextCompat resolves for the given
     * context. color must be a colour resource id, not an ARGB value.
     */
    public static void setIconTinitColorFull(Context context, ImageView imageView, int color) {
        imageView.setColorFilter(ContextCompat.getColor(context,color ), PorterDuff.Mode.MULTIPLY);
    }

    public int getIsSheenOffer() {
        return isSheenOffer;
    }

    public void setIsSheenOffer(int isSheenOffer) {
        this.isSheenOffer = isSheenOffer;
    }

    public boolean isShowDialogNotBuy() {
        return showDialogNotBuy;
    }
    boolean showDialogNotBuy;

    public void setShowDialogNotBuy(boolean showDialogNotBuy) {
        this.showDialogNotBuy = showDialogNotBuy;
    }

    public String isGameSound() {
        return gameSound;
    }

    public void setGameSound(String gameSound) {
        this.gameSound = gameSound;
    }

    boolean isTamrin;

    /**
     * Private, so the only way to get an instance is getGlobal.
     */
    private nValue(){
    global =this;

}

/**
 * On the first call it creates the instance, whose constructor stores it in global. Every later
 * call returns that same stored object.
 */
public static nValue getGlobal(){
    if (global!=null) {
        return global;
    }else
    {
        return new nValue();
    }
}

    /**
     * When no login data has been stored, it starts a new MainActivity in a fresh task and
     * finishes the current one. It then returns an empty LoginData, so callers still receive a
     * non-null object.
     */
    public LoginData getLoginData() {
        if (loginData != null) {
            return loginData;
        }else
        {

            // MainActivity is singleTask: without CLEAR_TASK the intent would go to this same
            // instance, which finish() then closes, instead of a new one that starts at the splash.
            MainActivity.getGlobal().startActivity(new Intent(MainActivity.getGlobal(),MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            MainActivity.getGlobal().finish();
            return new LoginData();
        }
    }

    /**
     * Before storing, it compares the old and new life counts and calls PlayKasr only when life
     * went down. For example, 3 to 2 plays the sound, while 2 to 2 or 2 to 3 does not. On the
     * first call this.loginData is null; the resulting exception is caught and printed, so the new
     * data is still stored.
     */
    public void setLoginData(LoginData loginData) {

        try {
            if (this.loginData.getProperties().getLife() > loginData.getProperties().getLife()) {
                mSoundManager.getGlobal().PlayKasr();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        this.loginData = loginData;
        // The crash-report value from the new data is passed to mLocalData. If the argument is
        // null, the comparison's exception is caught, but this call then throws a
        // NullPointerException.
        mLocalData.setCrashReport(MainActivity.getGlobal(),loginData.getCrashReport());
    }

    public data_Item getGameItem() {
        return GameItem;
    }

    public void setGameItem(data_Item gameItem) {
        GameItem = gameItem;
    }

    public Special_item getSpecial_item() {
        return special_item;
    }

    public void setSpecial_item(Special_item special_item) {
        this.special_item = special_item;
    }

    public String getJoinModel() {
        return joinModel;
    }

    public void setJoinModel(String joinModel) {
        this.joinModel = joinModel;
    }

    public void setFirstResponseData(String firstResponseData) {
        this.firstResponseData = firstResponseData;
    }

    public void setSecondResponseData(String secondResponseData) {
        this.secondResponseData = secondResponseData;
    }

    public String getFirstResponseData() {
        return "";
    }

    public String getSecondResponseData() {
        return "";
    }

    public int getIndextQuestion() {
        return indextQuestion;
    }

    public void setIndextQuestion(int indextQuestion) {
        this.indextQuestion = indextQuestion;
    }

    public int getCantMoveCounter() {
        return cantMoveCounter;
    }

    /**
     * The boolean chooses between decrementing and resetting. true subtracts 1 while the counter
     * is above 0; false resets it to 5. Starting from 5, six true calls give 4, 3, 2, 1, 0 and
     * then 5, because at 0 the decrement branch is skipped and the else branch runs.
     */
    public void setCantMoveCounter(boolean cantMoveCounter) {
        if (cantMoveCounter && this.cantMoveCounter > 0) {
            this.cantMoveCounter -= 1;
        }else {
            this.cantMoveCounter = 5;
        }
    }
    boolean giftHallBuy;

    public boolean isGiftHallBuy() {
        return giftHallBuy;
    }

    public void setGiftHallBuy(boolean giftHallBuy) {
        this.giftHallBuy = giftHallBuy;
    }

    /**
     * Stores the tag that setBackVP reads; setTAG writes to the same field.
     */
    public void setFooterVP(String TAG) {
        this.TAG = TAG;
    }

    public String getFooterTAG() {
        return TAG;
    }

    List<ListAvatar> avatars;

    public List<ListAvatar> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<ListAvatar> avatars) {
        this.avatars = avatars;
    }

    /**
     * Replaces the current fragment with a new screen chosen by the footer tag: "profile",
     * "FragDetailsLeader", "main", "free" or "store". Any other value, including the initial empty
     * string, does nothing. A null tag throws a NullPointerException at the first equals call.
     */
    public void setBackVP() {
        if (getFooterTAG().equals("profile")) {
            MainActivity.getGlobal().FinishFragStartFrag(new _FragProfile());
        } else if (getFooterTAG().equals("FragDetailsLeader")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragBaseLeaderBoard());
        }else if (getFooterTAG().equals("main")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        }else if (getFooterTAG().equals("free")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragFree());
        }else if (getFooterTAG().equals("store")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragStore());
        }
    }


    public MainResults getMainResults() {
        return mainResults;
    }

    public void setMainResults(MainResults mainResults) {
        this.mainResults = mainResults;
    }

    MainResults mainResults;

    public getIDLeaderBoard getLeaderBoard() {
        return leaderBoard;
    }

    public void setLeaderBoard(getIDLeaderBoard leaderBoard) {
        this.leaderBoard = leaderBoard;
    }

    getIDLeaderBoard leaderBoard;

    List<Integer> randomPoint = new ArrayList<>();

    /**
     * Clears and refills the same list object on each call, so a list returned earlier changes
     * when this is called again. The result is 1, 2 and 3 in random order, for example [3, 1, 2].
     */
    public List<Integer> getRandomPoint() {
        randomPoint.clear();
        randomPoint.add(1);
        randomPoint.add(2);
        randomPoint.add(3);
        Collections.shuffle(randomPoint);
        return randomPoint;
    }

        /**
         * Stays -1 until setIDLeader is called.
         */
        int id=-1;
    String TAGLeader="";

    /**
     * Sets the leaderboard id, tag and back flag together; setTAGLeader and setBackSelect can
     * later change the last two separately.
     */
    public void setIDLeader(int ID_Leader,String TAG_Leader, boolean backSelect){
        id = ID_Leader;
        TAGLeader= TAG_Leader;
        this.backSelect = backSelect;
    }

    public int getID(){
        return id;
    }

    boolean backSelect;

    public boolean isBackSelect() {
        return backSelect;
    }

    public void setBackSelect(boolean backSelect) {
        this.backSelect = backSelect;
    }

    public String getTAGLeader() {
        return TAGLeader;
    }

    public void setTAGLeader(String TAGLeader) {
        this.TAGLeader = TAGLeader;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    /**
     * Stays 0 until setGameReqID is called.
     */
    int gameReqID;

    public int getGameReqID() {
        return gameReqID;
    }

    public void setGameReqID(int gameReqID) {
        this.gameReqID = gameReqID;
    }

    public boolean isDialogNormal() {
        return DialogNormal;
    }

    public void setDialogNormal(boolean dialogNormal) {
        DialogNormal = dialogNormal;
    }

    public boolean isDialogSpecial() {
        return DialogSpecial;
    }

    public void setDialogSpecial(boolean dialogSpecial) {
        DialogSpecial = dialogSpecial;
    }

    public boolean isDialogTotal() {
        return DialogTotal;
    }

    public void setDialogTotal(boolean dialogTotal) {
        DialogTotal = dialogTotal;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(String first) {
        firstPage = first;
    }

    public String getSecondPage() {
        return secondPage;
    }

    public void setSecondPage(String second) {
        secondPage = second;
    }

    public String getThirdPage() {
        return thirdPage;
    }

    public void setThirdPage(String third) {
        thirdPage = third;
    }
    /**
     * Null until setFooter stores a footer for other screens to reach.
     */
    RelFooter footer;

    public RelFooter getFooter() {
        return footer;
    }

    public void setFooter(RelFooter footer) {
        this.footer = footer;
    }

    public boolean isTamrin() {
        return isTamrin;
    }

    public void setTamrin(boolean tamrin) {
        isTamrin = tamrin;
    }

    boolean isSecial;

    public boolean isSecial() {
        return isSecial;
    }

    public void setSecial(boolean secial) {
        isSecial = secial;
    }

    /**
     * Returns null until setGiftHallCheckResult has stored a result.
     */
    public CheckResult getGiftHallCheckResult() {
        return giftHallCheckResult;
    }

    public void setGiftHallCheckResult(CheckResult giftHallCheckResult) {
        this.giftHallCheckResult = giftHallCheckResult;
    }

    CheckResult giftHallCheckResult;

    public boolean isBomb() {
        return isBomb;
    }

    public void setBomb(boolean bomb) {
        isBomb = bomb;
    }

    boolean isBomb;

}
