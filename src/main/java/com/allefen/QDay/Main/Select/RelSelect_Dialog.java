/*
 * Builds the pre-game dialog for a chosen league or special item and starts the matching game when
 * the start button is pressed. The constructor inflates the layout, styles it and wires the rules
 * checkbox, which must be confirmed first in the BAZAR build. Callers then chain init,
 * compareTicket and one of the leaderboard initialisers to fill in texts and handlers. Pressing
 * start goes through CheckReq, which calls speedyGameReq or specialGameReq; each posts a session
 * request through the shared Presenter and, on success, hides the dialog and replaces the current
 * fragment with a game fragment. The fields isBomb, isYNQ, isSpeedy, rule and special_item carry
 * the choices made in init and compareTicket into that request path.
 */
package com.allefen.QDay.Main.Select;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.LeaderBoards.FragBaseLeaderBoard;
import com.allefen.QDay.Main.Others.Rule.FragRule;
import com.allefen.QDay.Main.Quests.Bomb.FragBomb;
import com.allefen.QDay.Main.Quests.Quest.FragQuest;
import com.allefen.QDay.Main.Quests.SpeedyQuest.FragSpeedy;
import com.allefen.QDay.Main.Quests.VarchopeQuest.FragVarchopeGame;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.Quest.ReqSendSession;
import com.allefen.QDay.core.Request.ReqID;
import com.allefen.QDay.core.Request.speedyQuest.reqNewSession;
import com.allefen.QDay.core.Response.Quest.GetQuestResult;
import com.allefen.QDay.core.Response.Quest.GetSessionResult;
import com.allefen.QDay.core.Response.Select.Special_item;
import com.allefen.QDay.core.Response.Select.data_Item;
import com.allefen.QDay.core.Response.speedy.newSeesion;

public class RelSelect_Dialog extends RelativeLayout {

    /**
     * Last value passed to compareTicket; 0, 1 and 2 select different display and rule handling
     * there.
     */
    int ticket;
    /**
     * Full version name from Setting; split on spaces into split, whose second word decides
     * whether the rules confirmation gate applies.
     */
    String text;
    String[] split;
    /**
     * True once the rules have been accepted, read from local storage in the constructor and on
     * the rules click, or forced true by compareTicket(2); CheckReq blocks starting a BAZAR game
     * while it is false.
     */
    boolean rule;
    /**
     * Set in init only when the item has no type and its attr is "bomb"; specialGameReq then opens
     * FragBomb instead of FragQuest.
     */
    boolean isBomb;
    boolean isSpeedy;
    /**
     * True when the special item carries a type; it routes to specialGameReq even if isSpeedy is
     * set, and from there to FragVarchopeGame.
     */
    boolean isYNQ;
    Special_item special_item;
    /**
     * Category image name passed unchanged to every game fragment this dialog starts.
     */
    String imgCat;
    public RelSelect_Dialog(Context context, String imgCat) {
        super(context);
        this.imgCat = imgCat;
        text = Setting.getVersionName();
        // The version name must contain at least two space-separated words, otherwise indexing
        // split[1] here and in CheckReq throws.
        split = text.split(" ");

        LayoutInflater inflater = (LayoutInflater)  context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        inflater.inflate(R.layout._frag_select_dialog_new, this, true);
         mLocalData.setQVideo(getContext(),true);
         // Starts a vibration animation on the price text; the practice branch of init clears it
         // again.
         mAnimation.ViberationR(findViewById(R.id.txt_Money), 0);
         new Setting().setTypeFace((TextView) findViewById(R.id.txtTitle));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCountGTicket));
         new Setting().setTypeFace((TextView) findViewById(R.id.txtConvert));
         new Setting().setTypeFace((TextView) findViewById(R.id.relativeBtnWinner));
        new Setting().setTypeFace((TextView) findViewById(R.id.txt_Money));
         new Setting().setTypeFace((TextView) findViewById(R.id.txt_Money2));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtDaily));
         new Setting().setTypeFace((TextView) findViewById(R.id.txtNameLogin));
         Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.bg_winner), R.color.colorBluee);
         Setting.setIconTinitColorFull(getContext(), (ImageView)findViewById(R.id.bg_StartGame), R.color.colorGreen);
        new Setting().setTypeFace((TextView) findViewById(R.id.txtNumLogin));
        // Reads the stored confirmation so a player who accepted the rules before does not see the
        // checkbox again.
        rule = mLocalData.getRuleDisplay(getContext());

         // the rules confirmation is only required in the BAZAR build
         if (split[1].equals("BAZAR")){
             if (rule){
                 findViewById(R.id.relRules).setVisibility(GONE);
                 findViewById(R.id.UnAccess).setVisibility(GONE);

             }else {
                 findViewById(R.id.relRules).setVisibility(VISIBLE);

             }
         }

        // Transparent fill with a stroke only, so just the outline of the body is drawn.
        findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),
                android.R.color.transparent,android.R.color.transparent,android.R.color.transparent,
                "#F2CE85",0,0,0,0));

        findViewById(R.id.imgBackLogin).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(),
                Color.parseColor("#fe8924"), Color.parseColor("#fe8924"),"#fe8924",
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                0,0));



        // Draws the checkbox in its unticked state; the click handler below redraws it with the
        // tick drawable and filled colours.
        setRule(0,0,"#373c59",0);

        // Accepting the rules is one-way: the stored flag is set, the box is ticked and the row
        // slides out and is removed.
        findViewById(R.id.relRules).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so a second tap during the 500 ms slide cannot run the handler
                // again.
                view.setEnabled(false);
                mAnimation.PressClick(view);
                mLocalData.setRuleDisplay(getContext());
                // Re-reads the flag from storage instead of setting true directly, so the field
                // matches what was persisted.
                rule = mLocalData.getRuleDisplay(getContext());
                int back = Color.parseColor("#373c59");
                setRule( Color.parseColor("#373c59"),Color.parseColor("#373c59"), "#373c59", R.drawable.tick);

                mAnimation.myTransOutLeft(findViewById(R.id.relRules),0,500,-5).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing the finished animation before hiding keeps its final
                        // translation from staying attached to the view.
                        findViewById(R.id.relRules).clearAnimation();

                        findViewById(R.id.relRules).setVisibility(GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Opens the full rules page; FragRule is told to return to a fresh _FragSelect, so the
        // dialog itself is not restored on the way back.
        findViewById(R.id.displayRules).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                MainActivity.getGlobal().hideDialog();
                MainActivity.getGlobal().FinishFragStartFrag(new FragRule().setBack("dialog")
                        .SetBackFrag(new _FragSelect()));

            }
        });

    }

    /**
     * Fills the dialog and wires the start button, returning this so the other initialisers can be
     * chained. reqID is captured by the click listener and sent with the session request; item may
     * be null, which counts as a normal, non-bomb game.
     */
    public RelSelect_Dialog init(String title,
                                 String content, String price,
                                 String Unite, String countPeople,
                                 int img,
                                 String logoLeagueDialog,
                                 boolean hideScoreWinner,
                                 boolean isTrain,
                                 long ReqID,
                                 boolean isSpeedy,
                                 Special_item item,
                                 String ticket,
                                 int tic) {
        special_item = item;
        this.isSpeedy = isSpeedy;
        // Order matters: a typed item is treated as a yes/no question set before its attr is
        // looked at, so a typed item with attr "bomb" still clears the global bomb flag. For an
        // item without a type, getAttr must not return null.
        if (item != null && item.getType()!=null)
        {
            isYNQ = true;
            nValue.getGlobal().setBomb(false);
        }else {
            if (item != null && item.getAttr().equals("bomb")){
                isBomb = true;
                nValue.getGlobal().setBomb(true);
            }else {
                isYNQ = false;
                nValue.getGlobal().setBomb(false);
            }

        }
        if (ticket.startsWith("g")) {
            ((ImageView)findViewById(R.id.img_Money)).setImageResource(R.drawable.yekticketg);
        }

        ((TextView)findViewById(R.id.txtTitle)).setText(title);
        // Persists the league title locally as well as showing it.
        mLocalData.SetLeagueName(getContext(),title);
        ((TextView)findViewById(R.id.txtContent)).setText(content);
        // Practice prices are shown as given; other prices go through SplitText.GetOKPrice before
        // the unit is appended.
        if (!isTrain) {
            ((TextView) findViewById(R.id.txt_Money)).setText(SplitText.GetOKPrice(price) + " " + Unite);
        }else {
            ((TextView) findViewById(R.id.txt_Money)).setText(price + " " + Unite);

        }

        ((TextView)findViewById(R.id.txtCount)).setText(countPeople);
        ((ImageView)findViewById(R.id.img_Money)).setImageResource(img);
        // A title equal to this literal switches to the practice look: the currency icon is
        // hidden, the counter with its own background is shown, the price stops vibrating and a
        // bundled logo replaces the remote one.
        if (title.equals("تمرین")) {
            findViewById(R.id.img_Money).setVisibility(GONE);
            findViewById(R.id.txtCountGTicket).setVisibility(VISIBLE);
            findViewById(R.id.txt_Money).clearAnimation();
            ((ImageView)findViewById(R.id.imgLogoDialog)).setImageResource(R.drawable.tamrin_new);
            findViewById(R.id.txtCountGTicket).setBackground(getResources().getDrawable(R.drawable.ghalb));
        }else {
            // Non-practice titles load their logo remotely, using logoLeagueDialog as the path
            // appended to the base address.
            Setting.LoadImageWhitoutSize(getContext(),(ImageView)findViewById(R.id.imgLogoDialog),"https://api.quizapp.example/" +logoLeagueDialog);

        }
        // When hideScoreWinner is set, the leaderboard button, the start area and the participant
        // counter are all hidden together.
        if (hideScoreWinner){
            findViewById(R.id.relBtnWinner).setVisibility(GONE);
            findViewById(R.id.relativeBtnStart).setVisibility(GONE);
            findViewById(R.id.bgParticipent).setVisibility(GONE);

        }else {
            findViewById(R.id.bgParticipent).setVisibility(VISIBLE);
            ((TextView)findViewById(R.id.txtSH)).setText("تعداد شرکت کننده");
            findViewById(R.id.relBtnWinner).setVisibility(VISIBLE);
            findViewById(R.id.relativeBtnStart).setVisibility(VISIBLE);
            findViewById(R.id.relBtnStart);
        }

        // Each press of the start area runs the gate in CheckReq with the reqID and isTrain
        // captured here.
        findViewById(R.id.relBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                CheckReq(view,ReqID,isTrain);
            }
        });



        return this;

    }

    /**
     * Gate before any request. In the BAZAR build an unconfirmed rule shakes the rules row and
     * sends nothing; otherwise the button is hidden, the progress view starts and the UnAccess
     * view is shown while the request runs. Speedy games that are not yes/no go to speedyGameReq,
     * all others to specialGameReq.
     */
    private void CheckReq(View view, long reqID, boolean isTrain) {

        if (split[1].equals("BAZAR")) {
            if (rule) {
                findViewById(R.id.relBtn).setVisibility(INVISIBLE);
                ((mProgress) findViewById(R.id.relativeBtnStart)).sendReq();
                findViewById(R.id.UnAccess).setVisibility(VISIBLE);
                if (isSpeedy && !isYNQ)
                    speedyGameReq(view, reqID, isTrain,imgCat);
                else
                    specialGameReq(view, reqID, isTrain,imgCat);
            } else {
                findViewById(R.id.UnAccess).setVisibility(GONE);
                // Re-enables the pressed view so the player can try again after ticking the box.
                view.setEnabled(true);
                mAnimation.Viberation(findViewById(R.id.relRules),50);
            }

        }else {

            findViewById(R.id.relBtn).setVisibility(INVISIBLE);
            ((mProgress) findViewById(R.id.relativeBtnStart)).sendReq();
            findViewById(R.id.UnAccess).setVisibility(VISIBLE);
            if (isSpeedy && !isYNQ)
                speedyGameReq(view, reqID, isTrain,imgCat);
            else
                specialGameReq(view, reqID, isTrain,imgCat);
        }

    }

    /**
     * Two-step start: a "session"/"new" request with the reqID, then, only if the server reports
     * success, a "session"/"getQuestion" request with the returned session id. The chosen fragment
     * is opened only after both succeed.
     */
    public void specialGameReq(View view, long reqID, boolean isTrain,String imgCat) {
        view.setClickable(false);

        Presenter.get_global().PostAction(new IView<GetSessionResult>() {
            @Override
            public void SendRequest() {
                // SendRequest re-enters CheckReq with the same arguments, so anything that calls
                // it runs the full gate and request path again rather than just this call.
                CheckReq(view, reqID, isTrain);
            }

            @Override
            public void OnSucceed(GetSessionResult data) {
                // The start button and clickability are restored before success is checked, so
                // they are back in place on every outcome of the first request.
                findViewById(R.id.relBtn).setVisibility(VISIBLE);
                ((mProgress) findViewById(R.id.relativeBtnStart)).onErrorButton();
                view.setClickable(true);

                if (data.isSuccess()) {
                    Presenter.get_global().PostAction(new IView<GetQuestResult>() {
                        @Override
                        public void SendRequest() {
                            CheckReq(view, reqID, isTrain);
                        }

                        @Override
                        public void OnSucceed(GetQuestResult getQuestResult) {
                            findViewById(R.id.relBtn).setVisibility(VISIBLE);
                            ((mProgress) findViewById(R.id.relativeBtnStart)).onErrorButton();
                            // The quest response's properties replace those stored in the global
                            // login data before the game opens.
                            nValue.getGlobal().getLoginData().setProperties(getQuestResult.getProperties());
                            // qMax comes from the session response, so it is copied onto the quest
                            // result that the game fragment receives.
                            getQuestResult.setqMax(data.getqMax());
                            // Routing uses the flags set in init: a non-typed item opens FragBomb
                            // when isBomb is set and FragQuest otherwise; a typed item opens
                            // FragVarchopeGame starting at question index 1.
                            if (!isYNQ) {
                                MainActivity.getGlobal().hideDialog();
                                if (isBomb)
                                MainActivity.getGlobal().FinishFragStartFrag(new FragBomb().setSpecial(special_item)
                                        .setBack("Select").SetQuest(getQuestResult).SetSessionId(data.getSession())
                                        .SetIsTrain(isTrain).setCatImage(imgCat));
                                else
                                MainActivity.getGlobal().FinishFragStartFrag(new FragQuest().setSpecial(special_item)
                                        .setBack("Select").SetQuest(getQuestResult).SetSessionId(data.getSession())
                                        .SetIsTrain(isTrain).setCatImage(imgCat));
                            }else {
                                MainActivity.getGlobal().hideDialog();

                                MainActivity.getGlobal().FinishFragStartFrag(new FragVarchopeGame()
                                        .SetQuest(getQuestResult).SetSessionId(data.getSession())
                                        .indexQuestion(1));
                            }
                        }

                        @Override
                        public void OnError(String msg, int code) {
                            // Any failure of the question request closes the dialog, restores the
                            // start controls and shows the message in an error box.
                            MainActivity.getGlobal().hideDialog();
                            findViewById(R.id.UnAccess).setVisibility(GONE);

                            findViewById(R.id.relBtn).setVisibility(VISIBLE);
                            ((mProgress) findViewById(R.id.relativeBtnStart)).onErrorButton();
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                                    .ButtonExit(msg, R.drawable.dialog_ic_error).setTitle("خطا"));
                        }
                    }, "session", "getQuestion", "", new ReqSendSession(data.getSession()), GetQuestResult.class);
                } else {
                    // The server answered but refused the session; its own dialog content is shown
                    // instead of a plain error.
                    MainActivity.getGlobal().hideDialog();
                    findViewById(R.id.UnAccess).setVisibility(GONE);

                    findViewById(R.id.relBtn).setVisibility(VISIBLE);
                    ((mProgress) findViewById(R.id.relativeBtnStart)).onErrorButton();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .CustomDialog(data.getDialog()));
                }
            }

            @Override
            public void OnError(String msg, int code) {
                // Transport or server errors on the session request leave the dialog open, restore
                // the controls and show the message.
                view.setClickable(true);
                findViewById(R.id.UnAccess).setVisibility(GONE);

                findViewById(R.id.relBtn).setVisibility(VISIBLE);
                ((mProgress) findViewById(R.id.relativeBtnStart)).onErrorButton();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonExit(msg, R.drawable.dialog_ic_error).setTitle("خطا"));
            }
        }, "session", "new", "", new ReqID(reqID), GetSessionResult.class);
    }


    /**
     * Single-step start for speedy games: one "session"/"new" request built with reqNewSession.
     * The button and progress are set again here, so the method also works when called directly
     * rather than through CheckReq.
     */
    public void speedyGameReq(View view, long reqID, boolean isTrain,String imgCat) {
        view.setClickable(false);
        findViewById(R.id.relBtn).setVisibility(INVISIBLE);

        ((mProgress) findViewById(R.id.relativeBtnStart)).sendReq();
        Presenter.get_global().PostAction(new IView<newSeesion>() {
            @Override
            public void SendRequest() {
                CheckReq(view, reqID, isTrain);
            }

            @Override
            public void OnSucceed(newSeesion data) {
                findViewById(R.id.relBtn).setVisibility(VISIBLE);
                ((mProgress) findViewById(R.id.relativeBtnStart)).onErrorButton();
                view.setClickable(true);

                if (data.isSuccess()) {
                    // The response carries fresh login data that replaces the global copy.
                    nValue.getGlobal().setLoginData(data.getLoginData());

                    // Both speedy flags in local storage are reset to false before a new speedy
                    // game begins.
                    mLocalData.SeWatchVideoSpeedy(getContext(),false);
                    mLocalData.SetLifeSpeedy(getContext(),false);
                   ((ImageView)findViewById(R.id.imgLoginNum)).setImageResource(R.drawable.yekticketg);

                    MainActivity.getGlobal().hideDialog();
                    // getSpeedy().getSec() must be a decimal integer string; Integer.parseInt
                    // throws on anything else before the fragment is opened.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragSpeedy()
                            .SetData(data,special_item,imgCat)
                            .onStartGame(Integer.parseInt(data.getSpeedy().getSec())));
                }else {
                    // On refusal the dialog is closed and the server's dialog content is shown;
                    // the button and progress were already restored above.
                    findViewById(R.id.UnAccess).setVisibility(GONE);
                    MainActivity.getGlobal().hideDialog();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(data.getDialog()));
                }
            }

            @Override
            public void OnError(String msg, int code) {
                // Unlike the special path, an error here also closes the dialog before showing the
                // message.
                MainActivity.getGlobal().hideDialog();
                findViewById(R.id.UnAccess).setVisibility(GONE);

                findViewById(R.id.relBtn).setVisibility(VISIBLE);
                ((mProgress) findViewById(R.id.relativeBtnStart)).onErrorButton();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(msg, R.drawable.dialog_ic_error).setTitle("خطا"));
            }
        }, "session", "new", "", new reqNewSession(reqID), newSeesion.class);
    }

    /**
     * Attaches the leaderboard action for a normal league; the action runs only after the press
     * animation ends.
     */
    public RelSelect_Dialog initLeaderBoardNormalItem(data_Item item, mFragment fragment) {
        findViewById(R.id.relBtnWinner).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // An empty getCanSee means viewing is allowed; any other text is shown as
                        // the error explaining why not.
                        if (item.getCanSee().equals("")) {
                            MainActivity.getGlobal().hideDialog();

                            // The id is stored globally as a normal leaderboard before the
                            // leaderboard page is opened on its first tab, page 0.
                            nValue.getGlobal().setIDLeader((int) item.getId(),"normal",true);
                            MainActivity.getGlobal().FinishFragStartFrag(new FragBaseLeaderBoard().setPage(0));

                        }else {
                            MainActivity.getGlobal().hideDialog();
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(item.getCanSee(),R.drawable.dialog_ic_error).setTitle("خطا"));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        return this;
    }

    /**
     * Adjusts the entry display for the value given: 0 and 1 set the name and image and show the
     * relRule row; 2 hides both rule rows and sets rule to true, so CheckReq lets the game start
     * without confirmation. Any other value only stores the field.
     */
    public RelSelect_Dialog compareTicket(int ticket) {
        this.ticket = ticket;
        if (ticket ==0){
            ((TextView)findViewById(R.id.txtNameLogin)).setText("بلیط طلایی");
            findViewById(R.id.relRule).setVisibility(VISIBLE);
            ((ImageView)findViewById(R.id.imgLoginNum)).setImageResource(R.drawable.yekticketg);
        }else if (ticket==1){
            ((TextView)findViewById(R.id.txtNameLogin)).setText("بلیط آبی");
            findViewById(R.id.relRule).setVisibility(VISIBLE);
            ((ImageView)findViewById(R.id.imgLoginNum)).setImageResource(R.drawable.yekticket);
        }else if (ticket==2){
            findViewById(R.id.relRules).setVisibility(GONE);
            findViewById(R.id.relRule).setVisibility(GONE);
            rule = true;
        }
        return this;
    }

    /**
     * Same flow as initLeaderBoardNormalItem, but the id is stored as "special" and the
     * leaderboard opens on page 1.
     */
    public RelSelect_Dialog initLeaderBoardSpecialItem(Special_item item, mFragment fragment) {
        findViewById(R.id.relBtnWinner).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (item.getCanSee().equals("")) {
                            // Here the id is stored before the dialog is hidden, the reverse of
                            // the normal-item order.
                            nValue.getGlobal().setIDLeader((int) item.getId(),"special",true);
                            MainActivity.getGlobal().hideDialog();
                            MainActivity.getGlobal().FinishFragStartFrag(new FragBaseLeaderBoard().setPage(1));

                        }else {
                            MainActivity.getGlobal().hideDialog();
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(item.getCanSee(),R.drawable.dialog_ic_error).setTitle("خطا"));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        return this;
    }


    /**
     * Redraws the rules checkbox: b1 and b2 are the fill colours, color is the stroke, all four
     * corners use the same radius, and imgId is the image shown inside; the constructor passes
     * zeros for the unticked box and the rules click passes the tick drawable.
     */
    public void setRule(int b1, int b2, String color, int imgId) {
        findViewById(R.id.imgTick).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(),
                b1, b2,color,
                MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp)));
        ((ImageView)findViewById(R.id.imgTick)).setImageResource(imgId);
    }
}
