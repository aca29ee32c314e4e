/*
 * Shows a purchase dialog that sells either one extra life or a VIP roll ticket, and sends the
 * result back to whichever host screen opened it. The host is the first non-null of parent, dig,
 * dailyDig and _fragRoll, and that same order is used wherever the dialog hides itself, locks the
 * host with its UnAccess overlay, unlocks it, or reports a purchase. Tapping the btnCancell button
 * first tries MarketPurchase.BuyMarket. Its SuccessPay callback refreshes the properties and
 * reports one use; its NormalPay callback falls back to GotoPayGate, which posts a shop/buy
 * request and opens the returned payment URL. On error the UI is restored.
 */
package com.allefen.QDay.Main.Quests.Quest;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.Others.Roll.FragRoll;
import com.allefen.QDay.Main.Quests.DailyChallange.Dialogs.FragDailyDialog;
import com.allefen.QDay.Main.Quests.SpeedyQuest.Dialog.FragSpeedDialog;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.MarketPurchase;
import com.allefen.QDay.Setting.PurchaseEvent;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.MarketResult;
import com.allefen.QDay.core.Response.Quest.UseLifeBuyOne;
import com.allefen.QDay.core.Response.Shop.reqBuy;
import com.allefen.QDay.core.Response.Shop.reqBuyResult;

public class FragAnswer_LifeDialog extends RelativeLayout {


    /**
     * Chosen in the constructor from pageName: "life-1-0" for "life" and "rollvip-1" for "roll".
     * It is read only when the purchase starts.
     */
    String sku;
    /**
     * item supplies the displayed price, the optional full price and the id sent to the gate.
     * pageName selects the title, the image, the message and the sku.
     */
    public FragAnswer_LifeDialog(Context context, UseLifeBuyOne item, FragAnswer parent , FragSpeedDialog dig , FragDailyDialog dailyDig , FragRoll _fragRoll , String pageName) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout._frag_store_dialog, this, true);



        // Only "life" gets the life title and image; every other pageName gets the VIP roll title
        // and image.
        if (pageName.equals("life")){
            ((TextView)findViewById(R.id.txtTitle)).setText("خرید جون اضافه");
            ((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.ghalb);
        }else {
            ((TextView)findViewById(R.id.txtTitle)).setText("خرید گردونه VIP");
            ((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.roll_new);
        }


        Setting.setIconTinitColorFull(getContext(),((ImageView)findViewById(R.id.imgBtns)), R.color.colorpink);



        // The discount-code box is always hidden in this dialog.
        findViewById(R.id.rel_offBoxCode).setVisibility(View.GONE);



        new Setting().setTypeFace((TextView)findViewById(R.id.txtTitle));
        new Setting().setTypeFace((TextView)findViewById(R.id.txtFullPriceTicket));
        new Setting().setTypeFace((TextView)findViewById(R.id.txt_price));
        new Setting().setTypeFace((TextView)findViewById(R.id.btnCancell));



        // Tapping the dialog's base layout closes it through the first non-null host; the roll
        // host closes it through MainActivity instead. Removing the listener after the first tap
        // stops repeated taps from hiding it again.
        findViewById(R.id.RelBaseStoreDialog).setOnClickListener(v -> {
            if(parent!=null){
                parent.hideDialogBuy();
            }else if(dig!=null){
                dig.hideDialogBuy();
            }else if(dailyDig!=null){
                dailyDig.hideDialogBuy();
            }else if(_fragRoll!=null){
                MainActivity.getGlobal().hideDialog();
            }
            v.setOnClickListener(null);
        });

        if(pageName.equals("life")){
            sku ="life-1-0";
            ((TextView) findViewById(R.id.txt_title)).setText(
                    "جون اضافه نداری !\n" +
                            " ولی میتونی یه دونه بخری و به بازی ادامه بدی و برنده بشی!");
        }else if(pageName.equals("roll")) {
            sku ="rollvip-1";
            ((TextView) findViewById(R.id.txt_title)).setText("برای استفاده از گردونه VIP باید بلیط گردونه رو خریداری کنی\n" +
                    "جایزه های فوق العاده ویژه در گردونه VIP داریم");
        }

        ((TextView)findViewById(R.id.txt_price)).setText(SplitText.GetOKPrice(item.getPrice()) + " تومان ");
        // An empty full price hides the struck full-price line. Otherwise both prices go through
        // SplitText.GetOKPrice and get the toman suffix appended.
        if(item.getFullPrice().equals(""))findViewById(R.id.txtFullPriceTicket).setVisibility(GONE);
        else
            ((TextView)findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice(item.getFullPrice()) +" تومان ");


        (findViewById(R.id.btnCancell)).setOnClickListener(v1 -> {

            // Hiding the button and its icon while the progress indicator runs prevents a second
            // purchase from starting during the first.
            findViewById(R.id.btnCancell).setVisibility(INVISIBLE);
            findViewById(R.id.imgBtns).setVisibility(INVISIBLE);
            ((mProgress)findViewById(R.id.mProgress_action)).sendReq();
            // Covers the host's parent view with its UnAccess overlay so the screen behind cannot
            // be used while payment is pending.
            if(parent!=null){
                parent.getParent().findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
            }else if(dig!=null){
                dig.getParent().findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
            }else if(dailyDig!=null){
                dailyDig.getParent().findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
            }



            // The sku, the user's getBz value as a string and an empty string go to the market
            // purchase. Exactly one of the three PurchaseEvent callbacks below then drives the
            // rest of the flow.
            MarketPurchase.BuyMarket(sku,  nValue.getGlobal().getLoginData().getUserInfo().getBz()+"","", new PurchaseEvent() {
                @Override
                public void NormalPay() {
                    // The flow moves to the payment gateway, starting with attempt 0.
                    GotoPayGate(parent,0,item,dig,dailyDig,_fragRoll);
                }

                @Override
                public void SuccessPay(MarketResult result) {
                    // Stores the server-returned properties before MainActivity.setProperties
                    // refreshes from them, then closes the dialog and shows a success message.
                    nValue.getGlobal().getLoginData().setProperties(result.getProperties());
                    MainActivity.getGlobal().setProperties();
                    MainActivity.getGlobal().hideDialog();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("پرداخت با موفقیت انجام شد", R.drawable.dialog_ic_success).setTitle("پرداخت موفق"));

                    // The purchase is reported to the host as one unit ("1").
                    if(parent!=null){
                        parent.OnUseOneLife("1");
                    }else if(dig!=null){
                        dig.OnUseOneLife("1");
                    }else if(dailyDig!=null){
                        dailyDig.OnUseOneLife("1");
                    }else if(_fragRoll!=null){
                        _fragRoll.OnUseOneLife("1");
                    }
                }

                @Override
                public void ErrorPay() {
                    // Undoes the lock from the click handler: it removes the host overlay,
                    // restores the button and icon, resets the progress view and shows an error
                    // message.
                    if(parent!=null){
                        parent.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }else if(dig!=null){
                        dig.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }else if(dailyDig!=null){
                        dailyDig.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }else if(_fragRoll!=null){
                        _fragRoll.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }
                    findViewById(R.id.btnCancell).setVisibility(View.VISIBLE);
                    findViewById(R.id.imgBtns).setVisibility(View.VISIBLE);
                    ((mProgress)findViewById(R.id.mProgress_action)).onErrorButton();
                    findViewById(R.id.mProgress_action).setVisibility(View.INVISIBLE);

                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("پرداخت انجام نشد", R.drawable.dialog_ic_error).setTitle("خطا"));
                }
            });
        });
    }



    /**
     * Posts a shop/buy request built from reqBuy(item id as a string, "", retry) and expects a
     * reqBuyResult. retry is 0 on the first attempt and 1 on the single retry below.
     */
    private void GotoPayGate(FragAnswer parent , int retry , UseLifeBuyOne item , FragSpeedDialog dig , FragDailyDialog dailyDig , FragRoll _fragRoll) {
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                // When the presenter calls SendRequest, the same attempt is posted again with its
                // retry value unchanged.
                GotoPayGate(parent,retry,item,dig,dailyDig,_fragRoll);
            }
            @Override
            public void OnSucceed(reqBuyResult result) {
                // Unlocks the host, restores the buttons and closes the dialog before handing the
                // payment over to the browser.
                if(parent!=null){
                    parent.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                }else if(dig!=null){
                    dig.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                }else if(dailyDig!=null){
                    dailyDig.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                }else if(dailyDig!=null){
                    dailyDig.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                }else if(_fragRoll!=null){
                    _fragRoll.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                }
                findViewById(R.id.btnCancell).setVisibility(View.VISIBLE);
                findViewById(R.id.imgBtns).setVisibility(View.VISIBLE);
                MainActivity.getGlobal().hideDialog();
                ((mProgress)findViewById(R.id.mProgress_action)).onErrorButton(this);
                // ACTION_VIEW on the returned URL opens the payment page in another app. The
                // purchase result does not come back through this dialog.
                Intent _Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getUrl()));
                getContext().startActivity(_Intent);
            }
            @Override
            public void OnError(String error, int status) {
                // On the first failure, try once more with the second gate
                if(retry==0){
                    // For example, a failure with retry 0 reposts with retry 1; if that also
                    // fails, the else branch runs. The OnError path therefore makes at most two
                    // gateway requests per tap.
                    GotoPayGate(parent,1,item,dig,dailyDig,_fragRoll);
                }else{
                    // After the final failure the buttons, progress view and host overlay are
                    // restored, but no message box is shown, unlike ErrorPay.
                    findViewById(R.id.btnCancell).setVisibility(View.VISIBLE);
                    findViewById(R.id.imgBtns).setVisibility(View.VISIBLE);
                    ((mProgress)findViewById(R.id.mProgress_action)).onErrorButton(this);
                    if(parent!=null){
                        parent.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }else if(dig!=null){
                        dig.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }else if(dailyDig!=null){
                        dailyDig.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }else if(_fragRoll!=null){
                        _fragRoll.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }
                }
            }
        },"shop","buy", "",new reqBuy(item.getId()+"" ,"",retry), reqBuyResult.class);
    }
}
