/*
 * Shows a purchase dialog for an item, fills it with price and quantity, and runs the buy flow.
 * The caller builds it with the constructor and then calls one builder method. That method writes
 * the item's labels and wires the buttons, plus the discount-code field on every path except the
 * gift-hall one. A four-character code is checked on the server, and an accepted code is kept in
 * offCode and takhfifValue for the next buy click. A buy goes through MarketPurchase.BuyMarket,
 * which can succeed, fail, or fall back to a server payment link opened in the browser.
 */
package com.allefen.QDay.Main.MainPages.Store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.Others.Dialogs.Register.RegistryDialogParent;
import com.allefen.QDay.Main.Others.GiftHall.FragGifthall;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.MarketPurchase;
import com.allefen.QDay.Setting.PurchaseEvent;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.GiftHall.Rewards_vip;
import com.allefen.QDay.core.Request.Store.Item_type_list;
import com.allefen.QDay.core.Request.Store.reqOffCode;
import com.allefen.QDay.core.Response.MarketResult;
import com.allefen.QDay.core.Response.Shop.getShopResult;
import com.allefen.QDay.core.Response.Shop.object_items;
import com.allefen.QDay.core.Response.Shop.offCodeResult;
import com.allefen.QDay.core.Response.Shop.reqBuy;
import com.allefen.QDay.core.Response.Shop.reqBuyResult;

/**
 * A view used as a dialog body; it also acts as its own RegistryDialogParent, so the registration
 * dialog opened from MShowMessage calls back into this object.
 */
public class RelStoreDialog extends RelativeLayout implements RegistryDialogParent {
    /**
     * Set only on the gift-hall paths; GotoPayGate checks it for null before closing the gift-hall
     * dialog.
     */
    FragGifthall fragGiftHall;
    /**
     * type is the item type sent to the market; type2 is the label chosen from it in the switch of
     * each setData method and is left unchanged for any other type.
     */
    String type, type2;
    /**
     * The discount code last accepted by the server; it is sent with both the market purchase and
     * the payment-gate request.
     */
    String offCode = "";
    /**
     * Percentage returned by an accepted discount check; while it is 0 the market key has no third
     * part.
     */
    int takhfifValue = 0;
    Item_type_list shopItem;
    /**
     * Suffix for the banner success message; it is filled only when the first banner entry has a
     * non-null extra.
     */
    String extra = "";
    /**
     * Handed to showRegisteryDialog, so registration callbacks arrive at onSetRegistryCoins and
     * onHideDialogRegister.
     */
    RegistryDialogParent registryDialogParent = this;

    /**
     * Chooses the layout in the constructor and the widget handling in successView and
     * sendReqView.
     */
    boolean isGiftHall;

    /**
     * shopItem is stored only in gift-hall mode; setDataGeftHall reads its prices, so a gift-hall
     * dialog needs a non-null item here.
     */
    public RelStoreDialog(Context context, boolean isGiftHall, Item_type_list shopItem) {
        super(context);
        this.isGiftHall = isGiftHall;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The two layouts have different ids, so the builder method called next must match this
        // mode: the store builders for false, buyGiftHAll for true.
        if (!isGiftHall) {
            inflater.inflate(R.layout._frag_store_dialog, this, true);

        } else {
            this.shopItem = shopItem;
            inflater.inflate(R.layout._frag_gifthall_buy, this, true);
        }
        // Pan mode moves the window instead of resizing it when the keyboard opens for the
        // discount field.
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Runs in both modes, so both layouts must contain imgBtns, or findViewById returns null
        // and the cast call fails.
        Setting.setIconTinitColorFull(getContext(), ((ImageView) findViewById(R.id.imgBtns)), R.color.colorGreen);


    }

    /**
     * Builder for a store list entry; it copies the entry's fields into setData and returns this
     * so the call can be chained when showing the dialog.
     */
    public RelStoreDialog StorItemsDialog(object_items item, FragStore parent, String des) {
        setData(parent, des, item.getQuantity(), item.getPrice(), item.getFullPrice(), item.getType(), item.getId(), item.getIcon());
        return this;
    }

    /**
     * Same as StorItemsDialog, but for the select screen; a NormalPay result is then routed
     * through GotoPayGateSelect.
     */
    public RelStoreDialog StorItemsDialogSelect(Item_type_list item, _FragSelect parent, String des) {
        setDataSelect(parent, des, item.getQuantity(), item.getPrice(), item.getFullPrice(), item.getType(), item.getId(), item.getIcon());
        return this;
    }

    /**
     * Uses only the first banner entry, so res.getBanner() must hold at least one element or
     * get(0) throws.
     */
    public RelStoreDialog StorBanenrDialog(getShopResult res, FragStore parent) {
        setDataBanner(res, parent
                , res.getBanner().get(0).getQuantity(), res.getBanner().get(0).getPrice(), res.getBanner().get(0).getFullPrice(), res.getBanner().get(0).getType(), res.getBanner().get(0).getId(), res.getBanner().get(0).getUrl(), res.getBanner().get(0).getName());

        return this;
    }

    /**
     * Gift-hall builder: it fills the reward rows from vip, hides each row whose amount is 0, and
     * then delegates the shared setup and buy wiring to setDataGeftHall.
     */
    public RelStoreDialog buyGiftHAll(Item_type_list item, StoreParent parent, Rewards_vip vip, FragGifthall fragGifthall) {
        this.fragGiftHall = fragGifthall;
        // The hall name is split on hyphens, and parts 0 and 1 become the name and the season
        // text, so "A-B" yields "A" and "B". A name without a hyphen makes name[1] throw; a null
        // name becomes the string "null".
        final String[] name = ("" + item.getHallName()).split("-");

        new Setting().setTypeFace(((TextView) findViewById(R.id.hallName)));
        Setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.imgIcon)),
                item.getShopIcon());
        // relPrices is shown only when a full price above zero exists, for example 50000 shows the
        // formatted full price, and 0 hides the row.
        if (item.getFullPrice() > 0) {
            findViewById(R.id.relPrices).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtFullPriceGift)).setText(SplitText.GetOKPrice(String.valueOf(item.getFullPrice())) + " تومان");
        } else {
            findViewById(R.id.relPrices).setVisibility(GONE);

        }

        // Each reward row below follows the same rule: a non-zero count is written as text, and a
        // zero hides the row.
        if (vip.getGolden() != 0) {
            ((TextView) findViewById(R.id.txtCoin)).setText("" + vip.getGolden());
        } else {
            findViewById(R.id.relCoinHome).setVisibility(GONE);

        }
        if (vip.getTicket() != 0) {
            ((TextView) findViewById(R.id.txtCoinSilver)).setText("" + vip.getTicket());
        } else {
            findViewById(R.id.relSilver).setVisibility(GONE);

        }
        if (vip.getRollvip() != 0) {
            ((TextView) findViewById(R.id.txtVip)).setText("" + vip.getRollvip());
        } else {
            findViewById(R.id.relRollVip).setVisibility(GONE);

        }
        if (vip.getLife() != 0) {
            ((TextView) findViewById(R.id.txtRoll)).setText("" + vip.getLife());
        } else {
            findViewById(R.id.relRoll).setVisibility(GONE);

        }
        if (vip.getTOM() != 0) {
            ((TextView) findViewById(R.id.txtMoney)).setText(SplitText.GetOKPrice("" + vip.getTOM()));
        } else {
            findViewById(R.id.relMoney).setVisibility(GONE);

        }

        // The type and quantity passed here decide the market key; getGiftVal arrives as the price
        // parameter.
        setDataGeftHall(parent, name[0], name[1], item.getShopText(), fragGifthall, item.getType(), item.getQuantity(), item.getId(), item.getGiftVal(), item.getShopIcon());
        return this;
    }

    /**
     * The parameters type and quantity shadow the fields, so the buy listener below builds its key
     * from them, not from this.type.
     */
    public void setDataGeftHall(StoreParent storeParent, String name, String season, String des, FragGifthall parent, String type, final int quantity, int id, int price, String url) {
        this.fragGiftHall = parent;
        ((TextView) findViewById(R.id.hallName)).setText(name);
        ((TextView) findViewById(R.id.txtSeasonNumber)).setText(season);
        ((TextView) findViewById(R.id.txtDesc)).setText(des);
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtMoney)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtRoll)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtCoin)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtCoinSilver)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtPriceGift)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.btnCancell)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtTitleGift)));
        Setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.shopIcon)), url);
        // The close action waits for the press animation to end before hiding the gift-hall
        // dialog, so the feedback is seen.
        findViewById(R.id.imgClose).setOnClickListener(v -> {
            mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    parent.hideStoreDialog();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
        ((TextView) findViewById(R.id.txtPriceGift)).setText(SplitText.GetOKPrice("" + (shopItem.getPrice())) + " تومان ");
        ((TextView) findViewById(R.id.txtFullPriceGift)).setText(SplitText.GetOKPrice("" + (shopItem.getFullPrice())) + " تومان ");
        // The backdrop belongs to the parent fragment's parent view, so tapping outside this
        // dialog closes it through the fragment.
        parent.getParent().findViewById(R.id.imgBlackBack2).setOnClickListener(v -> parent.onHideDialog());
        // No discount watcher is installed on this path, so takhfifValue stays 0 and the key is
        // "type-quantity", for example "golden-5".
        findViewById(R.id.relBuy).setOnClickListener(v -> {
            // Sets the global gift-hall purchase flag in nValue before the market flow starts.
            nValue.getGlobal().setGiftHallBuy(true);
            sendReqView();
            // Disabling the tapped view blocks a second purchase while one is pending; every
            // outcome below makes it clickable again.
            v.setClickable(false);
            // The key is "type-quantity", with "-takhfifValue" added when a discount was accepted;
            // the second argument is the user field from the login data, and offCode is the
            // accepted code or empty.
            MarketPurchase.BuyMarket(takhfifValue == 0 ? (type + "-" + quantity) : (type + "-" + quantity + "-" + takhfifValue), "" + nValue.getGlobal().getLoginData().getUserInfo().getBz(), offCode, new PurchaseEvent() {
                @Override
                public void NormalPay() {
                    // The market asked for a normal payment, so a payment link is requested; null
                    // parent is passed because GotoPayGate does not read it on this path.
                    GotoPayGate(null, 0, id);

                    v.setClickable(true);
                }

                @Override
                public void SuccessPay(MarketResult result) {
                    // Closes the gift-hall dialog first, then stores the returned properties
                    // globally, and only then notifies the store parent with them.
                    parent.hideStoreDialog();

                    nValue.getGlobal().getLoginData().setProperties(result.getProperties());

                    storeParent.onSuccedBuy(result.getProperties());

                    v.setClickable(true);

                }

                @Override
                public void ErrorPay() {
                    // Restores the buttons and hides the progress view that sendReqView showed
                    // before the purchase.
                    successView();
                    storeParent.onErrorBuy();
                    v.setClickable(true);
                }
            });
        });
    }

    /**
     * Store-list setup: fills the labels, shows either the discount-code box or the struck full
     * price, and wires the backdrop, the checkbox, the buy button and the code watcher, which all
     * share offCode and takhfifValue.
     */
    public void setData(FragStore parent, String des, final int quantity, final int price, int fullPrice, String type, int id, String senderUrl) {
        this.type = type;
        // The type2 labels here begin with a space, because the title is built as a word plus
        // type2 with no separator.
        switch (type) {
            case "golden":
                type2 = " بلیط طلایی";
                break;
            case "ticket":
                type2 = " بلیط";
                break;
            case "life":
                type2 = " جون اضافه";
                break;
        }
        Setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.img_avatar)), senderUrl);
        ((TextView) findViewById(R.id.txtTitle)).setText("خرید " + type2);
        setStyle();
        // Tapping the base layout hides the dialog; the same view gets a new listener further
        // down, and that later one is the listener in effect.
        findViewById(R.id.RelBaseStoreDialog).setOnClickListener(v -> {
            MainActivity.getGlobal().hideDialog();
            v.setOnClickListener(null);
        });
        ((TextView) findViewById(R.id.txt_title)).setText("خرید " + quantity + des);
        ((TextView) findViewById(R.id.txt_price)).setText("به قیمت " + SplitText.GetOKPrice("" + price) + " تومان");
        // A fullPrice of 0 means there is no list discount, so the user may enter a code;
        // otherwise the code box is hidden and the full price is shown struck.
        if (fullPrice == 0) {
            findViewById(R.id.rel_offBoxCode).setVisibility(VISIBLE);
            findViewById(R.id.rel_off).setVisibility(GONE);

        } else {

            findViewById(R.id.rel_offBoxCode).setVisibility(GONE);
            findViewById(R.id.rel_off).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice("" + fullPrice) + "" + "تومان ");

        }

        findViewById(R.id.RelBaseStoreDialog).setOnClickListener(v -> {
            MainActivity.getGlobal().hideDialog();
        });

        ((CheckBox) findViewById(R.id.checkbox)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Opening the field clears any old text, which fires the watcher with length 0, so the
            // discounted price row is hidden and the plain price is restored. Then the keyboard is
            // forced up.
            if (isChecked) {
                findViewById(R.id.edit_OffCode).setVisibility(VISIBLE);
                findViewById(R.id.edit_OffCode).requestFocus();
                if (((EditText) findViewById(R.id.edit_OffCode)).getText().length() != 0)
                    ((EditText) findViewById(R.id.edit_OffCode)).setText("");

                ((InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                findViewById(R.id.edit_OffCode).setVisibility(GONE);
                findViewById(R.id.txtOnEror).setVisibility(GONE);
            }


            // Animates the resize of the code box, whose height changes as the field and the error
            // text appear or disappear.
            new Setting().TransitionResizeBound(findViewById(R.id.rel_offBoxCode), true);


        });

        // Hides the cancel button and the icons and starts the progress animation; the buttons
        // come back only on success or error, while NormalPay leaves that to GotoPayGate.
        findViewById(R.id.relBuy).setOnClickListener(view -> {
            findViewById(R.id.btnCancell).setVisibility(GONE);
            findViewById(R.id.imgBtns).setVisibility(INVISIBLE);
            findViewById(R.id.txtOnEror).setVisibility(GONE);
            ((TextView) findViewById(R.id.txtOnEror)).setText("");
            findViewById(R.id.mProgress_action).setVisibility(VISIBLE);
            ((mProgress) findViewById(R.id.mProgress_action)).sendReq();

            // Same key rule as the gift hall, but here takhfifValue can be set by the watcher, for
            // example "ticket-10-20" after a 20 percent code.
            MarketPurchase.BuyMarket(takhfifValue == 0 ? (type + "-" + quantity) : (type + "-" + quantity + "-" + takhfifValue), "" + nValue.getGlobal().getLoginData().getUserInfo().getBz(), offCode, new PurchaseEvent() {
                @Override
                public void NormalPay() {
                    GotoPayGate(parent, 0, id);

                }

                @Override
                public void SuccessPay(MarketResult result) {
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton();
                    findViewById(R.id.imgBtns).setVisibility(VISIBLE);
                    findViewById(R.id.mProgress_action).setVisibility(View.INVISIBLE);

                    // The returned properties are stored before MainActivity.setProperties runs,
                    // so the activity reads the new values.
                    nValue.getGlobal().getLoginData().setProperties(result.getProperties());

                    MainActivity.getGlobal().setProperties();
                    MainActivity.getGlobal().hideDialog();
                    // Users with an empty mobile number who are not registered locally get the
                    // register prompt; everyone else gets a plain success box.
                    if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(getContext()))
                        MShowMessage("خرید " + quantity + " " + type2 + "\n \n" + " برای کسب سکه رایگان و جایزه ثبت نام کنید ");
                    else
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خرید " + quantity + " " + type2 + " با موفقیت انجام شد", R.drawable.dialog_ic_success).setTitle("تبریک"));

                    // The store fragment is replaced with a new one, so the list reloads after the
                    // purchase.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragStore());


                }

                @Override
                public void ErrorPay() {
                    // The progress view is hidden and the cancel button and icons are restored, so
                    // the user can retry or leave; an error text is shown.
                    findViewById(R.id.mProgress_action).setVisibility(INVISIBLE);
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton();
                    findViewById(R.id.btnCancell).setVisibility(VISIBLE);
                    findViewById(R.id.txtOnEror).setVisibility(VISIBLE);
                    findViewById(R.id.imgBtns).setVisibility(VISIBLE);

                    ((TextView) findViewById(R.id.txtOnEror)).setText("پرداخت انجام نشد");

                }
            });
        });

        ((EditText) findViewById(R.id.edit_OffCode)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // the discount code is checked once four characters are entered
                if (charSequence.length() == 4) {
                    // The check starts only at exactly four characters; a fifth character falls
                    // into the else branch and clears the discount display.
                    findViewById(R.id.txtOnEror).setVisibility(VISIBLE);
                    ((TextView) findViewById(R.id.txtOnEror)).setText("در حال بررسی ... ");
                    // Posts a shop/offCode request with the typed code and the item id as text;
                    // the result arrives in OnSucceed or OnError.
                    Presenter.get_global().PostAction(new IView<offCodeResult>() {
                        @Override
                        public void SendRequest() {
                        }

                        @Override
                        public void OnSucceed(offCodeResult response) {
                            findViewById(R.id.rel_off).setVisibility(GONE);

                            // On success the code and percentage are stored for the next buy
                            // click, the original price moves to the struck row, and the reduced
                            // price replaces txt_price.
                            if (response.isSuccess()) {
                                MainActivity.getGlobal().HideKeyBoard();
                                offCode = ((EditText) findViewById(R.id.edit_OffCode)).getText().toString();
                                takhfifValue = response.getValue();
                                findViewById(R.id.rel_offBoxCode).setVisibility(GONE);
                                findViewById(R.id.rel_off).setVisibility(VISIBLE);
                                ((TextView) findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice("" + price) + " تومان");

                                // The reduced price is price times (100 minus percent), divided by
                                // 100 and cut to an int: 25000 with 20 gives 25000*80 = 2000000,
                                // then 2000000*0.01 = 20000.
                                double d = price * (100 - response.getValue());
                                String ss = String.valueOf((int) (d * 0.01));
                                ((TextView) findViewById(R.id.txtOnEror)).setText(response.getMessage());
                                ((TextView) findViewById(R.id.txt_price)).setText(SplitText.GetOKPrice(ss) + " تومان");

                            } else {

                                // The server message "-1" and "-2" each select their own text, and
                                // any other failure shows the generic invalid-code text; the
                                // discounted row stays hidden.
                                if (response.getMessage().equals("-1")) {
                                    ((TextView) findViewById(R.id.txtOnEror)).setText("شما مجاز به استفاده از این کد نمی\u200cباشید");
                                } else if (response.getMessage().equals("-2")) {
                                    ((TextView) findViewById(R.id.txtOnEror)).setText("شما قبلا ازین کد تخفیف استفاده کردید");
                                } else {
                                    ((TextView) findViewById(R.id.txtOnEror)).setText("کد تخفیف نامعتبر است");
                                }
                                findViewById(R.id.rel_off).setVisibility(GONE);
                            }
                            MainActivity.getGlobal().HideKeyBoard();
                        }

                        @Override
                        public void OnError(String e, int code_error) {
                            findViewById(R.id.txtOnEror).setVisibility(VISIBLE);
                            ((TextView) findViewById(R.id.txtOnEror)).setText("خطا در برقراری اتصال، اینترنت خود را بررسی کنید ");

                        }
                    }, "shop", "offCode", "", new reqOffCode(((EditText) findViewById(R.id.edit_OffCode)).getText().toString(), String.valueOf(id)), offCodeResult.class);
                } else {
                    // Any length other than 4 shows the undiscounted price again, without the
                    // prefix word used when the dialog was first filled.
                    findViewById(R.id.rel_off).setVisibility(GONE);
                    ((TextView) findViewById(R.id.txt_price)).setText(SplitText.GetOKPrice("" + price) + " تومان");

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Works exactly like setData but takes the select fragment as parent, and its NormalPay path
     * calls GotoPayGateSelect, which does not close a gift-hall dialog.
     */
    public void setDataSelect(_FragSelect parent, String des, final int quantity, final int price, int fullPrice, String type, int id, String senderUrl) {
        this.type = type;
        // Same type-to-label mapping as setData; any other type leaves type2 at its earlier value.
        switch (type) {
            case "golden":
                type2 = " بلیط طلایی";
                break;
            case "ticket":
                type2 = " بلیط";
                break;
            case "life":
                type2 = " جون اضافه";
                break;
        }
        Setting.LoadImageWhitoutSize(getContext(), ((ImageView) findViewById(R.id.img_avatar)), senderUrl);
        ((TextView) findViewById(R.id.txtTitle)).setText("خرید " + type2);
        setStyle();
        // As in setData, this listener is replaced by the one set a few lines later.
        findViewById(R.id.RelBaseStoreDialog).setOnClickListener(v -> {
            MainActivity.getGlobal().hideDialog();
            v.setOnClickListener(null);
        });
        ((TextView) findViewById(R.id.txt_title)).setText("خرید " + quantity + des);
        ((TextView) findViewById(R.id.txt_price)).setText("به قیمت " + SplitText.GetOKPrice("" + price) + " تومان");
        // A zero fullPrice offers the code box; a non-zero value shows the struck full price
        // instead.
        if (fullPrice == 0) {
            findViewById(R.id.rel_offBoxCode).setVisibility(VISIBLE);
            findViewById(R.id.rel_off).setVisibility(GONE);

        } else {

            findViewById(R.id.rel_offBoxCode).setVisibility(GONE);
            findViewById(R.id.rel_off).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice("" + fullPrice) + "" + "تومان ");

        }

        findViewById(R.id.RelBaseStoreDialog).setOnClickListener(v -> {
            MainActivity.getGlobal().hideDialog();
        });

        ((CheckBox) findViewById(R.id.checkbox)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Clearing the text here fires the watcher with length 0, which resets the price
            // display before the keyboard is forced open.
            if (isChecked) {
                findViewById(R.id.edit_OffCode).setVisibility(VISIBLE);
                findViewById(R.id.edit_OffCode).requestFocus();
                if (((EditText) findViewById(R.id.edit_OffCode)).getText().length() != 0)
                    ((EditText) findViewById(R.id.edit_OffCode)).setText("");

                ((InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                findViewById(R.id.edit_OffCode).setVisibility(GONE);
                findViewById(R.id.txtOnEror).setVisibility(GONE);
            }


            new Setting().TransitionResizeBound(findViewById(R.id.rel_offBoxCode), true);


        });

        // Switches the dialog into its waiting state before the market call; ErrorPay and
        // SuccessPay undo it.
        findViewById(R.id.relBuy).setOnClickListener(view -> {
            findViewById(R.id.btnCancell).setVisibility(GONE);
            findViewById(R.id.imgBtns).setVisibility(INVISIBLE);
            findViewById(R.id.txtOnEror).setVisibility(GONE);
            ((TextView) findViewById(R.id.txtOnEror)).setText("");
            findViewById(R.id.mProgress_action).setVisibility(VISIBLE);
            ((mProgress) findViewById(R.id.mProgress_action)).sendReq();

            // The key gains a third hyphen part only after the watcher stored a non-zero
            // percentage.
            MarketPurchase.BuyMarket(takhfifValue == 0 ? (type + "-" + quantity) : (type + "-" + quantity + "-" + takhfifValue), "" + nValue.getGlobal().getLoginData().getUserInfo().getBz(), offCode, new PurchaseEvent() {
                @Override
                public void NormalPay() {
                    // Falls back to a server payment link; GotoPayGateSelect tries gate 0 first,
                    // then gate 1.
                    GotoPayGateSelect(parent, 0, id);

                }

                @Override
                public void SuccessPay(MarketResult result) {
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton();
                    findViewById(R.id.imgBtns).setVisibility(VISIBLE);
                    findViewById(R.id.mProgress_action).setVisibility(View.INVISIBLE);

                    nValue.getGlobal().getLoginData().setProperties(result.getProperties());

                    MainActivity.getGlobal().setProperties();
                    MainActivity.getGlobal().hideDialog();
                    if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(getContext()))
                        MShowMessage("خرید " + quantity + " " + type2 + "\n \n" + " برای کسب سکه رایگان و جایزه ثبت نام کنید ");
                    else
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خرید " + quantity + " " + type2 + " با موفقیت انجام شد", R.drawable.dialog_ic_success).setTitle("تبریک"));

                    MainActivity.getGlobal().FinishFragStartFrag(new FragStore());


                }

                @Override
                public void ErrorPay() {
                    findViewById(R.id.mProgress_action).setVisibility(INVISIBLE);
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton();
                    findViewById(R.id.btnCancell).setVisibility(VISIBLE);
                    findViewById(R.id.txtOnEror).setVisibility(VISIBLE);
                    findViewById(R.id.imgBtns).setVisibility(VISIBLE);

                    ((TextView) findViewById(R.id.txtOnEror)).setText("پرداخت انجام نشد");

                }
            });
        });

        ((EditText) findViewById(R.id.edit_OffCode)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Same four-character trigger as setData; the request reads the text again from
                // the EditText, not from charSequence.
                if (charSequence.length() == 4) {
                    findViewById(R.id.txtOnEror).setVisibility(VISIBLE);
                    ((TextView) findViewById(R.id.txtOnEror)).setText("در حال بررسی ... ");
                    // The offCode and takhfifValue stored by this callback are the values that the
                    // buy listener above reads.
                    Presenter.get_global().PostAction(new IView<offCodeResult>() {
                        @Override
                        public void SendRequest() {
                        }

                        @Override
                        public void OnSucceed(offCodeResult response) {
                            findViewById(R.id.rel_off).setVisibility(GONE);

                            if (response.isSuccess()) {
                                MainActivity.getGlobal().HideKeyBoard();
                                offCode = ((EditText) findViewById(R.id.edit_OffCode)).getText().toString();
                                takhfifValue = response.getValue();
                                findViewById(R.id.rel_offBoxCode).setVisibility(GONE);
                                findViewById(R.id.rel_off).setVisibility(VISIBLE);
                                ((TextView) findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice("" + price) + " تومان");

                                // For example, price 10000 with 15 percent gives 10000*85 =
                                // 850000, and 850000*0.01 becomes 8500.
                                double d = price * (100 - response.getValue());
                                String ss = String.valueOf((int) (d * 0.01));
                                ((TextView) findViewById(R.id.txtOnEror)).setText(response.getMessage());
                                ((TextView) findViewById(R.id.txt_price)).setText(SplitText.GetOKPrice(ss) + " تومان");

                            } else {

                                if (response.getMessage().equals("-1")) {
                                    ((TextView) findViewById(R.id.txtOnEror)).setText("شما مجاز به استفاده از این کد نمی\u200cباشید");
                                } else if (response.getMessage().equals("-2")) {
                                    ((TextView) findViewById(R.id.txtOnEror)).setText("شما قبلا ازین کد تخفیف استفاده کردید");
                                } else {
                                    ((TextView) findViewById(R.id.txtOnEror)).setText("کد تخفیف نامعتبر است");
                                }
                                findViewById(R.id.rel_off).setVisibility(GONE);
                            }
                            MainActivity.getGlobal().HideKeyBoard();
                        }

                        @Override
                        public void OnError(String e, int code_error) {
                            findViewById(R.id.txtOnEror).setVisibility(VISIBLE);
                            ((TextView) findViewById(R.id.txtOnEror)).setText("خطا در برقراری اتصال، اینترنت خود را بررسی کنید ");

                        }
                    }, "shop", "offCode", "", new reqOffCode(((EditText) findViewById(R.id.edit_OffCode)).getText().toString(), String.valueOf(id)), offCodeResult.class);
                } else {
                    findViewById(R.id.rel_off).setVisibility(GONE);
                    ((TextView) findViewById(R.id.txt_price)).setText(SplitText.GetOKPrice("" + price) + " تومان");

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Banner setup: it uses a fixed image and title, puts the banner name in the item title, and
     * on success can add a suffix from the first banner entry's extra.
     */
    public void setDataBanner(getShopResult res, FragStore parent, final int quantity, final int price, int fullPrice, String type, int id, String senderUrl, String name) {
        this.type = type;
        // The banner labels have no leading space, because the success messages add their own
        // space before type2.
        switch (type) {
            case "golden":
                type2 = "بلیط طلایی";
                break;
            case "ticket":
                type2 = "بلیط";
                break;
            case "life":
                type2 = "جون اضافه";
                break;
        }
        ((ImageView) findViewById(R.id.img_avatar)).setImageResource(R.drawable.pish_box);
        // Fonts and the code-field background are applied after the image and before any text is
        // written.
        setStyle();
        findViewById(R.id.RelBaseStoreDialog).setOnClickListener(v -> {
            MainActivity.getGlobal().hideDialog();
            v.setOnClickListener(null);
        });
        ((TextView) findViewById(R.id.txtTitle)).setText("خرید شگفت انگیز");
        ((TextView) findViewById(R.id.txt_title)).setText(name);
        ((TextView) findViewById(R.id.txt_price)).setText("به قیمت " + SplitText.GetOKPrice("" + price) + " تومان");
        // The code box and the struck full price are mutually exclusive, the same as in setData.
        if (fullPrice == 0) {
            findViewById(R.id.rel_offBoxCode).setVisibility(VISIBLE);
            findViewById(R.id.rel_off).setVisibility(GONE);

        } else {

            findViewById(R.id.rel_offBoxCode).setVisibility(GONE);
            findViewById(R.id.rel_off).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice("" + fullPrice) + "" + "تومان ");

        }

        findViewById(R.id.RelBaseStoreDialog).setOnClickListener(v -> {
            MainActivity.getGlobal().hideDialog();
        });

        ((CheckBox) findViewById(R.id.checkbox)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                findViewById(R.id.edit_OffCode).setVisibility(VISIBLE);
                findViewById(R.id.edit_OffCode).requestFocus();
                if (((EditText) findViewById(R.id.edit_OffCode)).getText().length() != 0)
                    ((EditText) findViewById(R.id.edit_OffCode)).setText("");

                ((InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                findViewById(R.id.edit_OffCode).setVisibility(GONE);
                findViewById(R.id.txtOnEror).setVisibility(GONE);
            }


            new Setting().TransitionResizeBound(findViewById(R.id.rel_offBoxCode), true);


        });

        findViewById(R.id.relBuy).setOnClickListener(view -> {
            findViewById(R.id.btnCancell).setVisibility(GONE);
            findViewById(R.id.imgBtns).setVisibility(INVISIBLE);
            findViewById(R.id.txtOnEror).setVisibility(GONE);
            ((TextView) findViewById(R.id.txtOnEror)).setText("");
            findViewById(R.id.mProgress_action).setVisibility(VISIBLE);
            ((mProgress) findViewById(R.id.mProgress_action)).sendReq();

            // Same key format, which is "type-quantity" or "type-quantity-percent"; the type comes
            // from the banner's first entry.
            MarketPurchase.BuyMarket(takhfifValue == 0 ? (type + "-" + quantity) : (type + "-" + quantity + "-" + takhfifValue), "" + nValue.getGlobal().getLoginData().getUserInfo().getBz(), offCode, new PurchaseEvent() {
                @Override
                public void NormalPay() {
                    GotoPayGate(parent, 0, id);

                }

                @Override
                public void SuccessPay(MarketResult result) {
                    // Only the icons are restored here; the progress view is left as it is because
                    // the dialog is closed right after.
                    findViewById(R.id.imgBtns).setVisibility(VISIBLE);

                    nValue.getGlobal().getLoginData().setProperties(result.getProperties());
                    MainActivity.getGlobal().setProperties();
                    MainActivity.getGlobal().hideDialog();
                    // A non-null extra adds a suffix to both messages; otherwise extra keeps its
                    // empty default.
                    if (res.getBanner().get(0).getExtra() != null) {
                        extra = " + " + res.getBanner().get(0).getExtra() + " جون اضافه";
                    }
                    if (nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(getContext()))
                        MShowMessage("خرید " + quantity + " " + type2 + extra + "\n \n" + " برای کسب سکه رایگان و جایزه ثبت نام کنید ");
                    else
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خرید " + quantity + " " + type2 + extra + " با موفقیت انجام شد", R.drawable.dialog_ic_success).setTitle("تبریک"));


                    if (type.equals("ticket"))
                        MainActivity.getGlobal().FinishFragStartFrag(new FragStore());
                    else
                        MainActivity.getGlobal().FinishFragStartFrag(new FragStore());


                }

                // Same recovery as the other paths: the progress view stops and cancel, the error
                // text and the icons are shown again.
                @Override
                public void ErrorPay() {
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton();
                    findViewById(R.id.mProgress_action).setVisibility(INVISIBLE);
                    findViewById(R.id.btnCancell).setVisibility(VISIBLE);
                    findViewById(R.id.txtOnEror).setVisibility(VISIBLE);
                    findViewById(R.id.imgBtns).setVisibility(VISIBLE);

                    ((TextView) findViewById(R.id.txtOnEror)).setText("پرداخت انجام نشد");

                }
            });
        });

        ((EditText) findViewById(R.id.edit_OffCode)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Four characters trigger the server check; unlike the other two watchers, a
                // successful check here does not hide the keyboard before storing the code.
                if (charSequence.length() == 4) {
                    findViewById(R.id.txtOnEror).setVisibility(VISIBLE);
                    ((TextView) findViewById(R.id.txtOnEror)).setText("در حال بررسی ... ");
                    Presenter.get_global().PostAction(new IView<offCodeResult>() {
                        @Override
                        public void SendRequest() {
                        }

                        @Override
                        public void OnSucceed(offCodeResult response) {
                            findViewById(R.id.rel_off).setVisibility(GONE);

                            // An accepted code stores offCode and the percentage for the next buy
                            // click and shows the reduced price.
                            if (response.isSuccess()) {
                                offCode = ((EditText) findViewById(R.id.edit_OffCode)).getText().toString();
                                takhfifValue = response.getValue();
                                findViewById(R.id.rel_offBoxCode).setVisibility(GONE);
                                findViewById(R.id.rel_off).setVisibility(VISIBLE);
                                ((TextView) findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice("" + price) + " تومان");

                                // With price 30000 and 10 percent, 30000*90 = 2700000, and
                                // 2700000*0.01 gives 27000 as the shown price.
                                double d = price * (100 - response.getValue());
                                String ss = String.valueOf((int) (d * 0.01));
                                ((TextView) findViewById(R.id.txtOnEror)).setText(response.getMessage());
                                ((TextView) findViewById(R.id.txt_price)).setText(SplitText.GetOKPrice(ss) + " تومان");

                            } else {

                                if (response.getMessage().equals("-1")) {
                                    ((TextView) findViewById(R.id.txtOnEror)).setText("شما مجاز به استفاده از این کد نمی\u200cباشید");
                                } else if (response.getMessage().equals("-2")) {
                                    ((TextView) findViewById(R.id.txtOnEror)).setText("شما قبلا ازین کد تخفیف استفاده کردید");
                                } else {
                                    ((TextView) findViewById(R.id.txtOnEror)).setText("کد تخفیف نامعتبر است");
                                }
                                findViewById(R.id.rel_off).setVisibility(GONE);
                            }
                            MainActivity.getGlobal().HideKeyBoard();
                        }

                        @Override
                        public void OnError(String e, int code_error) {
                            findViewById(R.id.txtOnEror).setVisibility(VISIBLE);
                            ((TextView) findViewById(R.id.txtOnEror)).setText("خطا در برقراری اتصال، اینترنت خود را بررسی کنید ");

                        }
                    }, "shop", "offCode", "", new reqOffCode(((EditText) findViewById(R.id.edit_OffCode)).getText().toString(), String.valueOf(id)), offCodeResult.class);
                } else {
                    findViewById(R.id.rel_off).setVisibility(GONE);
                    ((TextView) findViewById(R.id.txt_price)).setText(SplitText.GetOKPrice("" + price) + " تومان");

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Requests a payment link from shop/buy for item id with the stored offCode and the given
     * gate; on success it resets the dialog and opens the link in an external app through
     * ACTION_VIEW.
     */
    final void GotoPayGate(FragStore parent, int gate, int id) {
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                GotoPayGate(parent, gate, id);
            }

            // The dialog is hidden and its widgets are reset before the browser is started, so the
            // dialog is not still waiting when the user comes back.
            @Override
            public void OnSucceed(reqBuyResult result) {
                MainActivity.getGlobal().hideDialog();

                findViewById(R.id.imgBtns).setVisibility(VISIBLE);
                ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton(this);
                ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton();

                findViewById(R.id.mProgress_action).setVisibility(INVISIBLE);
                findViewById(R.id.btnCancell).setVisibility(VISIBLE);

                // fragGiftHall is set only on the gift-hall paths, so only that purchase also
                // closes the gift-hall dialog.
                if (fragGiftHall != null)
                    fragGiftHall.hideStoreDialog();
                // The URL from the result is parsed as is; Intent.ACTION_VIEW lets the system
                // choose the app that handles it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(result.getUrl()));
                getContext().startActivity(browserIntent);
            }

            @Override
            public void OnError(String e, int code_error) {
                // fall back to the second gate once before giving up
                if (gate == 0)
                    GotoPayGate(parent, 1, id);
                else {
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton(this);
                }
            }

        }, "shop", "buy", "", new reqBuy(id + "", offCode, gate), reqBuyResult.class);
    }

    /**
     * Same as GotoPayGate, for the select screen; it never touches fragGiftHall. Gate 0 is tried
     * first, and on error gate 1 is tried once before the error button is shown.
     */
    final void GotoPayGateSelect(_FragSelect parent, int gate, int id) {
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                GotoPayGateSelect(parent, gate, id);
            }

            @Override
            public void OnSucceed(reqBuyResult result) {
                MainActivity.getGlobal().hideDialog();

                findViewById(R.id.imgBtns).setVisibility(VISIBLE);
                ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton(this);
                ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton();

                findViewById(R.id.mProgress_action).setVisibility(INVISIBLE);
                findViewById(R.id.btnCancell).setVisibility(VISIBLE);


                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(result.getUrl()));
                getContext().startActivity(browserIntent);
            }

            @Override
            public void OnError(String e, int code_error) {
                // Only a failure on gate 0 triggers a retry with gate 1, so at most two requests
                // are sent for one payment.
                if (gate == 0)
                    GotoPayGateSelect(parent, 1, id);
                else {
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton(this);
                }
            }

        }, "shop", "buy", "", new reqBuy(id + "", offCode, gate), reqBuyResult.class);
    }

    /**
     * Applies the app fonts to the store-dialog texts and gives the code field a rounded, stroked
     * gradient; it relies on ids from the store layout, not the gift-hall one.
     */
    private void setStyle() {
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtTitle)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txt_title)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txt_price)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.btnCancell)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtOffCode)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtOnEror)));
        new Setting().setEditTextTypeFace(((TextView) findViewById(R.id.edit_OffCode)));
        // All four corner radii use the same dimension resource, so the field's corners are evenly
        // rounded.
        findViewById(R.id.edit_OffCode).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(), Color.parseColor("#615a90"), Color.parseColor("#786ea3"), Color.parseColor("#615a90"), "#454082", MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

    }


    /**
     * Shows a two-button box: the first only closes it, and the second closes it and opens the
     * registration dialog with this view as the callback target.
     */
    public void MShowMessage(String mText) {
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ButtonWith2Listener(mText, "بستن", R.drawable.dialog_ic_info, v1 -> {
            mAnimation.PressClick(v1);
            MainActivity.getGlobal().HideMessageBox();
        }, "ثبت نام", v12 -> {
            mAnimation.PressClick(v12);
            MainActivity.getGlobal().HideMessageBox();
            // Mode 0 is used when no registered name is stored locally, and mode 1 when one
            // exists.
            if (mLocalData.getRegisteredNAME(MainActivity.getGlobal()).equals("")) {
                MainActivity.getGlobal().showRegisteryDialog(registryDialogParent, 0);
            } else if (!mLocalData.getRegisteredNAME(MainActivity.getGlobal()).equals("")) {
                MainActivity.getGlobal().showRegisteryDialog(registryDialogParent, 1);
            }
        }, "ثبت نام"));
    }

    /**
     * Ends the waiting state; the gift-hall layout also gets its buy button, cancel and icons
     * back, and both modes stop and hide the progress view.
     */
    public void successView() {
        if (isGiftHall) {
            findViewById(R.id.relBuy).setClickable(true);
            findViewById(R.id.btnCancell).setVisibility(VISIBLE);
            findViewById(R.id.imgBtns).setVisibility(VISIBLE);
            ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton();
        }
        findViewById(R.id.mProgress_action).clearAnimation();
        findViewById(R.id.mProgress_action).setVisibility(GONE);
    }

    /**
     * Starts the waiting state: the gift-hall mode hides the buttons, blocks relBuy and starts the
     * progress view's request state; the other mode runs the two progress animations on the same
     * view.
     */
    public void sendReqView() {
        if (isGiftHall) {
            findViewById(R.id.btnCancell).setVisibility(INVISIBLE);
            findViewById(R.id.imgBtns).setVisibility(INVISIBLE);
            findViewById(R.id.relBuy).setClickable(false);
            findViewById(R.id.mProgress_action).setVisibility(VISIBLE);
            ((mProgress) findViewById(R.id.mProgress_action)).sendReq();
        } else {
            findViewById(R.id.mProgress_action).setVisibility(VISIBLE);
            mProgress.mProgressAnim(findViewById(R.id.mProgress_action), 500, 0, 1, 1, 1, 0, 1);
            mProgress.myCoinAnim(findViewById(R.id.mProgress_action), 0, 500, 1, -1, 1, 1);
        }
    }

    /**
     * Called by the registration dialog when coins were granted, so the activity refreshes the
     * shown properties.
     */
    @Override
    public void onSetRegistryCoins() {
        MainActivity.getGlobal().setProperties();
    }

    /**
     * Called when the registration dialog closes; it hides the activity's current dialog.
     */
    @Override
    public void onHideDialogRegister() {
        MainActivity.getGlobal().hideDialog();

    }

}
