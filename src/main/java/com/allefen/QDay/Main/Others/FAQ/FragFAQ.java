/*
 * Shows the FAQ screen by restyling a messaging layout, then either displaying the local FAQ list
 * or fetching a new one from the server. OnStart hands list to DataBaseAccess.setFaqsList and
 * compares the stored FAQ version with Version: if they are equal it shows list at once, otherwise
 * SendRequestt fetches the FAQ, saves its version, clears tbl_faq, writes each entry through
 * UpdateDB and then shows the received list. The parent, mProgress and list fields are shared by
 * all these steps, so OnStart must run only after onCreateView has set parent and mProgress. Back
 * navigation returns to backFragment if one was given, else to a new FragMain.
 */
package com.allefen.QDay.Main.Others.FAQ;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Others.FragSettings;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.core.DB.DataBaseAccess;
import com.allefen.QDay.core.DB.UpdateDB;
import com.allefen.QDay.core.DB.mDataBase;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.Faq.FaqResult;
import com.allefen.QDay.core.Response.Faq.ItemFaq;

import java.util.ArrayList;
import java.util.List;

public class FragFAQ extends mFragment {
    /**
     * Defaults to "0"; set through version() before the fragment is shown and compared in OnStart
     * with the locally stored FAQ version.
     */
    String Version  = "0";
    public  FragFAQ  version(String  VersionID){
        this.Version =  VersionID;
        return this;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    View parent;
     mProgress mProgress;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The messenger layout is reused; setStyle shows the info and footer areas and hides the
        // send-message bar.
        View View = inflater.inflate(R.layout._frag_messanger,container,false);
        this.parent = View;
        MainActivity.getGlobal().setHeader(true,true,false,"back");
        MainActivity.getGlobal().setBackBtn(new FragSettings());
        mProgress = (mProgress) View.findViewById(R.id.mProgress);
        // Runs last because setStyle and the request both read parent and mProgress.
        OnStart();
        return View;
    }
    /**
     * Set through SetBackFrag; when null, mBackPressed falls back to FragMain.
     */
    mFragment backFragment;
    public  FragFAQ SetBackFrag(mFragment  fragment){
        this.backFragment = fragment;
        return  this;
    }
    /**
     * Starts empty; OnSucceed replaces it with the server list, so setData always shows whichever
     * list the field holds at that moment.
     */
    private List<ItemFaq> list = new ArrayList<>();
    public  void OnStart(){
        setStyle();
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setFaqsList(getContext(),list,1);
        if  (mLocalData.getFaqVersionID(getContext()).equals(Version)){
        setData();
        }
        else {
            SendRequestt();
        }

    }

    public  void  SendRequestt(){
        // While the request runs, mProgress is given relProgressHide.
        mProgress.sendReq(parent.findViewById(R.id.relProgressHide));
        Presenter.get_global().GetAction(new IView<FaqResult>() {
            @Override
            public void OnSucceed(FaqResult response) {
                mProgress.onSucceed();
                // The new version is stored first, so the next OnStart that is given the same
                // Version takes the local path.
                mLocalData.seFaqVersionID(getContext(),response.getVersion_faq());
                list = response.getList();
                // Clears tbl_faq before the loop writes each entry with its index as the position
                // argument, so the third entry is written with 2.
                Delete();

                for (int i = 0 ; i < list.size() ; i++){
                    new UpdateDB().onUpdateFaq(getContext(),list.get(i).getQuestion(),list.get(i).getAnswer(),i,"faq");
                }
                setData();
            }

            @Override
            public void OnError(String message, int i) {
                // Passes this callback to mProgress; its SendRequest method re-runs SendRequestt.
                mProgress.onError(this);
            }

            @Override
            public void SendRequest() {
                SendRequestt();
            }

        },"app","faq","", FaqResult.class);


    }
    public  void setData(){

        // Hides the progress view and binds a new FragAdapter over the current list on every call.
        mProgress.setVisibility(View.GONE);
        RecyclerView rv1 =parent.findViewById(R.id.message_rv);
        Setting.SetRecyclerAdapter(rv1,new FragAdapter(list));
    }

    public void Delete() {
        mDataBase dataBase = new mDataBase(getContext());
        dataBase.createDB();
        dataBase.delete("tbl_faq");
        dataBase.close();
    }

    public   void  setStyle(){
        // Margins become left _10sdp and bottom _20sdp, with top and right 0.
        params1 = (RelativeLayout.LayoutParams) parent.findViewById(R.id.message_rv).getLayoutParams();
        params1.setMargins((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0, 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp));
        parent.findViewById(R.id.message_rv).setLayoutParams(params1);
        parent.findViewById(R.id.relInfo).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.relFooter).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.relSendMsg).setVisibility(View.GONE);
        parent.findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),android.R.color.transparent,android.R.color.transparent,android.R.color.transparent,"#F2CE85",0,0,0,0));
        ((TextView)parent.findViewById(R.id.txtFaq)).setText("سوالات متداول");
        new Setting().setTypeFace(((TextView)parent.findViewById(R.id.txtFaq)));
        Setting.setNavigationColor(R.color.colorBlueTop);
        MainActivity.getGlobal().setBackColor("yellow");
        parent.findViewById(R.id.txtInfo).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(),Color.parseColor("#fff3c5"),Color.parseColor("#fff3c5"), "#fe8924",MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        parent.findViewById(R.id.imfFadeTop).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),Color.parseColor("#fbe4ae"),android.R.color.transparent,0,0,0,0));
        parent.findViewById(R.id.imgFadeBottom).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),android.R.color.transparent,Color.parseColor("#fbe4ae"),0,0,0,0));
        // The app footer is hidden while this screen is shown.
        MainActivity.getGlobal().setFooterVisibility(false);
    }
    RelativeLayout.LayoutParams params1;

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Goes to the fragment set through SetBackFrag if there is one, otherwise finishes into a
        // new FragMain.
        if (backFragment != null)
        MainActivity.getGlobal().onSuperBackApp(backFragment);
        else
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());

    }
}
