/*
 * Shows the end-of-game screen. Callers chain the setters before it is shown, and onCreateView
 * inflates the layout and runs OnStart. Practice games, whether flagged on the instance or
 * globally, get a practice title with no leaderboard button, and the global practice flag is
 * cleared. Other games stop the main activity's red timer, play the final-answer sound and show
 * the finish text, the league title and a leaderboard button. Both the main-menu button and back
 * press replace the screen with _FragSelect.
 */
package com.allefen.QDay.Main.Quests.Quest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.LeaderBoards.FragBaseLeaderBoard;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.Request.GiftHall.ghResult;
import com.allefen.QDay.core.Response.Select.Special_item;

/**
 * End-of-game screen. Configure it with the chained setters before it is shown. OnStart branches
 * on isTrain or the global practice flag.
 */
public class FragFinish extends mFragment {

    /**
     * Root view inflated in onCreateView. OnStart looks up every view through it, so OnStart must
     * not run before inflation.
     */
    View parent;
    boolean isWin , isTrain=false;
    ghResult ghResult;
    String finishText;
    Special_item special_item;
    public FragFinish SetFinishText(String text){
        finishText = text;
        return this;
    }

    public FragFinish SetIsTrain(boolean isTrain){
        this.isTrain = isTrain;
        return this;
    }

    public FragFinish setSpecial(Special_item _special_item) {
        special_item = _special_item;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout._frag_finish_new, container, false);
        // OnStart runs before the global special flag is cleared, so it still sees that game's
        // state.
        OnStart();

        nValue.getGlobal().setSecial(false);
        return parent;
    }

    public void OnStart() {

        // Either source of the practice flag is enough. Only the global flag is reset, because
        // isTrain belongs to this instance alone.
        if(nValue.getGlobal().isTamrin() || isTrain){
            ((TextView)parent.findViewById(R.id.txtTitle)).setText("بازی تمرینی 💪🏼");
            parent.findViewById(R.id.relBackToWinner).setVisibility(View.GONE);
            nValue.getGlobal().setTamrin(false);
        }else {


            new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTitle));
            Setting.setIconTinitColorFull(getContext(), ((ImageView) parent.findViewById(R.id.imgLifeBack)), R.color.colorGreen);
            Setting.setIconTinitColorFull(getContext(), ((ImageView) parent.findViewById(R.id.imgBack)), R.color.colorBluee);

            new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTitleAnswer));
            new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtBackToMain));
            new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtBtn));

            // The red timer animation is cleared before its view is hidden, so a running animation
            // does not keep drawing on the main activity.
            MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).clearAnimation();
            MainActivity.getGlobal().findViewById(R.id.imgBackTimerRed).setVisibility(View.GONE);

            mSoundManager.getGlobal().PlayFinalAnswer();
            ((TextView) parent.findViewById(R.id.txtPrise)).setText(finishText);

            parent.findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(), android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, "#F2CE85", 0f, 0f, 0f, 0f));


            // A stored league name that already starts with the league prefix is shown as is. Any
            // other name gets the prefix added, so the word is never doubled.
            if (mLocalData.getLeagueName(getContext()).startsWith("لیگ"))
                ((TextView) parent.findViewById(R.id.txtTitle)).setText(mLocalData.getLeagueName(getContext()));
            else
                ((TextView) parent.findViewById(R.id.txtTitle)).setText("لیگ " + mLocalData.getLeagueName(getContext()));


            parent.findViewById(R.id.relBackToWinner).setVisibility(View.VISIBLE);
            (parent.findViewById(R.id.relBackToWinner)).setOnClickListener(v -> {
                mAnimation.PressClick(v);
                // Sets the leader id from local data in "normal" mode before the leaderboard opens
                // on page 0, which reads it.
                nValue.getGlobal().setIDLeader(mLocalData.getLeaderID(getContext()),"normal",true);
                MainActivity.getGlobal().FinishFragStartFrag(new FragBaseLeaderBoard().setPage(0));
            });
        }



        (parent.findViewById(R.id.relBackMain)).setOnClickListener(v -> {
            mAnimation.PressClick(v);

            // Replaces this screen with the selection screen in both practice and normal games.
            MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
        });
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Back press leads to the same place as the main-menu button, after the base class's
        // handling has run.
        MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
    }
}
