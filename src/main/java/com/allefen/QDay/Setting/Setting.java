/*
 * Groups app-wide Android helpers: date strings converted through DateShamsi and DateMiladi, form
 * checks that write their error into a TextView, GradientDrawable builders, Picasso image loading,
 * RecyclerView setup, action-code navigation, sharing, and Handler-driven countdown timers. Many
 * helpers reach the activity through MainActivity.getGlobal(), so that global must be set before
 * they are called. Each timer keeps its remaining seconds in an instance field. A Runnable shows
 * that value, decrements it and re-posts itself every 1000 ms until it reaches zero, then calls
 * TimerEvent.onFinish. Network helpers post requests through Presenter.get_global() and write
 * results into the login data held by nValue. Constructing a Setting reads the current hour into
 * timeZone.
 */
package com.allefen.QDay.Setting;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Profile._FragProfile;
import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.Main.Others.Achivment.FragAchivment;
import com.allefen.QDay.Main.Others.Date.FragDate;
import com.allefen.QDay.Main.Others.FAQ.FragFAQ;
import com.allefen.QDay.Main.Others.Messenger.FragMessenger;
import com.allefen.QDay.Main.Others.Roll.FragRoll;
import com.allefen.QDay.Main.Others.Wallet.FragWallet;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.Main.Video.FragDialogVideo;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.usersProperties;
import com.allefen.QDay.core.Response.Login.LoginData;
import com.allefen.QDay.core.Response.Login.Properties;
import com.allefen.QDay.core.Response.globalNotification.NotifDigResult;
import com.allefen.QDay.core.Response.globalNotification.reqNotifDig;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers need no instance. Instance methods keep their own timer counters and Handlers, so
 * each Setting object runs its own countdowns, while the static state flag is shared by every
 * caller.
 */
public class Setting {
    /**
     * Remaining seconds for customShowTimer, lowered by one on each tick.
     */
    long customeTIME = 0;
    /**
     * Gate for showCurrentTime; it is set and read there and nothing in this class lowers it.
     */
    long TIMEE = 0;
    /**
     * Replaced by each customShowTimer call. The running Runnable re-posts through this field, so
     * each tick uses whichever Handler the field holds at that moment.
     */
    public Handler handler;
    /**
     * ShowTimerWithZero clears pending callbacks on this Handler before it starts a new countdown,
     * so a restart does not leave the older loop scheduled here.
     */
    Handler handlerZero;
    /**
     * Static, so it is shared across all instances and calls. LoadImageSeries writes it, and it
     * holds the result of whichever load reported last.
     */
    public static boolean state = false;
    /**
     * Reads the DateShamsi year, month and date fields for the current moment. With slash true
     * they are joined as year/month/date; with false they are concatenated with no separator. No
     * zero padding is added here.
     */
    public String getTodayDate(boolean slash) {
        Date d = Calendar.getInstance().getTime();
        DateShamsi df = new DateShamsi(d);
        String Date ;
        if(slash)
            Date = df.year + "/" + df.month + "/" + df.date;
        else
            Date = df.year + "" + df.month + "" + df.date;
        return Date;
    }
    /**
     * Empty input returns the fixed fallback string without parsing. Otherwise the text must hold
     * at least three numeric parts. Fewer parts throw ArrayIndexOutOfBoundsException, non-numeric
     * parts throw NumberFormatException, and a null date throws NullPointerException at length().
     */
    public static String toMiladi(String date) {
        if(date.length()>0) {
            String delimiter = "/";
            // '/' is used if present, otherwise '-'. A string containing neither splits into one
            // part and fails when dates[1] is read.
            if (!date.contains(delimiter))
                delimiter = "-";

            String Date = "2010-10-10";
            DateMiladi df = new DateMiladi();
            String[] dates = date.split(delimiter);
            int shamsiY = Integer.parseInt(dates[0]);
            int shamsiM = Integer.parseInt(dates[1]);
            int shamsiD = Integer.parseInt(dates[2]);
            // The three ints returned by toGregorian are read as year, month and day and joined
            // with '-', with no zero padding.
            int[] ShaToMil = df.toGregorian(shamsiY, shamsiM, shamsiD);
            Date = ShaToMil[0] + "-" + ShaToMil[1] + "-" + ShaToMil[2];
            return Date;
        }else
            return "2010-10-10";
    }

    /**
     * Both gradient stops are toColor, so the fill is solid. r is a uniform corner radius in
     * pixels, and strokeSize is truncated to whole pixels, so 1.8f gives a 1 px stroke.
     */
    public static Drawable setBackWithStrokeCustom(Context context, int toColor, int strokeColor, float r,float strokeSize) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{toColor, toColor});

        // Sets the type of Gradient
        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(45f);
        defaultDrawable.setCornerRadius(r);
        defaultDrawable.setStroke((int)strokeSize,strokeColor);

        return defaultDrawable;
    }


    /**
     * Creates a new Typeface from fonts/dana.ttf in the app assets on every call; IranSensType
     * below loads the same asset file.
     */
    public static Typeface IranSensTypeBold(Context c){
        Typeface tf = Typeface.createFromAsset(c.getAssets(), "fonts/dana.ttf");
        return  tf;
    }
    public static Typeface IranSensType(Context c){
        Typeface tf = Typeface.createFromAsset(c.getAssets(), "fonts/dana.ttf");
        return  tf;
    }

    /**
     * Uses the platform's bold default typeface, not an asset font.
     */
    public static void DefaultFont(TextView tx){
        tx.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Checks run in order, and the first one that fails makes txMsg visible, writes its fixed
     * message and returns false. A 10-character string fails the length check; an 11-character
     * string starting with 08 fails the prefix check. Longer strings pass the length check. On
     * success txMsg is left untouched, so hiding an earlier message is up to the caller. A null
     * Mobile throws NullPointerException.
     */
    public static boolean checkMobile(String Mobile, TextView txMsg) {
        if (Mobile.length() < 11) {
            txMsg.setVisibility(View.VISIBLE);
            txMsg.setText("شماره تلفن خود را به صورت صحیح وارد کنید!");
            return false;
        }
        if (!Mobile.startsWith("09")) {
            txMsg.setVisibility(View.VISIBLE);
            txMsg.setText("شماره تلفن همراه باید با 09 شروع شود");
            return false;
        }
        return true;
    }

    /**
     * Fails below two characters, so "A" fails and "Al" passes. Spaces count as characters.
     */
    public static boolean checkName(String name, TextView txMsg) {
        if (name.length() < 2) {
            txMsg.setVisibility(View.VISIBLE);
            txMsg.setText("نام خود را به صورت صحیح وارد کنید!");
            return false;
        }
        return true;
    }

    /**
     * Only the length is checked, with four as the minimum, and the characters themselves are not
     * examined.
     */
    public static boolean checkPass(String Pass, TextView txMsg) {
        if (Pass.length() < 4) {
            txMsg.setVisibility(View.VISIBLE);
            txMsg.setText("کد وارد شده صحیح نیست");
            return false;
        }
        return true;
    }

    /**
     * color is a colour resource id. An ImageView keeps a single colour filter, so the filter left
     * in place is the second call's: the colour resolved by ContextCompat, applied with the
     * default SRC_ATOP mode.
     */
    public static void setIconTinitColor(Context mContext, ImageView ivIcon, int color) {
        ivIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        ivIcon.setColorFilter(ContextCompat.getColor(mContext, color));
    }

    /**
     * Shows msg in view and passes the view with 50 to mAnimation.Viberation.
     */
    public static void OnRequestError(String msg,TextView view) {
        view.setVisibility(View.VISIBLE);
        view.setText(msg);
        mAnimation.Viberation(view,50);
    }

    /**
     * Sends a plain-text ACTION_SEND inside a chooser titled "Share". Title goes into
     * EXTRA_SUBJECT and msg into EXTRA_TEXT.
     */
    public static void shareText(Context mContext ,String Title,String msg) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT,Title);
        intent.putExtra(Intent.EXTRA_TEXT, msg);

        mContext.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Sets the status bar colour of the MainActivity window, with color read as a colour resource
     * id. Below API 21 it does nothing.
     */
    public static void setNavigationColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = MainActivity.getGlobal().getWindow();
            window.clearFlags(67108864);
            window.addFlags(-2147483648);
            window.setStatusBarColor(ContextCompat.getColor(MainActivity.getGlobal(), color));
        }
    }
    /**
     * Reads the versionName of the app's own package. If the package lookup throws
     * NameNotFoundException, the trace is printed and the initial empty string is returned.
     */
    public static String getVersionName() {
        String version = "";
        try {
            PackageInfo pInfo = MainActivity.getGlobal().getPackageManager().getPackageInfo(MainActivity.getGlobal().getPackageName(), 0);
             version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Tints the image content, not the view background. ADD mode sums the tint and the image
     * colour channel by channel, so the result can only get brighter.
     */
    public static void setBackground(ImageView img, int color) {
        ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintMode(img, PorterDuff.Mode.ADD);
    }

    /**
     * skipMemoryCache keeps this request from reading or storing Picasso's memory cache. The catch
     * covers only exceptions thrown while the request is built; download failures occur later and
     * are not reported here.
     */
    public static void LoadImageWhitoutSize(Context c, ImageView imgView, String Url) {
        try {
            Picasso.with(c)
                    .load(Url)
                    .skipMemoryCache()
                    .into(imgView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Uses Picasso's caches and no placeholder, so the view keeps its previous content until the
     * new image arrives.
     */
    public static void LoadImageWhitoutSizeNoPLace(Context c,ImageView imgView,String Url) {
        try {
            Picasso.with(c)
                    .load(Url)
                    .into(imgView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Shows R.drawable.banner_placeholder until the banner finishes loading.
     */
    public static void LoadBannerWhitoutSize(Context c,ImageView imgView,String Url) {
        try {
            Picasso.with(c)
                    .load(Url)
                    .placeholder(R.drawable.banner_placeholder)
                    .into(imgView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * color must be a string that Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB";
     * anything else throws IllegalArgumentException, which nothing here catches.
     */
    public static void setColorTint(ImageView img, String color) {
        ImageViewCompat.setImageTintList(img, ColorStateList.valueOf(Color.parseColor(color)));
    }

    /**
     * Same request as LoadImageWhitoutSizeNoPLace: default caching and no placeholder.
     */
    public static void LoadImageNoPlaceHolderNoSize(Context c, ImageView imgView, String Url) {
        try {
            Picasso.with(c)
                    .load(Url)
                    .into(imgView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Vertical, top-to-bottom linear layout built with the MainActivity global as context. The
     * view is made visible, the adapter is attached, and notifyDataSetChanged asks it to bind
     * again.
     */
    public static void SetVerticalRecyclerAdapter(RecyclerView rec, RecyclerView.Adapter<?> adp) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.getGlobal(), LinearLayoutManager.VERTICAL, false);
        rec.setLayoutManager(layoutManager);
        rec.setVisibility(View.VISIBLE);
        rec.setItemAnimator(new DefaultItemAnimator());
        rec.setAdapter(adp);
        rec.invalidate();
        // With nested scrolling off, the list does not take part in nested scrolling, so a
        // scrolling parent moves it together with the rest of the page.
        rec.setNestedScrollingEnabled(false);
        adp.notifyDataSetChanged();

    }
    /**
     * span is the column count; GridLayoutManager rejects a value below 1 with
     * IllegalArgumentException.
     */
    public static void SetGridRecyclerAdapter(RecyclerView rec, RecyclerView.Adapter<?> adp,int span) {
        rec.setLayoutManager(new GridLayoutManager(rec.getContext(), span));
        rec.setVisibility(View.VISIBLE);
        rec.setItemAnimator(new DefaultItemAnimator());
        rec.setAdapter(adp);
        rec.invalidate();
        rec.setNestedScrollingEnabled(false);
        adp.notifyDataSetChanged();
    }
    public static void SetHorizaentalRecyclerAdapter(RecyclerView rec, RecyclerView.Adapter<?> adp) {
        // reverseLayout is true, so in a left-to-right layout item 0 sits at the right edge and
        // later items extend to the left.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.getGlobal(), LinearLayoutManager.HORIZONTAL, true);

        rec.setLayoutManager(layoutManager);
        rec.setVisibility(View.VISIBLE);

        rec.setItemAnimator(new DefaultItemAnimator());
        rec.setAdapter(adp);
        rec.invalidate();
        rec.setNestedScrollingEnabled(false);
        adp.notifyDataSetChanged();

    }

    /**
     * Default vertical LinearLayoutManager built from the RecyclerView's own context.
     */
    public static void SetRecyclerAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.invalidate();
        recyclerView.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();

    }

    /**
     * Two-colour fill using GradientDrawable's default top-to-bottom orientation, with square
     * corners.
     */
    public static Drawable setBackGradiant(Context context, int color, int color2) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color, color2});

        // Sets the type of Gradient
        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(45f);

        // Stroke width is _1sdp converted to pixels, and the colour is a fixed hex string.
        defaultDrawable.setStroke((int) context.getResources().getDimensionPixelSize(R.dimen._1sdp), Color.parseColor("#383838"));
        return defaultDrawable;
    }

    /**
     * Same drawable as the three-argument overload, plus a uniform corner radius r in pixels.
     */
    public static Drawable setBackGradiant(Context context, int color, int color2,float r) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color, color2});

        // Sets the type of Gradient
        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(45f);
        defaultDrawable.setCornerRadius(r);

        defaultDrawable.setStroke((int) context.getResources().getDimensionPixelSize(R.dimen._1sdp), Color.parseColor("#383838"));
        return defaultDrawable;
    }

    /**
     * Top-to-bottom two-colour gradient with a uniform corner radius and no stroke.
     */
    public Drawable setBack(int color,int color2,float radius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(new int[]{color, color2});
        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gd.setCornerRadius(radius);

        return gd;
    }

    /**
     * setCornerRadii reads eight values as x/y pairs for the top-left, top-right, bottom-right and
     * bottom-left corners. Each parameter is repeated as both radii of one corner, so topLeftX
     * rounds top-left, topLeftY rounds top-right, topRightX rounds bottom-right and topRightY
     * rounds bottom-left. For example, (20, 20, 0, 0) rounds only the top two corners. The three
     * colours are spread evenly from top to bottom.
     */
    public static Drawable setBackGradiantWithRadiuse(int color1, int color2, int color3, float topLeftX, float topLeftY, float topRightX, float topRightY) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2, color3});

        // Sets the type of Gradient
        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(45f);
        defaultDrawable.setCornerRadii(new float[]{topLeftX, topLeftX, topLeftY, topLeftY, topRightX, topRightX, topRightY, topRightY});

        return defaultDrawable;
    }

    /**
     * Two colours from top to bottom, no stroke. The corners follow the same mapping as
     * setBackGradiantWithRadiuse: the four parameters set top-left, top-right, bottom-right and
     * bottom-left in that order.
     */
    public static Drawable setBack2GradiantWithRadiuseNoStroke(Context context, int color1, int color2, float topLeftX, float topLeftY, float topRightX, float topRightY) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2});

        // Sets the type of Gradient
        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(45f);
        defaultDrawable.setCornerRadii(new float[]{topLeftX, topLeftX, topLeftY, topLeftY, topRightX, topRightX, topRightY, topRightY});

        return defaultDrawable;
    }

    /**
     * Three colours spread evenly from top to bottom, no stroke, with the same
     * one-parameter-per-corner mapping as setBackGradiantWithRadiuse.
     */
    public static Drawable setBackGradiantWithRadiuseNoStroke(Context context, int color1, int color2, int color3, float topLeftX, float topLeftY, float topRightX, float topRightY) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2, color3});

        // Sets the type of Gradient
        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(45f);
        defaultDrawable.setCornerRadii(new float[]{topLeftX, topLeftX, topLeftY, topLeftY, topRightX, topRightX, topRightY, topRightY});

        return defaultDrawable;
    }

    /**
     * Three-colour top-to-bottom fill with square corners and no stroke.
     */
    public Drawable setBackFullGrad(int color1, int color2, int color3) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2, color3});

        // Sets the Orientation of Gradient
        defaultDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

        return defaultDrawable;
    }

    /**
     * ST is parsed by Color.parseColor for a _1sdp stroke, and an unparsable string throws
     * IllegalArgumentException. The corners follow the same one-parameter-per-corner mapping as
     * setBackGradiantWithRadiuse.
     */
    public static Drawable setBackGradiantWithRadiuseWithAngle90(Context context, int color1, int color2, int color3, String ST, float topLeftX, float topLeftY, float topRightX, float topRightY) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2, color3});

        // Sets the type of Gradient
        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(45f);
        defaultDrawable.setCornerRadii(new float[]{topLeftX, topLeftX, topLeftY, topLeftY, topRightX, topRightX, topRightY, topRightY});
        defaultDrawable.setStroke((int) context.getResources().getDimensionPixelSize(R.dimen._1sdp), Color.parseColor(ST));
        // TOP_BOTTOM is also GradientDrawable's default, so the colours run color1 at the top to
        // color3 at the bottom.
        defaultDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

        return defaultDrawable;
    }

    /**
     * SRC_IN keeps the image's alpha shape and replaces its colours with the resolved resource
     * colour, so a single-colour icon is recoloured whole.
     */
    public void changeSvgColor(Context context,ImageView imgBatBack,int color) {


            imgBatBack.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);



    }


    /**
     * RIGHT_LEFT places color1 at the right edge and color2 at the left. The corners follow the
     * same mapping as setBackGradiantWithRadiuse.
     */
    public static Drawable setBack2GradiantWithRadiuseNoStrokeLeftRight(Context context, int color1, int color2, float topLeftX, float topLeftY, float topRightX, float topRightY) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2});

        // Sets the Orientation of Gradient

        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        defaultDrawable.setGradientRadius(45f);
        defaultDrawable.setCornerRadii(new float[]{topLeftX, topLeftX, topLeftY, topLeftY, topRightX, topRightX, topRightY, topRightY});

        return defaultDrawable;
    }

    /**
     * Three colours from right (color1) to left (color3), no stroke, with the same corner mapping
     * as setBackGradiantWithRadiuse.
     */
    public static Drawable setBackGradiantWithRadiuseNoStrokeLeftRight(Context context, int color1, int color2,int color3, float topLeftX, float topLeftY, float topRightX, float topRightY) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2,color3});

        // Sets the Orientation of Gradient

        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        defaultDrawable.setGradientRadius(45f);
        defaultDrawable.setCornerRadii(new float[]{topLeftX, topLeftX, topLeftY, topLeftY, topRightX, topRightX, topRightY, topRightY});

        return defaultDrawable;
    }

    /**
     * Right-to-left two-colour fill with a _1sdp stroke parsed from ST, and the same
     * one-parameter-per-corner mapping as setBackGradiantWithRadiuse.
     */
    public static Drawable setBack2GradiantWithRadiuseWithStroke(Context context, int color1, int color2, String ST, float topLeftX, float topLeftY, float topRightX, float topRightY) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2});

        // Sets the Orientation of Gradient

        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(270f);
        defaultDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);

        defaultDrawable.setStroke((int) context.getResources().getDimensionPixelSize(R.dimen._1sdp), Color.parseColor(ST));
        defaultDrawable.setCornerRadii(new float[]{topLeftX, topLeftX, topLeftY, topLeftY, topRightX, topRightX, topRightY, topRightY});
        return defaultDrawable;
    }

    /**
     * Same as setBack2GradiantWithRadiuseWithStroke, except the colours run from top (color1) to
     * bottom (color2).
     */
    public static Drawable setBack2GradiantWithRadiuseWithStrokeBT(Context context, int color1, int color2, String ST, float topLeftX, float topLeftY, float topRightX, float topRightY) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2});

        // Sets the Orientation of Gradient

        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(270f);
        defaultDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

        defaultDrawable.setStroke((int) context.getResources().getDimensionPixelSize(R.dimen._1sdp), Color.parseColor(ST));
        defaultDrawable.setCornerRadii(new float[]{topLeftX, topLeftX, topLeftY, topLeftY, topRightX, topRightX, topRightY, topRightY});
        return defaultDrawable;
    }

    /**
     * Top-to-bottom two-colour fill without a stroke; the corners are mapped as in
     * setBackGradiantWithRadiuse.
     */
    public static Drawable setBack2GradiantWithRadiuseWithStrokeBTNoStroke(Context context, int color1, int color2, float topLeftX, float topLeftY, float topRightX, float topRightY) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2});

        // Sets the Orientation of Gradient

        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(270f);
        defaultDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

        defaultDrawable.setCornerRadii(new float[]{topLeftX, topLeftX, topLeftY, topLeftY, topRightX, topRightX, topRightY, topRightY});
        return defaultDrawable;
    }

    /**
     * Right-to-left two-colour fill with a uniform radius r. An r of at least half the shorter
     * side gives fully rounded ends.
     */
    public static Drawable setBackGradiantFullRad(Context context, int color1, int color2, float r) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2});
        // Sets the Orientation of Gradient
        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(90f);
        defaultDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        defaultDrawable.setCornerRadius(r);

        return defaultDrawable;
    }

    /**
     * Same as setBackGradiantFullRad, but with the default top-to-bottom orientation.
     */
    public static Drawable setBackGradiantFullRad2(Context context, int color1, int color2, float r) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2});

        // Sets the type of Gradient
        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(90f);
        defaultDrawable.setCornerRadius(r);

        return defaultDrawable;
    }

    /**
     * Solid ToColor fill. Here ST is an int colour, while other helpers take the stroke colour as
     * a string.
     */
    public static Drawable setBackWithStroke(Context context, int ToColor, int ST,float r) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{ToColor, ToColor});

        // Sets the type of Gradient
        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(45f);
        defaultDrawable.setCornerRadius(r);
        defaultDrawable.setStroke((int) context.getResources().getDimensionPixelSize(R.dimen._1sdp), ST);

        return defaultDrawable;
    }

    /**
     * Requests the soft keyboard with SHOW_IMPLICIT. The field normally has to be attached and
     * focused for the keyboard to appear.
     */
    public static void openKeyboard(EditText Edt) {
        InputMethodManager inputMethodManager = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(Edt, InputMethodManager.SHOW_IMPLICIT);
    }

    //region Custom Click Handle
    public static void WhereGo(String Action) {
        // Maps an action code to a screen change through FinishFragStartFrag. A null Action throws
        // NullPointerException from the String switch, and any unlisted code falls through to
        // default and opens FragMain.
        switch (Action) {
            case "#appfaq":
                MainActivity.getGlobal().FinishFragStartFrag(new FragFAQ());
                break;
            case "#game":
                // The selection screen is given FragMain through SetBackFrag.
                MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect().SetBackFrag(new FragMain()));
                break;
            case "#shopg":
                // The three store codes differ only in the position passed to setRecPos: #shopg
                // uses 0, #shopl 1 and #shopt 2.
                MainActivity.getGlobal().FinishFragStartFrag(new FragStore().setRecPos(0));
                break;
            case "#shopl":
                MainActivity.getGlobal().FinishFragStartFrag(new FragStore().setRecPos(1));
                break;
            // #cancel leaves the current screen unchanged.
            case "#cancel":
                break;
            case "#free":
                MainActivity.getGlobal().FinishFragStartFrag(new FragFree());
                break;
            case "#achivment":
                MainActivity.getGlobal().FinishFragStartFrag(new FragAchivment());
                break;
            case "#reff":
                // Opens the main dialog keyed "moaref", with the remaining arguments null and
                // false.
                MainActivity.getGlobal().showMainDialogs("moaref",null,null,null,null,false);
                break;
            case "#video":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDialogVideo());
                break;
            case "#wall":
                MainActivity.getGlobal().FinishFragStartFrag(new FragWallet());
                break;
            case "#calendar":
                MainActivity.getGlobal().FinishFragStartFrag(new FragDate());
                break;
            case "#board":
                MainActivity.getGlobal().FinishFragStartFrag(new _FragProfile());
                break;
            case "#roll":
                MainActivity.getGlobal().FinishFragStartFrag(new FragRoll());
                break;
            case "#shopt":
                MainActivity.getGlobal().FinishFragStartFrag(new FragStore().setRecPos(2));
                break;
            case "#cont":
                MainActivity.getGlobal().FinishFragStartFrag(new FragMessenger());
                break;
            case "#vote":
                MainActivity.getGlobal().showPoint();
                break;
            case "#telegram":
                // Both social codes open an external web page with ACTION_VIEW. startActivity
                // throws ActivityNotFoundException if no app can handle it.
                Intent intellegram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/example_app"));
                MainActivity.getGlobal().startActivity(intellegram);
                break;
            case "#insta":
                Intent iInsta = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.instagram.com/example_app"));
                MainActivity.getGlobal().startActivity(iInsta);
                break;
            default:
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                break;
        }


    }
    //endregion

    // Scroll the field's container to the bottom when the field gets focus or is clicked
    public static void OnScrollOnKeyBoard(final EditText edittext, ScrollView scrollField) {
        // Only gaining focus triggers the scroll; losing focus does nothing.
        edittext.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // new Handler() binds to the calling thread's Looper, which is the main thread
                // inside a view listener. The 200 ms delay means the ScrollView is measured as it
                // stands then, rather than at the moment of the event.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //This is for scroll to the bottom
                        int diff = (scrollField.getChildAt(scrollField.getChildCount() - 1).getBottom() + scrollField.getPaddingBottom()) - (scrollField.getScrollY() + scrollField.getHeight());
                        // For example, a last child bottom of 1500, padding 20, scrollY 300 and
                        // height 800 give a diff of 420 px downward; at the bottom the diff is 0
                        // and nothing moves. The ScrollView must have a child, otherwise
                        // getChildAt returns null.
                        scrollField.smoothScrollBy(0, diff);
                    }
                }, 200);
            }
        });
        // Repeats the scroll on click, so tapping a field that already has focus, which produces
        // no focus change, still scrolls.
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //This is for scroll to the bottom
                        int diff = (scrollField.getChildAt(scrollField.getChildCount() - 1).getBottom() + scrollField.getPaddingBottom()) - (scrollField.getScrollY() + scrollField.getHeight());
                        scrollField.smoothScrollBy(0, diff);
                    }
                }, 200);
            }
        });
    }

    /**
     * Counts a device as old when its total RAM is 1500 MiB or less.
     */
    public boolean isOldDevice() {
        ActivityManager actManager = (ActivityManager) MainActivity.getGlobal().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // totalMem is in bytes, and integer division by 1048576 gives whole MiB: 1 GiB gives 1024
        // (old), 1.5 GiB gives 1536 and 2 GiB gives 2048 (not old).
        long totalMemory = memInfo.totalMem / 1048576L;
        if (totalMemory <= 1500)
            return true;
        else
            return false;
    }

    /**
     * resize plus centerInside scales the image to fit inside width by height while keeping its
     * aspect ratio. Picasso rejects a negative size, or both sizes zero, with an
     * IllegalArgumentException that is caught and printed here.
     */
    public static void LoadImage(Context c, ImageView imgView, String Url, int width, int height) {
        try {
            Picasso.with(c)
                    .load(Url)
                    .resize(width,height)
                    .centerInside()
                    .placeholder(R.drawable.ic_place_holder)
                    .into(imgView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same request as LoadImage, plus a callback that records success or failure in the static
     * state flag.
     */
    public static void LoadImageSeries(Context c, ImageView imgView, String Url, int width, int height) {
        try {
            Picasso.with(c)
                    .load(Url)
                    .resize(width,height)
                    .centerInside()
                    .placeholder(R.drawable.ic_place_holder)
                    .into(imgView, new Callback() {

                        @Override
                        public void onSuccess() {
                            // Picasso calls these callbacks when the load finishes, on the main
                            // thread.
                            state = true;
                        }

                        @Override
                        public void onError() {
                            state = false;
                        }

                    });
        } catch (Exception ex) {
            // Exceptions thrown while the request is built set the flag to false at once.
            state= false;
            ex.printStackTrace();
        }

        // The log runs right after into(). The callback can arrive later, so the logged value may
        // belong to an earlier load.
        Log.i("stateLoad", "stateLoad= " + state);

    }

    /**
     * Converts seconds to h:m:s, dropping a zero hour or minute part and adding no padding. For
     * example, 3725 gives "1:2:5", 65 gives "1:5" and 5 gives "5". Whole days are discarded, so
     * 90061 gives "1:1:1". TIME * 1000 is int arithmetic, so inputs must stay at or below 2147483
     * seconds for the product to fit.
     */
    public static String GetTimerString(int TIME) {
        String TimeString = "";
        String h = "", m = "", s = "";
        // Subtracting the hours contained in whole days keeps the hour part within 0–23; the
        // minute and seconds parts are reduced the same way to 0–59.
        h = "" + (TimeUnit.MILLISECONDS.toHours(TIME * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(TIME * 1000)));
        m = "" + (TimeUnit.MILLISECONDS.toMinutes(TIME * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME * 1000)));
        s = "" + (TimeUnit.MILLISECONDS.toSeconds(TIME * 1000) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(TIME * 1000)));
        // A zero hour becomes an empty string; otherwise a ':' separator is appended.
        if ((TimeUnit.MILLISECONDS.toHours(TIME * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(TIME * 1000))) > 0)
            h = h + ":";
        else
            h = "";

        if ((TimeUnit.MILLISECONDS.toMinutes(TIME * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME * 1000))) > 0)
            m = m + ":";
        else
            m = "";


        TimeString =  h + m + s;

        return TimeString;
    }

    //region Timer String with Zero on Position
    public static String GetTimerStringWithZero(int TIME) {
        // Both branches together cover every hour and minute value, so the "00:" initial values
        // are always replaced. Whole days are discarded here as well.
        String TimeString = "";
        String h = "00:", m = "00:", s = "";


        // An hour or minute below 10 is padded to two digits, and seconds are never padded.
        // So 65 gives "00:01:5" and 3725 gives "01:02:5". The same int
        // range limit as in GetTimerString applies.
        if ((TimeUnit.MILLISECONDS.toHours(TIME * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(TIME * 1000))) >= 10)
            h = TimeUnit.MILLISECONDS.toHours(TIME * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(TIME * 1000)) + ":";
        else if ((TimeUnit.MILLISECONDS.toHours(TIME * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(TIME * 1000))) < 10)
            h = "0" + (TimeUnit.MILLISECONDS.toHours(TIME * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(TIME * 1000))) + ":";

        // The minute part is total minutes minus the minutes in whole hours, so it stays within
        // 0–59.
        if ((TimeUnit.MILLISECONDS.toMinutes(TIME * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME * 1000))) >= 10)
            m = TimeUnit.MILLISECONDS.toMinutes(TIME * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME * 1000)) + ":";
        else if ((TimeUnit.MILLISECONDS.toMinutes(TIME * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME * 1000))) < 10)
            m = "0" + (TimeUnit.MILLISECONDS.toMinutes(TIME * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME * 1000))) + ":";

        // Seconds within the minute (0–59) are appended with no padding and no trailing separator.
        s = ""+(TimeUnit.MILLISECONDS.toSeconds(TIME * 1000) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(TIME * 1000)));



        TimeString = h + m + s;

        return TimeString;
    }
    //endregion

    public static String currentTimeZone() {
        // Despite the name, this returns the hour field of the current local time. The time is
        // formatted with the default locale and time zone, split after the literal 'at' and cut at
        // the first ':', so "… at 09:15:00 …" yields "09".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z");
        Date currentDate = new Date();
        String dateText = sdf.format(currentDate);
        // split("at") takes a regex over the whole formatted text, so index 1 is whatever follows
        // the first "at".
        dateText = dateText.split("at")[1].trim().split(":")[0].trim();
        return dateText;
    }

    /**
     * Writes the bitmap as PNG to images/shared_image.png in the cache directory and returns a
     * content Uri from FileProvider. The file name is fixed, so each call overwrites the previous
     * image. The authority must match a provider declared in the manifest whose paths cover this
     * folder; otherwise getUriForFile throws IllegalArgumentException, which is not caught.
     */
    public static Uri saveImage(Context mContext, Bitmap image) {
        // Get existing (or create new) 'images' folder in the app cache directory
        File imagesFolder = new File(MainActivity.getGlobal().getCacheDir(), "images");

        // Declare Uri to return as null
        Uri uri = null;
        try {
            // Create 'images' folder
            imagesFolder.mkdirs();

            // Create file in 'images' folder
            File file = new File(imagesFolder, "shared_image.png");

            // Create file output stream to write to
            try (FileOutputStream stream = new FileOutputStream(file)) {

                // Write bitmap to file as PNG
                image.compress(Bitmap.CompressFormat.PNG, 90, stream);

                // Flush and close
                stream.flush();
                stream.close();
            }

            // Use 'Filprovider' to get image URI for file
            uri = FileProvider.getUriForFile(mContext, "com.allefen.QDay.fileprovider", file);

        } catch (IOException e) {
            // On an IOException the message is logged and null is returned, so callers have to
            // accept a null Uri.
            Log.d("Setting", "IOException while trying to write file for sharing: " + e.getMessage());
        }
        return uri;
    }

    /**
     * MULTIPLY multiplies each channel by the tint, so white areas take the tint colour and black
     * areas stay black.
     */
    public static void setIconTinitColorFull(Context mContext, ImageView ivIcon, int color) {
        ivIcon.setColorFilter(ContextCompat.getColor(mContext, color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * v is cast to ImageView, so it must be one. Its background is a right-to-left gradient with a
     * stroke parsed from borderC, its image is a top-to-bottom gradient with no stroke, and every
     * corner uses _50sdp. Any unparsable colour string throws IllegalArgumentException.
     */
    public static void setBackGroundImageOval(Context context, View v,ImageView imgStar, String colorF, String colorT, String borderC, String imgColorF, String imgColorT,  String imgTi) {
        v.setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(context, Color.parseColor(colorF), Color.parseColor(colorT), borderC, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        ((ImageView)v).setImageDrawable(Setting.setBack2GradiantWithRadiuseNoStroke(context, Color.parseColor(imgColorF), Color.parseColor(imgColorT), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));

        // setColorFilter(int) applies imgTi with the default SRC_ATOP mode.
        imgStar.setColorFilter(Color.parseColor(imgTi));
    }

    /**
     * Asks the server which dialog to show for target and shows it through MainActivity's message
     * box.
     */
    public void globalNotifDig(Context context,String target) {
        reqNotifDig req = new reqNotifDig(target);
        // Posts req to the "dialog"/"getTarget" action and parses the reply as NotifDigResult.
        // SendRequest and OnError are empty, so a failed request shows nothing.
        Presenter.get_global().PostAction(new IView<NotifDigResult>() {
                                              @Override
                                              public void SendRequest() {

                                              }

                                              @Override
                                              public void OnSucceed(NotifDigResult notifyResult) {

                                                  // A reply without a dialog shows nothing.
                                                  if (notifyResult.getDialog() != null) {

                                                      // A "#register" dialog is shown only when the stored
                                                      // login mobile is the empty string. getOk(),
                                                      // getAction() and getMobile() must be non-null, or a
                                                      // NullPointerException is thrown here.
                                                      if (notifyResult.getDialog().getOk().getAction().equals("#register")) {
                                                          String mobile = nValue.getGlobal().getLoginData().getUserInfo().getMobile();
                                                          if (mobile.equals("")) {
                                                              MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(context).CustomDialog(notifyResult.getDialog()));
                                                          }
                                                      }else {
                                                          MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(context).CustomDialog(notifyResult.getDialog()));
                                                      }
                                                  }
                                              }

                                              @Override
                                              public void OnError(String msg, int statusCode) {

                                              }
                                          }
                                          , "dialog", "getTarget", "", req, NotifDigResult.class);

    }

    /***
     * Animation with transition scene
     */
    public void TransitionResizeBound(View bound, boolean isAnimHold) {
        // bound is cast to ViewGroup. Going to a Scene built from bound with no layout leaves its
        // children in place, and ChangeBounds animates size and position changes made before the
        // next layout pass over 300 ms. So call this right before changing sizes inside bound.
        // Below API 21 the change happens without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ChangeBounds changeBounds = new ChangeBounds();
            TransitionSet transition = new TransitionSet();
            transition.addTransition(changeBounds);
            transition.setDuration(300);
            TransitionManager.go(new Scene((ViewGroup) bound), transition);
        }
    }
    /**
     * Returns a fixed user-facing connection error message.
     */
    public static String ServerError() {

        String error = "خطا در برقراری اتصال";
        return error;
    }

    //region UI Methods
    public void setTypeFace(TextView txt) {
        // Creates a new Typeface from fonts/yekanmobileblack.ttf on each call; setEditTextTypeFace
        // loads the same file.
        Typeface tf = Typeface.createFromAsset(MainActivity.getGlobal().getAssets(), "fonts/yekanmobileblack.ttf");
        txt.setTypeface(tf);
    }

    public void setEditTextTypeFace(TextView txt) {
        Typeface tf = Typeface.createFromAsset(MainActivity.getGlobal().getAssets(), "fonts/yekanmobileblack.ttf");
        txt.setTypeface(tf);
    }

    /**
     * @return Custom GradientDrawable set back
     */
    public Drawable setBackStroke(int borderC, int colorF, int colorT, float radius) {
        // The _1sdp stroke is drawn in borderC. The fill runs from colorF at the right to colorT
        // at the left, with a uniform corner radius.
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke((int) MainActivity.getGlobal().getResources().getDimensionPixelSize(R.dimen._1sdp), borderC);
        gd.setColors(new int[]{colorF, colorT});
        gd.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        gd.setCornerRadius(radius);
        return gd;
    }

    /**
     * Shared by ShowTimer and ShowTimerHall. Both lower it, so running them at once counts down
     * two steps per second.
     */
    int TIME = 0;
    /**
     * The first tick is posted at once and shows TIME1 formatted by GetTimerString(long, isEN).
     * For TIME1 = 3 the ticks show 3, 2 and 1 seconds, then onFinish follows about 3 s after the
     * start. A value of 0 or less calls onFinish on the first run without any tick.
     */
    public void customShowTimer(long TIME1, TimerEvent event, boolean isEN) {
        customeTIME = TIME1;
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (customeTIME > 0) {
                    event.onTick(GetTimerString(customeTIME, isEN));
                    customeTIME = customeTIME - 1;
                    // Re-posting through the handler field spaces the ticks 1000 ms apart, plus
                    // however long each tick takes.
                    handler.postDelayed(this, 1000);
                } else {
                    event.onFinish();
                }
            }
        });
    }

    /**
     * time only acts as a gate. Each tick sends the current wall-clock time, not a countdown. A
     * positive value keeps ticking every second, since TIMEE is not lowered here; 0 or less calls
     * onFinish on the first run.
     */
    public void showCurrentTime(long time, TimerEvent event, boolean isEN) {
        TIMEE = time;
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TIMEE > 0) {
                    // A new formatter is built on each tick, using the default locale and time
                    // zone.
                    String current = new SimpleDateFormat("HH : mm : ss").format(new Date());
                    event.onTick(current);
                    handler.postDelayed(this, 1000);
                } else {
                    event.onFinish();
                }
            }
        });
    }

    /**
     * TIME is long here, so TIME * 1000 uses long arithmetic with no int limit. d holds whole
     * days, and h, m and s stay within a day, hour and minute without padding. With days and isEN,
     * 90061 gives "1:1:1:1". Without days, zeros are kept, so 65 gives "0:1:5".
     */
    public String GetTimerString(long TIME, boolean isEN) {
        String TimeString;
        String h, m, s, d;
        h = (TimeUnit.MILLISECONDS.toHours(TIME * 1000) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(TIME * 1000))) + ":";
        m = (TimeUnit.MILLISECONDS.toMinutes(TIME * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(TIME * 1000))) + ":";
        s = "" + (TimeUnit.MILLISECONDS.toSeconds(TIME * 1000) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(TIME * 1000)));
        d = TimeUnit.MILLISECONDS.toDays(TIME * 1000) + ":";

        // Only the day count picks the layout, and it is read back by stripping the colon and
        // parsing.
        if (Integer.valueOf(d.replace(":", "")) > 0) {
            String dd = "روز ";
            String hh = "ساعت ";
            String mm = "دقیقه ";
            String ss = "ثانیه ";
            // For the non-English form, the trailing colons are removed and each number is
            // followed by its fixed unit word and a space.
            if (isEN)
                TimeString = d + h + m + s;
            else
                TimeString = d.replace(":", "") + dd + h.replace(":", "") + hh + m.replace(":", "") + mm + s.replace(":", "") + ss;
        } else {
            String hh = "ساعت ";
            String mm = "دقیقه ";
            String ss = "ثانیه ";
            if (isEN)
                TimeString = h + m + s;
            else
                TimeString = h.replace(":", "") + hh + m.replace(":", "") + mm + s.replace(":", "") + ss;
        }
        return TimeString;
    }

    /**
     * Kept as a field so that the next ShowTimer call can cancel the loop started by the previous
     * one.
     */
    Handler handler2;
    /**
     * Three colours from top to bottom with a _1sdp stroke parsed from ST, and the same
     * one-parameter-per-corner mapping as setBackGradiantWithRadiuse.
     */
    public static Drawable setBackGradiantWithRadiuseStroke(Context context, int color1, int color2, int color3, String ST, float topLeftX, float topLeftY, float topRightX, float topRightY) {
        GradientDrawable defaultDrawable = new GradientDrawable();

        // Sets colour of Gradient
        defaultDrawable.setColors(new int[]{color1, color2, color3});

        // Sets the type of Gradient
        defaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        defaultDrawable.setGradientRadius(45f);
        defaultDrawable.setCornerRadii(new float[]{topLeftX, topLeftX, topLeftY, topLeftY, topRightX, topRightX, topRightY, topRightY});
        defaultDrawable.setStroke((int) context.getResources().getDimensionPixelSize(R.dimen._1sdp), Color.parseColor(ST));
        return defaultDrawable;
    }

    /**
     * For TIME1 = 5 the ticks are "5", "4", "3", "2", "1", formatted by the int GetTimerString,
     * and onFinish follows.
     */
    public void ShowTimer(int TIME1, TimerEvent event) {
        TIME = TIME1;
        // removeCallbacksAndMessages(null) drops every pending Runnable on the old Handler, which
        // stops the earlier countdown before a new Handler replaces it.
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
            handler2 = null;
        }
        handler2 = new Handler();
        handler2.post(new Runnable() {
            @Override
            public void run() {
                if (TIME > 0) {
                    event.onTick(GetTimerString(TIME));
                    TIME--;
                    handler2.postDelayed(this, 1000);
                } else {
                    event.onFinish();
                }
            }
        });
    }

    int TimeBanne=0;

    /**
     * Counts TimeBanne down with the int formatter. The Handler is local, so this class keeps no
     * reference for stopping the loop; it ends only when TimeBanne reaches zero, and a second call
     * runs another loop on the same counter.
     */
    public void ShowTimer2(int TIME1, TimerEvent event) {
        TimeBanne = TIME1;
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TimeBanne > 0) {
                    event.onTick(GetTimerString(TimeBanne));
                    TimeBanne--;
                    handler.postDelayed(this, 1000);
                } else {
                    event.onFinish();
                }
            }
        });
    }

    /**
     * Uses the shared TIME counter and the English form of GetTimerString(long, boolean), and
     * stores the remaining time after each decrement.
     */
    public void ShowTimerHall(int TIME1, TimerEvent event) {
        TIME = TIME1;
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TIME > 0) {
                    event.onTick(GetTimerString(TIME, true));
                    TIME--;
                    // The stored value is taken after the decrement, so the first stored value is
                    // TIME1 - 1 as a decimal string.
                    mLocalData.setTime(MainActivity.getGlobal(), "" + TIME);
                    handler.postDelayed(this, 1000);
                } else {
                    event.onFinish();
                }
            }
        });
    }

    /**
     * In ShowTimerWithZero the parameter named TIME hides the TIME field, and TIME1 there refers
     * to this field.
     */
    int TIME1=0;


    /**
     * Ticks are formatted by GetTimerStringWithZero, so for 65 the first tick is "00:01:5".
     */
    public void ShowTimerWithZero(int TIME, TimerEvent event) {

        TIME1 = TIME;
        // Clearing pending callbacks first keeps a restarted countdown from leaving the older loop
        // posted on the old Handler.
        if (handlerZero != null) {
            handlerZero.removeCallbacksAndMessages(null);
        }
        handlerZero = new Handler();
        handlerZero.post(new Runnable() {
            @Override
            public void run() {
                if (TIME1 > 0) {
                    event.onTick(GetTimerStringWithZero(TIME1));
                    TIME1--;
                    handlerZero.postDelayed(this, 1000);
                } else {
                    event.onFinish();
                }
            }
        });
    }

    /**
     * Fetches "user"/"properties". On success it copies life, ticket, golden, wallet, achievement
     * and level_achievement into the stored login Properties, which must already exist, then calls
     * MainActivity.setProperties.
     */
    public void setUserProperties() {
        Presenter.get_global().GetAction(new IView<usersProperties>() {
                                             @Override
                                             public void SendRequest() {
                                                 // Whenever the presenter calls SendRequest, this
                                                 // issues the same request again.
                                                 setUserProperties();
                                             }

                                             @Override
                                             public void OnSucceed(usersProperties req) {
                                                 // The Properties object is updated in place, so
                                                 // every holder of this login data sees the new
                                                 // values.
                                                 Properties properties = nValue.getGlobal().getLoginData().getProperties();
                                                 properties.setLife(req.getLife());
                                                 properties.setTicket(req.getTicket());
                                                 properties.setGolden(req.getGolden());
                                                 properties.setWallet(req.getWallet());
                                                 properties.setAchievement(req.getAchievement());
                                                 properties.setLevel_achievement(req.getLevel_achievement());
                                                 MainActivity.getGlobal().setProperties();
                                             }

                                             @Override
                                             public void OnError(String msg, int statusCode) {

                                             }
                                         }
                , "user", "properties", "", usersProperties.class);
    }

    /**
     * The progress bar is hidden only on success. On error it stays visible and the life text is
     * left unchanged.
     */
    public void setHeart(TextView life, ProgressBar lifeProgress) {
        Presenter.get_global().GetAction(new IView<usersProperties>() {
                                             @Override
                                             public void SendRequest() {

                                             }

                                             @Override
                                             public void OnSucceed(usersProperties properti) {
                                                 lifeProgress.setVisibility(View.GONE);
                                                 // The life count is turned into text and passed
                                                 // through SplitText.GetOKPrice before it is shown.
                                                 life.setText(SplitText.GetOKPrice("" + properti.getLife()));
                                             }

                                             @Override
                                             public void OnError(String msg, int statusCode) {

                                             }
                                         }
                , "user", "properties", "", usersProperties.class);
    }


    /**
     * Starts ACTION_SEND for image/png without a chooser. FLAG_GRANT_READ_URI_PERMISSION lets the
     * receiving app read a content Uri such as the one from saveImage. startActivity throws
     * ActivityNotFoundException if nothing handles the intent.
     */
    public void shareImageUri(Uri uri, String msg) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, msg);
        intent.setType("image/png");
        MainActivity.getGlobal().startActivity(intent);
    }

    /**
     * Decodes the yes_green drawable, writes it through saveImage and shares it with msg as text
     * in a chooser. If saveImage returns null, the stream extra is null.
     */
    public void sendPic(String msg) {
        Bitmap largeIcon = BitmapFactory.decodeResource(MainActivity.getGlobal().getResources(),
                R.drawable.yes_green);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, msg);
        share.putExtra(Intent.EXTRA_STREAM, saveImage(MainActivity.getGlobal(), largeIcon));
        share.setType("image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MainActivity.getGlobal().startActivity(Intent.createChooser(share, "Share images..."));
    }

    /**
     * When both arguments are non-null, the new LoginData replaces the stored one and pro is not
     * applied. With only pro, the existing login data gets the new Properties. With only Data, it
     * replaces the stored data. Two nulls change nothing.
     */
    public void updateData(LoginData Data,Properties pro) {
        if(Data != null && pro != null)
            nValue.getGlobal().setLoginData(Data);
        else {
            if (pro != null)
                nValue.getGlobal().getLoginData().setProperties(pro);
            if (Data != null)
                nValue.getGlobal().setLoginData(Data);
        }
    }
    //endregion

    int timeZone;
    /**
     * Returns the hour read when this object was built; it is not refreshed afterwards.
     */
    public int getTimeZone() {
        return timeZone;
    }

    public Setting() {
        // parseInt turns the hour text into an int, so "09" becomes 9.
        timeZone = Integer.parseInt(currentTimeZone());
    }

    /**
     * Reads the JVM system property qday.server, falling back to a fixed default base address when
     * it is unset.
     */
    public static String GetUrl() {

        return System.getProperty("qday.server", "https://api.example");
    }
}
