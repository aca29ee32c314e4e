/*
 * Draws one answer option of the speedy quest and sends the player's tap to the server. onStart
 * binds an mAnswer, restores its colors if it was already answered, and installs a click listener.
 * An allowed tap calls sendAnswer, which posts the session, the current question id, this answer's
 * id and a status through Presenter. On reply, a timeout restarts the speedy timer, a wrong answer
 * flashes red and reverts after a second, and a correct one goes to OnSuccesee, which applies the
 * effect matching the answer id and recolors the row through setStyles. The row reads and changes
 * FragSpeedy state directly: questList, indexQuestion, lights, and its click and scroll flags.
 */
package com.allefen.QDay.Main.Quests.SpeedyQuest;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.speedy.ReqSendQuestion;
import com.allefen.QDay.core.Response.GlobalResult;
import com.allefen.QDay.core.Response.speedy.newSeesion;

public class RelSpeedyAnswerList_Item extends RelativeLayout {

    /**
     * The option bound by the latest onStart; the success callback marks it answered so later
     * rebinds draw it as answered.
     */
    mAnswer answer;
    /**
     * Its speedy focus flag decides whether a wrong answer adds a light.
     */
    newSeesion _sessionResult;

    /**
     * The answer id as a string, read back from the title's tag in onStart; it is sent as the
     * chosen answer and matched against the special ids in OnSuccesee.
     */
    String SelectAnswer;

    public RelSpeedyAnswerList_Item(Context context) {

        super(context);

        // The layout is attached to this view, so findViewById on this row finds title and
        // relContentt.
        LayoutInflater inflater =

                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate
                (R.layout.rel_speedy_item, this, true);

        Setting setting = new Setting();
        TextView title = (TextView) findViewById(R.id.title);
        setting.setTypeFace(title);
    }


    /**
     * canClick gates sending. It is cleared while a request is pending and after a correct or
     * special answer. Only a wrong reply, a failed request or a rebind of an unanswered answer
     * sets it back to true.
     */
    boolean canClick=true;
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds; starting at 0 lets the first
     * tap through.
     */
    long mLastClickTime = 0;

    /**
     * Called from SAnswerAdapter.onBindViewHolder on each bind, so the click listener set below is
     * replaced every time.
     */
    public void onStart(final mAnswer answer, final FragSpeedy fragSpeedy, int position, newSeesion _sessionResult) {

        this._sessionResult=_sessionResult;



        // Only the row whose position equals fragSpeedy.position registers itself with FragSpeedy
        // through setlistIttem.
        if (fragSpeedy.position == position) {

            fragSpeedy.setlistIttem(this);

        }
        this.answer = answer;

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(answer.getTitle());

        findViewById(R.id.title).setTag(answer.getId() + "");

        // The tag holds answer.getId() + "", so SelectAnswer ends up as the id in string form.
        SelectAnswer = findViewById(R.id.title).getTag().toString();

        mAnimation.myFadeIn(findViewById(R.id.relContentt), 0, 500);


        if (answer.isAnswer) {

            canClick = false;

            String color_1 = "#015d00", color_2 = "#04a800";


            // Green with white text is the default for answered rows. It stays when none of the
            // flags below is set, as after a correct normal answer or #shuffle, neither of which
            // sets a flag. Only the first true flag in this chain is styled. img is 0 in every
            // call here, so setStyles only recolors and ShowGift is not called on rebind.
            setStyles(fragSpeedy, 0, color_1, color_2, false);

            title.setTextColor(Color.parseColor("#ffffff"));


            if (answer.isGetTicket()) {

                color_1 = "#10e2c4";
                color_2 = "#246bc6";


                setStyles(fragSpeedy, 0, color_1, color_2, true);


            } else if (answer.isGetGOlden()) {
                color_1 = "#ffd919";
                color_2 = "#c13428";


                setStyles(fragSpeedy, 0, color_1, color_2, true);


            } else if (answer.isGetLife()) {

                color_1 = "#d10e3c";
                color_2 = "#6c63ff";


                setStyles(fragSpeedy, 0, color_1, color_2, false);


            } else if (answer.isSkip()) {

                color_1 = "#a9adba";
                color_2 = "#55575d";

                setStyles(fragSpeedy, 0, color_1, color_2, false);


            } else if (answer.isUseExtraTime()) {

                color_1 = "#771dc5";
                color_2 = "#45b8e7";


                setStyles(fragSpeedy, 0, color_1, color_2, false);


            } else if (answer.isBomb()) {
                color_1 = "#000000";
                color_2 = "#000000";


                setStyles(fragSpeedy, 0, color_1, color_2, false);

            } else if (answer.isGetLight()) {

                color_1 = "#DEC34E";
                color_2 = "#FFEB3B";


                setStyles(fragSpeedy, 0, color_1, color_2, false);
            }
            else if(answer.getId().equals("#skip"))
            {

                // The last question is when currentValue equals qMax - 1. For example, with 10
                // questions that is currentValue 9, also in a resumed game whose questList holds
                // only the questions not yet seen.
                if(fragSpeedy.currentValue==fragSpeedy.qMax-1)
                {
                    // A skip sent on the last question sets isAnswer but no flag, so on rebind it
                    // reaches this branch and is dimmed and locked again.
                    findViewById(R.id.relContentt).setAlpha(0.6f);
                    canClick=false;
                }
            }
        }
        else
        {
            // Unanswered rows are reset to clickable, full alpha and a grey gradient, because the
            // view may still hold the colors and alpha from its previous bind.
            canClick=true;
            findViewById(R.id.relContentt).setAlpha(1f);
            title.setTextColor(getResources().getColor(R.color.colorBlueDark));
            title.setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#d5d5d5")
                    , Color.parseColor("#f7f7f7"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        }


        setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {


                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // The timestamp is updated even when canClick is false, so a blocked tap also
                // restarts the one-second window.
                mLastClickTime = SystemClock.elapsedRealtime();


                if (canClick) {

                    // While the request is pending, the view is unclickable, FragSpeedy scrolling
                    // is off and CanClick(true) is called. OnSucceed and OnError both set
                    // isMoveScroll back to true and call CanClick(false).
                    v.setClickable(false);
                    fragSpeedy.isMoveScroll=false;

                    fragSpeedy.CanClick(true);


                    sendAnswer(fragSpeedy, v);

                    canClick = false;

                }

            }

        }

        );

    }


    /**
     * Greys out the title, then posts the answer. The answer is shown as grey before any reply
     * arrives.
     */
    public void sendAnswer(final FragSpeedy fragSpeedy, View v) {


        int status = 0;


        // status becomes 1 once indexQuestion + skipCount exceeds qMax. For example, with qMax 10,
        // indexQuestion 9 and skipCount 2, the sum is 11, so status is 1. With skipCount 1 the sum
        // is 10, which is not greater, so status stays 0.
        if(fragSpeedy.indexQuestion+fragSpeedy.skipCount>fragSpeedy.qMax)
        {
            status=1;
        }

        ((TextView) findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.colorWhite));

        findViewById(R.id.title).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#5e5e5e")
                , Color.parseColor("#5e5e5e"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));


        final View v2 = v;

        // The request uses the question at indexQuestion - 1, so indexQuestion must be at least 1
        // and count from one. Integer.parseInt throws NumberFormatException if session is not a
        // decimal integer.
        Presenter.get_global().
                PostAction(new IView<GlobalResult>() {

                               @Override
                               public void SendRequest() {


                               }

                               @Override
                               public void OnSucceed(GlobalResult result) {

                                   // Scrolling and FragSpeedy clicks are restored first, whatever
                                   // the outcome.
                                   fragSpeedy.isMoveScroll=true;

                                   fragSpeedy.CanClick(false);



                                   // A timeout restarts the speedy timer with a wait of 5 and
                                   // true. This branch leaves canClick false and the view
                                   // unclickable.
                                   if (result.isTimeout()) {

                                       int wait=5;
                                       fragSpeedy.onStartTimeSpeedy(wait,true);
                                   }
                                   else if (result.isSuccess()) {

                                       // The answer is marked answered before OnSuccesee runs, so
                                       // a rebind draws it as answered even for effects that set
                                       // no flag.
                                       canClick = false;
                                       answer.setAnswer(true);

                                       v2.setClickable(true);
                                       OnSuccesee(fragSpeedy, result);
                                   } else {

                                       // canClick is restored at once, but the view itself stays
                                       // unclickable until the delayed runnable below runs after
                                       // 1000 ms.
                                       canClick = true;

                                       mAnimation.speedyFalseItemClick
                                               (findViewById(R.id.relContentt));


                                       mSoundManager.getGlobal().PlayLowTicket();


                                       ((TextView) findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.colorWhite));

                                       findViewById(R.id.title).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#e22c2c")
                                               , Color.parseColor("#711616"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));



                                       // In focus mode each wrong answer adds one light; a #light
                                       // answer in OnSuccesee takes one away.
                                       if (_sessionResult.getSpeedy().isFocus()) {
                                           fragSpeedy.setLights(fragSpeedy.getLights() + 1);
                                           fragSpeedy.lightsController();
                                       }


                                       // new Handler() binds to the calling thread's Looper, so
                                       // this needs OnSucceed to run on a thread that has one,
                                       // such as the main thread.
                                       Handler handler = new Handler();
                                       handler.postDelayed(new Runnable() {
                                           public void run() {


                                               ((TextView) findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.colorBlueDark));

                                               findViewById(R.id.title).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#d5d5d5")
                                                       , Color.parseColor("#f7f7f7"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));


                                               findViewById(R.id.relContentt).setAlpha(1f);

                                               v2.setClickable(true);

                                           }
                                       }, 1000);


                                   }


                               }

                               @Override
                               public void OnError(String ex, int error) {

                                   // On error, every lock set by the tap is released so the player
                                   // can try again; the answer's flags are left as they were.
                                   fragSpeedy.CanClick(false);
                                   fragSpeedy.isMoveScroll=true;
                                   canClick = true;
                                   v2.setClickable(true);

                               }
                           }

                        , "session", "answerSpeedy", "",

                        new ReqSendQuestion(
                                Integer.parseInt(fragSpeedy.session),
                                fragSpeedy.questList.get(fragSpeedy.indexQuestion - 1).getId(),
                                SelectAnswer,
                                status),
                        GlobalResult.class);
    }




    /**
     * Chooses the effect by comparing SelectAnswer with the special ids in order. Any other id is
     * treated as a correct normal answer in the final branch. The colors start as green and each
     * branch replaces them.
     */
    public void OnSuccesee(FragSpeedy fragSpeedy, GlobalResult result)
    {

        String color_1 = "#015d00", color_2 = "#04a800";



        if (SelectAnswer.equals("#time")) {

            answer.setUseExtraTime(true);


            // The extra time comes from the server reply and is passed to FragSpeedy.
            fragSpeedy.extraTimeGuide(result.getTime());


            mSoundManager.getGlobal().PlayGetTicket();


            color_1 = "#771dc5";
            color_2 = "#45b8e7";

            setStyles(fragSpeedy, R.drawable.timee,color_1,color_2,false);

        }
        else if (SelectAnswer.equals("#skip"))
        {
            // A skip on the last question, when currentValue is qMax - 1, is not applied: the
            // question is not marked seen, no jump happens, and the row is only dimmed and locked.
            if (fragSpeedy.currentValue == (fragSpeedy.qMax - 1))
            {
                    findViewById(R.id.relContentt).setAlpha(0.6f);
                    canClick = false;
            }
            else {
                answer.setSkip(true);
                // The current question is marked seen before jumpFromQuestion moves on.
                fragSpeedy.questList.get(fragSpeedy.indexQuestion-1).setSeen(true);

                color_1 = "#55575d";
                color_2 = "#a9adba";



                setStyles(fragSpeedy, 0,color_1,color_2,false);

                fragSpeedy.jumpFromQuestion();

            }
        }
        else if (SelectAnswer.equals("#life")) {

            answer.setGetLife(true);

            mSoundManager.getGlobal().PlayGetTicket();

            Toast.makeText(getContext(), "یک جون اضافه هدیه گرفتی!", Toast.LENGTH_LONG).show();


            color_1 = "#d10e3c";
            color_2 = "#6c63ff";


            setStyles(fragSpeedy, R.drawable.ghalb,color_1,color_2,false);

        }
        else if (SelectAnswer.equals("#shuffle")) {


            color_1 = "#BA446D";
            color_2 = "#BA164F";

            setStyles(fragSpeedy,0,color_1,color_2,false);

            // No flag is set for a shuffle, so after a rebind this row shows the default green.
            fragSpeedy.shuffleList();

        }
        else if (SelectAnswer.equals("#ticket")) {

            answer.setGetTicket(true);


            mSoundManager.getGlobal().PlayGetTicket();


            color_1 = "#10e2c4";
            color_2 = "#246bc6";



            setStyles(fragSpeedy, R.drawable.ic_ticket,color_1,color_2,true);

            Toast.makeText(getContext(), "یک بلیط آبی هدیه گرفتی !", Toast.LENGTH_LONG).show();

        }
        else if (SelectAnswer.equals("#golden")) {

            answer.setGetGOlden(true);


            mSoundManager.getGlobal().PlayGetTicket();

            Toast.makeText(getContext(), "یک بلیط طلایی هدیه گرفتی !", Toast.LENGTH_LONG).show();

            color_1 = "#ffd919";
            color_2 = "#c13428";



            setStyles(fragSpeedy, R.drawable.golden_tickett,color_1,color_2,true);

        }
        else if (SelectAnswer.equals("#light")) {

            answer.setGetLight(true);

            // A light is removed only when the count is above zero, so this branch never drives it
            // negative. For example, 2 becomes 1, and 0 stays 0.
            if (fragSpeedy.getLights() > 0) {

                fragSpeedy.setLights(fragSpeedy.getLights() - 1);

                fragSpeedy.lightsController();

            }


            color_1 = "#DEC34E";
            color_2 = "#FFEB3B";

            mSoundManager.getGlobal().extraLight();


            Toast.makeText(getContext(), "یک لامپت روشن شد !", Toast.LENGTH_LONG).show();



            setStyles(fragSpeedy, R.drawable.lamp_white,color_1,color_2,false);
        }
        else if (SelectAnswer.equals("#bomb")) {

            answer.setBomb(true);
            // bombClicked and CanClick(true) are set before OnTimeOut ends the round. The black
            // style uses img 0, so no gift is shown.
            fragSpeedy.bombClicked = true;

            fragSpeedy.CanClick(true);

            fragSpeedy.OnTimeOut();



            mSoundManager.getGlobal().PlayWrongAnswer();

            Toast.makeText(getContext(), "افتادی تو تله! باختی ... ", Toast.LENGTH_LONG).show();


            color_1 = "#000000";
            color_2 = "#000000";


            setStyles(fragSpeedy, 0,color_1,color_2,true);
        }
        else {


            mAnimation.speedyTrueItemClick
                    (findViewById(R.id.relContentt));


            color_1 = "#015d00";
            color_2 = "#04a800";


            setStyles(fragSpeedy, 0,color_1,color_2,false);

            mSoundManager.getGlobal().PlayDingSpeedy();


            // The question is marked seen before getQuest is called.
            fragSpeedy.questList.get(fragSpeedy.indexQuestion - 1).setSeen(true);


            fragSpeedy.getQuest();
        }
    }




    /**
     * A nonzero img shows a gift through FragSpeedy.ShowGift. isAnim only has an effect when img
     * is nonzero.
     */
    public void setStyles(FragSpeedy fragSpeedy, int img, String color_1, String color_2, boolean isAnim)
    {

        if (img != 0)
        {
            fragSpeedy.ShowGift(img,isAnim);
        }

        // An empty color skips the recolor. Color.parseColor throws IllegalArgumentException if a
        // color string cannot be parsed.
        if (!color_1.equals("") && !color_2.equals("")) {

            Setting setting = new Setting();


            findViewById(R.id.title).setBackground(setting.setBackStroke
                    (Color.parseColor("#ffffff"), Color.parseColor(color_1), Color.parseColor(color_2)
                            , MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));



        }

    }



}
