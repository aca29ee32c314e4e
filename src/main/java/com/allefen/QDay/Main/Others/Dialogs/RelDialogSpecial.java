/*
 * Builds a dialog panel from a MainResults payload and, for purchase offers, runs the buy flow.
 * The constructor inflates the layout and, when isContent is true, stores the payload and
 * fragMain, then runs setStyle and setDatat. setDatat fills the texts, picks buy or default
 * styling, starts the countdown and wires the buttons. The buy button goes through buyReq into
 * MarketPurchase, and a normal payment falls through to GotoPayGate, which asks the server for a
 * gateway URL and retries once on a second gate. Helper and setDialogAchievement reuse the same
 * layout for a help panel and an achievement card, and return this so they can be chained after
 * construction.
 */
package com.allefen.QDay.Main.Others.Dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Store.StoreParent;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.MarketPurchase;
import com.allefen.QDay.Setting.PurchaseEvent;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.MainResults;
import com.allefen.QDay.core.Response.MarketResult;
import com.allefen.QDay.core.Response.Shop.reqBuy;
import com.allefen.QDay.core.Response.Shop.reqBuyResult;
import com.allefen.QDay.core.Response.achivment.DataListAchievment;

public class RelDialogSpecial extends RelativeLayout {
    /**
     * Server payload for the dialog. The click handlers read it again at tap time, so it must stay
     * set while the dialog is shown. It is null unless the constructor ran with isContent true.
     */
    MainResults result;
    /**
     * Passed to buyReq as the StoreParent that hears the buy outcome, so FragMain must be a
     * StoreParent. It is null when isContent is false.
     */
    FragMain fragMain;
    /**
     * With isContent false only the layout is inflated and result stays null, so setDatat must not
     * be called. Helper and setDialogAchievement can then fill the panel, and neither reads
     * result.
     */
    public RelDialogSpecial(Context context, MainResults results, FragMain fragMain,boolean isContent)
    {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.special_dialog, this, true);
        if(isContent) {
            this.fragMain = fragMain;
            result = results;
            // setStyle runs before setDatat, so fonts and the hidden rule row are in place before
            // setDatat shows or hides the rest of the views.
            setStyle();
            setDatat();
            // The icon padding is cleared only on content dialogs and after the image load has
            // started; the Helper panel keeps the layout padding around its question icon.
            findViewById(R.id.imgIcon).setPadding(0,0,0,0);
        }
    }

    /**
     * Fills every view from result in fixed sections: picture and texts, action button label, item
     * rows for shop offers, countdown, and then the click handlers. The handlers read result again
     * at tap time, not the values seen here.
     */
    public void setDatat()
    {
//////PIC//////

        mAnimation.CycleRollInfinit2(findViewById(R.id.imgNoor),5000);
        ((TextView) findViewById(R.id.txtSpecialDialog)).setText(result.getDate().getTitle());
        ((TextView) findViewById(R.id.txt_title)).setText(result.getDate().getDescc());
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgIcon), result.getDate().getImg());
        // Any type beginning with "b" gets the buy styling, while the item rows further down are
        // filled only when the type equals "buy" exactly.
        if(result.getDate().getType().startsWith("b"))
            stylesBasedOnType("buy");
        else
            stylesBasedOnType("def");


///////BUTTON//////

        if(!"".equals(result.getDate().getTextAction()) && result.getShopItem()==null)
        {
            ((TextView) findViewById(R.id.txtAccept)).setText(result.getDate().getTextAction());
        }
        else
        {
            ((TextView) findViewById(R.id.txtAccept)).setText("بازگشت");
        }
//////REL ITEM//////
        if (result.getDate().getType().equals("buy"))
        {
            // A "buy" dialog without a shop item keeps the layout's default item rows and price.
            if(result.getShopItem()!=null)
            {
                String naame ="";
                // The item type prefix picks the gradient and the unit word: "gol" and "li" each
                // have their own colours, and anything else falls to the last branch. For example,
                // quantity 3 with a type starting "gol" makes txtItemValue read 3 followed by that
                // branch's naame.
                if(result.getShopItem().getType().startsWith("gol"))
                {
                    findViewById(R.id.imgBackground).
                            setBackground(Setting.setBackGradiant(MainActivity.getGlobal(),
                        Color.parseColor("#ffd700"),
                        Color.parseColor("#fe8924"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._13sdp)));
                    naame = " بلیط طلایی";
                }
                else if(result.getShopItem().getType().startsWith("li"))
                {
                    findViewById(R.id.imgBackground).
                            setBackground(Setting.setBackGradiant(MainActivity.getGlobal(),
                        Color.parseColor("#fd4933"),
                        Color.parseColor("#b01e1e"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._13sdp)));
                    naame = " جون اضافه";
                }
                else
                {
                    findViewById(R.id.imgBackground).
                            setBackground(Setting.setBackGradiant(MainActivity.getGlobal(),
                        Color.parseColor("#0de6ff"),
                        Color.parseColor("#5c00fc"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._13sdp)));
                    naame = " بلیط";
                }
                ((TextView) findViewById(R.id.txtItemValue)).setText(result.getShopItem().getQuantity() + naame);
                ((TextView) findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice("" + result.getShopItem().getPrice()) + " تومان ");
            }

        }
        // The full-price row appears only when a shop item exists and its full price is non-zero.
        // A zero full price, or no item at all, hides it.
        if(result.getShopItem()!=null && result.getShopItem().getFullPrice()!=0)
        {
            findViewById(R.id.relFullPrice).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtFullPrice)).setText(SplitText.GetOKPrice(String.valueOf(result.getShopItem().getFullPrice())) +" تومان");
        }
        else
        {
            findViewById(R.id.relFullPrice).setVisibility(View.GONE);
        }
///////////TIMER//////////

        new Setting().customShowTimer(result.getDate().getTimeLeft(), new TimerEvent() {
            // Each tick writes the formatted remaining time into txtTimerTop. The countdown starts
            // from timeLeft even in the default style, where relTimerTop stays hidden.
            @Override
            public void onTick(String text) {
                ((TextView) findViewById(R.id.txtTimerTop)).setText(text);
            }

            @Override
            public void onFinish() {
                // Only the text is hidden when the countdown ends; relTimerTop keeps its
                // visibility.
                findViewById(R.id.txtTimerTop).setVisibility(GONE);
            }
        },true);

////////HANDLER/////

        findViewById(R.id.imgBack).setOnClickListener(view -> MainActivity.getGlobal().HideMainDialogs());
        // The go button branches on the date type. "info" just closes. "action" with an action
        // starting with "http" opens it in the browser. Every other case hands the action string
        // to Setting.WhereGo. Each branch closes the dialog after the browser or navigation call.
        findViewById(R.id.relGo).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            if(result.getDate().getType().equals("info"))
            {
                MainActivity.getGlobal().HideMainDialogs();
            }
            else {
                if(result.getDate().getType().equals("action")&&result.getDate().getAction().startsWith("http"))
                {
                    Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(result.getDate().getAction()) );
                    MainActivity.getGlobal().startActivity(browse);
                    MainActivity.getGlobal().HideMainDialogs();
                }
                else {
                    Setting.WhereGo(result.getDate().getAction());
                    MainActivity.getGlobal().HideMainDialogs();
                }

            }
        });

        // The buy button reacts only when the type is exactly "buy". It swaps the button and its
        // icon for the progress view before buyReq, so the request shows as running.
        findViewById(R.id.btnBuy).setOnClickListener(view -> {
            if (result.getDate().getType().equals("buy")) {


                ////Goto Where Payment
                findViewById(R.id.btnBuy).setVisibility(INVISIBLE);
                findViewById(R.id.imgBtn).setVisibility(INVISIBLE);
                findViewById(R.id.mProgressP).setVisibility(VISIBLE);
                ((mProgress) findViewById(R.id.mProgressP)).sendReq();
                // buyReq receives the tapped button, so the purchase callbacks can restore its
                // clickability and visibility.
                buyReq(view, fragMain);
            }
        });
    }

    /**
     * Applies the content-dialog look. The rules row and info image are hidden, imgStart is tinted
     * orange, and the custom typeface goes on six text views, with a new Setting created for each
     * call.
     */
    public void setStyle()
    {
        findViewById(R.id.relRules).setVisibility(View.GONE);
        findViewById(R.id.imgInfo).setVisibility(View.GONE);
        Setting.setIconTinitColorFull(getContext(),(ImageView) findViewById(R.id.imgStart), R.color.colorOrangi);
        new Setting().setTypeFace((TextView)findViewById(R.id.txtSpecialDialog));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtPrice));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtTimerTop));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtAccept));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtItemValue));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtFullPrice));
    }

    /**
     * Starts a market purchase for the shop item. The product key is the item type, a dash and the
     * quantity, so type golden with quantity 3 gives golden-3. The second argument is the user's
     * getBz value as text. The button stays unclickable until one of the three callbacks answers.
     */
    public void buyReq(View view,StoreParent storeParent)
    {
        view.setClickable(false);
        MarketPurchase.BuyMarket(
                result.getShopItem().getType() + "-" +
                        result.getShopItem().getQuantity(),
                "" + nValue.getGlobal().getLoginData().getUserInfo().getBz(), "",
                new PurchaseEvent() {
                    @Override
                    public void NormalPay() {
                        // NormalPay falls back to the server gateway with the item id on gate 0.
                        // The button becomes clickable again as soon as that request is posted,
                        // not when it answers.
                        GotoPayGate(result.getShopItem().getId(),storeParent,0);
                        view.setClickable(true);

                    }

                    @Override
                    public void SuccessPay(MarketResult result) {
                        findViewById(R.id.mProgressP).setVisibility(GONE);
                        view.setVisibility(VISIBLE);
                        findViewById(R.id.imgBtn).setVisibility(VISIBLE);
                        nValue.getGlobal().getLoginData().setProperties(result.getProperties());
                        storeParent.onSuccedBuy(result.getProperties());
                        view.setClickable(true);
                    }

                    @Override
                    public void ErrorPay() {
                        // Restores the buy button and icon, runs the successView hook even though
                        // the purchase failed, then reports the error to storeParent.
                        findViewById(R.id.mProgressP).setVisibility(GONE);
                        view.setVisibility(VISIBLE);
                        findViewById(R.id.imgBtn).setVisibility(VISIBLE);
                        successView();
                        storeParent.onErrorBuy();
                        view.setClickable(true);
                    }


                });

    }

    // Hooks around the payment request; empty by default
    public void sendReqView()
    {

    }
    /**
     * Runs when the gateway request ends, whether it succeeds or fails, and also from ErrorPay.
     */
    public void successView()
    {

    }

    /**
     * Posts a shop buy request for the item id on the given gate. On success it opens the returned
     * payment URL in the browser. sendReqView runs on every entry, including the retry on gate 1.
     */
    public void GotoPayGate(int id,StoreParent storeParent,int gate)
    {
        sendReqView();
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                // SendRequest re-enters this method with the same id, store and gate.
                GotoPayGate(id,storeParent,gate);
            }

            @Override
            public void OnSucceed(reqBuyResult _result) {
                // The dialog is hidden through storeParent before the browser is started with the
                // gateway URL.
                storeParent.onHideDialog();
                successView();
                Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(_result.getUrl()) );
                MainActivity.getGlobal().startActivity(browse);
            }

            @Override
            public void OnError(String message, int Type) {
                // successView runs before the gate check. After a gate 0 failure, the hooks
                // therefore run as successView and then sendReqView for the retry.
                successView();
                // A failure on gate 0 retries once on gate 1. A failure on gate 1 restores the
                // buy button and tells storeParent.
                if(gate==0) {
                    GotoPayGate(id, storeParent, 1);
                }
                else {
                    // This branch is reached for any gate other than 0, so the retry on gate 1
                    // never leads to a further attempt.
                    findViewById(R.id.mProgressP).setVisibility(GONE);
                    findViewById(R.id.btnBuy).setVisibility(VISIBLE);
                    findViewById(R.id.imgBtn).setVisibility(VISIBLE);
                    storeParent.onErrorBuy();
                }
            }
        },"shop","buy","",
                new reqBuy(""+ id,"",gate), reqBuyResult.class);
    }

    /**
     * Turns the panel into a help box. Purchase and item views are hidden, the question icon, the
     * given title and fixed labels are set, and the tick box starts empty. A type of 0, 1 or 2
     * picks a colour set and which local flag is read; other values skip both.
     */
    public RelDialogSpecial Helper(String title,int type)
    {
        new Setting().setTypeFace((TextView)findViewById(R.id.txtSpecialDialog));
        findViewById(R.id.relItem).setVisibility(View.GONE);
        findViewById(R.id.imgBtn).setVisibility(View.GONE);
        findViewById(R.id.btnBuy).setVisibility(View.GONE);
        findViewById(R.id.mProgressP).setVisibility(View.GONE);
        findViewById(R.id.imgIcon).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.imgIcon)).setImageResource(R.drawable.qestion);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView)findViewById(R.id.txtAccept)).setText("متوجه شدم");
        ((TextView) findViewById(R.id.txtSpecialDialog)).setText("راهنمای لیگ");
        findViewById(R.id.imgNoor).setVisibility(View.GONE);
        findViewById(R.id.txtAccept).setVisibility(View.GONE);
        findViewById(R.id.imgStart).setVisibility(View.GONE);
        findViewById(R.id.imgBack).setOnClickListener(view -> {
            MainActivity.getGlobal().HideMainDialogs();
        });

        // Colours of 0 give a transparent fill, leaving only the stroke. Resource 0 leaves imgTick
        // with no image.
        setRule(0,0,"#373c59",0);
        if(type==0)
        {
            // Once the flag for this type is stored, relGo is hidden. The flag is written in
            // onClickImgTick when the rule row is tapped.
            if(mLocalData.getDialogNormal(getContext()))
            {
                findViewById(R.id.relGo).setVisibility(View.GONE);
            }
            Setting.setBackGroundImageOval(getContext(),findViewById(R.id.imgIcon),
                    (ImageView) findViewById(R.id.imgInfo)
                    ,"#E2F4ED","#00FF95","#004B6A",
                    "#9DFFD3","#8BFFD1","#004B6A");
        }
        else if(type==1)
        {
            if(mLocalData.getDialogSpecial(getContext()))
            {
                findViewById(R.id.relGo).setVisibility(View.GONE);
            }
            Setting.setBackGroundImageOval(getContext(),findViewById(R.id.imgIcon),
                    (ImageView) findViewById(R.id.imgInfo)
                    ,"#FAEFF7","#FF5BE6","#C70038",
                    "#FFCAFC","#FFC5FA","#C70038");
        }
        else if(type==2)
        {
            if(mLocalData.getDialogTotal(getContext()))
            {
                findViewById(R.id.relGo).setVisibility(View.GONE);
            }
            Setting.setBackGroundImageOval(getContext(),findViewById(R.id.imgIcon),
                    (ImageView) findViewById(R.id.imgInfo)
                    ,"#F9F0E2","#FC810A","#CD7400",
                    "#FFCEA5","#FFCA9B","#CD7400");
        }
           // When relGo is gone, the title gets bottom padding of _30sdp in its place.
           if(findViewById(R.id.relGo).getVisibility()==GONE)
        {
            findViewById(R.id.txt_title).setPadding(0,0,
                    0,(int)MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp));
        }


            // The rule-row handler is installed for every type, but a type outside 0 to 2 saves no
            // flag on tap.
            onClickImgTick(type);
        return this;
    }

    /**
     * Shows the icon and reloads the image, then toggles views by style name. "def" hides every
     * purchase view and shows relGo. "buy" hides relGo and shows the item, progress and buy
     * controls, with the timer row only when timeLeft is above zero. Any other name only reloads
     * the icon.
     */
    public void stylesBasedOnType(String Type)
    {
        findViewById(R.id.imgIcon).setVisibility(VISIBLE);
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgIcon), result.getDate().getImg());
        switch (Type)
        {
            case "def":
            {
                findViewById(R.id.imgBtn).setVisibility(View.GONE);
                findViewById(R.id.btnBuy).setVisibility(View.GONE);
                findViewById(R.id.relTimerTop).setVisibility(View.GONE);
                findViewById(R.id.relItem).setVisibility(GONE);
                findViewById(R.id.relGo).setVisibility(VISIBLE);
                findViewById(R.id.mProgressP).setVisibility(View.GONE);
                break;
            }
            case "buy":
            {
                if(result.getDate().getTimeLeft()>0)
                    findViewById(R.id.relTimerTop).setVisibility(VISIBLE);
                Setting.setIconTinitColorFull(getContext(),(ImageView)findViewById(R.id.imgBtn), R.color.colorGreen);
                findViewById(R.id.relGo).setVisibility(View.GONE);
                findViewById(R.id.relItem).setVisibility(VISIBLE);
                // The progress view is made visible together with the buy controls, before any
                // tap.
                findViewById(R.id.mProgressP).setVisibility(VISIBLE);
                findViewById(R.id.imgBtn).setVisibility(VISIBLE);
                findViewById(R.id.btnBuy).setVisibility(VISIBLE);
                break;
            }

        }
    }
/**
 * Wires the rule row. A tap fills the tick box and slides the row out. When the animation ends,
 * the flag for TAG is saved and the dialog is closed, so nothing is stored until the slide
 * finishes.
 */
void onClickImgTick(int TAG)
{
    findViewById(R.id.relRules).setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
            setRule(Color.parseColor("#373c59"),
                    Color.parseColor("#373c59"),
                    "#373c59",R.drawable.tick);

            mAnimation.myTransOutLeft(findViewById(R.id.relRules),0,500,-5).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.relRules).clearAnimation();
                    findViewById(R.id.relRules).setVisibility(GONE);
                    // A TAG of 0, 1 or 2 stores the same flag that Helper reads for that type,
                    // which hides relGo the next time.
                    if(TAG==0)
                    {
                        mLocalData.setNormalDialog(getContext());
                    }
                    else if(TAG==1)
                    {
                        mLocalData.setSpecialDialog(getContext());
                    }
                    else if(TAG==2)
                    {
                        mLocalData.setTotalDialog(getContext());
                    }
                    MainActivity.getGlobal().HideMainDialogs();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    });

}


/**
 * Paints imgTick with a two-colour gradient, a stroke in colorS and four corners of _3sdp, then
 * sets imgRes as its image. The tick tap passes the same dark colour three times along with the
 * tick drawable.
 */
public void setRule(int color1 ,int color2, String  colorS ,int imgRes )
{
    findViewById(R.id.imgTick).
            setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(), color1,
                    color2,
                    colorS,MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp)));
    ((ImageView)findViewById(R.id.imgTick)).setImageResource(imgRes);
}

    /**
     * Turns the panel into an achievement card. Purchase, go and accept extras are hidden and
     * relMore is shown. An empty condition text is replaced by a fixed placeholder. The prize type
     * picks the badge background and unit label: "life", "golden" and "ticket" are matched
     * exactly, and anything else is shown as money.
     */
    public RelDialogSpecial setDialogAchievement(DataListAchievment _result)
    {
        new Setting().setTypeFace((TextView)findViewById(R.id.txtSpecialDialog));
        findViewById(R.id.relItem).setVisibility(View.GONE);
        findViewById(R.id.imgBtn).setVisibility(View.GONE);
        findViewById(R.id.btnBuy).setVisibility(View.GONE);
        findViewById(R.id.imgInfo).setVisibility(View.GONE);
        findViewById(R.id.mProgressP).setVisibility(GONE);
        findViewById(R.id.imgNoor).setVisibility(View.GONE);
        findViewById(R.id.txtAccept).setVisibility(GONE);
        findViewById(R.id.imgStart).setVisibility(GONE);
        findViewById(R.id.relGo).setVisibility(GONE);
        findViewById(R.id.relMore).setVisibility(VISIBLE);
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgIcon), _result.getImage());
        ((TextView) findViewById(R.id.txt_title)).setText(_result.getDescCondition().equals("")?"متن خالی است":_result.getDescCondition());
        ((TextView)findViewById(R.id.txtSpecialDialog)).setText(_result.getTextCondition());
        findViewById(R.id.imgBack).setOnClickListener(view -> {
            MainActivity.getGlobal().HideMainDialogs();
        });
        if(_result.getTypePrize().equals("life"))
        {
            findViewById(R.id.txtCountGTicket).setBackgroundResource(R.drawable.ghalb);
            ((TextView) findViewById(R.id.txtType)).setText("جون اضافه");
        }
        else if(_result.getTypePrize().equals("golden"))
        {
            findViewById(R.id.txtCountGTicket).setBackgroundResource(R.drawable.yekticketg);
            ((TextView) findViewById(R.id.txtType)).setText("بلیط طلایی");
        }
        else if(_result.getTypePrize().equals("ticket"))
        {
            findViewById(R.id.txtCountGTicket).setBackgroundResource(R.drawable.yekticket);
            ((TextView) findViewById(R.id.txtType)).setText("بلیط آبی");
        }
        else
        {
            findViewById(R.id.txtCountGTicket).setBackgroundResource(R.drawable.money);
            ((TextView) findViewById(R.id.txtType)).setText("تومان");
        }
        ((TextView) findViewById(R.id.txtCountGTicket)).setText(String.valueOf(_result.getValuePrize()));
        return this;
    }
}
