/*
 * Shows one special-event card with a live countdown. OnStart stores the item, binds its texts,
 * image and background color, and picks one of three themes from the name. It then wires a click
 * that stores the item in the global nValue state and opens MainActivity's start-game dialog, and
 * last starts ShowTimer with the item's seconds. The timer's Handler and Runnable are kept in
 * fields so the attach and detach callbacks can pause and resume the same loop, and GetTimerString
 * formats each tick. The remaining helpers build rounded GradientDrawable backgrounds.
 */
package com.allefen.QDay.Main.Select;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.Response.Select.Special_item;
import com.allefen.QDay.core.Response.Select.data_Item;

import java.util.concurrent.TimeUnit;

public class RelSelectSpecial_Speedy_Item extends RelativeLayout {

    /**
     * Each timer run reads this item for its alarm threshold, so OnStart must set it before
     * ShowTimer first runs.
     */
    Special_item item;
    /**
     * Remaining seconds. Each tick decrements it, and onAttachedToWindow subtracts the time spent
     * detached.
     */
    int TIME=0;
    boolean isSpeedy;
    private Handler timerHandler;
    private Runnable timerRunnable;
    /**
     * True only between a detach that cancelled a pending run and the following attach.
     */
    private boolean timerPaused;
    /**
     * elapsedRealtime is monotonic and keeps counting during device sleep, so wall-clock changes
     * do not affect the resume arithmetic.
     */
    private long detachedAt;
    public RelSelectSpecial_Speedy_Item(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.frag_select_speedy_item_new, this, true);
    }


    public void OnStart(final Special_item item, final _FragSelect PARENT, int position){
        this.item = item;
        // True when attr starts with speedy; the click handler passes it to the dialog. getAttr
        // must not return null here.
        this.isSpeedy = item.getAttr().startsWith("speedy");

        findViewById( R.id.relSpecialGift).setBackground( Setting.setBackWithStroke(getContext() , Color.parseColor( "#4e1768" ) , Color.parseColor( "#4e1768" ) , getResources().getDimension( R.dimen._10sdp )));
        Setting.setIconTinitColorFull( getContext() , (ImageView) findViewById(R.id.imgStart) , R.color.colorGreen);

        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitle));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtSpecialGift));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtAwardsSum));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtUnit));

        // Only the page at position 0 hands its title view to the parent fragment.
        if(position==0) {
            PARENT.setFragSelectSpecialItem( findViewById(R.id.txtTitle));
        }

       // The repeating vibration animations run only when Setting does not report an old device;
       // the same check gates the red fade in the timer.
       if( !new Setting().isOldDevice() ){
        mAnimation.ViberationR( findViewById(R.id.txtSpecialGift) , 0);
        mAnimation.ViberationR( findViewById(R.id.txtUnit) , 0);
       }
        // parseColor throws IllegalArgumentException if the item's color string is not in a format
        // it accepts.
        findViewById( R.id.imgBackItems).setBackgroundColor( Color.parseColor( item.getBackColor_v2() ) );
        Setting.LoadImageWhitoutSize(getContext(),  (ImageView)findViewById(R.id.img_prof)  ,  "https://api.quiz-server.example/"+item.getCatImg() );
        ((TextView)findViewById(R.id.txtTitle)).setText(item.getName());
        ((TextView)findViewById(R.id.txtSpecialGift)).setText( SplitText.GetOKPrice(item.getPrizeNum()+""));
        ((TextView)findViewById(R.id.txtUnit)).setText( item.getPrizeModel());
        ((TextView)findViewById(R.id.txtCountMembers)).setText( item.getCount() );
        ((TextView)findViewById(R.id.txtSubjectLeague)).setText( item.getCatName() );


        // The theme is chosen by substring match on the name, tested in order, so a name
        // containing both literals gets the first theme. The two matched themes start a pulse on
        // the content, while the default theme clears any animation left on it.
        if(item.getName().contains("شبانه")){
            ((TextView)findViewById(R.id.txtTitle)).setTextColor( getResources().getColor(R.color.white) );
            ((TextView)findViewById(R.id.txtAwardsSum)).setTextColor( getResources().getColor(R.color.white) );
            ((ImageView)findViewById(R.id.imgSelect)).setImageResource(R.drawable.night_image);
            ((ImageView)findViewById(R.id.imgOval)).setImageResource( R.drawable.shape_oval_topic_lig_night );
            ((TextView)findViewById(R.id.txtMozo)).setBackgroundResource( R.drawable.shape_topic_night);
            findViewById(R.id.relTime).setBackgroundResource(R.drawable.select_timer_night);
            mAnimation.nabzCustom( findViewById(R.id.relContent),0.9f, 0.9f, 1f, 1f, 0 , 2000);
        }else if(item.getName().contains("بمب")){
            ((TextView)findViewById(R.id.txtTitle)).setTextColor( getResources().getColor(R.color.darkP) );
            ((TextView)findViewById(R.id.txtAwardsSum)).setTextColor( getResources().getColor(R.color.darkP) );
            ((ImageView)findViewById(R.id.imgSelect)).setImageResource(R.drawable.select_bg_p);
            ((ImageView)findViewById(R.id.imgOval)).setImageResource( R.drawable.shape_oval_topic_lig_p );
            ((TextView)findViewById(R.id.txtMozo)).setBackgroundResource( R.drawable.shape_topic_p);
            findViewById(R.id.relTime).setBackgroundResource(R.drawable.select_timer_p);
            mAnimation.nabzCustom( findViewById(R.id.relContent),0.9f, 0.9f, 1f, 1f, 0 , 2000);
        }else{
            ((TextView)findViewById(R.id.txtTitle)).setTextColor( getResources().getColor(R.color.colorBlueDark) );
            ((TextView)findViewById(R.id.txtAwardsSum)).setTextColor( getResources().getColor(R.color.colorPutple) );
            ((ImageView)findViewById(R.id.imgSelect)).setImageResource(R.drawable.select_bg);
            ((ImageView)findViewById(R.id.imgOval)).setImageResource( R.drawable.shape_oval_topic_lig );
            ((TextView)findViewById(R.id.txtMozo)).setBackgroundResource( R.drawable.shape_topic);
            findViewById(R.id.relTime).setBackgroundResource(R.drawable.select_timer);
            findViewById( R.id.relContent).clearAnimation();
        }

        new Setting().setTypeFace((TextView) findViewById(R.id.txtTable));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtSubjectLeague));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCountMembers));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTimeSelect));


        // A click records a special game: the global game item becomes a new data_Item made from
        // the category image, and the special item is this item. The dialog then opens with
        // compareTicket(0), and the request id is narrowed to int.
        findViewById( R.id.relContent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mAnimation.PressClick(findViewById( R.id.txtTable));
                nValue.getGlobal().setGameItem( new data_Item( item.getCatImg() )   );
                nValue.getGlobal().setSpecial_item( item );
                MainActivity.getGlobal().showDialogStartGame(
                        new RelSelect_Dialog( getContext() , item.getIconCat() )
                        .init(
                                item.getName() ,
                                item.getDesc() ,
                                item.getPrizeNum()+"",
                                item.getPrizeModel() ,
                                item.getCount()+""  ,
                                R.drawable.money  ,
                                item.getCatImg() ,
                                false ,
                                false,
                                item.getId(),
                                isSpeedy,
                                item,
                                item.getPrice_type(),
                                item.getPrice_count())
                                .initLeaderBoardSpecialItem(item , new _FragSelect().SetBackFrag( PARENT.getBackFragment())).compareTicket(0));
                nValue.getGlobal().setGameReqID(  (int)item.getId() );
            }
        });
        // Each tick shows GetTimerString with colons, so 65 s shows as 0:1:5; onFinish replaces
        // the text with a fixed label.
        ShowTimer( (int) item.getSec(), new TimerEvent() {
            @Override
            public void onTick(String tick) {
                ((TextView) findViewById(R.id.txtTimeSelect)).setText(tick);
            }
            @Override
            public void onFinish() {
                ((TextView) findViewById(R.id.txtTimeSelect)).setText("اتمام زمان");
            }
        });

    }

    /**
     * Solid fill from the color string with the same corner radius on all four corners.
     */
    public Drawable setBack(String back) {
        GradientDrawable cornerRadius = new GradientDrawable();
        cornerRadius.setColor(Color.parseColor(back));
        cornerRadius.setCornerRadius(getResources().getDimension(R.dimen._25sdp));
        return cornerRadius;
    }
    /**
     * Runs on the Looper of the calling thread; new Handler() throws if that thread has none. The
     * first run is immediate, then one run every 1000 ms. Each run shows TIME before decrementing
     * it. A start of 3 shows 3, 2, 1 and calls onFinish on the fourth run, about 3 s later. The
     * loop ends only when TIME reaches 0, and pauses while the view is detached; on attach it takes
     * off the seconds it was detached. A second call starts a second loop on the same TIME
     * field, and each loop decrements it.
     */
    public void ShowTimer(final int countTime,final TimerEvent event) {
        TIME = countTime;
        final Handler handler = new Handler();
        timerHandler = handler;
        timerPaused = false;

        Runnable runnable = new Runnable() {
            public void run() {

                // TIME is compared with getAlarmTime()*60. With an alarm value of 5 the limit is
                // 300, so from 300 down the text is red and the alert views show. Above it they
                // are hidden and their animations cleared. The check also runs on the final run at
                // 0.
                if (TIME <= item.getAlarmTime()*60 ){
                    ((TextView) findViewById( R.id.txtTimeSelect)).setTextColor(Color.RED);
                    findViewById(R.id.alertIcon).setVisibility(VISIBLE);
                    findViewById( R.id.imgReds).setVisibility(VISIBLE);
                    if(!new Setting().isOldDevice() ){
                        mAnimation.myFadeOutRepeat1( findViewById( R.id.imgReds) , 0 , 500);
                    }
                }else{
                    ((TextView) findViewById( R.id.txtTimeSelect)).setTextColor(Color.WHITE);
                    findViewById(R.id.alertIcon).setVisibility(INVISIBLE);
                    findViewById(R.id.imgReds).setVisibility(INVISIBLE);
                    findViewById(R.id.imgReds).clearAnimation();
                    findViewById(R.id.alertIcon).clearAnimation();
                }
                // A start value of 0 or less skips every tick and calls onFinish on the first run.
                if(TIME>0 ) {
                    event.onTick(GetTimerString(TIME, true)  );
                    TIME--;
                    handler.postDelayed(this, 1000);
                }else
                {
                    event.onFinish();
                }
            }
        };
        timerRunnable = runnable;
        handler.post(runnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending run stops ticks on a detached view. Nothing is paused if ShowTimer
        // never ran.
        if (timerHandler != null && timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
            timerPaused = true;
            detachedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerPaused && timerHandler != null && timerRunnable != null) {
            timerPaused = false;
            // Whole seconds spent detached are subtracted and the result is clamped at 0: TIME 100
            // with 12.7 s detached gives 88. The resumed run executes at once, so a clamped 0
            // fires onFinish.
            TIME = Math.max(0, TIME - (int) ((SystemClock.elapsedRealtime() - detachedAt) / 1000));
            timerHandler.post(timerRunnable);
        }
    }
    /**
     * Treats duration as seconds and splits it into days, hours within the day, minutes within the
     * hour and seconds within the minute, with no zero padding. 90061 gives 1 day, 1 hour, 1
     * minute and 1 second: 1:1:1:1 with points, or each number followed by a fixed label without.
     * The day field is omitted when it is 0, so 3725 gives 1:2:5.
     */
    public String GetTimerString(long duration,boolean points) {

        long millis = duration * 1000;
        String hours = (TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis))) + ":";
        String minutes = (TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))) + ":";
        String seconds = "" + (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        String days = TimeUnit.MILLISECONDS.toDays(millis) + ":";
        if (Integer.valueOf(days.replace(":", "")) > 0) {
            if (points) {
                return days + hours + minutes + seconds;
            }
            return days.replace(":", "") + "روز " + hours.replace(":", "") + "ساعت "
                    + minutes.replace(":", "") + "دقیقه " + seconds.replace(":", "") + "ثانیه ";
        }
        if (points) {
            return hours + minutes + seconds;
        }
        return hours.replace(":", "") + "ساعت " + minutes.replace(":", "") + "دقیقه "
                + seconds.replace(":", "") + "ثانیه ";
    }
    public Drawable setBackGiftPanel(String back) {
        GradientDrawable cornerRadius = new GradientDrawable();
        cornerRadius.setColor(Color.parseColor(back));
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top-left and bottom-left corners are rounded.
        cornerRadius.setCornerRadii(new float[]{
                getResources().getDimension(R.dimen._15sdp),
                getResources().getDimension(R.dimen._15sdp),
                0,0,0, 0,
                getResources().getDimension(R.dimen._15sdp),
                getResources().getDimension(R.dimen._15sdp)
        });

        return cornerRadius;
    }
    public Drawable setBackGradiant(int color1 , int color2) {
        GradientDrawable cornerRadius = new GradientDrawable();
        // Linear gradient from color1 to color2 in GradientDrawable's default top-to-bottom
        // orientation, with rounded corners.
        cornerRadius.setColors(new int[]{ color1, color2});
        cornerRadius.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        cornerRadius.setGradientRadius(45);
        cornerRadius.setCornerRadius(getResources().getDimension(R.dimen._20sdp));
        return cornerRadius;
    }
}
