/*
 * Runs a prize-wheel screen. On creation it requests the wheel list, fills eight item slots from
 * the reply and sets the spin button to one of several states. A press then asks the server for a
 * spin result. The result is turned into a stopping angle by matching the won item's id against
 * the list kept in _object, so OnSucceed must have run before any spin. While the wheel turns,
 * isBack blocks back navigation. When the animation ends, the prize is shown and the screen is
 * replaced by a fresh FragRoll, which reloads the list.
 */
package com.allefen.QDay.Main.Others.Roll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Others.Dialogs.RelDialogLogo;
import com.allefen.QDay.Main.Video.mVideoParent;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.Roll.RollData;
import com.allefen.QDay.core.Response.Roll.RollResult;

import java.util.ArrayList;

public class FragRoll extends mVideoParent implements IView<RollResult> {
    View parent;
    mFragment backFragment;
    /**
     * Angle handed to the wheel animation; copied from the deg of the list entry whose id equals
     * the won item's id, and left at its previous value (0 at first) when no entry matches.
     */
    int stopInThisDegree;
    /**
     * Cleared while the wheel spins so mBackPressed ignores presses, and set again in the
     * animation's end callback.
     */
    boolean isBack = true;
    public View getParent() {return parent;}
    /**
     * mProgress covers the item area while the list loads; mp is shown only while a spin request
     * is in flight.
     */
    mProgress mProgress , mp ;
    /**
     * isClick gates a spin: OnSucceed sets it from the list reply, and a successful spin clears it
     * so a second press cannot start another animation. point is set from nValue's random point on
     * every spin reply.
     */
    boolean isClick = true , point;
    /**
     * Latest list reply; onWonItem reads it to map the won id to an angle.
     */
    RollResult _object;
    /**
     * Filled by SetValues and never cleared, so each list reply appends eight more entries, while
     * indexes 0 to 7 keep referring to the views found in parent.
     */
    ArrayList<TextView> textViews=new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_roll, container, false);
        MainActivity.getGlobal().setProperties();
        mProgress = parent.findViewById(R.id.mProgress);
        mp = parent.findViewById(R.id.mProgressP);
        // The spin progress stays hidden until onWonItem shows it.
        mp.setVisibility(View.GONE);
        nValue.getGlobal().setGameSound("true");
        setStyle();
        // setStyle runs after inflation because it reads btnRotate from parent.
        SendRequest();

        return parent;
    }


    /**
     * Stores the fragment and returns this so the call can be chained after construction.
     */
    public FragRoll SetBackFrag(mFragment back) {
        this.backFragment = back;
        return this;
    }

    @Override
    public void SendRequest() {
        // Shows the loading state over relItem, then asks the presenter for the roll list; the
        // reply arrives in OnSucceed or OnError.
        mProgress.sendReq(parent.findViewById(R.id.relItem));
        Presenter.get_global().GetAction(this, "roll", "list", "", RollResult.class);
    }


    int winId;
    @Override
    public void OnSucceed(RollResult object) {
        _object = object;
        mProgress.onSucceed();
        SetImages(object);
        SetValues(object);
        // The spinner drops in and both side items swing in opposite directions, each over 1000
        // ms.
        mAnimation.myTransTopBottom(parent.findViewById(R.id.relSpinner), 0, 1000);
        mAnimation.Swing(parent.findViewById(R.id.balLeft),1000,-15);
        mAnimation.Swing(parent.findViewById(R.id.balRight),1000,15);
        // A dialog carried by the reply is shown on top of the wheel.
        if (object.getDialog() != null) {
            RelMessageBox b = new RelMessageBox(getContext()).CustomDialog(object.getDialog());
            MainActivity.getGlobal().ShowMessageBox(b);
        }
        // The four blocks below run in order, and later ones override earlier ones. Not free with
        // rollvip 2 passes the second block (blue) and then the third, ending purple with VIP
        // images. Free with the shop inactive is greyed by the first block and restored by the
        // second. Not free, rollvip 0 and shop active skips the first three and ends on the
        // buy-VIP label.
        if(!object.isShopActive()){
            isClick=false;
            parent.findViewById(R.id.relBtn).setAlpha(0.5f);
            Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgBtn),
                    R.color.colorDarkGray);
            ((ImageView)parent.findViewById(R.id.spinner)).setImageResource(R.drawable.img_spinner);
            ((ImageView)parent.findViewById(R.id.imgPaye)).setImageResource(R.drawable.img_gardone_paye);
            ((TextView)parent.findViewById(R.id.btnRotate)).setText("فردا دوباره میتونی بچرخونی...");

        }
        if(object.isFree()||object.getRollvip()>0) {
            isClick=true;
            parent.findViewById(R.id.relBtn).setAlpha(1f);
            MainActivity.getGlobal().setBackColor("blue");
            Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgBtn),
                    R.color.colorGreen);
            ((ImageView)parent.findViewById(R.id.spinner)).setImageResource(R.drawable.img_spinner);
            ((ImageView)parent.findViewById(R.id.imgPaye)).setImageResource(R.drawable.img_gardone_paye);
            ((TextView)parent.findViewById(R.id.btnRotate)).setText("بچرخون");
        }

        // A paid VIP spin keeps the enabled state from the block above but swaps to the purple VIP
        // look.
        if (!object.isFree() && object.getRollvip() > 0) {
            isClick=true;
            parent.findViewById(R.id.relBtn).setAlpha(1f);
            MainActivity.getGlobal().setBackColor("purple");
            ((ImageView)parent.findViewById(R.id.spinner)).setImageResource(R.drawable.roll_vip);
            ((ImageView)parent.findViewById(R.id.imgPaye)).setImageResource(R.drawable.paye_vip);
            ((TextView)parent.findViewById(R.id.btnRotate)).setText("بچرخون");
            Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgBtn),
                    R.color.colorGreen);
            ((TextView)parent.findViewById(R.id.btnRotate)).setTextColor(getResources().getColor(R.color.colorWhite));
        }
        if (!object.isFree() && object.getRollvip() == 0 && object.isShopActive()) {
            isClick = true;
            parent.findViewById(R.id.relBtn).setAlpha(1f);
            MainActivity.getGlobal().setBackColor("purple");
            Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgBtn),
                    R.color.colorRedd);
            ((TextView)parent.findViewById(R.id.btnRotate)).setTextColor(getResources().getColor(R.color.colorWhite));
            ((ImageView)parent.findViewById(R.id.spinner)).setImageResource(R.drawable.roll_vip);
            ((ImageView)parent.findViewById(R.id.imgPaye)).setImageResource(R.drawable.paye_vip);
            ((TextView)parent.findViewById(R.id.btnRotate)).setText("خرید VIP");
        }
        // The listener rechecks the stored reply. A free or VIP spin goes to onWonItem; otherwise
        // an active shop opens the VIP purchase dialog with this fragment passed along. With
        // neither, a press only plays the press animation.
        parent.findViewById(R.id.relBtn).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (object.isFree() || object.getRollvip() > 0) {
                onWonItem();
            } else if (object.isShopActive()) {
                MainActivity.getGlobal().showDialogBuyVip(object.getBuyOne(), null, null, null, this, "roll");
            }
        });
    }

    /**
     * Hides the shop dialog view and reloads the list, so the button state is recomputed from a
     * new reply.
     */
    public void OnUseOneLife(String Message){
        parent.findViewById(R.id.RelDialog_rollShop).clearAnimation();
        parent.findViewById(R.id.RelDialog_rollShop).setVisibility(View.GONE);
        SendRequest();
    }



    /**
     * Reads the first eight list entries by position; a list with fewer than eight throws
     * IndexOutOfBoundsException.
     */
    public void SetImages(RollResult object) {
        ArrayList<ImageView> images = new ArrayList<>();
        images.add((ImageView) parent.findViewById(R.id.imgItem1));
        images.add((ImageView) parent.findViewById(R.id.imgItem2));
        images.add((ImageView) parent.findViewById(R.id.imgItem3));
        images.add((ImageView) parent.findViewById(R.id.imgItem4));
        images.add((ImageView) parent.findViewById(R.id.imgItem5));
        images.add((ImageView) parent.findViewById(R.id.imgItem6));
        images.add((ImageView) parent.findViewById(R.id.imgItem7));
        images.add((ImageView) parent.findViewById(R.id.imgItem8));
        for (int i = 0; i < 8; i++) {
            // A life, golden or ticket entry gets its icon only when its value is not "0", and an
            // empty value gets the empty-prize image. Any other case, such as a "0" value, keeps
            // the layout's image.
            if (object.getList().get(i).getType().equals("life") && !object.getList().get(i).getValue().equals("0")) {
                images.get(i).setImageResource(R.drawable.ghalb);
            } else if (object.getList().get(i).getType().equals("golden") && !object.getList().get(i).getValue().equals("0")) {
                images.get(i).setImageResource(R.drawable.golden_tickett);
            } else if (object.getList().get(i).getType().equals("ticket") && !object.getList().get(i).getValue().equals("0")) {
                images.get(i).setImageResource(R.drawable.ic_ticket);
            } else if (object.getList().get(i).getValue().equals("")) {
                images.get(i).setImageResource(R.drawable.poch);
            }
        }
    }



    /**
     * The text slots are listed in the same order as the images in SetImages, so index i in each
     * refers to the same list entry.
     */
    public void SetValues(RollResult object) {
        textViews.add((TextView) parent.findViewById(R.id.txtItem1));
        textViews.add((TextView) parent.findViewById(R.id.txtItem2));
        textViews.add((TextView) parent.findViewById(R.id.txtItem3));
        textViews.add((TextView) parent.findViewById(R.id.txtItem4));
        textViews.add((TextView) parent.findViewById(R.id.txtItem5));
        textViews.add((TextView) parent.findViewById(R.id.txtItem6));
        textViews.add((TextView) parent.findViewById(R.id.txtItem7));
        textViews.add((TextView) parent.findViewById(R.id.txtItem8));
        for (int i = 0; i < 8; i++) {
            // A "0" value shows a fixed label instead of the number.
            if (object.getList().get(i).getValue().equals("0")) {
                textViews.get(i).setText("پوچ");
            } else {
                textViews.get(i).setText(object.getList().get(i).getValue());
            }
            // The entry id is kept as a string tag on its text view.
            textViews.get(i).setTag(""+object.getList().get(i).getId());
            new Setting().setTypeFace(textViews.get(i));
        }

    }


    /**
     * Starts a spin. The progress is shown and the button hidden only when isClick holds, but the
     * roll/do request is sent in every case. The anonymous view's SendRequest calls this method
     * again, so a retry repeats the whole sequence.
     */
    public void onWonItem() {
        if(isClick) {
            mLocalData.setCanBack(getContext(), true);
            mp.setVisibility(View.VISIBLE);
            mp.sendReq();
            parent.findViewById(R.id.relBtn).setVisibility(View.GONE);
        }
        Presenter.get_global().GetAction(new IView<RollData>() {
            @Override
            public void SendRequest() {
                onWonItem();
            }

            @Override
            public void OnSucceed(RollData object) {
                // Whatever the outcome, the spin progress is closed and the button shown again.
                mp.onErrorButton();
                parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
                if ((int) nValue.getGlobal().getRandomPoint().get(0) == 1) {
                    point = true;
                } else {
                    point = false;
                }
                // A failed spin releases the back flag that was set before the request.
                if (!object.isSuccess()) {
                    mLocalData.setCanBack(getContext(), false);
                }
                // Only a successful reply while isClick still holds animates the wheel; any other
                // reply just leaves the button visible.
                if (object.isSuccess() && isClick) {
                    isClick=false;
                    isBack = false;
                    parent.findViewById(R.id.relBtn).setAlpha(0.5f);
                    mp.setVisibility(View.GONE);
                    winId = object.getWonItem().getId();
                    // The scan does not stop at a match, so with duplicate ids the last matching
                    // entry sets the angle.
                    for (int i = 0; i < _object.getList().size(); i++) {
                        if (winId == _object.getList().get(i).getId()) {
                            stopInThisDegree = _object.getList().get(i).getDeg();
                        }
                    }
                    MainActivity.getGlobal().PlaySound(R.raw.prize_wheel);
                        // CycleRoll returns the animation so the listener can be attached; the
                        // button is disabled as soon as it starts.
                        mAnimation.CycleRoll(parent.findViewById(R.id.imgSpinRotate), stopInThisDegree).setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                parent.findViewById(R.id.relBtn).setEnabled(false);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The login data from the spin reply is applied only after the
                                // wheel stops, so refreshed totals appear together with the prize
                                // dialog.
                                nValue.getGlobal().setLoginData(object.getLoginData());
                                MainActivity.getGlobal().setProperties();
                                // The dialog is chosen by won type. A known type with a non-empty
                                // value shows its count followed by a fixed text, while an empty
                                // value of any type falls through to the last branch.
                                if (object.getWonItem().getType().equals("life") && !object.getWonItem().getValue().equals("")) {
                                    MainActivity.getGlobal().ShowPrizeDialog(new RelDialogLogo(getContext(), null, null, 0).setPrizeDialog(object.getWonItem().getValue()+" جون گرفتی.", R.drawable.ghalb));
                                } else if (object.getWonItem().getType().equals("golden") && !object.getWonItem().getValue().equals("")) {
                                    MainActivity.getGlobal().ShowPrizeDialog(new RelDialogLogo(getContext(), null, null, 0).setPrizeDialog(object.getWonItem().getValue()+" بلیط طلایی گرفتی.", R.drawable.golden_tickett));
                                } else if (object.getWonItem().getType().equals("ticket") && !object.getWonItem().getValue().equals("")) {
                                    MainActivity.getGlobal().ShowPrizeDialog(new RelDialogLogo(getContext(), null, null, 0).setPrizeDialog(object.getWonItem().getValue()+" بلیط گرفتی.", R.drawable.ic_ticket));
                                } else if (object.getWonItem().getValue().equals("")) {
                                    MainActivity.getGlobal().ShowPrizeDialog(new RelDialogLogo(getContext(), null, null, 0).setPrizeDialog("ناراحت نباش فردادوباره امتحان کن", R.drawable.poch));
                                }
                                mSoundManager.getGlobal().PlayGetTicket();
                                isBack = true;
                                isClick=false;
                                mp.setVisibility(View.GONE);
                                mLocalData.setCanBack(getContext(), false);
                                // Replacing this screen with a new FragRoll reloads the list and
                                // recomputes the button state.
                                MainActivity.getGlobal().FinishFragStartFrag(new FragRoll());
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

            }

            @Override
            public void OnError(String m, int type) {
                // Undoes what the start of onWonItem set, then shows the server message in an exit
                // box.
                mp.onErrorButton();
                mLocalData.setCanBack(getContext(), false);
                parent.findViewById(R.id.relBtn).setVisibility(View.VISIBLE);
                RelMessageBox b = new RelMessageBox(getContext()).ButtonExit(m, R.drawable.img_soal_failed).setTitle("خطا");
                MainActivity.getGlobal().ShowMessageBox(b);
            }
        }, "roll", "do", "", RollData.class);
    }

    /**
     * Configures the shared header with a back button leading to FragMain and hides the footer.
     */
    private void setStyle() {
        MainActivity.getGlobal().setHeader(true, true, true, "back");
        MainActivity.getGlobal().setBackBtn(new FragMain());
        MainActivity.getGlobal().setFooterVisibility(false);
        MainActivity.getGlobal().setRelMasterPosition(1);
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.btnRotate));

    }
    @Override
    public void OnError(String message, int type) {
        // Hands this fragment to the list progress view, then shows the error message.
        mProgress.onError(this);
        RelMessageBox b = new RelMessageBox(getContext()).ButtonExit(message, R.drawable.img_soal_failed).setTitle("خطا");
        MainActivity.getGlobal().ShowMessageBox(b);
    }
    @Override
    public void mBackPressed() {
        // Presses are ignored while a spin animation runs; otherwise the screen fades to FragMain
        // and the back flag is cleared.
        if (isBack) {
            super.mBackPressed();
            mLocalData.setCanBack(getContext(), false);
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMain(), R.anim.fade_show, R.anim.fade_hide);
        }
    }
}
