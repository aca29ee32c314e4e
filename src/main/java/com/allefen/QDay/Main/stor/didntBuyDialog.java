/*
 * Builds an in-place dialog view, inflated from rel_not_buy_dialog, that offers four option rows:
 * video, daily box, friends and store. The constructor does all the work. It styles the rows,
 * wires their clicks to MainActivity's global navigation and dialog methods, and starts countdowns
 * from global timer values. The daily row is driven by two timers, coinDaily with the stored Time
 * and FragMain.customShowTimerP with the box timer, and both hide it while ticking. PrizeTimer
 * asks the server, through Presenter, for a daily-gift timer and writes the returned seconds back
 * with setBoxTimer.
 */
package com.allefen.QDay.Main.stor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.Main.prize_timer;

public class didntBuyDialog extends RelativeLayout {
    /**
     * Countdown value read from the global activity when the dialog is built; coinDaily uses it to
     * decide when the daily row reappears.
     */
    int Time;
    FragMain main;
    /**
     * Handed to PrizeTimer and to the dailyBox dialog; nothing in this class assigns it again, so
     * it stays true.
     */
    boolean isFromFree = true;
    public didntBuyDialog(Context context , FragMain FragMain) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_not_buy_dialog, this,true);
        Time = MainActivity.getGlobal().getTime();
        // Starts the first of the two countdowns over linDaily, and passes that same row as the
        // view to make clickable when it ends.
        coinDaily(findViewById(R.id.linDaily));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtName));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPanel));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtVIdeo));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtFriends));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtStore));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtBox));
        main = FragMain;
        findViewById(R.id.relBAck).setOnClickListener(v -> {
            MainActivity.getGlobal().HideMessageBox();
        });
        mAnimation.CycleRollInfinit(findViewById(R.id.imgRect2),0, 360);
        Setting.setIconTinitColorFull(context,(ImageView) findViewById(R.id.btn),R.color.colorBlue);
        findViewById(R.id.btnBack).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().HideMainDialogs();
        });
        findViewById(R.id.relBAck).setOnClickListener(v -> {
            MainActivity.getGlobal().HideMainDialogs();
        });


        // A positive video timer means the video is not yet available. The row is dimmed to 60%
        // and disabled, while blockVideo keeps the remaining time shown in txtVIdeo.
        if (MainActivity.getGlobal().getVideoTimer() > 0) {
            blockVideo();
            findViewById(R.id.linVideo).setAlpha(0.6F);
            findViewById(R.id.linVideo).setEnabled(false);
        } else {
            findViewById(R.id.linVideo).setEnabled(true);
            ((TextView)findViewById(R.id.txtVIdeo)).setText("ویدئو ببین و بلیط طلایی بگیر");
        }

            ((TextView)findViewById(R.id.txtName)).setText("بلیط طلایی رایگان بگیر ! ");

            setBg(R.id.linVideo,"#e6e6ff");
            setBg(R.id.linFriends,"#e6e6ff");
            setBg(R.id.linStore,"#e6e6ff");
            setBg(R.id.linDaily,"#e6e6ff");

            findViewById(R.id.linVideo).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                MainActivity.getGlobal().HideMainDialogs();
                MainActivity.getGlobal().FinishFragStartFrag(new FragFree().Video(true));
            });

            // This is the daily row's first click action, which requests a new prize timer. The
            // onFinish handler below replaces it once the box timer runs out.
            findViewById(R.id.linDaily).setOnClickListener(v -> {
                PrizeTimer(isFromFree);
            });

            // While the box timer ticks, the daily row is hidden. When it finishes, the row is
            // restored to full opacity and made clickable, and its click is redirected to the
            // daily box.
            main.customShowTimerP(MainActivity.getGlobal().getBoxTimer(), new TimerEvent() {
                @Override
                public void onTick(String Timer) {
                    findViewById(R.id.linDaily).setVisibility(GONE);

                }

                @Override
                public void onFinish() {
                    findViewById(R.id.linDaily).setAlpha(1);
                    findViewById(R.id.linDaily).setClickable(true);
                    findViewById(R.id.linDaily).setOnClickListener(v -> {
                        // The login data's isRollDaily flag decides the outcome. When it is true
                        // the dailyBox dialog opens with FragMain and isFromFree; otherwise an
                        // info message box is shown.
                        if (nValue.getGlobal().getLoginData().isRollDaily()) {
                            mAnimation.PressClick(v);
                            MainActivity.getGlobal().showMainDialogs("dailyBox", FragMain, null, null, null, isFromFree);
                        } else {
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                                    .ButtonExit("در صورتی که بلیط و جون زیادی داشته باشید این گزینه برایتان غیر فعال می شود. با موجودی خود در لیگ ها بازی کنید و جایزه برنده شوید .", R.drawable.dialog_ic_info)
                                    .setTitle("توجه!"));

                        }
                    });
                }
            }, true);

        findViewById(R.id.linStore).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                MainActivity.getGlobal().HideMainDialogs();
                MainActivity.getGlobal().FinishFragStartFrag(new FragStore());
            });

            findViewById(R.id.linFriends).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                // Opens the moaref dialog with no fragment and a false flag, whereas the daily box
                // receives FragMain and isFromFree.
                MainActivity.getGlobal().showMainDialogs("moaref", null, null, null, null, false);
            });



    }
    public void blockVideo() {
        // Each tick rewrites the video label with the formatted remaining time; the empty onFinish
        // leaves the row as the constructor set it.
        new Setting().customShowTimer(MainActivity.getGlobal().getVideoTimer(), new TimerEvent() {
            @Override
            public void onTick(String Timer) {
                ((TextView)findViewById(R.id.txtVIdeo)).setText(Timer + " بعد میتونی ویدِو ببینی ");
            }

            @Override
            public void onFinish() {
            }
        }, true);

    }
    /**
     * Paints the view with a rounded background whose two gradient colours are both the parsed bg,
     * so the result is a flat fill with an _8sdp corner radius in pixels. bg must be a string
     * Color.parseColor accepts, such as "#e6e6ff", or it throws IllegalArgumentException.
     */
    public void setBg(int id, String bg) {
        findViewById(id).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(bg), Color.parseColor(bg), MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));
    }
    public void coinDaily(View view) {
        // Hides the daily row on every tick of the Time countdown. On finish it shows the row,
        // pulses the coin icon to 1.1 scale over 1000 ms, and makes the given view clickable.
        new Setting().ShowTimer(Time, new TimerEvent() {
            @Override
            public void onTick(String Timer) {
                findViewById(R.id.linDaily).setVisibility(GONE);
            }

            @Override
            public void onFinish() {
                findViewById(R.id.linDaily).setVisibility(VISIBLE);
                mAnimation.nabz(findViewById(R.id.imgDayliCoin), 1.1f, 1.1f, 1F, 1F,0 , 1000);
                view.setClickable(true);
            }
        });
    }


    /**
     * Both the footer and the daily row are made unclickable before the request, which blocks
     * repeated taps while the dailyGift call is in flight. The response is parsed as prize_timer.
     */
    public void PrizeTimer(boolean isFromFree) {
        nValue.getGlobal().getFooter().canClick(false);
        findViewById(R.id.linDaily).setClickable(false);
        Presenter.get_global().GetAction(new IView<prize_timer>() {
            @Override
            public void SendRequest() {
                // Re-enters PrizeTimer, which disables the footer and the row again before sending
                // the same request.
                PrizeTimer(isFromFree);
            }

            @Override
            public void OnSucceed(prize_timer prize_timer) {
                nValue.getGlobal().getFooter().canClick(true);
                // Stores the seconds returned by the server as the new box timer. The row is then
                // dimmed to 0.7 but left unclickable.
                MainActivity.getGlobal().setBoxTimer(prize_timer.getSec());
                findViewById(R.id.linDaily).setAlpha(0.7F);
            }

            @Override
            public void OnError(String message, int ErrorCode) {
                // Only the footer is re-enabled here; linDaily keeps the unclickable state set at
                // the start.
                nValue.getGlobal().getFooter().canClick(true);

            }
        }, "dailyGift","sec","", com.allefen.QDay.core.Response.Main.prize_timer.class);
    }
}
