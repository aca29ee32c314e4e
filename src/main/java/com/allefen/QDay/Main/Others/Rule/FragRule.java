/*
 * Shows the app's rules in a scrolling list. It reuses the rules kept locally when their stored
 * version ID matches the version handed in, and otherwise fetches them through the presenter.
 * onCreateView sets up the header and back button, then OnStart prepares the layout and progress
 * view and makes that choice. A successful fetch saves the new version ID, clears the rules table,
 * writes each item back and calls setData, which binds the list to a RuleAdapter. Back navigation
 * is chosen from the tag given to setBack, falling back to the stored back fragment.
 */
package com.allefen.QDay.Main.Others.Rule;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Others.FragSettings;
import com.allefen.QDay.Main.Select._Select._FragSelect;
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
import com.allefen.QDay.core.Response.Rule.RuleObject_Item;
import com.allefen.QDay.core.Response.Rule.RuleResult;

import java.util.ArrayList;
import java.util.List;

public class FragRule extends mFragment implements IView<RuleResult> {
    View parent;
    String TAG = "";
    RelativeLayout.LayoutParams params1;
    /**
     * Found in OnStart; setData and OnError report the outcome to it, so it must be assigned
     * before either of them runs.
     */
    mProgress mProgress;
    /**
     * Starts as a plain mFragment, so onCreateView falls back to FragSettings only when
     * SetBackFrag is given null.
     */
    mFragment backFragment = new mFragment();

    /**
     * Compared with the stored rule version ID in OnStart; a value that differs from it makes the
     * fragment fetch the rules.
     */
    String version = "";

    /**
     * Builder-style setter that must be called before the view is created, because OnStart reads
     * version at that point.
     */
    public FragRule version(String a) {
        version = a;
        return FragRule.this;
    }    List<RuleObject_Item> list= new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the tag that mBackPressed checks: "dialog" and "main" pick fixed destinations, and any
     * other value, including the default empty string, returns to backFragment.
     */
    public FragRule setBack(String TAG) {
        this.TAG = TAG;
        return FragRule.this;
    }    public FragRule SetBackFrag(mFragment backFrag) {
        this.backFragment = backFrag;
        return FragRule.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout._frag_messanger, container, false);
        MainActivity.getGlobal().setBackColor("yellow");
        Setting setting = new Setting();
        setting.setTypeFace(parent.findViewById(R.id.txtFaq));
        MainActivity.getGlobal().setHeader(true, true, false, "back");
        if (backFragment != null) {
            MainActivity.getGlobal().setBackBtn(backFragment);
        } else {
            MainActivity.getGlobal().setBackBtn(new FragSettings());
        }
        Setting.setNavigationColor(R.color.colorBlueTop);
        // OnStart needs parent, so it can run only after inflation.
        OnStart();
        return parent;
    }




    public void OnStart() {
        parent.findViewById(R.id.relInfo).setVisibility(View.GONE);
        parent.findViewById(R.id.relFooter).setVisibility(View.GONE);
        parent.findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(), android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, "#F2CE85", 0, 0, 0, 0));
        ((TextView) parent.findViewById(R.id.txtFaq)).setText("قوانین");
        MainActivity.getGlobal().setRelMasterPosition(0);
         mProgress = parent.findViewById(R.id.mProgress);
             // Shows the progress state over the rule list until setData or OnError ends it.
             mProgress.sendReq(parent.findViewById(R.id.message_rv));
        parent.findViewById(R.id.imfFadeTop).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#fbe4ae"),android.R.color.transparent, 0, 0, 0, 0));
        parent.findViewById(R.id.imgFadeBottom).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), android.R.color.transparent, Color.parseColor("#fbe4ae"), 0, 0, 0, 0));
        DataBaseAccess databaseAccess = new DataBaseAccess();
        // The list is handed to the database accessor before the version check, so the cached path
        // shows whatever the list then holds.
        databaseAccess.setRulesList(getContext(), list);
        // Show the stored rules when their version is current, otherwise fetch them again
        if (mLocalData.getRuleVersionID(getContext()).equals(version))
            setData();
        else {
            SendRequest();
        }
    }

    @Override
    public void SendRequest() {
        // The reply comes back to this view through OnSucceed or OnError.
        Presenter.get_global().GetAction(this, "app", "rules", "", RuleResult.class);

    }

    @Override
    public void OnSucceed(RuleResult result_req) {
        // The version ID is saved first, so the next OnStart compares against the fetched version.
        mLocalData.setRuleVersionID(getContext(), result_req.getVersion());
        list = (result_req.getList());
        // Clears tbl_rules before the loop writes the fetched items, each with its index passed as
        // its position.
        Delete();
        UpdateDB updateDB = new UpdateDB();
        for (int i = 0; i < list.size(); i++) {
            updateDB.onUpdateFaq(getContext(), list.get(i).getTitle(), list.get(i).getText(), i, "rule");

        }
        setData();
    }

    public void Delete() {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        mDataBase.delete("tbl_rules");
        mDataBase.close();
    }


    /**
     * Builds a fresh adapter over the current list on each call, so it shows either the cached or
     * the fetched rules, whichever the list holds, and then sets 10sdp side margins on the list.
     */
    public void setData() {
        mProgress.onSucceed();
        RecyclerView recyclerView = parent.findViewById(R.id.message_rv);
        RuleAdapter adapter = new RuleAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
        params1 = (RelativeLayout.LayoutParams) parent.findViewById(R.id.message_rv).getLayoutParams();
        params1.setMargins((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0);
        parent.findViewById(R.id.message_rv).setLayoutParams(params1);

    }

    @Override
    public void OnError(String msg, int from) {
        // The progress view handles the error display and is given this fragment.
        mProgress.onError(FragRule.this);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Example: after setBack("main") this starts FragMain; with no tag set, TAG stays empty
        // and backFragment is started.
        if (TAG.equals("dialog")) {
            MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
        } else if (TAG.equals("main")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());

        } else {
            MainActivity.getGlobal().FinishFragStartFrag(backFragment);
        }
    }
}
