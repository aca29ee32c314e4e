/*
 * Fragment that shows the app's intro as a scrolling list. onCreateView inflates a generic
 * recycler layout and configures the shared MainActivity header, back target, colours and gradient
 * overlays. It then calls SendRequest, and OnSucceed turns the "app"/"intro" response into an
 * IntroAdapter. setBack chooses where a back press leads.
 */
package com.allefen.QDay.Main.Others.Intro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Others.FragSettings;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.getIntro;

public class FragIntro extends mFragment implements IView<getIntro> {
    View parent;
    mProgress mProgress;
    /**
     * Back-navigation key set by setBack. It stays empty unless setBack is called, which sends
     * back presses to the view-pager branch.
     */
    String TAG = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Returns this so the call can be chained onto the constructor when the fragment is created.
     */
    public FragIntro setBack(String TAG){
        this.TAG = TAG;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.rel_rec_general,container,false);
        mProgress = parent.findViewById(R.id.mProgress);
        style();
        MainActivity.getGlobal().setBackBtn(new FragSettings());
        MainActivity.getGlobal().setRelMasterPosition(0);
        MainActivity.getGlobal().setHeader(true,true,false,"back");
        // The top and bottom overlays use mirrored gradients, solid to transparent and transparent
        // to solid, so the list fades out at both edges.
        parent.findViewById(R.id.imfFadeTop).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),
                Color.parseColor("#fbe4ae") , android.R.color.transparent,0,0,0,0));
        parent.findViewById(R.id.imgFadeBottom).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),
                android.R.color.transparent,Color.parseColor("#fbe4ae") ,0,0,0,0));
        parent.findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent,
                "#F2CE85",0,0,0,0));
        MainActivity.getGlobal().findViewById(R.id.imgBackMain).setVisibility(View.VISIBLE);
        Setting.setNavigationColor(R.color.colorBlueTop);
        ((TextView)parent.findViewById(R.id.topText)).setText("قضیه چیه");
        SendRequest();
        return  parent;
    }

    private void style() {
        MainActivity.getGlobal().setRelMasterPosition(0);
        new Setting().setTypeFace(parent.findViewById(R.id.topText));
        MainActivity.getGlobal().setBackColor("yellow");
    }

    @Override
    public void SendRequest() {
        // The recycler is handed to the progress view while the request is pending; OnSucceed and
        // OnError later report the outcome to the same mProgress.
        mProgress.sendReq(parent.findViewById(R.id.Recycler));
        Presenter.get_global().GetAction(this,"app","intro","", getIntro.class);
    }

    @Override
    public void OnSucceed(getIntro result) {
        mProgress.onSucceed();
        RecyclerView rec = parent.findViewById(R.id.Recycler);
        // The layout manager, adapter and animator are set fresh on every success, so a repeated
        // request replaces the previous list outright.
        rec.setLayoutManager(new LinearLayoutManager(getContext()));
         IntroAdapter introAdapter = new IntroAdapter(result.getData());
        rec.setAdapter( introAdapter);
        rec.setItemAnimator(new DefaultItemAnimator());
        introAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnError(String error , int errorCode) {
        mProgress.onError(this);
    }

    /**
     * Only the exact key "setting" returns to a new FragSettings; any other value, including the
     * default empty string, goes to nValue's setBackVP.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (TAG.equals("setting")){
            MainActivity.getGlobal().FinishFragStartFrag(new FragSettings());
        }else {
            nValue.getGlobal().setBackVP();
        }
    }
}
