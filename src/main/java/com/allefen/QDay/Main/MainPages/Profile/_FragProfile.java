/*
 * Shows the signed-in user's profile screen: it fetches the profile with a GET call, fills in
 * name, referral code, rank, wallet balance and the avatar picker, and lets the user rename
 * themselves or change avatar through POST calls. onCreateView inflates the layout, starts the
 * request, styles the host activity and wires clicks. OnSucceed defers every view update into a
 * runnable posted 500 ms later, which onPause cancels and onResume reposts. Avatars come from the
 * global avatar list and appear either in a FeatureCoverFlow or, on devices Setting reports as
 * old, in three fixed slots; both paths share posAvatar and setChoose to mark the saved avatar.
 * Server avatar ids are one-based while positions here are zero-based, so values shift by one on
 * the way in and out.
 */
package com.allefen.QDay.Main.MainPages.Profile;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.LeaderBoards.FragBaseLeaderBoard;
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Profile.TruePercent.FragTruePercent;
import com.allefen.QDay.Main.Others.Achivment.FragAchivment;
import com.allefen.QDay.Main.Others.Date.FragDate;
import com.allefen.QDay.Main.Others.Wallet.FragWallet;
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
import com.allefen.QDay.Start.FragLogin;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.Messanger.AddMessageResult;
import com.allefen.QDay.core.Response.ProfileModel.AvatarSendID;
import com.allefen.QDay.core.Response.ProfileModel.DataList;
import com.allefen.QDay.core.Response.ProfileModel.modelProfile;
import com.allefen.QDay.core.Response.ProfileModel.setName;
import com.allefen.QDay.core.Response.avtarts.ListAvatar;
import com.squareup.picasso.Picasso;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.util.ArrayList;
import java.util.List;

public class _FragProfile extends mFragment implements IView<modelProfile> {

    View parent;
    FeatureCoverFlow coverFlow;
    /**
     * Backing list for the avatar views; it is handed to the cover-flow adapter together with this
     * fragment, and both AvatarsView and setAvatars clear it before refilling so repeated loads do
     * not duplicate entries.
     */
    public List<avatar_model> avatar_models=new ArrayList<>();
    /**
     * mProgress covers the profile load, mProgressName the rename button, and chooseAvatarPR the
     * cover-flow avatar choice; the last two are looked up lazily when their request starts.
     */
    mProgress mProgress,mProgressName,chooseAvatarPR;
    /**
     * Zero-based index of the avatar the server currently holds, e.g. a server avatar of 3 gives
     * 2; it is only changed after a load or an accepted avatar change.
     */
    int posAvatar;
    modelProfile _object;
    /**
     * True once the name icon has been tapped to start editing; the text watcher only shows the
     * confirm tick while this is set, and setStyle resets it.
     */
    boolean   editName=false;
    boolean   isOpenKeyBoard=false;

    /**
     * Handler and pending runnable for the delayed profile update; runnable is set back to null
     * when it runs so onResume can tell whether it is still pending.
     */
    Handler handler;
    Runnable runnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must exist before SendRequest runs, because it hides parts of this layout and
        // attaches mProgress to it.
        parent=inflater.inflate(R.layout._frag_profile,container,false);
        coverFlow=parent.findViewById(R.id.coverFlow);
        mProgress=parent.findViewById(R.id.mProgressProf);
        SendRequest();
        setStyle();
        setClicks();
        // A level_achievement of -1 hides all three lock icons over the cups; any other value
        // leaves them as the layout sets them.
        if (nValue.getGlobal().getLoginData().getProperties().getLevel_achievement()==-1){
            parent.findViewById(R.id.lockCup1).setVisibility(View.GONE);
            parent.findViewById(R.id.lockCup2).setVisibility(View.GONE);
            parent.findViewById(R.id.lockCup3).setVisibility(View.GONE);
        }
        // Each time the cover flow settles, the choose button is enabled only when the centred
        // item differs from the saved avatar, e.g. settling on posAvatar itself shows the
        // already-selected state.
        coverFlow.setOnScrollPositionListener(new FeatureCoverFlow.OnScrollPositionListener() {
            @Override
            public void onScrolledToPosition(int position) {
                if (position==posAvatar)
                    setChoose(false);
                else
                    setChoose(true);
            }

            @Override
            public void onScrolling() {
            }
        });
        CheckNameNotEquals();
        return parent;
    }
    /**
     * Adds a watcher that switches the edit button between its edit icon and a green confirm tick
     * as the name field changes.
     */
    public  void  CheckNameNotEquals(){
        EditText editUserName=parent.findViewById(R.id.editUserName);
        editUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isOpenKeyBoard=true;
                // The tick shows only in edit mode with at least one character; clearing the field
                // or typing outside edit mode restores the plain edit icon and re-enables nothing.
                if (editName&&charSequence.length()>=1){
                    // Disabling the name icon stops a second tap from clearing the field while a
                    // new name is being typed.
                    parent.findViewById(R.id.imgUserName).setEnabled(false);
                    ((ImageView)parent.findViewById(R.id.btnEditUserName)).setImageResource(R.drawable.tick);
                    parent.findViewById(R.id.btnEditUserName).setBackgroundResource(R.drawable.sabz_gerd);
                }
                else{
                    parent.findViewById(R.id.btnEditUserName).clearAnimation();
                    ((ImageView)parent.findViewById(R.id.btnEditUserName)).setImageResource(R.drawable.edit_img);
                    parent.findViewById(R.id.btnEditUserName).setBackgroundResource(0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
    /**
     * Posts the edited name to users/setName; the anonymous callback's SendRequest re-runs this
     * method, so a retry resends whatever the field holds at that moment.
     */
    public  void  setNames(){
        MainActivity.getGlobal().HideKeyBoard();
        isOpenKeyBoard=false;
        mProgressName=parent.findViewById(R.id.relativeBtnStart);
        // The rename button is handed to the progress view, which shows the request state in its
        // place until onSucceed or onError.
        mProgressName.sendReq(parent.findViewById(R.id.btnEditUserName));
        Presenter.get_global().PostAction(new IView<AddMessageResult>() {
            @Override
            public void SendRequest() {
                setNames();
            }

            @Override
            public void OnSucceed(AddMessageResult res) {
                // On success the edit controls return to their idle look and the field is
                // disabled, so the name cannot be changed again until the name icon is tapped.
                mProgressName.onSucceed();
                parent.findViewById(R.id.imgUserName).setEnabled(true);
                ((ImageView)parent.findViewById(R.id.btnEditUserName)).setImageResource(R.drawable.edit_img);
                parent.findViewById(R.id.btnEditUserName).setBackgroundResource(0);
                parent.findViewById(R.id.editUserName).clearFocus();
                parent.findViewById(R.id.editUserName).setEnabled(false);
                // The locally stored name is updated only after the server accepts it; the edit
                // button compares against this value to decide whether a new request is needed.
                nValue.getGlobal().getLoginData().getUserInfo().setName(((EditText)parent.findViewById(R.id.editUserName)).getText().toString());
            }
            @Override
            public void OnError(String res, int ErrorCode) {
                // Passes this callback to the progress view, whose retry path comes back through
                // SendRequest and so to setNames.
                mProgressName.onError(this);
            }
        },"users","setName","",new setName(((EditText)parent.findViewById(R.id.editUserName)).getText().toString()),AddMessageResult.class);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending profile update so it never touches views while the fragment is
        // paused.
        if(handler!=null)
            handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reposts only if the update has not yet run, restarting the full 500 ms delay rather than
        // resuming the remaining time.
        if(handler!=null&&runnable!=null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable,500);
        }
    }

    /**
     * Resets the edit state and configures the host activity for this page: back handling, page
     * number 0, footer, header, background colour and gradients, then applies the app typefaces to
     * the page's text fields.
     */
    public void setStyle(){
        editName=false;
        ((ImageView)parent.findViewById(R.id.btnEditUserName)).setImageResource(R.drawable.edit_img);
        nValue.getGlobal().setBackSelect(false);
        mLocalData.setPageNum(getContext(),0);
        MainActivity.getGlobal().setBackColor("blue");
        parent.findViewById(R.id.btnEditUserName).setBackgroundResource(0);
        MainActivity.getGlobal().setBackBtn(new _FragProfile());
        MainActivity.getGlobal().setRelMasterPosition(0);
        parent.findViewById(R.id.imfFadeTop).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#fbe4ae"), android.R.color.transparent, 0, 0, 0, 0));
        // Panning instead of resizing keeps the layout fixed when the keyboard opens for the name
        // field.
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        nValue.getGlobal().setFooterVP("profile");
        MainActivity.getGlobal().setFooterVisibility(true);
        MainActivity.getGlobal().startFooter();
        MainActivity.getGlobal().setHeader(true,true,true,"setting");
        parent.findViewById(R.id.relUserRef).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(),Color.parseColor("#fbfcff"),Color.parseColor("#d0e4ff"),"#332c91",0,0,MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        parent.findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),android.R.color.transparent,android.R.color.transparent,android.R.color.transparent,"#F2CE85",0,0,0,0));
        new Setting().setTypeFace((TextView)parent.findViewById(R.id.txtRefCode));
        new Setting().setTypeFace((TextView)parent.findViewById(R.id.history));
        new Setting().setTypeFace((TextView)parent.findViewById(R.id.percent));
        new Setting().setTypeFace((TextView)parent.findViewById(R.id.Level));
        new Setting().setTypeFace((TextView)parent.findViewById(R.id.wallet));
        new Setting().setTypeFace((TextView)parent.findViewById(R.id.txtMoneyValue));
        new Setting().setTypeFace((TextView)parent.findViewById(R.id.txtScore));
        new Setting().setEditTextTypeFace((TextView)parent.findViewById(R.id.editUserName));
        new Setting().setEditTextTypeFace((TextView)parent.findViewById(R.id.txtChooseAvatar));
        new Setting().setTypeFace((TextView)parent.findViewById(R.id.percentAchievement));

    }
    /**
     * Sets the choose controls; b true means the shown avatar differs from the saved one and can
     * be picked, b false marks the saved avatar as selected and greys it out.
     */
    private  void  setChoose(boolean b){
        // Cover-flow devices have a single choose button whose label, enabled state and icon tint
        // follow b directly.
        if (!new Setting().isOldDevice()) {
            if (b){
                ((TextView)parent.findViewById(R.id.txtChooseAvatar)).setText("انتخاب");
                parent.findViewById(R.id.txtChooseAvatar).setEnabled(true);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize), R.color.colorGreen);
            }
            else{
                ((TextView)parent.findViewById(R.id.txtChooseAvatar)).setText("انتخاب شده");
                parent.findViewById(R.id.txtChooseAvatar).setEnabled(false);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize), R.color.colorGray);
            }
        } else {
            // On old devices each of the three slots has its own label and icon. With b true only
            // the slot at posAvatar is made selectable; with b false that slot is disabled and
            // grey and the other two get the selectable label and a green icon. A posAvatar
            // outside 0 to 2 changes nothing here.
            if (posAvatar==0&&b){
                ((TextView)parent.findViewById(R.id.txtChooseAvatar1)).setText("انتخاب");
                parent.findViewById(R.id.txtChooseAvatar1).setEnabled(true);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize1), R.color.colorGreen);
            }
            else if (posAvatar==0) {
                ((TextView)parent.findViewById(R.id.txtChooseAvatar1)).setText("انتخاب شده");
                ((TextView)parent.findViewById(R.id.txtChooseAvatar2)).setText("انتخاب");
                ((TextView)parent.findViewById(R.id.txtChooseAvatar3)).setText("انتخاب");
                parent.findViewById(R.id.txtChooseAvatar1).setEnabled(false);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize1), R.color.colorGray);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize2), R.color.colorGreen);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize3), R.color.colorGreen);
            }
            if (posAvatar==1&&b){
                ((TextView)parent.findViewById(R.id.txtChooseAvatar2)).setText("انتخاب");
                parent.findViewById(R.id.txtChooseAvatar2).setEnabled(true);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize2), R.color.colorGreen);
            }
            else if (posAvatar==1){
                ((TextView)parent.findViewById(R.id.txtChooseAvatar2)).setText("انتخاب شده");
                ((TextView)parent.findViewById(R.id.txtChooseAvatar1)).setText("انتخاب");
                ((TextView)parent.findViewById(R.id.txtChooseAvatar3)).setText("انتخاب");
                parent.findViewById(R.id.txtChooseAvatar2).setEnabled(false);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize2), R.color.colorGray);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize1), R.color.colorGreen);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize3), R.color.colorGreen);
            }
            if (posAvatar==2&&b){
                ((TextView)parent.findViewById(R.id.txtChooseAvatar3)).setText("انتخاب");
                parent.findViewById(R.id.txtChooseAvatar3).setEnabled(true);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize3), R.color.colorGreen);
            }
            else if (posAvatar==2){
                ((TextView)parent.findViewById(R.id.txtChooseAvatar3)).setText("انتخاب شده");
                ((TextView)parent.findViewById(R.id.txtChooseAvatar1)).setText("انتخاب");
                ((TextView)parent.findViewById(R.id.txtChooseAvatar2)).setText("انتخاب");
                parent.findViewById(R.id.txtChooseAvatar3).setEnabled(false);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize3), R.color.colorGray);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize2), R.color.colorGreen);
                Setting.setIconTinitColorFull(getContext(), (ImageView) parent.findViewById(R.id.imgPrize1), R.color.colorGreen);
            }
        }
    }

    /**
     * Wires the page's buttons; the navigation buttons replace this fragment with the target page
     * through the host activity.
     */
    private void setClicks() {
        parent.findViewById(R.id.txtChooseAvatar).setOnClickListener((View x) ->{
            // Disabling the choose button on tap blocks repeat submissions; sendAvatar's success
            // callback enables it again.
            parent.findViewById(R.id.txtChooseAvatar).setEnabled(false);
            // The avatar sent is the cover-flow position at the moment of the tap, which is also
            // the zero-based index into the global avatar list.
            sendAvatar(coverFlow.getScrollPosition());
        });
        parent.findViewById(R.id.btnGoToWallet).setOnClickListener((View x) -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragWallet());
        });
        parent.findViewById(R.id.btnGotoHistory).setOnClickListener((View x) -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragDate());
        });
        parent.findViewById(R.id.btnGotoPercent).setOnClickListener((View x) -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragTruePercent());
        });
        parent.findViewById(R.id.btnGotoAchievement).setOnClickListener((View x) -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragAchivment());
        });
        parent.findViewById(R.id.relRotbe).setOnClickListener((View x) -> {
            // Opens the leaderboard set to page 2 with the custom enter and exit animations
            // instead of the default transition.
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragBaseLeaderBoard().setPage(2),R.anim.enter_anim,R.anim.exit_anim);
        });
        parent.findViewById(R.id.imgUserName).setOnClickListener((View x) -> {
              // Enters edit mode: the field is emptied, enabled, focused and the keyboard opened,
              // so the user always types a name from scratch.
              editName=true;
             ((EditText)parent.findViewById(R.id.editUserName)).setText("");
              parent.findViewById(R.id.editUserName).setEnabled(true);
              parent.findViewById(R.id.editUserName).requestFocus();
              ((EditText)parent.findViewById(R.id.editUserName)).setCursorVisible(true);
              Setting.openKeyboard((EditText)parent.findViewById(R.id.editUserName));
        });
        parent.findViewById(R.id.btnEditUserName).setOnClickListener((View x) -> {
            MainActivity.getGlobal().HideKeyBoard();
            // A request is sent only when the field is non-empty and differs from the stored name,
            // e.g. retyping the current name sends nothing.
            if(!((EditText)parent.findViewById(R.id.editUserName)).getText().toString().equals("")&&!((EditText)parent.findViewById(R.id.editUserName)).getText().toString().equals(nValue.getGlobal().getLoginData().getUserInfo().getName())) {
                mAnimation.PressClick(x);
                parent.findViewById(R.id.imgUserName).setEnabled(false);
                setNames();
            }
            else if(((ImageView)parent.findViewById(R.id.btnEditUserName)).getDrawable().getConstantState()==MainActivity.getGlobal().getResources().getDrawable(R.drawable.tick).getConstantState())
            {
                parent.findViewById(R.id.imgUserName).setEnabled(true);
                mAnimation.Viberation(x,50);
            }
            else{
                // When the button is not showing the tick, a tap gives it the tick look and then
                // triggers the name icon's click, which starts editing.
                parent.findViewById(R.id.btnEditUserName).setBackgroundResource(R.drawable.sabz_gerd);
                ((ImageView)parent.findViewById(R.id.btnEditUserName)).setImageResource(R.drawable.tick);
                parent.findViewById(R.id.imgUserName).callOnClick();
            }
        });
    }
    /**
     * Rebuilds the cover-flow items from every entry of the global avatar list, keeping each URL
     * and id, and installs a fresh adapter over them.
     */
    public  void  AvatarsView(){
        avatar_models.clear();
        for (int i=0;i<nValue.getGlobal().getAvatars().size();i++)
            avatar_models.add(new avatar_model(((ListAvatar)nValue.getGlobal().getAvatars().get(i)).getUrl(),((ListAvatar)nValue.getGlobal().getAvatars().get(i)).getId()));
        profileAvatarAdapter adapter=new profileAvatarAdapter(this, avatar_models);
        coverFlow.setAdapter(adapter);
    }
    @Override
    public void SendRequest() {
        if(nValue.getGlobal().getFooter()!=null)
            nValue.getGlobal().getFooter().canClick(false);
        mLocalData.setCanBack(getContext(), true);
        parent.findViewById(R.id.relUserRef).setVisibility(View.GONE);
        parent.findViewById(R.id.imgShare).setVisibility(View.GONE);
        mProgress.sendReq(parent.findViewById(R.id.relLoadProf));
        // GET profile/get2 with this fragment as callback, so the result arrives in OnSucceed or
        // OnError below and the load can be retried through this method.
        Presenter.get_global().GetAction(this,"profile","get2","",modelProfile.class);
    }

    @Override
    public void OnSucceed(modelProfile model) {
        // Back handling is switched off as soon as a response arrives, even though the views are
        // only filled in after the delay below.
        mLocalData.setCanBack(getContext(), false);
        // Footer clicks stay disabled until this runnable runs. onPause removes the runnable and
        // onResume posts it again if it has not run yet.
        handler = new Handler();
        runnable = () -> {
            // Cleared first so a later onResume sees the update as done and does not post it
            // again.
            runnable = null;
            if(nValue.getGlobal().getFooter()!=null)
                nValue.getGlobal().getFooter().canClick(true);
            // The update is applied only if this page is still the current fragment, checked by
            // its fully qualified class name, so renaming or moving this class requires changing
            // the string too; either way footer clicks are turned back on above.
            if(MainActivity.getGlobal().getCurrentFragment().getClass().getName().equals("com.allefen.QDay.Main.MainPages.Profile._FragProfile")) {
                // Requires a non-empty data list; the first entry holds the user's record, and its
                // one-based avatar becomes the zero-based posAvatar.
                posAvatar = ((DataList)model.getData().get(0)).get_avatar() - 1;
                setChoose(false);
                _object = model;
                mProgress.onSucceed();
                parent.findViewById(R.id.relUserRef).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgShare).setVisibility(View.VISIBLE);
                if (model.getDialog() != null)
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(model.getDialog()));

                // Cover-flow devices get the scrolling picker and its choose controls; old devices
                // get the three fixed avatar slots instead.
                if (!new Setting().isOldDevice()) {
                    parent.findViewById(R.id.relCoverFlow).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.linAvatars).setVisibility(View.GONE);
                    parent.findViewById(R.id.chooseAvatarPR).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.relChooseAvatar).setVisibility(View.VISIBLE);
                    AvatarsView();
                    // A saved avatar of 1 scrolls to the position equal to the avatar list size;
                    // any other value scrolls to avatar minus one, e.g. avatar 4 to position 3.
                    if (((DataList)model.getData().get(0)).get_avatar()==1)
                        coverFlow.scrollToPosition(nValue.getGlobal().getAvatars().size());
                    else
                        coverFlow.scrollToPosition(((DataList)model.getData().get(0)).get_avatar() - 1);

                } else {
                    parent.findViewById(R.id.relCoverFlow).setVisibility(View.GONE);
                    parent.findViewById(R.id.chooseAvatarPR).setVisibility(View.GONE);
                    parent.findViewById(R.id.relChooseAvatar).setVisibility(View.GONE);
                    parent.findViewById(R.id.linAvatars).setVisibility(View.VISIBLE);
                    setAvatars();
                }
                // The three slot listeners are set in both modes and send zero-based ids 0, 1 and
                // 2.
                parent.findViewById(R.id.relAv1).setOnClickListener((View x) -> {
                    sendAvatar(0);
                });
                parent.findViewById(R.id.relAv2).setOnClickListener((View x) -> {
                    sendAvatar(1);
                });
                parent.findViewById(R.id.relAv3).setOnClickListener((View x) -> {
                    sendAvatar(2);
                });
                // The enter icon shows only when the device is not marked registered and the
                // stored mobile number is empty.
                if (!mLocalData.getRegistered(getContext()) && nValue.getGlobal().getLoginData().getUserInfo().getMobile().equals("")) {
                    parent.findViewById(R.id.imgEnter).setVisibility(View.VISIBLE);
                } else {
                    parent.findViewById(R.id.imgEnter).setVisibility(View.GONE);
                }
                parent.findViewById(R.id.imgEnter).setOnClickListener((View x) -> {
                    // The login page opens when the press animation ends, not on the tap itself,
                    // so the animation finishes before the fragment is replaced.
                    mAnimation.PressClick(x).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            MainActivity.getGlobal().FinishFragStartFrag(new FragLogin());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                });

                ((EditText) parent.findViewById(R.id.editUserName)).setText(((DataList)model.getData().get(0)).getName());
                ((TextView) parent.findViewById(R.id.txtRefCode)).setText("" + ((DataList)model.getData().get(0)).getRefCode());
                ((TextView) parent.findViewById(R.id.txtScore)).setText(SplitText.GetOKPrice(String.valueOf(model.getRank())));
                ((TextView) parent.findViewById(R.id.txtMoneyValue)).setText(SplitText.GetOKPrice(nValue.getGlobal().getLoginData().getProperties().getWallet() + "") + " تومان");
                parent.findViewById(R.id.imgShare).setOnClickListener((View x) -> {
                    mAnimation.PressClick(x);
                    // Shares a text built from the user's referral code and the referral link
                    // carried in the profile response.
                    Setting.shareText(MainActivity.getGlobal(), "", "سلام، در بازی جذاب QDay ثبت نام کن تا هم به تو جون اضافه بده هم من جون اضافه بگیرم\n" +
                                                                   " کد معرف من :" + ((DataList)model.getData().get(0)).getRefCode() +
                                                                   "\n روی لینک زیر کلیک کن : \n" + ((DataList)model.getData().get(0)).getTextRef().getLinkRef());
                });
            }
        };
        // Profile data reaches the views only when this runnable fires, 500 ms after the response.
        handler.postDelayed(runnable,500);
    }
    /**
     * Fills the three old-device slots from the first three global avatars; the global list must
     * hold at least three entries, and Picasso loads each URL into its slot.
     */
    private  void setAvatars(){
        avatar_models.clear();
        // old devices show only the first three avatars
        for (int i=0;i<3;i++)
            avatar_models.add(new avatar_model(((ListAvatar)nValue.getGlobal().getAvatars().get(i)).getUrl(),((ListAvatar)nValue.getGlobal().getAvatars().get(i)).getId()));

        Picasso.with(getContext()).load(avatar_models.get(0).getUrl()).into((ImageView) parent.findViewById(R.id.imgAv1));
        Picasso.with(getContext()).load(avatar_models.get(1).getUrl()).into((ImageView) parent.findViewById(R.id.imgAv2));
        Picasso.with(getContext()).load(avatar_models.get(2).getUrl()).into((ImageView) parent.findViewById(R.id.imgAv3));

    }
    @Override
    public void OnError(String error, int errorCode) {
        // On failure back is disabled again, footer clicks return, and mProgress gets this
        // fragment so a retry goes through SendRequest.
        mLocalData.setCanBack(getContext(), false);
        nValue.getGlobal().getFooter().canClick(true);
        mProgress.onError(this);

    }
    /**
     * Posts an avatar change for a zero-based AvatarID, sent to avatar/set as AvatarID plus one,
     * e.g. 2 is sent as 3. Progress is shown on the shared cover-flow view or, on old devices, on
     * the slot for ids 0 to 2.
     */
    public void sendAvatar( int AvatarID){
        if (!new Setting().isOldDevice()) {
            chooseAvatarPR =parent.findViewById(R.id.chooseAvatarPR);
            chooseAvatarPR.sendReq(parent.findViewById(R.id.relChooseAvatarInside));
        }
        else {
            if (AvatarID==0)  ((mProgress) parent.findViewById(R.id.mpAv1)).sendReq(parent.findViewById(R.id.rel1));
            else if (AvatarID==1)   ((mProgress) parent.findViewById(R.id.mpAv2)).sendReq(parent.findViewById(R.id.rel2));
            else if (AvatarID==2)   ((mProgress) parent.findViewById(R.id.mpAv3)).sendReq(parent.findViewById(R.id.rel3));
        }
        Presenter.get_global().PostAction(new IView<AddMessageResult>() {
            @Override
            public void SendRequest() {
                // A retry on old devices resends the same id, while on cover-flow devices it
                // resends the current scroll position, which may differ if the user has scrolled
                // since.
                if (new Setting().isOldDevice()) { sendAvatar(AvatarID);}
                else { sendAvatar(coverFlow.getScrollPosition());}
            }

            @Override
            public void OnSucceed(AddMessageResult res) {
                if(!new Setting().isOldDevice()) {
                    chooseAvatarPR.onSucceed();
                }
                else {
                    if (AvatarID==0)  ((mProgress) parent.findViewById(R.id.mpAv1)).onSucceed();
                    else if (AvatarID==1)   ((mProgress) parent.findViewById(R.id.mpAv2)).onSucceed();
                    else if (AvatarID==2)   ((mProgress) parent.findViewById(R.id.mpAv3)).onSucceed();
                }
                // Re-enabled whether or not the server accepted the change, so the user can try
                // again.
                parent.findViewById(R.id.txtChooseAvatar).setEnabled(true);
                if (res.isSuccess()) {
                    // posAvatar is updated only once the server accepts the change.
                    posAvatar = AvatarID;
                    setChoose(false);
                    if (new Setting().isOldDevice())
                        nValue.getGlobal().getLoginData().getUserInfo().setAvatar(((ListAvatar)nValue.getGlobal().getAvatars().get(AvatarID)).getUrl());
                    else
                        nValue.getGlobal().getLoginData().getUserInfo().setAvatar(((ListAvatar)nValue.getGlobal().getAvatars().get(AvatarID)).getUrl());
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("آواتار با موفقیت تغییر پیدا کرد", R.drawable.dialog_ic_success).setTitle("تبریک"));
                } else
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("مشکلی پیش امده ، بعدا دوباره امتحان کن!", R.drawable.dialog_ic_error).setTitle("خطا"));
            }
            @Override
            public void OnError(String res, int ErrorCode) {
                // Passing this callback to the progress view lets its retry call SendRequest
                // above; a connection-error box is shown as well.
                if(!new Setting().isOldDevice())
                    chooseAvatarPR.onError(this);
                else {
                    if (AvatarID==0)  ((mProgress) parent.findViewById(R.id.mpAv1)).onError(this);
                    else if (AvatarID==1)   ((mProgress) parent.findViewById(R.id.mpAv2)).onError(this);
                    else if (AvatarID==2)   ((mProgress) parent.findViewById(R.id.mpAv3)).onError(this);
                }
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("لطفا اینترنت خود را چک کنید", R.drawable.wifi).setTitle("خطا در ارتباط با سرور").setImageMahi(R.drawable.mahi_6));
            }
        },"avatar","set","",new AvatarSendID(AvatarID+1),AddMessageResult.class);
    }

    @Override
    public void mBackPressed() {
        // Back always returns to the main page with the custom enter and exit animations rather
        // than popping a back stack.
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMain(),R.anim.enter_anim,R.anim.exit_anim);
    }
}
