/*
 * Shows a selection screen. On creation it sets the shared activity's header, footer, colors and
 * timer image. After a half-second delay it asks the Presenter for the "list_calender" action.
 * Results come back through OnSucceed or OnError via IView. Success may show a server dialog,
 * wires the bottom panel to open a start dialog, and fills a vertical RecyclerView with
 * SelectAdapterDay or reveals an empty label. The delayed start is cancelled in onPause and
 * re-posted in onResume until it has run once.
 */
package com.allefen.QDay.Main.Select;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.Select.getDataResult;

public class FragSelect extends mFragment implements IView<getDataResult> {
    /**
     * This back target is replaced by SetBackFrag and returned by getBackFragment.
     */
    mFragment backFragment = new FragMain();
    View parent;
    Handler handlerPage;
    Runnable runnablePage;
    /**
     * Set true once runnablePage runs, so onResume re-posts the delayed load only if it has not
     * yet fired.
     */
    boolean pageLoadStarted = false;
    private View fragSelectSpecialItem;
    private RelSelectItem relSelectItem;
    boolean isShowDialog = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_select, container, false);


        MainActivity.getGlobal().setFooterVisibility(false);

        MainActivity.getGlobal().setProperties();
        MainActivity.getGlobal().setBackColor("green");

        // The timer image lives on the activity rather than in this layout, so its animation is
        // cleared before it is hidden.
        MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).clearAnimation();
        MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.GONE);

        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_tamrin));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.imgHeart2));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_tamrin_reward));

        Setting.setNavigationColor(R.color.colorBlueTop);
        MainActivity.getGlobal().setHeader(true, true, true, "back");
        MainActivity.getGlobal().setBackBtn(new FragMain());

        mLocalData.setQVideo(getContext(), false);
        // A new Handler is made for each created view, and pageLoadStarted is reset, so a
        // recreated view loads again after the delay.
        handlerPage = new Handler();
        pageLoadStarted = false;
        runnablePage = new Runnable() {
            @Override
            public void run() {
                pageLoadStarted = true;
                FragSelect.this.OnStart();
            }
        };

        // The request runs 500 ms later unless onPause removes the callback first.
        handlerPage.postDelayed(runnablePage, 500);


        return parent;
    }

    public FragSelect() {
    }

    public FragSelect SetBackFrag(mFragment mFragment) {
        this.backFragment = mFragment;
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handlerPage != null)
            handlerPage.removeCallbacks(runnablePage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps a single pending callback. For example, onCreateView
        // posts, onResume follows at once, and one load stays due 500 ms after resume.
        if (handlerPage != null && !pageLoadStarted) {
            handlerPage.removeCallbacks(runnablePage);
            handlerPage.postDelayed(runnablePage, 500);
        }
    }

    public mFragment getBackFragment() {
        return backFragment;
    }

    public void OnStart() {
        SendRequest();
    }


    //get calendar
    @Override
    public void SendRequest() {
        // The same mProgress gets sendReq with RelBody here, then onSucceed or onError when the
        // Presenter answers.
        final mProgress progress = parent.findViewById(R.id.mProgress);
        progress.sendReq(parent.findViewById(R.id.RelBody));

        Presenter.get_global().GetAction(this, "game", "list_calender", "", getDataResult.class);
    }


    @Override
    public void OnSucceed(final getDataResult response) {

        // The null check runs first, so getId is only called on a present dialog. The box shows
        // only if SetDialogIds also returns true for that id.
        if (response.getDialog() != null && mLocalData.SetDialogIds(getContext(), response.getDialog().getId()))
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(response.getDialog()));

        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();

        // The listener captures this response, so a tap builds the dialog from the latest
        // successful load; each success sets a new listener.
        parent
                .findViewById(R.id.bottom_panel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAnimation.PressClick(v);
                        MainActivity.getGlobal().showDialogStartGame(new RelSelect_Dialog(getContext(), "")
                                .init("تمرین",
                                        response.getTrainDesc(),
                                        response.getTrainReward(),
                                        "", "",
                                        R.drawable.gift_box,
                                        response.getTrainIcon(),
                                        true, true, 0, false, null, "", 0)
                                .compareTicket(2));

                        // The game request id is reset to 0 right after the dialog is handed to
                        // the activity.
                        nValue.getGlobal().setGameReqID(0);

                    }
                });


        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();

        // A null or empty data list reveals txtEmpty instead. Otherwise each success sets a new
        // layout manager and adapter on rvBase.
        if (response.getData() != null && response.getData().size() > 0) {
            RecyclerView recyclerView = parent.findViewById(R.id.rvBase);
            SelectAdapterDay adapter = new SelectAdapterDay(response, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else parent.findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);


    }

    /**
     * Failures are reported only through mProgress, which receives this fragment.
     */
    @Override
    public void OnError(String message, int code) {
        ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
    }

    /**
     * Runs the base back handling, then replaces this screen with a new FragMain whatever
     * backFragment holds.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
    }

    public void setFragSelectItem(RelSelectItem relSelectItem) {
        this.relSelectItem = relSelectItem;
    }

    public void setFragSelectSpecialItem(View fragSelectSpecialItem) {
        this.fragSelectSpecialItem = fragSelectSpecialItem;
    }
}
