/*
 * Persists the app's settings, flags, counters and identifiers as key/value pairs in one private
 * SharedPreferences file named "MyDB", through static setter/getter pairs that share that file and
 * must agree on each key string. Each setter opens an editor, puts one value (two for the mobile
 * pair) and calls apply(). apply() updates the in-memory copy at once and writes to disk in the
 * background, so a getter called right after a setter already sees the new value. Most getters
 * fall back to the application context from MainActivity.getGlobal() when handed a null context,
 * and each getter supplies its own default for a key never written.
 */
package com.allefen.QDay.Setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.allefen.QDay.MainActivity;

/**
 * Holds no fields, so every call fetches the "MyDB" preferences again from the given context.
 * Renaming any key string here would make values stored under the old name unreadable by the new
 * code.
 */
public class mLocalData {

    /**
     * Puts both "mobile" and "password" into one editor, so the single apply() records them
     * together rather than one without the other. Needs a non-null context; there is no fallback
     * here.
     */
    public static void SetMobilePassword(Context context,String number,String password) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB", context.MODE_PRIVATE).edit();
        editor.putString("mobile",number);
        editor.putString("password",password);
        editor.apply();
    }
    /**
     * With a null context, context.MODE_PRIVATE still evaluates without an exception, because
     * MODE_PRIVATE is a static field resolved from the declared type. The read then goes through
     * MainActivity.getGlobal()'s application context. Returns "" when no mobile was ever saved.
     */
    public static String getMobile(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("mobile","");
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("mobile","");
        }
    }
    /**
     * Stored under "leagueN", the same key getLeagueName reads.
     */
    public static void SetLeagueName(Context context, String leagueName) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB", context.MODE_PRIVATE).edit();
        editor.putString("leagueN", leagueName);
        editor.apply();
    }

    /**
     * Returns "" until SetLeagueName has run once.
     */
    public static String getLeagueName(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("leagueN", "");
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("leagueN", "");
        }
    }

    /**
     * Saves the flag under "register"; getRegistered reports false until this has stored true.
     */
    public static void setRegistered(Context context,boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("register",value);
        editor.apply();
    }
    /**
     * Defaults to false, so a fresh install reads as not registered.
     */
    public static boolean getRegistered(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("register",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("register",
                    false);
        }
    }
    /**
     * The key "QVideoo" must match getQVideo's spelling exactly; the two methods sit apart in the
     * class.
     */
    public static void setQVideo(Context context,boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("QVideoo",value);
        editor.apply();
    }
    /**
     * Key "pushe" is shared with getPush; defaults to false when unset.
     */
    public static void setPush(Context context,boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("pushe",value);
        editor.apply();
    }
    public static boolean getPush(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("pushe",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("pushe",
                    false);
        }
    }
    /**
     * Reads the "QVideoo" value written by setQVideo, false when absent.
     */
    public static boolean getQVideo(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("QVideoo",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("QVideoo",
                    false);
        }
    }

    /**
     * Keys are case-sensitive, so "shopALert" must keep this exact casing in both setShopAlert and
     * getShopAlert.
     */
    public static void setShopAlert(Context context,boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("shopALert",value);
        editor.apply();
    }
    public static boolean getShopAlert(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("shopALert",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("shopALert",
                    false);
        }
    }

    /**
     * Saves under "canBack"; getCanBack defaults to false, so the flag reads off until set true
     * here.
     */
    public static void setCanBack(Context context,boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("canBack",value);
        editor.apply();
    }

    public static boolean getCanBack(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("canBack",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("canBack",
                    false);
        }
    }

    /**
     * Only ever writes true, and no method in this class writes false to "normal". Once called,
     * getDialogNormal keeps returning true until the preferences are cleared elsewhere.
     */
    public static void  setNormalDialog(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("normal",true);
        editor.apply();
    }
    /**
     * Same one-way latch as setNormalDialog, for the "special" key read by getDialogSpecial.
     */
    public static void  setSpecialDialog(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("special",true);
        editor.apply();
    }

    /**
     * One-way latch for "total"; getDialogTotal reads false only before the first call.
     */
    public static void  setTotalDialog(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("total",true);
        editor.apply();
    }
    /**
     * Pairs with getBackSound, whose default is true, so storing false is the only way to turn
     * this setting off.
     */
    public static void setBackSound(Context context,boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("backSound",value);
        editor.apply();
    }
    /**
     * Unlike most flags here, the default is true, so an untouched install reads as enabled.
     */
    public static boolean getBackSound(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("backSound",
                    true);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("backSound",
                    true);
        }
    }
    /**
     * Writes "voice"; getGameVoice also defaults to true when nothing was stored.
     */
    public static void setGameVoice(Context context,boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("voice",value);
        editor.apply();
    }
    /**
     * Returns true until setGameVoice has stored false.
     */
    public static boolean getGameVoice(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("voice",
                    true);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("voice",
                    true);
        }
    }

    /**
     * Reads the latch written by setNormalDialog; false means that method has never run on this
     * install.
     */
    public static boolean getDialogNormal(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("normal",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("normal",
                    false);
        }
    }
    /**
     * Reads the "special" latch written by setSpecialDialog.
     */
    public static boolean getDialogSpecial(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("special",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("special",
                    false);
        }
    }
    /**
     * Reads the "total" latch written by setTotalDialog.
     */
    public static boolean getDialogTotal(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("total",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("total",
                    false);
        }
    }

    /**
     * Stores under "isShown"; any boolean may be written, so this flag can be switched back and
     * forth.
     */
    public static void setRegisterDialogVisibility(Context context, boolean visibility) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB", context.MODE_PRIVATE).edit();
        editor.putBoolean("isShown", visibility);
        editor.apply();
    }
    /**
     * Defaults to true, so callers see the dialog as visible until false has been stored.
     */
    public static boolean getRegisterDialogVisibility(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("isShown", true);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("isShown", true);
        }
    }

    /**
     * One-way latch: writes true to "rule" and nothing here resets it.
     */
    public static void setRuleDisplay(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB", context.MODE_PRIVATE).edit();
        editor.putBoolean("rule", true);
        editor.apply();
    }
    /**
     * Returns false only until setRuleDisplay has run once.
     */
    public static boolean getRuleDisplay(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("rule",false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("rule",false);
        }
    }

    /**
     * The only setter with the null-context fallback. A null context writes through
     * MainActivity.getGlobal()'s application context; the static MODE_PRIVATE access does not
     * dereference the null.
     */
    public static void setDialogPoint(Context context,boolean point) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("MyDB", context.MODE_PRIVATE).edit();
            editor.putBoolean("point", point);
            editor.apply();
        } else {
            SharedPreferences.Editor editor = MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).edit();
            editor.putBoolean("point", point);
            editor.apply();
        }
    }
    /**
     * Defaults to false when "point" was never written.
     */
    public static boolean getDialogPoint(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("point",false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("point",false);
        }
    }

    /**
     * Stored under "registerName"; getRegisteredNAME returns "" until this runs.
     */
    public static void setRegisteredNAME(Context context,String NAME) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB", context.MODE_PRIVATE).edit();
        editor.putString("registerName", NAME);
        editor.apply();
    }
    public static String getRegisteredNAME(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("registerName","");
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("registerName","");
        }
    }

    /**
     * Returns "" when setCard has never stored a value.
     */
    public static String getCard(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("card","");
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("card","");
        }
    }
    /**
     * Overwrites any earlier "card" value; there is no separate remove method.
     */
    public static void setCard(Context context,String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB", context.MODE_PRIVATE).edit();
        editor.putString("card", name);
        editor.apply();
    }

    /**
     * Returns the string last passed to setCatImage, or "" if none.
     */
    public static String getCatImage(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("catImage","");
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("catImage","");
        }
    }
    public static void setCatImage(Context context,String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB", context.MODE_PRIVATE).edit();
        editor.putString("catImage", name);
        editor.apply();
    }


    /**
     * Latch that only writes true to "install"; getInstall reads false on a fresh data directory.
     */
    public static void SetInstall(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("install",true);
        editor.apply();
    }
    /**
     * False until SetInstall has run once.
     */
    public static boolean getInstall(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("install",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("install",
                    false);
        }
    }

    /**
     * Stores under "dialogvis"; unlike "isShown", this flag defaults to false when read.
     */
    public static void setMainDialogVis(Context context,boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("dialogvis",value);
        editor.apply();
    }
    public static boolean getMainDialogVis(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("dialogvis",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("dialogvis",
                    false);
        }
    }


    /**
     * Replaces the stored "token" each call; an empty string can be stored too, and it reads back
     * the same as no token.
     */
    public static void SetToken(Context context,String token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putString("token",token);
        editor.apply();
    }
    /**
     * Returns "" when no token has been saved.
     */
    public static String getToken(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("token","");
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("token","");
        }
    }

    // Records a dialog id; returns false if that id was already stored.
    public static boolean SetDialogIds(Context context,String id){
        // Starts true so that, when the id is absent from the list, the method reports it as new.
        boolean state = true;
        // "0" is treated as always new. It returns true on every call and is never appended, so
        // repeated "0" ids never come back as duplicates.
        if (id.equals("0")){
            state = true;
        }
        else {
            // The editor and the reader come from the same "MyDB" file, so the append below lands
            // in the list that was just searched.
            SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                    context.MODE_PRIVATE).edit();
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyDB",
                    context.MODE_PRIVATE);
            // The list is each id followed by a comma. Example: after storing "5" and then "7" it
            // reads "5,7,", and with nothing stored it is "".
            String IDs = sharedPreferences.getString("IDsDialog","");
            // String.split drops trailing empty strings, so "5,7,".split(",") gives ["5","7"]. An
            // empty list splits to one empty element, so the loop still runs once.
            for (int i = 0 ;i<IDs.split(",").length;i++){
                // Reads the preference again on each pass. Nothing is written inside the loop, so
                // this is the same text as IDs. For id "7" against "5,7," the second element
                // matches and the method returns false.
                if (id.equals(sharedPreferences.getString("IDsDialog","").split(",")[i])){
                    state = false;
                    break;
                }
                else state = true;
            }
            // Appends only a new id. For id "9" against "5,7," the stored list becomes "5,7,9,".
            // Nothing in this class removes entries, so the list only grows.
            if (state){
                editor.putString("IDsDialog",IDs + id + ",");
                editor.apply();
            }
        }
        return state;
    }

    /**
     * The try/catch also catches the NullPointerException from a null context. The stack trace is
     * printed and nothing is stored, rather than the caller seeing the exception.
     */
    public static void SeWatchVideoSpeedy(Context context,boolean value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                    context.MODE_PRIVATE).edit();
            editor.putBoolean("videoSpeedy",value);
            editor.apply();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Defaults to false; a null context falls back to MainActivity.getGlobal() as the other
     * getters do.
     */
    public static boolean getWatchVideoSpeedy(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("videoSpeedy",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("videoSpeedy",
                    false);
        }
    }
    /**
     * Same catch-and-print handling as SeWatchVideoSpeedy, for the "lifeSpeedy" key.
     */
    public static void SetLifeSpeedy(Context context,boolean value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                    context.MODE_PRIVATE).edit();
            editor.putBoolean("lifeSpeedy",value);
            editor.apply();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns false until SetLifeSpeedy has stored true.
     */
    public static boolean getLifeSpeedy(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("lifeSpeedy",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("lifeSpeedy",
                    false);
        }
    }
    /**
     * Failures, a null context included, are printed and swallowed, leaving the stored
     * "videoDaily" value unchanged.
     */
    public static void SeWatchVideoDaily(Context context,boolean value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                    context.MODE_PRIVATE).edit();
            editor.putBoolean("videoDaily",value);
            editor.apply();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reads "videoDaily", defaulting to false.
     */
    public static boolean getWatchVideoDaily(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("videoDaily",
                    false);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("videoDaily",
                    false);
        }
    }
    /**
     * Writes "lifeDaily" inside the same catch-and-print wrapper as the other daily and speedy
     * setters.
     */
    public static void SetLifeDaily(Context context,boolean value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                    context.MODE_PRIVATE).edit();
            editor.putBoolean("lifeDaily",value);
            editor.apply();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Has no null-context fallback, so a null context throws here instead of using
     * MainActivity.getGlobal().
     */
    public static boolean getLifeDaily(Context context) {
        return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("lifeDaily",
                    false);
    }

    /**
     * Stores a plain int under "message"; getNewMesage returns 0 when nothing was written.
     */
    public static void SetNewMessage(Context context,int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putInt("message",value);
        editor.apply();
    }
    /**
     * Returns 0 both for a stored zero and for a missing key, so callers cannot tell the two
     * apart.
     */
    public static int getNewMesage(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getInt("message",
                    0);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getInt("message",
                    0);
        }
    }

    /**
     * Stored under "pageNum"; any int is accepted, negatives included.
     */
    public static void setPageNum(Context context,int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putInt("pageNum",value);
        editor.apply();
    }
    /**
     * Defaults to 0 when no page number was saved.
     */
    public static int getPageNum(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getInt("pageNum",
                    0);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getInt("pageNum",
                    0);
        }
    }

    /**
     * Stores the int under "extra"; getExtra reads 0 until this runs.
     */
    public static void SetExtra(Context context,int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putInt("extra",value);
        editor.apply();
    }
    public static int getExtra(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getInt("extra",
                    0);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getInt("extra",
                    0);
        }
    }

    /**
     * Saved under "kasr" and read back by getKasrID, with 0 as the default.
     */
    public static void setKasrID(Context context,int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putInt("kasr",value);
        editor.apply();
    }
    public static int getKasrID(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getInt("kasr",
                    0);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getInt("kasr",
                    0);
        }
    }

    /**
     * The key is "leaderIDd", and getLeaderID must use the same spelling.
     */
    public static void setLeaderID(Context context,int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putInt("leaderIDd",value);
        editor.apply();
    }
    public static int getLeaderID(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getInt("leaderIDd",
                    0);
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getInt("leaderIDd",
                    0);
        }
    }


    /**
     * Stored as a String under "ruleVersion"; getRuleVersionID returns "0" instead of "" when
     * unset.
     */
    public static void setRuleVersionID(Context context,String version) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putString("ruleVersion",version);
        editor.apply();
    }
    /**
     * Defaults to "0", so an install that never stored a version reads as version "0".
     */
    public static String getRuleVersionID(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("ruleVersion",
                    "0");
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("ruleVersion",
                    "0");
        }
    }

    /**
     * Writes "faqVersion", which is kept separate from "faq2Version" below.
     */
    public static void seFaqVersionID(Context context,String version) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putString("faqVersion",version);
        editor.apply();
    }
    /**
     * Returns "0" when seFaqVersionID has never run.
     */
    public static String getFaqVersionID(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("faqVersion",
                    "0");
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("faqVersion",
                    "0");
        }
    }
    /**
     * Separate key "faq2Version", so the two FAQ versions are tracked independently.
     */
    public static void seFaq2VersionID(Context context,String version) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putString("faq2Version",version);
        editor.apply();
    }
    /**
     * Also defaults to "0", like the other version getters.
     */
    public static String getFaq2VersionID(Context context) {
        if (context != null) {
            return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("faq2Version",
                    "0");
        } else {
            return MainActivity.getGlobal().getApplicationContext().getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("faq2Version",
                    "0");
        }
    }


    /**
     * Stores the int under "crashReport".
     */
    public static void setCrashReport(Context context,int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putInt("crashReport",value);
        editor.apply();
    }
    /**
     * Needs a non-null context; this getter has no MainActivity fallback. Returns 0 when unset.
     */
    public static int getCrashReport(Context context) {
        return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getInt("crashReport",
                0);
    }

    /**
     * Writes "showOffer"; getShowOffer defaults to false.
     */
    public static void setShowOffer(Context context,boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("showOffer",value);
        editor.apply();
    }
    /**
     * No null-context fallback here; the context must be valid.
     */
    public static boolean getShowOffer(Context context) {
        return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("showOffer",
                false);
    }

    /**
     * Stores the string exactly as given under "time"; it is not parsed or checked here.
     */
    public static void setTime(Context context,String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putString("time",name);
        editor.apply();
    }
    /**
     * Returns "" when no time was saved; a null context throws here.
     */
    public static String getTime(Context context) {
        return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("time",
                "");
    }

    /**
     * Writes "alert", read back by getAlert with a default of false.
     */
    public static void setAlert(Context context,boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("alert",value);
        editor.apply();
    }
    /**
     * Needs a non-null context, like the other getters near the end of the class.
     */
    public static boolean getAlert(Context context) {
        return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("alert",
                false);
    }

    /**
     * Stores the given string under "day" as is.
     */
    public static void setDay(Context context,String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putString("day",name);
        editor.apply();
    }
    /**
     * Returns "" when setDay has never run; no null-context fallback.
     */
    public static String getDay(Context context) {
        return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getString("day",
                "");
    }

    /**
     * The key "FinishDaily" starts with a capital letter, unlike the other keys, and
     * getFinishDaily must match it.
     */
    public static void setFinishDaily(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyDB",
                context.MODE_PRIVATE).edit();
        editor.putBoolean("FinishDaily",value);
        editor.apply();
    }
    /**
     * Defaults to false and needs a non-null context.
     */
    public static boolean getFinishDaily(Context context) {
        return context.getSharedPreferences("MyDB", context.MODE_PRIVATE).getBoolean("FinishDaily",
                false);
    }
}
