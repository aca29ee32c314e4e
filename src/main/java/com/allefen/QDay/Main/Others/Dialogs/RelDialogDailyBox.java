/*
 * Runs the daily gift dialog, where the user picks one of three boxes to claim a prize. A tap on
 * any box locks every box and sends the "dailyGift"/"get" request. A successful result fills the
 * prize panel according to the prize type, refreshes either the free page or the main fragment's
 * prize timer, plays the box-opening animation, shows the win panel and schedules an automatic
 * close. The `result` field carries the response from `OnSucceed` to the win title and
 * `rewardType`. The scheduled close uses a Handler and Runnable stored on MainActivity, which
 * `removeCallBacks` cancels before turning game sound off.
 */
package com.allefen.QDay.Main.Others.Dialogs;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.Free.RelFreeBaseItem;
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.Main.prizeResult;

public class RelDialogDailyBox extends RelativeLayout {
    /**
     * Used only when the dialog was not opened from the free page; its prize timer is refreshed
     * after a successful claim.
     */
    FragMain fragMain;
    /**
     * Holds the last successful response so the animation callback and `rewardType` can build the
     * win title.
     */
    prizeResult result;
    boolean isFromFree;
    /**
     * Passed to the "point" dialog when the auto-close opens it from the free page.
     */
    RelFreeBaseItem freeBaseItem;
    /**
     * Kept here, but cancellation in `removeCallBacks` reads the handler and runnable stored on
     * MainActivity, not these fields.
     */
    Handler handler;
    Runnable runnable;

    public RelDialogDailyBox(Context context, FragMain save, RelFreeBaseItem freeBaseItem, boolean isFromFree) {
        super(context);
        fragMain = save;
        this.isFromFree = isFromFree;
        this.freeBaseItem = freeBaseItem;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_dialog_box, this, true);
        // Game sound is set as the string "true" while the dialog is open; `removeCallBacks` sets
        // it back to "false".
        nValue.getGlobal().setGameSound("true");
        // Runs after inflation, so every `findViewById` in `onStart` and `setStyle` finds its
        // view.
        onStart();
    }

    public void onStart() {
        setStyle();

        // The back button disables itself to block a second tap, hides the dialogs and cancels any
        // pending auto-close.
        findViewById(R.id.imgBack).setOnClickListener(view -> {
            view.setClickable(false);
            MainActivity.getGlobal().HideMainDialogs();
            removeCallBacks();
        });


        // Each box passes itself in, so the opening animation and the opened-box image apply to
        // the tapped box.
        findViewById(R.id.box1).setOnClickListener(view -> {
            checkPrizeTimer(findViewById(R.id.box1));
        });
        findViewById(R.id.box2).setOnClickListener(view -> {
            checkPrizeTimer(findViewById(R.id.box2));
        });
        findViewById(R.id.box3).setOnClickListener(view -> {
            checkPrizeTimer(findViewById(R.id.box3));
        });
    }

    /**
     * All boxes and their container are made unclickable before the request, so one pick sends
     * only one request; only `OnError` makes the three boxes clickable again.
     */
    public void checkPrizeTimer(final View view) {
        findViewById(R.id.linBox).setClickable(false);
        findViewById(R.id.box1).setClickable(false);
        findViewById(R.id.box2).setClickable(false);
        findViewById(R.id.box3).setClickable(false);
        Presenter.get_global().GetAction(new IView<prizeResult>() {
            @Override
            public void SendRequest() {
                checkPrizeTimer(view);
            }

            @Override
            public void OnSucceed(prizeResult get) {
                result = get;
                // A response whose success flag is false takes the else branch, which reports that
                // today's gift was already claimed.
                if (get.isSuccess()) {
                    ((TextView) findViewById(R.id.txtCount)).setText(get.getValue() + "");
                    // The prize type is matched by prefix: a type starting with "go" gets the
                    // golden ticket look, one starting with "li" gets the heart, and anything
                    // else, such as "ticket", gets the plain ticket look.
                    if (get.getType().startsWith("go")) {
                        ((TextView) findViewById(R.id.txtDescPrize)).setText("بللیط طلایی");
                        ((ImageView) findViewById(R.id.imgPrize)).setImageResource(R.drawable.golden_tickett);
                        findViewById(R.id.relPrize).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#e66000"), Color.parseColor("#e66000"), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
                    } else if (get.getType().startsWith("li")) {
                        ((ImageView) findViewById(R.id.imgPrize)).setImageResource(R.drawable.ghalb);
                        ((TextView) findViewById(R.id.txtDescPrize)).setText("جون اضافه");
                        findViewById(R.id.relPrize).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#c50000"), Color.parseColor("#c50000"), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
                    } else {
                        ((ImageView) findViewById(R.id.imgPrize)).setImageResource(R.drawable.ic_ticket);
                        ((TextView) findViewById(R.id.txtDescPrize)).setText("بلیط");
                        findViewById(R.id.relPrize).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#028df8"), Color.parseColor("#028df8"), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                                (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
                    }
                    // From the free page, a new free fragment replaces the current one; otherwise
                    // the main fragment's prize timer is refreshed.
                    if (isFromFree) {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragFree());
                    } else {
                        fragMain.PrizeTimer(false);
                    }
                    // The opened-box image and the win sound start together with the fade on the
                    // tapped box.
                    mAnimation.myFadeInOut1(view, 0, 500).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                            ((ImageView) view).setImageResource(R.drawable.sandogh_baz);


                            MainActivity.getGlobal().PlaySound(R.raw.win_sound);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The win panel appears only after the box fade ends, and the
                            // closed-box image inside it is hidden.
                            findViewById(R.id.relWin).setVisibility(VISIBLE);
                            findViewById(R.id.imgInside).setVisibility(GONE);
                            mAnimation.myFadeIn(findViewById(R.id.relWin), 0, 200);

                            // The win box grows from its normal size to twice its size over 2000
                            // ms while the prize panel slides in from the top.
                            mAnimation.myScale(findViewById(R.id.boxWin), 1f, 1f, 2f, 2f, 0, 2000);
                            mAnimation.myTransInTop(findViewById(R.id.relPrize), 0, 1000, 1);

                            // `result` was set at the start of `OnSucceed`, so the title normally
                            // shows the value and the reward label; for example, value 3 with a
                            // type starting with "l" gives the count 3 followed by the extra-life
                            // label.
                            if (result!=null)
                            {
                                ((TextView) findViewById(R.id.txtTitleWin)).setText("تبریک ! " + result.getValue() +rewardType()+" برنده شدی!");
                            }else {
                                ((TextView) findViewById(R.id.txtTitleWin)).setText("تبریک ! ");
                            }

                            // Refreshes the activity's display of the user's properties after the
                            // prize is granted.
                            MainActivity.getGlobal().setProperties();


                            // The close is scheduled only after the animation ends, so the user
                            // sees the win panel before the dialog goes away.
                            onCloseGiftBox();

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {

                    // An unsuccessful claim shows a fixed message and also schedules the close.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("شما جایزه امروزتون رو دریافت کردید", R.drawable.dialog_ic_error)

                            .setTitle("خطا"));
                    onCloseGiftBox();

                }
            }

            @Override
            public void OnError(String s, int code) {
                // After an error the boxes become clickable again so the user can pick once more,
                // but `linBox` stays unclickable.
                findViewById(R.id.box1).setClickable(true);
                findViewById(R.id.box2).setClickable(true);
                findViewById(R.id.box3).setClickable(true);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(s, R.drawable.dialog_ic_error)
                        .setTitle("خطا"));
            }
        }, "dailyGift", "get", "", prizeResult.class);

    }

    public void onCloseGiftBox() {
        // A new Handler is created on each call and handed to MainActivity, replacing the one it
        // held before.
        handler = new Handler();
        MainActivity.getGlobal().setHandler(handler);
        // When the runnable runs, it first cancels callbacks and turns sound off. It opens the
        // "point" dialog only when the first entry of the random point list equals 1, then hides
        // the main dialogs and the message box.
        runnable = () -> {
            removeCallBacks();
            if (nValue.getGlobal().getRandomPoint().get(0) == 1) {

                if (isFromFree) {

                    MainActivity.getGlobal().showMainDialogs("point", null, freeBaseItem, null, null, true);

                } else {
                    MainActivity.getGlobal().showMainDialogs("point", null, null, null, null, false);

                }
            }
            MainActivity.getGlobal().HideMainDialogs();
            MainActivity.getGlobal().HideMessageBox();
        };

        MainActivity.getGlobal().setRunnable(runnable);
        // The runnable stored on MainActivity is started with 4500.
        MainActivity.getGlobal().startHandler(4500);

    }

    /**
     * Cancels whatever runnable MainActivity currently holds on its current handler. Game sound is
     * turned off even when no handler exists.
     */
    public void removeCallBacks() {
        if (MainActivity.getGlobal().getHandler() != null) {
            MainActivity.getGlobal().getHandler().removeCallbacks(MainActivity.getGlobal().getRunnable());

        }

        nValue.getGlobal().setGameSound("false");
    }

    public void setStyle() {
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtTitle)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txt_title)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtDesc)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtTitleWin)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtCount)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtDescPrize)));


    }

    /**
     * Only the first letter of the type is checked: "t" gives the blue ticket label, "g" the
     * golden ticket, "l" extra life, and any other type or a null `result` gives an empty string,
     * so the title then shows only the value.
     */
    public String rewardType() {
        if (result!=null && result.getType().startsWith("t")) {
           return  " بلیط آبی";
        }else if(result!=null && result.getType().startsWith("g"))
        {

            return " بلیط طلایی";
        }else if (result!=null && result.getType().startsWith("l"))
        {
            return " جون اضافه";

        }

        return "";
    }
}
