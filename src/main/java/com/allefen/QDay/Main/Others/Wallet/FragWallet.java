/*
 * Shows a wallet screen. About 500 ms after the view is built it fetches wallet data from the
 * server. On success it shows the balance, fills four four-character card fields from the locally
 * saved card (or else the server's card), and wires the history, change-card, payout and three
 * item-dialog buttons. handlerPage and runnablePage are shared by onCreateView, OnSucceed, onPause
 * and onResume, so a pending delayed task is cancelled on pause and posted again on resume. A
 * payout goes through reqVariz, which sends the locally saved card and, on success, may open
 * registration and then replaces the screen with a new FragWallet.
 */
package com.allefen.QDay.Main.Others.Wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Profile._FragProfile;
import com.allefen.QDay.Main.Others.Dialogs.Register.RegistryDialogParent;
import com.allefen.QDay.Main.Others.Wallet.History.FragHistoryWallet;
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
import com.allefen.QDay.core.Request.ReqSetCardNum;
import com.allefen.QDay.core.Response.Wallet.GetMoneyResult;
import com.allefen.QDay.core.Response.Wallet.getWalletItems;

public class FragWallet extends mFragment implements RegistryDialogParent, IView<getWalletItems> {

    /**
     * Root view inflated in onCreateView. Every view lookup in this class goes through it, so no
     * method that touches views may run before onCreateView.
     */
    View parent;
    mProgress mProgress;
    /**
     * Handler that runs the delayed tasks. OnSucceed replaces it, and onPause and onResume act on
     * whichever instance is current.
     */
    Handler handlerPage;
    /**
     * The currently pending delayed task. Each task sets this to null as soon as it runs, which is
     * how onResume tells a task that has not run yet from one that already has.
     */
    Runnable runnablePage;

    /**
     * Set to this in onCreateView so that the anonymous IView inside reqVariz can pass the
     * fragment to showRegisteryDialog; inside that anonymous class, this would refer to the
     * anonymous object instead.
     */
    RegistryDialogParent registryDialogParent;

    /**
     * edt1 to edt4 collect the four-character groups of a 16-character card in OnSucceed; they are
     * appended to and start empty.
     */
    String edt1="";
    String edt2="";
    String edt3="";
    String edt4="";
    /**
     * The four field texts joined in order 1 to 4, rebuilt on each change-card or payout click.
     */
    String edtCard="";
    /**
     * Holds whatever value was passed to setBack.
     */
    String  TAG="";

    //region instance
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Returns this so the call can be chained onto a constructor, as in new
     * FragWallet().setBack(value).
     */
    public FragWallet setBack(String back){
        this.TAG=back;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container. parent must be assigned before setStyle, which
        // looks up every styled view through it.
        parent = inflater.inflate(R.layout.frag_wallet, container, false);
        registryDialogParent=this;
        setStyle();
        mProgress = parent.findViewById(R.id.mProgress);
        handlerPage = new Handler();
        // The first request is sent 500 ms after the view is created. onPause removes this
        // runnable and onResume posts it again if it has not run yet.
        runnablePage= () -> {
            runnablePage = null;
            SendRequest();
        };
        handlerPage.postDelayed(runnablePage,500);

        return parent;
    }
    //endregion

    @Override
    public void SendRequest() {
        // Hands the relItems view to mProgress before the request; the outcome is later reported
        // through mProgress.onSucceed in OnSucceed, or mProgress.onError in the failure paths.
        mProgress.sendReq(parent.findViewById(R.id.relItems));
        // Asks for the "wallet"/"get" action and parses the reply as getWalletItems; the result
        // comes back through this fragment's OnSucceed or OnError.
        Presenter.get_global().GetAction(this,"wallet","get","",getWalletItems.class);
    }

    @Override
    public void OnSucceed(getWalletItems item) {

        // Cancels whatever runnablePage still refers to before the handler and runnable are
        // replaced, so two delayed tasks do not stay queued under stale references.
        if (handlerPage != null)
            handlerPage.removeCallbacks(runnablePage);
        // The second delayed task shows the server's dialog 500 ms later. It runs only when the
        // response carries a dialog and mLocalData.SetDialogIds returns true for that dialog's id.
        // Because it is stored in runnablePage, onPause cancels it and onResume posts it again.
        handlerPage = new Handler();
        runnablePage= () -> {
            runnablePage = null;
            if(item.getDialog()!=null){
                if(mLocalData.SetDialogIds(getContext(),item.getDialog().getId())){
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(item.getDialog()));
                }
            }
        };
        handlerPage.postDelayed(runnablePage,500);

        // When the response is not successful, only mProgress.onError runs; none of the button
        // listeners below are set.
        if (item.isSuccess()) {


            mProgress.onSucceed();

            // The locally saved card takes precedence over the server's card, and only an exact
            // length of 16 is used. For "1234567812345678", indices 0–3 go to edt1 ("1234"), 4–7
            // to edt2 ("5678"), 8–11 to edt3 ("1234") and 12–15 to edt4 ("5678").
            if (mLocalData.getCard(getContext()).length() == 16) {

                for (int i = 0; i < 16; i++) {
                    if (i <= 3)
                        edt1 += mLocalData.getCard(getContext()).charAt(i);
                    else if (i <= 7)
                        edt2 += mLocalData.getCard(getContext()).charAt(i);
                    else if (i <= 11)
                        edt3 += mLocalData.getCard(getContext()).charAt(i);
                    else
                        edt4 += mLocalData.getCard(getContext()).charAt(i);
                }

                // Setting the texts fires the TextWatchers added in setCardNumber, so setEdtText
                // ends by hiding the keyboard that those watchers open.
                setEdtText(edt1,edt2,edt3,edt4);

            }else if(item.getCard().length()==16){

                for (int i = 0; i < 16; i++) {
                    if (i <= 3)
                        edt1 += item.getCard().charAt(i);
                    else if (i <= 7)
                        edt2 += item.getCard().charAt(i);
                    else if (i <= 11)
                        edt3 += item.getCard().charAt(i);
                    else
                        edt4 += item.getCard().charAt(i);
                }

                setEdtText(edt1,edt2,edt3,edt4);

            }


            // Opens the history screen in place of this one.
            parent.findViewById(R.id.relHistory).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().FinishFragStartFrag(new FragHistoryWallet());
            });

            // Change card. If any field has fewer than four characters, an error dialog is shown.
            // Otherwise each field's text is copied into its hint, the joined text is saved
            // locally, and the fields are cleared, so the saved number stays visible as hints.
            parent.findViewById(R.id.relChangeCard).setOnClickListener(view -> {
                if(!isValidCard()){
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("لطفا شماره کارتت رو به صورت درست وارد کن!", R.drawable.dialog_ic_error)
                            .setTitle("شماره کارت"));
                }else{

                    ((EditText) parent.findViewById(R.id.edtCard1)).setHint(((EditText) parent.findViewById(R.id.edtCard1)).getText().toString());
                    ((EditText) parent.findViewById(R.id.edtCard2)).setHint(((EditText) parent.findViewById(R.id.edtCard2)).getText().toString());
                    ((EditText) parent.findViewById(R.id.edtCard3)).setHint(((EditText) parent.findViewById(R.id.edtCard3)).getText().toString());
                    ((EditText) parent.findViewById(R.id.edtCard4)).setHint(((EditText) parent.findViewById(R.id.edtCard4)).getText().toString());

                    // Fields are joined in order 1 to 4, which is the same order that OnSucceed
                    // splits them.
                    edtCard=""+((EditText) parent.findViewById(R.id.edtCard1)).getText().toString()+
                            ((EditText) parent.findViewById(R.id.edtCard2)).getText().toString()+
                            ((EditText) parent.findViewById(R.id.edtCard3)).getText().toString()+
                            ((EditText) parent.findViewById(R.id.edtCard4)).getText().toString();

                    // Saved before the fields are cleared; reqVariz later reads the card from this
                    // local store, not from the fields.
                    mLocalData.setCard(getContext(),edtCard);
                    setEdtText("","","","");
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("شماره کارتت با موفقیت تغییر کرد", R.drawable.dialog_ic_success)
                            .setTitle("تبریک"));
                }

                // Runs after either branch, so the keyboard is hidden and all four fields lose
                // focus even when validation fails.
                MainActivity.getGlobal().HideKeyBoard();
                parent.findViewById(R.id.edtCard1).clearFocus();
                parent.findViewById(R.id.edtCard2).clearFocus();
                parent.findViewById(R.id.edtCard3).clearFocus();
                parent.findViewById(R.id.edtCard4).clearFocus();
            });

            ((TextView) parent.findViewById(R.id.txtMoneyValue)).setText(SplitText.GetOKPrice(String.valueOf(item.getValue()))+" تومان");
            // Payout button. It applies the same four-characters-per-field check as change card,
            // then requires an exact total of 16 before anything is saved or sent.
            parent.findViewById(R.id.relVariz).setOnClickListener(view -> {
                if(!isValidCard()){
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("لطفا شماره کارتت رو به صورت درست وارد کن!", R.drawable.dialog_ic_error)
                            .setTitle("شماره کارت"));
                }else{
                    // This can be longer than 16 characters, because validation only sets a
                    // minimum per field. In that case it is not saved, and no request is sent.
                    edtCard=""+((EditText) parent.findViewById(R.id.edtCard1)).getText().toString()+
                            ((EditText) parent.findViewById(R.id.edtCard2)).getText().toString()+
                            ((EditText) parent.findViewById(R.id.edtCard3)).getText().toString()+
                            ((EditText) parent.findViewById(R.id.edtCard4)).getText().toString();
                    // The local save must come before reqVariz, because reqVariz builds its
                    // request body from mLocalData.getCard rather than from the fields.
                    if(edtCard.length()==16) {
                            mLocalData.setCard(getContext(),edtCard);
                    reqVariz();
                    } else {
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                                .ButtonExit("لطفا شماره کارتت رو به صورت درست وارد کن!", R.drawable.dialog_ic_error)
                                .setTitle("شماره کارت"));
                    }


                }

            });

            // Ticket, heart and golden each open showDialogWallet with the whole wallet response
            // and a kind string: "ticket", "life" or "golden".
            parent.findViewById(R.id.relTicket).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().showDialogWallet(item,"ticket");
            });

            parent.findViewById(R.id.relHeart).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().showDialogWallet(item,"life");
            });

            parent.findViewById(R.id.relGolden).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().showDialogWallet(item,"golden");
            });



        } else {
            mProgress.onError(FragWallet.this);
        }

    }

    /**
     * True only when each of the four fields holds at least four characters. There is no upper
     * limit and no digit check here, so "12345","1234","1234","1234" passes with 17 characters in
     * total.
     */
    public boolean isValidCard(){
        boolean result =false;
        if( ((EditText) parent.findViewById(R.id.edtCard1)).getText().length()>=4&& ((EditText) parent.findViewById(R.id.edtCard2)).getText().length()>=4&&
                ((EditText) parent.findViewById(R.id.edtCard3)).getText().length()>=4&&((EditText) parent.findViewById(R.id.edtCard4)).getText().length()>=4){
            result=true;
        }
        return result;

    }

    @Override
    public void OnError(String error, int code) {
        // Reports a failure of the wallet fetch to mProgress; the error text and code are not
        // used.
        mProgress.onError(this);
    }

    /**
     * Each setText can trigger the TextWatcher from setCardNumber. A four-character value moves
     * focus to the next field and opens the keyboard, and a four-character value in field 4 hides
     * it. The final HideKeyBoard leaves the keyboard closed whatever the watchers did.
     */
    private void setEdtText(String s1, String s2, String s3, String s4) {
        ((EditText) parent.findViewById(R.id.edtCard1)).setText(s1);
        ((EditText) parent.findViewById(R.id.edtCard2)).setText(s2);
        ((EditText) parent.findViewById(R.id.edtCard3)).setText(s3);
        ((EditText) parent.findViewById(R.id.edtCard4)).setText(s4);
        MainActivity.getGlobal().HideKeyBoard();
    }

    /**
     * Puts btnVariz into its request state and hides its label and icon while the payout request
     * is in flight; both result paths show them again.
     */
    public void reqVariz() {
        ((mProgress) parent.findViewById(R.id.btnVariz)).sendReq();
        parent.findViewById(R.id.txtVariz).setVisibility(View.GONE);
        parent.findViewById(R.id.imgVariz).setVisibility(View.GONE);
        // A separate IView handles this request, so its results do not go to the fragment's own
        // OnSucceed or OnError.
        Presenter.get_global().PostAction(new IView<GetMoneyResult>() {
            @Override
            public void SendRequest() {
                // A repeat goes back through the relVariz click handler, so the card is validated
                // and saved again before reqVariz is called.
                parent.findViewById(R.id.relVariz).callOnClick();
            }

            @Override
            public void OnSucceed(GetMoneyResult item) {
                // The label, icon and button state are restored, and the server's dialog is shown,
                // before success is checked, so they appear on a failed payout too.
                parent.findViewById(R.id.imgVariz).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.txtVariz).setVisibility(View.VISIBLE);
                ((mProgress) parent.findViewById(R.id.btnVariz)).onErrorButton(this);

                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(item.getDialog()));
                // On success with an empty mobile and no local registration: mode 0 is used when
                // no registered name is stored, and mode 1 when a name is stored. When a mobile is
                // present, no registration dialog is shown.
                if (item.isSuccess()) {

                    if((nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(getContext())&&mLocalData.getRegisteredNAME(getContext()).equals(""))) {
                        /// open registry
                        MainActivity.getGlobal().showRegisteryDialog(registryDialogParent, 0);
                    }
                    else if(nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("") && !mLocalData.getRegistered(getContext())&&!mLocalData.getRegisteredNAME(getContext()).equals("")){
                        //open dialog registry rigestereNAME
                        MainActivity.getGlobal().showRegisteryDialog(registryDialogParent,1);
                    }
                    // The returned properties are stored on the shared login data before the
                    // screen is rebuilt.
                    nValue.getGlobal().getLoginData().setProperties(item.getProperties());
                    ((TextView) parent.findViewById(R.id.txtMoneyValue)).setText(SplitText.GetOKPrice(item.getValue()+"")+" تومان");

                    // Replaces this screen with a fresh FragWallet, which fetches the wallet again
                    // through its own onCreateView.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragWallet());

                }
            }

            @Override
            public void OnError(String error, int code) {
                // The icon and label are made visible again here. The error text from the server is
                // shown as the message.
                parent.findViewById(R.id.imgVariz).setVisibility(View.VISIBLE);
                // Same restore steps as the success path.
                parent.findViewById(R.id.txtVariz).setVisibility(View.VISIBLE);
                ((mProgress) parent.findViewById(R.id.btnVariz)).onErrorButton(this);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .ButtonExit(error, R.drawable.dialog_ic_error)
                        .setTitle("خطا"));
            }
        }, "wallet", "reqPay", "", new ReqSetCardNum(mLocalData.getCard(getContext())), GetMoneyResult.class);


    }

    /**
     * Configures the host activity and styles the views. It also attaches the card-field watchers,
     * so each call of onCreateView adds them once to the newly inflated fields.
     */
    public void setStyle() {

        // Pan mode moves the window so the focused card field stays visible instead of resizing
        // the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The footer is hidden for this screen, and the master position is set to 0 here and then
        // to 1 at the end of this method.
        MainActivity.getGlobal().setRelMasterPosition(0);
        MainActivity.getGlobal().setFooterVisibility(false);

        // Rounded, stroked background with equal 40sdp radii on all four corners.
        parent.findViewById(R.id.relBase).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),
                Color.parseColor("#727cbf"), Color.parseColor("#727cbf"), Color.parseColor("#727cbf"),
                "#3d42bb",
                MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp)));

        parent.findViewById(R.id.imgBack).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),
                Color.parseColor("#fbe4ae"), Color.parseColor("#fbe4ae"), Color.parseColor("#fbe4ae"),
                "#d98a3c",
                MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));


        // Stroke-only border; the zero radii give square corners.
        parent.findViewById(R.id.relBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),
                android.R.color.transparent, android.R.color.transparent, android.R.color.transparent,
                "#F2CE85", 0,
                0,
                0,
                0));

        parent.findViewById(R.id.imgBackTicket2).setBackground(Setting.setBack2GradiantWithRadiuseWithStrokeBT(getContext(),
                Color.parseColor("#0de6ff"), Color.parseColor("#5c00fc"),
                "#1d7cff",
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));

        parent.findViewById(R.id.imgBackGolden2).setBackground(Setting.setBack2GradiantWithRadiuseWithStrokeBT(getContext(),
                Color.parseColor("#ffd700"), Color.parseColor("#fe8924"),
                "#ff8000",
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));

        parent.findViewById(R.id.imgBackHeart2).setBackground(Setting.setBack2GradiantWithRadiuseWithStrokeBT(getContext(),
                Color.parseColor("#fd4933"), Color.parseColor("#b01e1e"),
                "#ab163e",
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._8sdp)));

        // Only the last two radii are non-zero, so two corners are rounded and two are square.
        parent.findViewById(R.id.relTopWallet).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(),
                Color.parseColor("#fedb63"), Color.parseColor("#fac952"),
                "#d98a3c",
                0,
                0,
                MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));

        parent.findViewById(R.id.relChangeCard).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),
                Color.parseColor("#E6A547"), Color.parseColor("#E6A547"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));


        // Tints the payout and history icons with app colors.
        Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgVariz), R.color.colorBluee);
        Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgHistory), R.color.colorpink);

        // Applies the app typeface to the labels; the four card fields use the EditText variant
        // below.
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTitlePage));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.wallet));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtMoneyValue));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtMojodi));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTicket));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtGolden));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtHeart));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.relWalletHistory));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtVariz));
        new Setting().setEditTextTypeFace((TextView) parent.findViewById(R.id.edtCard1));
        new Setting().setEditTextTypeFace((TextView) parent.findViewById(R.id.edtCard2));
        new Setting().setEditTextTypeFace((TextView) parent.findViewById(R.id.edtCard3));
        new Setting().setEditTextTypeFace((TextView) parent.findViewById(R.id.edtCard4));


        // Continuous rotations; golden's arguments are in the reverse order of ticket and heart.
        mAnimation.CycleRollInfinit(parent.findViewById(R.id.imgNoorTicket), 360, 0);
        mAnimation.CycleRollInfinit(parent.findViewById(R.id.imgNoorGolden), 0, 360);
        mAnimation.CycleRollInfinit(parent.findViewById(R.id.imgNoorHeart), 360, 0);

        // Chains the fields so that typing four characters advances focus 1 to 2 to 3 to 4.
        setCardNumber((EditText) parent.findViewById(R.id.edtCard1));
        setCardNumber((EditText) parent.findViewById(R.id.edtCard2));
        setCardNumber((EditText) parent.findViewById(R.id.edtCard3));
        setCardNumber((EditText) parent.findViewById(R.id.edtCard4));


        // The back button on this screen leads to _FragProfile.
        MainActivity.getGlobal().setRelMasterPosition(1);
        MainActivity.getGlobal().setBackBtn(new _FragProfile());
        MainActivity.getGlobal().setHeader(true, true, true, "back");

    }

    /**
     * Acts only when the text length becomes exactly 4. Deleting to 3 characters or typing a fifth
     * does nothing. The field is identified by reference comparison against the view found in
     * parent.
     */
    public void setCardNumber(EditText edt) {
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 4) {
                    if (edt == parent.findViewById(R.id.edtCard1)) {
                        // Moves focus to the next field, shows its cursor and opens the keyboard
                        // on it.
                        parent.findViewById(R.id.edtCard2).requestFocus();
                        ((EditText) parent.findViewById(R.id.edtCard2)).setCursorVisible(true);
                        Setting.openKeyboard(((EditText) parent.findViewById(R.id.edtCard2)));
                    } else if (edt == parent.findViewById(R.id.edtCard2)) {
                        parent.findViewById(R.id.edtCard3).requestFocus();
                        ((EditText) parent.findViewById(R.id.edtCard3)).setCursorVisible(true);
                        Setting.openKeyboard(((EditText) parent.findViewById(R.id.edtCard3)));
                    } else if (edt == parent.findViewById(R.id.edtCard3)) {
                        parent.findViewById(R.id.edtCard4).requestFocus();
                        ((EditText) parent.findViewById(R.id.edtCard4)).setCursorVisible(true);
                        Setting.openKeyboard(((EditText) parent.findViewById(R.id.edtCard4)));
                    } else if (edt == parent.findViewById(R.id.edtCard4)) {
                        // The last field closes the keyboard and drops focus instead of advancing.
                        MainActivity.getGlobal().HideKeyBoard();
                        parent.findViewById(R.id.edtCard4).clearFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the pending delayed task (the first fetch or the dialog task) from running while
        // paused.
        if (handlerPage != null)
            handlerPage.removeCallbacks(runnablePage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts again only a task that has not run yet, because each task nulls runnablePage when
        // it runs. The task then gets a full 500 ms from resume.
        if (handlerPage != null && runnablePage != null) {
            handlerPage.removeCallbacks(runnablePage);
            handlerPage.postDelayed(runnablePage,500);
        }
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // After the base back handling, setBackVP is called on the shared nValue instance.
        nValue.getGlobal().setBackVP();
    }

    /**
     * Called after registration grants coins, to refresh the activity's properties.
     */
    @Override
    public void onSetRegistryCoins() {
        MainActivity.getGlobal().setProperties();
    }

    /**
     * Called to close the registration dialog opened from reqVariz.
     */
    @Override
    public void onHideDialogRegister() {
        MainActivity.getGlobal().hideDialog();
    }
}
