/*
 * Settings screen fragment. On view creation it assigns the root to parent, styles the header,
 * labels and icons through setStyle, and starts checkVersions, which fills the three version
 * strings asynchronously. Click handlers flip the background-music and game-voice flags kept in
 * mLocalData, open the FAQ or rules screens with the current version, log out or go to login, and
 * load the messenger question list through getQuestionList. That list comes from the local
 * database when the stored faq2 version matches msgVersion; otherwise it is fetched from the
 * server and written back before setData shows it.
 */
package com.allefen.QDay.Main.Others;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Others.FAQ.FragFAQ;
import com.allefen.QDay.Main.Others.Rule.FragRule;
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
import com.allefen.QDay.Start.FragLogin;
import com.allefen.QDay.Start.FragSplash;
import com.allefen.QDay.core.DB.DataBaseAccess;
import com.allefen.QDay.core.DB.UpdateDB;
import com.allefen.QDay.core.DB.mDataBase;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.DataVersion;
import com.allefen.QDay.core.Response.Faq.FaqResult;
import com.allefen.QDay.core.Response.Faq.ItemFaq;

import java.util.ArrayList;
import java.util.List;

public class FragSettings extends mFragment {
    /**
     * Root of the inflated layout. setStyle, getQuestionList and setData find their views through
     * it, so it must be set before any of them runs.
     */
    View parent;
    List<ItemFaq> faqList = new ArrayList<>();
    /**
     * Filled from the local database or replaced by the server response in getQuestionList, then
     * handed to faqList by setData.
     */
    private List<ItemFaq> list = new ArrayList<>();
    /**
     * The three version strings stay "0" until checkVersions succeeds. A tap before that passes
     * "0" to FragFAQ or FragRule and makes getQuestionList skip the cache.
     */
    String ruleVersion = "0";
    String faqVersion = "0";
    String msgVersion = "0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout._frag_setting, container, false);
        // Assigned here because setStyle, on the next lines, reads views through parent.
        parent = view;
        MainActivity.getGlobal().setBackColor("yellow");
        setStyle();
        // Runs after the view exists, since its success callback only stores strings and touches
        // no views.
        checkVersions();

        // The icon follows the stored flag. The click handler below swaps between the same two
        // drawables, so icon and flag stay paired.
        if (mLocalData.getBackSound(getContext()))
            ((ImageView) view.findViewById(R.id.btnNoMusic)).setImageResource(R.drawable.no_sound);
        else
            ((ImageView) view.findViewById(R.id.btnNoMusic)).setImageResource(R.drawable.nomusic);

        if (mLocalData.getGameVoice(getContext()))
            ((ImageView) view.findViewById(R.id.btnMute)).setImageResource(R.drawable.music);
        else
            ((ImageView) view.findViewById(R.id.btnMute)).setImageResource(R.drawable.mutee);

        view.findViewById(R.id.btnNoMusic).setOnClickListener(v -> {
            mAnimation.PressClick(v);

            // The stored flag decides the direction. When the flag is true, the tap turns music
            // off, stores false and pauses; when it is false, the tap stores true and plays.
            if (mLocalData.getBackSound(getContext()))  //pause
            {
                mLocalData.setBackSound(getContext(),false);
                ((ImageView) view.findViewById(R.id.btnNoMusic)).setImageResource(R.drawable.nomusic);
                MainActivity.getGlobal().pauseBackgroundSound();
            } else //play
            {
                mLocalData.setBackSound(getContext(),true);
                MainActivity.getGlobal().playBackgroundSound();
                ((ImageView) view.findViewById(R.id.btnNoMusic)).setImageResource(R.drawable.no_sound);
            }
        });
        view.findViewById(R.id.btnMute).setOnClickListener(v -> {
            mAnimation.PressClick(v);

            // Same toggle for game voice. Both branches rebuild the sound manager with the new
            // state and then call checkSoundPoolVoices.
            if (mLocalData.getGameVoice(getContext())) //pause
            {
                mLocalData.setGameVoice(getContext(),false);
                mSoundManager.getGlobal().OnCreate(false);

                ((ImageView) view.findViewById(R.id.btnMute)).setImageResource(R.drawable.mutee);
                MainActivity.getGlobal().checkSoundPoolVoices();


            } else //play
            {
                mSoundManager.getGlobal().OnCreate(true);
                mLocalData.setGameVoice(getContext(),true);
                ((ImageView) view.findViewById(R.id.btnMute)).setImageResource(R.drawable.music);
                MainActivity.getGlobal().checkSoundPoolVoices();

            }


        });


        view.findViewById(R.id.btn_faq).setOnClickListener(v -> {
            mAnimation.PressClick(v);

            // The FAQ title view is passed as the shared element for the transition.
            // SetBackFrag(this) lets the FAQ screen return here.
            List p2 = new ArrayList<>();
            p2.add(view.findViewById(R.id.txtFaq));
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragFAQ().SetBackFrag(this).version(faqVersion), p2);
        });
        view.findViewById(R.id.btn_messanger).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // The question list is loaded on each tap rather than once, so a changed msgVersion is
            // picked up on the next tap.
            getQuestionList();
        });
        view.findViewById(R.id.btn_rule).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            List p = new ArrayList<>();
            p.add(view.findViewById(R.id.txtRules));
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement(new FragRule().SetBackFrag(this).version(ruleVersion), p);

        });
        view.findViewById(R.id.txtBtnExit).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // The same button logs out a registered user, after confirmation, or opens login for a
            // guest. setStyle labels it to match.
            if (mLocalData.getRegistered(getContext())) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("آیا برای خروج مطمئن هستید ؟", "خروج کاربری", R.drawable.logout_icon, v2 -> {

                    // Resetting the stored faq, faq2 and rule versions to "0" means the next
                    // comparison with server versions cannot match, so content is fetched again
                    // after logout.
                    mLocalData.seFaq2VersionID(getContext(), "0");
                    mLocalData.seFaqVersionID(getContext(), "0");
                    mLocalData.setRuleVersionID(getContext(), "0");
                    mLocalData.SetMobilePassword(getContext(),"","");
                    MainActivity.getGlobal().HideMessageBox();
                    mLocalData.setShowOffer(getContext(),false);
                    mLocalData.SetToken(getContext(),"");
                    mLocalData.setRegisterDialogVisibility(getContext(),true);
                    mLocalData.setRegisteredNAME(getContext(),"");
                    mLocalData.setRegistered(getContext(),false);
                    // After clearing credentials, token and registration state, the app restarts
                    // from the splash screen instead of returning here.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragSplash());

                }).setTitle("خروج از حساب"));
            } else {
                MainActivity.getGlobal().FinishFragStartFrag(new FragLogin());
            }

        });

        view.findViewById(R.id.HarimKhososi).setOnClickListener(view1 -> {
            mAnimation.PressClick(view1);
            // Opens the privacy page in whatever app handles ACTION_VIEW for the URI.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.host.example/privacy_policy.html"));
            getContext().startActivity(i);

        });
        // Opens the main dialog of type "point". No data is passed, and the last argument is
        // false.
        view.findViewById(R.id.point).setOnClickListener(view1 -> MainActivity.getGlobal().showMainDialogs("point",null,null,null,null,false));

        return view;

    }

    public void setStyle() {
        // The new-message badge appears only when the server's last support ID is greater than the
        // locally stored one. For example, 12 against 10 shows it with an endless scale animation,
        // while 10 against 10 hides it.
        if (nValue.getGlobal().getLoginData().getLastSupportID() > mLocalData.getNewMesage(getContext())) {
            parent.findViewById(R.id.newMessage).setVisibility(View.VISIBLE);
            mAnimation.ScaleInfinate(parent.findViewById(R.id.newMessage));
        } else
            parent.findViewById(R.id.newMessage).setVisibility(View.GONE);

        MainActivity.getGlobal().setFooterVisibility(false);
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtMessager));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtFaq));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtRules));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtPrivacy));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtLogout));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtPoint));
        // Back from this screen goes to a new FragMain.
        MainActivity.getGlobal().setBackBtn(new FragMain());
        MainActivity.getGlobal().setRelMasterPosition(0);
        MainActivity.getGlobal().setHeader(true, true, false, "back");
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.img2), R.color.colorpink2);
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.img3), R.color.colorpink2);
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.img4), R.color.colorpink2);
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.img5), R.color.colorpink2);
        Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.img6), R.color.colorpink2);
        // Registered users see the exit icon with a red tint. Guests see the enter icon with a
        // green tint, and the button pulses to draw attention.
        if (mLocalData.getRegistered(getContext())) {
            ((TextView) parent.findViewById(R.id.txtLogout)).setText("خروج از حساب");
            ((ImageView) parent.findViewById(R.id.imgLogin)).setImageResource(R.drawable.exitt);
            Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.img7), R.color.colorRedd);


        } else {
            ((TextView) parent.findViewById(R.id.txtLogout)).setText("ورود به حساب");
            mAnimation.nabz((parent.findViewById(R.id.txtBtnExit)), 1, 1, 0.9f, 0.9f, 0, 1500);
            ((ImageView) parent.findViewById(R.id.imgLogin)).setImageResource(R.drawable.enter_icon);
            Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.img7), R.color.colorGreen);
        }

    }


    private void getQuestionList() {
        ((mProgress) parent.findViewById(R.id.btnCheckList)).sendReq();
        parent.findViewById(R.id.img2).setVisibility(View.INVISIBLE);
        parent.findViewById(R.id.txtMessager).setVisibility(View.INVISIBLE);
        parent.findViewById(R.id.img).setVisibility(View.INVISIBLE);
        parent.findViewById(R.id.newMessage).setVisibility(View.GONE);

        // The list is cleared first so rows from an earlier tap do not pile up when setFaqsList
        // adds the faq2 rows.
        list.clear();

        DataBaseAccess db = new DataBaseAccess();
        db.setFaqsList(getContext(), list, 2);

        // The cached rows loaded just above are reused only when the stored faq2 version equals
        // msgVersion. Any difference triggers a server fetch, and so does msgVersion still being
        // "0", as the version check has not answered yet.
        if (!msgVersion.equals("0") && mLocalData.getFaq2VersionID(getContext()).equals(msgVersion))
            setData();
        else
            Presenter.get_global().GetAction(new IView<FaqResult>() {
                @Override
                public void SendRequest() {
                    // SendRequest fires the messenger button's click handler, which runs
                    // getQuestionList again.
                    parent.findViewById(R.id.btn_messanger).callOnClick();
                }

                @Override
                public void OnSucceed(FaqResult response) {
                    // The returned faq2 version is stored first, so a later tap with a matching
                    // msgVersion reads from the database instead of the server.
                    mLocalData.seFaq2VersionID(getContext(), response.getVersion_faq2());
                    list = response.getList();
                    // The table is emptied before the new items are written, so rows from the
                    // previous version do not remain. Each item is stored with its position i as
                    // index.
                    Delete();
                    for (int i = 0; i < list.size(); i++)
                        new UpdateDB().onUpdateFaq(getContext(), list.get(i).getQuestion(), list.get(i).getAnswer(), i, "faq2");
                    setData();
                }

                @Override
                public void OnError(String ErrorMessage, int ErrorCode) {
                    ((mProgress) parent.findViewById(R.id.btnCheckList)).onErrorButton();
                    parent.findViewById(R.id.img2).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.txtMessager).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.img).setVisibility(View.VISIBLE);
                    // Like setData, this path shows the badge only when the server's support ID is newer.
                    parent.findViewById(R.id.newMessage).setVisibility(nValue.getGlobal().getLoginData().getLastSupportID() > mLocalData.getNewMesage(getContext()) ? View.VISIBLE : View.GONE);
                }
            }, "app", "faq2", "", FaqResult.class);
    }

    /**
     * Shared end of both the cached path and the server path. It restores the views hidden by
     * getQuestionList, re-evaluates the badge, and shows the question dialog with the current
     * list.
     */
    public void setData() {

        ((mProgress) parent.findViewById(R.id.btnCheckList)).onErrorButton();
        parent.findViewById(R.id.img2).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.txtMessager).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.img).setVisibility(View.VISIBLE);

        if (nValue.getGlobal().getLoginData().getLastSupportID() > mLocalData.getNewMesage(getContext())) {
            parent.findViewById(R.id.newMessage).setVisibility(View.VISIBLE);
            mAnimation.ScaleInfinate(parent.findViewById(R.id.newMessage));
        } else
            parent.findViewById(R.id.newMessage).setVisibility(View.GONE);
        // faqList points to the same list object, not a copy.
        faqList = list;
        MainActivity.getGlobal().showDialogQestion(faqList);

    }

    public void checkVersions() {
        // Sends a "versionData" request. On success the rule, FAQ and faq2 versions are kept for
        // the navigation handlers and the cache check.
        Presenter.get_global().GetAction(new IView<DataVersion>() {

            @Override
            public void OnSucceed(DataVersion response) {
                ruleVersion = response.getVersion_rull();
                faqVersion = response.getVersion_faq();
                msgVersion = response.getVersion_faq2();
            }


            // Failures are ignored, so the versions stay at "0" and the cache check falls through
            // to a server fetch.
            @Override
            public void OnError(String ErrorMessage, int ErrorCode) {
            }

            @Override
            public void SendRequest() {
            }
        }, "app", "versionData", "", DataVersion.class);
    }


    public void Delete() {
        // Opens the database, deletes the messenger table and closes it again. It runs from
        // OnSucceed before the new faq2 rows are inserted.
        mDataBase dataBase = new mDataBase(getContext());
        dataBase.createDB();
        dataBase.delete("tbl_mesanger");
        dataBase.close();
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // After the base back handling, the global value holder is notified through setBackVP.
        nValue.getGlobal().setBackVP();
    }
}
