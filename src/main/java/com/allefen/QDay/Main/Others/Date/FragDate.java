/*
 * Shows the game history screen. onCreateView inflates the layout, hides the footer and calls
 * OnStart, which styles the page, sets the header and back target, and then calls SendRequest.
 * SendRequest shows mProgress over the list and asks Presenter for the "game"/"list_history"
 * action, with this fragment as the IView that receives a HistoryResult. OnSucceed merges adjacent
 * items that share a date into per-day HistoryResult entries for DateAdapter, and OnError hands
 * control back to mProgress.
 */
package com.allefen.QDay.Main.Others.Date;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Profile._FragProfile;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.History.HistoryItem;
import com.allefen.QDay.core.Response.History.HistoryResult;

import java.util.ArrayList;
import java.util.List;

public class FragDate extends mFragment implements IView<HistoryResult> {

    /**
     * This is the root view set in onCreateView. OnStart and both callbacks find every child
     * through it, so they rely on onCreateView having run first.
     */
    View parent;
    mProgress mProgress;
    /**
     * This is the back button target; when it is null, OnStart uses a new _FragProfile instead.
     */
    mFragment backFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        parent = inflater.inflate(R.layout._frag_date, container, false);
        MainActivity.getGlobal().setFooterVisibility(false);

        OnStart();
        return parent;
    }
    /**
     * Returns this so the call can be chained when the fragment is built. It only takes effect if
     * called before OnStart runs.
     */
    public FragDate SetBackFrag(mFragment backFrag) {
        backFragment = backFrag;
        return this;
    }
    public void OnStart() {
        parent.findViewById(R.id.imgFadeTop).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(
                getContext(), Color.parseColor("#fbe4ae"),
                Color.TRANSPARENT, 0.000f, 0.000f, 0.000f, 0.000f));


        parent.findViewById(R.id.imgFadeBottom).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(
                getContext(), Color.TRANSPARENT,
                Color.parseColor("#fbe4ae"), 0.000f, 0.000f, 0.000f, 0.000f));


        MainActivity.getGlobal().setHeader(true, true, false, "back");
        // Back leads to the fragment set via SetBackFrag, or to _FragProfile when none was set.
        MainActivity.getGlobal().setBackBtn(backFragment != null ? backFragment : new _FragProfile());
        MainActivity.getGlobal().setRelMasterPosition(0);


        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTitlePage));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtEmpty));

        parent.findViewById(R.id.relBase).setBackground(Setting.setBackGradiantWithRadiuseStroke(
                getContext(), Color.parseColor("#727cbf"),Color.parseColor("#727cbf"),
                Color.parseColor("#727cbf"), "#3d42bb", MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp)));



        parent.findViewById(R.id.imgBack).setBackground(Setting.setBackGradiantWithRadiuseStroke(
                getContext(), Color.parseColor("#FBE4AE"),Color.parseColor("#FBE4AE"),
                Color.parseColor("#FBE4AE"), "#d98a3c", MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));

        parent.findViewById(R.id.relBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(
                getContext(), Color.TRANSPARENT,
                Color.TRANSPARENT, Color.TRANSPARENT, "#F2CE85",0.000f,0.000f,0.000f,0.000f));


        // mProgress must be assigned here, before SendRequest uses it on the next line.
        mProgress = parent.findViewById(R.id.mProgress);
        SendRequest();
    }


    @Override
    public void SendRequest() {
        // Hands the RecyclerView to mProgress before the request is made. OnSucceed and OnError
        // later report back through mProgress.onSucceed and mProgress.onError.
        mProgress.sendReq(parent.findViewById(R.id.rv));
        Presenter.get_global().GetAction(FragDate.this, "game", "list_history", "", HistoryResult.class);
    }

    @Override
    public void OnSucceed(HistoryResult Result) {
        mProgress.onSucceed();
        // When the list is null or empty, txtEmpty is shown and no new adapter is set on the
        // RecyclerView.
        if (Result.getList()!=null && Result.getList().size()>0) {
            parent.findViewById(R.id.txtEmpty).setVisibility(View.GONE);


            // Group consecutive items with the same date, summing their rewards
            List<HistoryResult> result = new ArrayList<>();
            // Each pass starts a group at index l and pulls the following same-date items into it
            // by removing them from the response list. The list therefore shrinks, and the loop
            // bound shrinks with it. Example: dates [A, A, B] with won 5, 3 and 0. At l=0 the
            // second A is added (total 8) and removed, leaving [A, B], and comparing A with B
            // stops the scan. At l=1, B is last, so it forms a group alone with total 0.
            for(int l=0; l<Result.getList().size(); l++){
                HistoryResult historyResult = new HistoryResult();
                historyResult.setDate(Result.getList().get(l).getDate());
                List<HistoryItem> list = new ArrayList<>();
                list.add(Result.getList().get(l));
                int totalReward = Result.getList().get(l).getWon();
                // The last item has no neighbour to compare with, so the lookahead is skipped for
                // it.
                if(Result.getList().size()!=l+1){
                    // p stays 1 because each removal slides the next candidate into index l+1.
                    int p = 1;
                    while (Result.getList().get(l).getDate().equals(Result.getList().get(l + p).getDate())){
                        list.add(Result.getList().get(l + p));
                        totalReward = totalReward + Result.getList().get(l + p).getWon();
                        // This removal changes the list inside the received HistoryResult itself.
                        Result.getList().remove(l+p);
                        // Stops once the removals have used up the rest of the list, so get(l + p)
                        // is never read past the end.
                        if(Result.getList().size() == l+p){
                            break;
                        }
                    }
                }
                historyResult.setList(list);
                historyResult.setTotalRewards(totalReward);
                result.add(historyResult);
            }

            Setting.SetRecyclerAdapter(
                    parent.findViewById(R.id.rv),
                    new DateAdapter(result));
        }
        else{
            parent.findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnError(String text,int error_code) {
        // The error text and code are ignored; only mProgress.onError is called, with this
        // fragment.
        mProgress.onError(this);
    }

    @Override
    public void mBackPressed() {
        // The base back handling runs first, then nValue.getGlobal().setBackVP().
        super.mBackPressed();
        nValue.getGlobal().setBackVP();
    }
}
