/*
 * Shows a three-tab leaderboard screen. Tab 0 shows the normal league, tab 1 the special league
 * and tab 2 the overall ranking, each loaded with a "leaderboard" request through Presenter.
 * onCreateView styles the host and seeds normal1 and special with the first league ids, then waits
 * 700 ms before wiring tabs, swipes and the start button and calling onStart. onStart resolves the
 * selected league indexes and dispatches to normalPage, specialPage or totalPage. Each shows
 * shimmer placeholders and sends the request, and the success callback fills the views 500 ms
 * later. The fields position, choose, posNormal and posSpecial tie tabs, arrows and requests
 * together, and removeHandler cancels every delayed task on pause.
 */
package com.allefen.QDay.Main.MainPages.LeaderBoards;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.MyRecyclerScroll;
import com.allefen.QDay.Setting.OnSwipeTouchListner;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.TimerEvent;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.LeaderBoard.getIDLeaderBoard;
import com.allefen.QDay.core.Response.SpecialBoard.ResultSpeacialLeague;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends mFragment, so the host's back handling reaches the overridden mBackPressed below.
 */
public class FragBaseLeaderBoard extends mFragment {

    /**
     * Shows the ranking rows; each successful response installs a fresh AdapterNormal built from
     * that response.
     */
    RecyclerView recyclerView;
    View parent;
    /**
     * One LayoutParams instance reused by titlePOS to place imgAnimLeaderBoard. It is created in
     * onCreateView and must exist before setTitlePos runs, which is why both the delayed runnable
     * and onPause come after its creation.
     */
    ConstraintLayout.LayoutParams params1;
    /**
     * Drives the special-tab countdown. removeTimers, ShowTimerWithZero and removeHandler all
     * clear every message on it.
     */
    Handler handlerZero = new Handler();
    /**
     * TIME1 holds the seconds left in the countdown. choose selects the renderer used when a
     * response arrives: 0 normal, 1 special, 2 total.
     */
    int TIME1 = 0, choose;
    /**
     * Current tab: 0 normal, 1 special, 2 total. It starts at 1 unless setPage changes it, and
     * onPause resets it to 1.
     */
    int position = 1;
    /**
     * Element 0 is the league id sent with the next normal request; the arrow handlers clear the
     * list before adding the new id.
     */
    List<Integer> normal1 = new ArrayList<>();
    /**
     * Same role as normal1 for the special league; specialPage falls back to the first special
     * league id when this list is empty.
     */
    List<Integer> special = new ArrayList<>();
    /**
     * Indexes into getList_normal and getList_special of the selected league. The arrows move them
     * by one and setPositions sets them from a preselected id.
     */
    int posNormal = 0, posSpecial = 0;

    /**
     * Chains after construction to choose the first tab; it only takes effect when the 700 ms
     * runnable calls setTitlePos and onStart with it.
     */
    public FragBaseLeaderBoard setPage(int position) {
        this.position = position;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment system adds the returned view to the
        // container itself.
        parent = inflater.inflate(R.layout.frag_details_leader_board, container, false);


        // Style looks views up in parent, so it has to run after the inflate above.
        Style();

        recyclerView = parent.findViewById(R.id.recyclerDisplaySteps);

        // Requires both league lists to be non-empty, since get(0) throws
        // IndexOutOfBoundsException on an empty list.
        special.add(nValue.getGlobal().getLeaderBoard().getList_special().get(0).getId());

        normal1.add(nValue.getGlobal().getLeaderBoard().getList_normal().get(0).getId());

        // A size of 0 means match-constraint in ConstraintLayout, so the image's size comes from
        // the constraints that titlePOS sets.
        params1 = new ConstraintLayout.LayoutParams(0, 0);

        // The setup is kept in fields so removeHandler can cancel it if the fragment pauses within
        // the 700 ms delay set at the end of this method.
        handlerPageFrag = new Handler();
        runnablePageFrag = () -> {


            parent.findViewById(R.id.relHeaderLeader).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgAnimLeaderBoard).setVisibility(View.VISIBLE);
            mAnimation.myFadeIn(parent.findViewById(R.id.imgAnimLeaderBoard), 200, 1000);

            parent.findViewById(R.id.shimmerBottom).setVisibility(View.VISIBLE);

            // Loads the tab chosen through setPage, using the leaderboard lists held in nValue.
            onStart(nValue.getGlobal().getLeaderBoard(), this);
            setTitlePos(position);
            clickOnTab();
            // Navigation waits for the press animation's end through the listener, so the click
            // feedback finishes before the fragment is replaced.
            parent.findViewById(R.id.txtStartGame).setOnClickListener(view -> mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }));

            // The pulsing helper animation is skipped when Setting reports an old device.
            if (!new Setting().isOldDevice()) {
                mAnimation.nabz(parent.findViewById(R.id.relHelper), 1.0f, 1.0f, 0.8f, 0.8f, 0, 2000);
            }
            // A left swipe moves to the next tab, capped at 2. It is ignored while txtNormal is
            // disabled, which enabled(false) does for the length of a request. Example: position 0
            // becomes 1 and clicks txtSpecial; position 1 becomes 2 and clicks txtTotal.
            parent.findViewById(R.id.scrollViewPagerRight).setOnTouchListener(new OnSwipeTouchListner(getContext()) {
                @Override
                public void onSwipeLeft() {
                    if (position != 2 && parent.findViewById(R.id.txtNormal).isEnabled()) {
                        position++;
                        // position is raised before the switch, and the tab click handler then
                        // assigns the same value again.
                        switch (position) {
                            case 1:
                                parent.findViewById(R.id.txtSpecial).callOnClick();
                                break;
                            case 2:
                                parent.findViewById(R.id.txtTotal).callOnClick();
                                break;
                        }
                    }
                }
            });
            // Mirror of the left swipe: from 2 the user goes to 1 through txtSpecial, from 1 to 0
            // through txtNormal; at 0 nothing happens.
            parent.findViewById(R.id.scrollViewPagerLeft).setOnTouchListener(new OnSwipeTouchListner(getContext()) {
                @Override
                public void onSwipeRight() {
                    if (position != 0 && parent.findViewById(R.id.txtNormal).isEnabled()) {
                        position--;
                        switch (position) {
                            case 0:
                                parent.findViewById(R.id.txtNormal).callOnClick();
                                break;
                            case 1:
                                parent.findViewById(R.id.txtSpecial).callOnClick();

                                break;
                        }
                    }
                }
            });

        };
        handlerPageFrag.postDelayed(runnablePageFrag, 700);

        return parent;
    }

    /**
     * Sets host state for this page (footer, blue back colour, page number 1, back target
     * FragMain) and applies the shared typeface to the labels.
     */
    private void Style() {
        nValue.getGlobal().setFooterVP("FragDetailsLeader");
        mLocalData.setPageNum(getContext(), 1);
        MainActivity.getGlobal().setBackColor("blue");
        MainActivity.getGlobal().setRelMasterPosition(0);
        MainActivity.getGlobal().setFooterVisibility(true);
        MainActivity.getGlobal().startFooter();
        MainActivity.getGlobal().setBackBtn(new FragMain());
        // A gradient whose fill colours are all transparent, so only the stroke colour shows
        // around imgBody.
        parent.findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(), android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, "#F2CE85",
                0, 0, 0, 0));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtNormal));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtCountHozar));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtCountTrue));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtSumAwards));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtWinners));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtNumWinner));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTimeSpecial));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.player));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.nameOFLeader));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtAwardHodod));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtSpecial));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTotal));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.nameOFLeader));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtDecreasePoint));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.relStartGame));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.numOfPlayer));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtDate));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtNotGame));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtNumOfCupBanner));


    }

    /**
     * Each tab sets choose and position, restyles the header and reloads through onStart. Normal
     * and special first refill their id list from the first league when it is empty, so normalPage
     * and later code can read element 0.
     */
    private void clickOnTab() {
        parent.findViewById(R.id.txtNormal).setOnClickListener(view -> {

            if (normal1.size() == 0) {
                normal1.add(nValue.getGlobal().getLeaderBoard().getList_normal().get(0).getId());
            }

            choose = 0;
            position = 0;
            setTitlePos(position);
            onStart(nValue.getGlobal().getLeaderBoard(), this);

        });
        parent.findViewById(R.id.txtSpecial).setOnClickListener(view -> {
            if (special.size() == 0) {
                special.add(nValue.getGlobal().getLeaderBoard().getList_special().get(0).getId());
            }
            choose = 1;
            position = 1;
            setTitlePos(position);
            onStart(nValue.getGlobal().getLeaderBoard(), this);
        }

        );
        // The total tab keeps no id list; totalPage sends an empty id with controller "main".
        parent.findViewById(R.id.txtTotal).setOnClickListener(view -> {

            choose = 2;
            position = 2;
            setTitlePos(position);
            onStart(nValue.getGlobal().getLeaderBoard(), this);
        });

    }

    /**
     * Restyles the header for a tab. Tabs 0 and 2 call removeTimers because only the special tab
     * shows a countdown. Tab 1 leaves any timer alone, and the special success path later restarts
     * it or calls removeTimers.
     */
    public void setTitlePos(int position) {
        if (position == 0) {
            removeTimers();
            parent.findViewById(R.id.linTitleLeaderBoard).setBackgroundResource(R.drawable.back_title_leader);
            parent.findViewById(R.id.relDecreasePoint).setVisibility(View.GONE);
            ((TextView) parent.findViewById(R.id.nameOFLeader)).setTextColor(Color.parseColor("#FFFFFF"));
            parent.findViewById(R.id.imgNameOfWinnerBanner).setVisibility(View.INVISIBLE);

            // Tab 0 shows the header and time icon and hides the medal and special-only views. The
            // animation image is anchored between g1VStart and g1VTab with margin mode 0.
            titlePOS(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, R.id.g1VStart, R.id.g1VTab, R.id.g1HTab, R.id.g2HTab, 0);
            // Six colours per tab style the helper oval and the info image; each tab passes its
            // own set.
            Setting.setBackGroundImageOval(getContext(), parent.findViewById(R.id.imgHelper), (ImageView) parent.findViewById(R.id.imgInfo), "#E2F4ED", "#00FF95", "#004B6A", "#9DFFD3", "#8BFFD1", "#004B6A");

        } else if (position == 1) {
            parent.findViewById(R.id.imgNameOfWinnerBanner).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relNoPoints).setVisibility(View.GONE);
            ((ImageView) parent.findViewById(R.id.imgNameOfWinnerBanner)).setImageResource(R.drawable.money);
            parent.findViewById(R.id.linTitleLeaderBoard).setBackgroundResource(R.drawable.shape_title_special);
            ((TextView) parent.findViewById(R.id.nameOFLeader)).setTextColor(Color.parseColor("#FFFFFF"));
            parent.findViewById(R.id.relTitleAnswer).setVisibility(View.GONE);

            // Tab 1 shows every group and places the animation image between g1VTab and g2VTab
            // with no margin.
            titlePOS(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, R.id.g1VTab, R.id.g2VTab, R.id.g1HTab, R.id.g2HTab, 1);
            Setting.setBackGroundImageOval(getContext(), parent.findViewById(R.id.imgHelper), (ImageView) parent.findViewById(R.id.imgInfo), "#FAEFF7", "#FF5BE6", "#C70038", "#FFCAFC", "#FFC5FA", "#C70038");

        } else if (position == 2) {
            removeTimers();
            parent.findViewById(R.id.imgNameOfWinnerBanner).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relNoPoints).setVisibility(View.GONE);
            ((ImageView) parent.findViewById(R.id.imgNameOfWinnerBanner)).setImageResource(R.drawable.money);

            parent.findViewById(R.id.relDecreasePoint).setVisibility(View.GONE);

            parent.findViewById(R.id.relCupSpecialBanner).setVisibility(View.GONE);
            parent.findViewById(R.id.relTitleAnswer).setVisibility(View.GONE);
            // Tab 2 hides the header, time and special-only views and keeps the medal banner. The
            // image sits between g2VTab and g1VEnd with right margin mode 2.
            titlePOS(View.GONE, View.VISIBLE, View.GONE, View.GONE, R.id.g2VTab, R.id.g1VEnd, R.id.g1HTab, R.id.g2HTab, 2);
            Setting.setBackGroundImageOval(getContext(), parent.findViewById(R.id.imgHelper), (ImageView) parent.findViewById(R.id.imgInfo), "#F9F0E2", "#FC810A", "#CD7400", "#FFCEA5", "#FFCA9B", "#CD7400");

        }

    }

    /**
     * header sets relInfoHeader and relHeaderTitle, time sets iconTime, icon sets the four
     * special-only views, and medal sets relMedalBanner. The four ids anchor imgAnimLeaderBoard to
     * guides so it moves into the chosen tab's slot. mode chooses the margin in pixels: 0 gives
     * left 10, 1 none, 2 right 15.
     */
    public void titlePOS(int header, int medal, int time, int icon, int toend, int tostart, int totop, int tobottomr, int mode) {

        parent.findViewById(R.id.relInfoHeader).setVisibility(header);
        parent.findViewById(R.id.relHeaderTitle).setVisibility(header);

        parent.findViewById(R.id.iconTime).setVisibility(time);
        parent.findViewById(R.id.txtTimeSpecial).setVisibility(icon);
        parent.findViewById(R.id.relCupSpecialBanner).setVisibility(icon);
        parent.findViewById(R.id.topic).setVisibility(icon);
        parent.findViewById(R.id.relDate).setVisibility(icon);


        parent.findViewById(R.id.relMedalBanner).setVisibility(medal);

        // All four constraints are overwritten on each call, so nothing from a previous tab
        // carries over in the shared params1.
        params1.startToEnd = toend;
        params1.endToStart = tostart;
        params1.topToTop = totop;
        params1.bottomToBottom = tobottomr;
        // Only modes 0 to 2 apply params1 to the image; any other mode changes params1 without
        // setting it on a view.
        if (mode == 0) {
            params1.setMargins(10, 0, 0, 0);
            parent.findViewById(R.id.imgAnimLeaderBoard).setLayoutParams(params1);
        } else if (mode == 1) {
            params1.setMargins(0, 0, 0, 0);
            parent.findViewById(R.id.imgAnimLeaderBoard).setLayoutParams(params1);
        } else if (mode == 2) {
            params1.setMargins(0, 0, 15, 0);
            parent.findViewById(R.id.imgAnimLeaderBoard).setLayoutParams(params1);
        }
    }

    /**
     * Stops the countdown. The final text is written, the icon hidden, and a null token makes
     * removeCallbacksAndMessages drop every pending tick on handlerZero.
     */
    public void removeTimers() {
        Log.e("FragBaseLeaderBoard", "removeTimers: ");
        ((TextView) parent.findViewById(R.id.txtTimeSpecial)).setText("اتمام زمان");
        parent.findViewById(R.id.iconTime).setVisibility(View.GONE);
        handlerZero.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the time icon and runs the countdown, writing each tick, then the same end text
     * removeTimers uses, into the view with the given id.
     */
    public void setTimer(int time, int id) {
        parent.findViewById(R.id.iconTime).setVisibility(View.VISIBLE);

        ShowTimerWithZero(time, id, new TimerEvent() {
            @Override
            public void onTick(String TimerSttring) {
                ((TextView) parent.findViewById(id)).setText(TimerSttring);

            }

            @Override
            public void onFinish() {
                ((TextView) parent.findViewById(id)).setText("اتمام زمان");

            }
        });


    }

    /**
     * Stores Sec in TIME1, clears the target text and cancels any earlier countdown so only one
     * chain of ticks runs. Example with Sec 3: ticks show 3, 2 and 1 at 0, 1 and 2 seconds, then
     * onFinish fires at 3 seconds.
     */
    public void ShowTimerWithZero(int Sec, int id, TimerEvent timerEvent) {

        TIME1 = Sec;
        parent.findViewById(id).setVisibility(View.VISIBLE);
        ((TextView) parent.findViewById(id)).setText("");
        // Recreates the handler if it was set to null; otherwise it reuses it after dropping old
        // ticks.
        if (handlerZero != null) {
            handlerZero.removeCallbacksAndMessages(null);
        } else {
            handlerZero = new Handler();
        }
        // counts down once per second until TIME1 reaches zero
        handlerZero.post(new Runnable() {
            @Override
            public void run() {

                // TIME1 is a field, so a new call to ShowTimerWithZero resets the count that a
                // running chain reads. A Sec of 0 or less goes straight to onFinish.
                if (TIME1 > 0) {
                    timerEvent.onTick(Setting.GetTimerStringWithZero(TIME1));
                    TIME1--;
                    // Reposts this same Runnable, so the chain ends only when TIME1 hits 0 or the
                    // handler is cleared.
                    handlerZero.postDelayed(this, 1000);
                } else {
                    timerEvent.onFinish();
                }

            }
        });
    }

    /**
     * Shares its name with the Fragment lifecycle method but takes arguments and is called
     * directly. setPositions runs first so the league indexes and id lists reflect any league
     * chosen elsewhere. The call then dispatches on position; any value other than 0 to 2 only
     * applies the typefaces.
     */
    public void onStart(getIDLeaderBoard response, FragBaseLeaderBoard fragDetailsLeader) {
        setPositions();
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtMedalBanner));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.tomanBanner));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtNumMoneyBanner));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.numOfUserBanner));

        switch (position) {
            case 0:
                normalPage(response);


                break;

            case 1:
                specialPage(response);

                break;
            case 2:

                totalPage();
                break;
        }


    }

    /**
     * Disables the tabs while loading and reinstalls both arrow listeners bound to this response.
     * Each arrow clears normal1, moves posNormal by one, updates the arrow state, adds the new
     * league's id and re-enters normalPage to send a new request. imgLast moves up the list and
     * imgPast moves down.
     */
    public void normalPage(getIDLeaderBoard idLeaderBoard) {
        enabled(false);
        parent.findViewById(R.id.tomanBanner).setVisibility(View.INVISIBLE);

        parent.findViewById(R.id.imgLast).setOnClickListener(view -> {
            normal1.clear();
            mAnimation.PressClick(view);
            // The index changes before setLegue and get, so the arrow state and the requested id
            // both match the new index; setLegue dims the arrow at either end so it can't step out
            // of range.
            setLegue(++posNormal, parent.findViewById(R.id.imgLast), parent.findViewById(R.id.imgPast));


            normal1.add(idLeaderBoard.getList_normal().get(posNormal).getId());
            normalPage(idLeaderBoard);

        });
        parent.findViewById(R.id.imgPast).setOnClickListener(view -> {
            normal1.clear();
            mAnimation.PressClick(view);
            setLegue(--posNormal, parent.findViewById(R.id.imgLast), parent.findViewById(R.id.imgPast));


            normal1.add(idLeaderBoard.getList_normal().get(posNormal).getId());
            normalPage(idLeaderBoard);
        });
        // Shows the shimmer placeholders before the request starts.
        mProgressBannerSendReq();

        // relNoPoints keeps its state from the previous normal response. If it is gone, the banner
        // money resets to "0", the start button hides and the progress view covers the list.
        // Otherwise it covers the no-points panel.
        if (parent.findViewById(R.id.relNoPoints).getVisibility() == View.GONE) {
            parent.findViewById(R.id.txtStartGame).setVisibility(View.GONE);
            ((TextView) parent.findViewById(R.id.txtNumMoneyBanner)).setText("0");
            parent.findViewById(R.id.relTitleAnswer).setVisibility(View.GONE);
            ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.recyclerDisplaySteps));

        } else {
            parent.findViewById(R.id.relTitleAnswer).setVisibility(View.GONE);
            ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.relNoPoints));
        }


        // Requests the league whose id is element 0 of normal1, through the "game" controller.
        setItemsSpecialAndNormal(0, String.valueOf(normal1.get(0)), "game");


    }

    /**
     * Same arrow flow as normalPage, on the special list and posSpecial, but with no no-points
     * branch; the progress view always covers the list.
     */
    public void specialPage(getIDLeaderBoard idLeaderBoard) {
        enabled(false);
        parent.findViewById(R.id.relMedalBanner).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.relHeaderLeader).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.imgLast).setOnClickListener(view -> {
            special.clear();
            mAnimation.PressClick(view);
            setLegue(++posSpecial, parent.findViewById(R.id.imgLast), parent.findViewById(R.id.imgPast));


            special.add(idLeaderBoard.getList_special().get(posSpecial).getId());
            specialPage(idLeaderBoard);

        });
        parent.findViewById(R.id.imgPast).setOnClickListener(view -> {
            special.clear();
            mAnimation.PressClick(view);
            setLegue(--posSpecial, parent.findViewById(R.id.imgLast), parent.findViewById(R.id.imgPast));


            special.add(idLeaderBoard.getList_special().get(posSpecial).getId());
            specialPage(idLeaderBoard);
        });
        mProgressBannerSendReq();

        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.recyclerDisplaySteps));
        // Uses the first special league id when the list is empty, so the request always carries
        // an id.
        setItemsSpecialAndNormal(1, String.valueOf(special.size() == 0 ? nValue.getGlobal().getLeaderBoard().getList_special().get(0).getId() : special.get(0)), "game");


    }

    /**
     * The total tab has no league arrows. It hides the no-points panel and start button, then
     * requests the "main" controller with an empty id.
     */
    public void totalPage() {
        enabled(false);

        mProgressBannerSendReq();
        parent.findViewById(R.id.relMedalBanner).setVisibility(View.VISIBLE);

        parent.findViewById(R.id.relNoPoints).setVisibility(View.GONE);
        parent.findViewById(R.id.txtStartGame).setVisibility(View.GONE);

        parent.findViewById(R.id.relHeaderLeader).setVisibility(View.VISIBLE);
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.recyclerDisplaySteps));


        setItemsSpecialAndNormal(2, "", "main");
    }

    /**
     * Index rules: the last index of the shown tab's list (normal on tab 0, else special) disables view, index 0 disables view1, and
     * any other index enables both. Disabled arrows are dimmed to 0.3 alpha. Example with size 3:
     * index 2 disables view and index 0 disables view1. With size 1, index 0 disables both.
     */
    public void setLegue(int pos, View view, View view1) {
        // For an empty list size() - 1 is -1, so no index matches here. Example: pos 0 on an empty
        // list falls to the next branch, which disables view1 and enables view.
        if (pos == (position == 0 ? nValue.getGlobal().getLeaderBoard().getList_normal() : nValue.getGlobal().getLeaderBoard().getList_special()).size() - 1) {
            view1.setEnabled(pos > 0);
            view1.setAlpha(pos > 0 ? 1.0f : 0.3f);
            view.setEnabled(false);
            view.setAlpha(0.3f);
        } else if (pos == 0) {
            view1.setEnabled(false);
            view1.setAlpha(0.3f);
            view.setEnabled(true);
            view.setAlpha(1.0f);
        } else {
            view1.setEnabled(true);
            view1.setAlpha(1.0f);

            view.setEnabled(true);
            view.setAlpha(1.0f);
        }

    }

    /**
     * Turns the three tab labels and relHelper on or off. The swipe handlers read txtNormal's
     * state, so this also gates swipes. It is set false when a request starts and true in each
     * Data method and in OnError.
     */
    public void enabled(boolean isenabled) {
        parent.findViewById(R.id.txtNormal).setEnabled(isenabled);
        parent.findViewById(R.id.txtSpecial).setEnabled(isenabled);
        parent.findViewById(R.id.txtTotal).setEnabled(isenabled);
        parent.findViewById(R.id.relHelper).setEnabled(isenabled);
        parent.findViewById(R.id.relHelper).setEnabled(isenabled);
        parent.findViewById(R.id.relHelper).setEnabled(isenabled);
    }

    /**
     * Only ranks 1 to 3 change the drawable. Callers show the medal for ranks up to 4, so rank 4
     * keeps whatever image was set before.
     */
    void compareMedal(int rank) {
        if (rank == 1) {
            ((ImageView) parent.findViewById(R.id.imgMedalBanner)).setImageResource(R.drawable.layer_golden);
        } else if (rank == 2) {
            ((ImageView) parent.findViewById(R.id.imgMedalBanner)).setImageResource(R.drawable.layer_silver);
        } else if (rank == 3) {
            ((ImageView) parent.findViewById(R.id.imgMedalBanner)).setImageResource(R.drawable.layer_boronz);
        }
    }

    /**
     * Replaces the list's scroll listener. show() slides the button down by the list's height and
     * hide() makes it visible and slides it back to 0. isCheck gates button1's slide-out and
     * visibility, but button1 is always slid back in hide(). Every caller passes txtStartGame for
     * both buttons.
     */
    public void showSyncButton(RecyclerView recyclerSync, View button, View button1, boolean isCheck) {
        recyclerSync.setOnScrollListener(new MyRecyclerScroll() {

            @Override
            public void show() {
                button.animate().translationY(recyclerSync.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
                if (isCheck) {
                    button1.animate().translationY(recyclerSync.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
                }

            }

            @Override
            public void hide() {
                button.setVisibility(View.VISIBLE);
                if (isCheck) {
                    button1.setVisibility(View.VISIBLE);
                }
                button.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
                button1.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();

            }
        });
    }

    /**
     * handlerMain delays rendering a response by 500 ms. handlerPage delays the automatic help
     * dialog. help keeps the text of the last total response.
     */
    Handler handlerMain;
    Runnable runnableMain;
    Handler handlerPage;
    Runnable runnablePage;
    String help;

    /**
     * When isDialog is true, it hands the text and mode to the activity and, 500 ms later, opens
     * the help dialog unless the stored flag for that mode is set. relHelper is rebound on every
     * call to show the same text. Callers pass nValue's flag and then clear it, so the auto-show
     * happens once per flag reset.
     */
    public void ClickOnHelp(String text, boolean isDialog, int mode) {
        if (isDialog) {
            MainActivity.getGlobal().setHelp(text, mode);
            if (mode == 0) {
                if (!mLocalData.getDialogNormal(getContext())) {
                    // Each scheduling replaces handlerPage and runnablePage, so removeHandler can
                    // cancel only the most recent one.
                    handlerPage = new Handler();
                    runnablePage = () -> MainActivity.getGlobal().showMainDialogs("help", null, null, null, null, false);
                    handlerPage.postDelayed(runnablePage, 500);
                }
            }
            if (mode == 1) {
                if (!mLocalData.getDialogSpecial(getContext())) {
                    handlerPage = new Handler();
                    runnablePage = () -> MainActivity.getGlobal().showMainDialogs("help", null, null, null, null, false);
                    handlerPage.postDelayed(runnablePage, 500);
                }
            }
            if (mode == 2) {
                if (!mLocalData.getDialogTotal(getContext())) {
                    handlerPage = new Handler();
                    runnablePage = () -> MainActivity.getGlobal().showMainDialogs("help", null, null, null, null, false);
                    handlerPage.postDelayed(runnablePage, 500);
                }
            }
        }
        parent.findViewById(R.id.relHelper).setOnClickListener(view1 -> {
            mAnimation.PressClick(view1);
            MainActivity.getGlobal().setHelp(text, mode);
            MainActivity.getGlobal().showMainDialogs("help", null, null, null, null, false);
        });


    }

    /**
     * Cancels the four kinds of delayed work so none of them touch parent after a pause.
     * handlerPage and handlerMain stay null until first used. handlerZero drops all messages,
     * while the others drop only their stored runnable.
     */
    public void removeHandler() {
        if (handlerPage != null) {
            handlerPage.removeCallbacks(runnablePage);
        }
        if (handlerZero != null) {
            handlerZero.removeCallbacksAndMessages(null);
        }
        if (handlerPageFrag != null) {
            handlerPageFrag.removeCallbacks(runnablePageFrag);
        }
        if (handlerMain != null) {
            handlerMain.removeCallbacks(runnableMain);
        }
    }

    /**
     * When nValue holds an id other than -1, a league was chosen elsewhere. Both lists are
     * cleared, the normal league matching the id stored in mLocalData and the special league
     * matching nValue's id are found, and their indexes are recorded. Example: nValue id 7 with
     * special ids 5, 7 and 9 gives posSpecial 1 and special holding 7.
     */
    public void setPositions() {
        if (nValue.getGlobal().getID() != -1) {
            special.clear();
            normal1.clear();
            for (int i = 0; i < nValue.getGlobal().getLeaderBoard().getList_normal().size(); i++) {
                if (nValue.getGlobal().getLeaderBoard().getList_normal().get(i).getId() == mLocalData.getLeaderID(getContext())) {
                    normal1.add(nValue.getGlobal().getLeaderBoard().getList_normal().get(i).getId());
                    posNormal = i;
                    setLegue(i, parent.findViewById(R.id.imgLast), parent.findViewById(R.id.imgPast));
                }
            }
            for (int i = 0; i < nValue.getGlobal().getLeaderBoard().getList_special().size(); i++) {
                if (nValue.getGlobal().getLeaderBoard().getList_special().get(i).getId() == nValue.getGlobal().getID()) {
                    special.add(nValue.getGlobal().getLeaderBoard().getList_special().get(i).getId());
                    posSpecial = i;
                    setLegue(i, parent.findViewById(R.id.imgLast), parent.findViewById(R.id.imgPast));
                }
            }
            // Resets nValue's id to -1, so later onStart calls keep the arrow positions the user
            // chose.
            nValue.getGlobal().setIDLeader(-1, "", true);
        } else {
            // With no preselected league, only the arrow state is reapplied for the current tab's
            // index.
            setLegue(position == 0 ? posNormal : posSpecial, parent.findViewById(R.id.imgLast), parent.findViewById(R.id.imgPast));

        }
    }

    /**
     * Parameters of the last request sent by setItemsSpecialAndNormal.
     */
    String Controller, ID;

    /**
     * Holds the 700 ms setup from onCreateView so removeHandler can cancel it.
     */
    Handler handlerPageFrag;
    Runnable runnablePageFrag;

    /**
     * Records choose, id and controller, marks back as allowed while loading and blocks footer
     * clicks. It then sends the "leaderboard" request, parsed into ResultSpeacialLeague.
     * SendRequest shows the shimmer again and repeats the same request with the current choose.
     */
    public void setItemsSpecialAndNormal(int choose, String id, String controller) {
        this.choose = choose;
        this.ID = id;
        this.Controller = controller;
        mLocalData.setCanBack(getContext(), true);

        if (nValue.getGlobal().getFooter() != null) {
            nValue.getGlobal().getFooter().canClick(false);
        }
        Presenter.get_global().GetAction(new IView<ResultSpeacialLeague>() {
            @Override
            public void SendRequest() {
                mProgressBannerSendReq();
                mLocalData.setCanBack(getContext(), true);

                setItemsSpecialAndNormal(FragBaseLeaderBoard.this.choose, id, controller);
            }

            @Override
            public void OnSucceed(ResultSpeacialLeague response) {
                // Rendering is delayed 500 ms. choose is read when the runnable runs, not when the
                // request was sent.
                handlerMain = new Handler();
                runnableMain = () -> {
                    // Restores footer clicks and clears the back flag before filling the views.
                    nValue.getGlobal().getFooter().canClick(true);
                    mLocalData.setCanBack(getContext(), false);
                    onSucceedMProgressBanner();
                    if (FragBaseLeaderBoard.this.choose == 0) {

                        DataNormal(response);
                    } else if (FragBaseLeaderBoard.this.choose == 1) {
                        parent.findViewById(R.id.relNoPoints).setVisibility(View.GONE);
                        parent.findViewById(R.id.txtStartGame).setVisibility(View.GONE);

                        DataSpecial(response);

                        // A positive seconds value starts the countdown in txtTimeSpecial; 0 or
                        // less calls removeTimers, which writes the end text instead.
                        if (response.getData_info().getSec() > 0) {
                            Log.e("FragBaseLeaderBoard", response.getData_info().getSec() + "");

                            setTimer(response.getData_info().getSec(), R.id.txtTimeSpecial);
                        } else {
                            removeTimers();
                        }
                    } else if (FragBaseLeaderBoard.this.choose == 2) {

                        DataTotal(response);
                    }

                };
                handlerMain.postDelayed(runnableMain, 500);

            }

            // On failure the controls are restored at once with no delay, the shimmer is stopped
            // and mProgress receives this IView for its error state.
            @Override
            public void OnError(String error, int codeError) {
                nValue.getGlobal().getFooter().canClick(true);
                enabled(true);
                mLocalData.setCanBack(getContext(), false);
                onSucceedMProgressBanner();
                ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
            }
        }, "leaderboard", controller, id, ResultSpeacialLeague.class);
    }

    /**
     * Fills the normal league: player count, winners, total prize and the prize per winner. The
     * banner shows the count of the row flagged self == 1; if several rows are flagged, the last
     * one wins. canSee chooses between the list and the no-points panel with its start button, and
     * normalPage reads that panel's state on the next load.
     */
    public void DataNormal(ResultSpeacialLeague getSpecialLeague) {
        enabled(true);

        checkName();

        ((TextView) parent.findViewById(R.id.numOfPlayer)).setText("" + getSpecialLeague.getData_info().getCount());
        ((TextView) parent.findViewById(R.id.txtCountHozar)).setText(getSpecialLeague.getWinners() + " " + "نفر");
        ((TextView) parent.findViewById(R.id.txtSumAwards)).setText(SplitText.GetOKPrice("" + getSpecialLeague.getPrize()) + " " + "تومان");

        for (int i = 0; i < getSpecialLeague.getData_list().size(); i++) {
            if (getSpecialLeague.getData_list().get(i).getSelf() == 1) {
                ((TextView) parent.findViewById(R.id.txtNumMoneyBanner)).setText(getSpecialLeague.getData_list().get(i).getCount() + "");
            }
        }


        // Integer division truncates: prize 1000 with 3 winners gives 333. winners must be
        // non-zero, since integer division by zero throws ArithmeticException.
        int prize = getSpecialLeague.getPrize() / getSpecialLeague.getWinners();

        ((TextView) parent.findViewById(R.id.txtCountTrue)).setText(SplitText.GetOKPrice("" + prize) + " " + "تومان");
        Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.imgUserBanner), nValue.getGlobal().getLoginData().getUserInfo().getAvatar(), 150, 150);
        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
        onSucceedMProgressBanner();

        // The help text here is fixed rather than taken from the response, as the special tab
        // does.
        ClickOnHelp("هر شب ساعت12 جایزه بین تعداد برندگان تقسیم و به کیف پولت اضافه میشه و میتونی هر لحظه با مراجعه به این صفحه جایزه تقریبی تا این لحظه رو ببینی   ", nValue.getGlobal().isDialogNormal(), 0);
        nValue.getGlobal().setDialogNormal(false);
        Setting.SetRecyclerAdapter(recyclerView, (new AdapterNormal(0).setSpecial(getSpecialLeague)));
        showSyncButton(recyclerView, parent.findViewById(R.id.txtStartGame), parent.findViewById(R.id.txtStartGame), false);
        ((TextView) parent.findViewById(R.id.nameOFLeader)).setText(getSpecialLeague.getData_info().getCat());
        // canSee true shows the list and hides the no-points panel and start button; false shows
        // the panel and start button instead.
        if (getSpecialLeague.getData_info().isCanSee()) {
            parent.findViewById(R.id.relTitleAnswer).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relNoPoints).setVisibility(View.GONE);

            parent.findViewById(R.id.txtStartGame).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.relTitleAnswer).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            parent.findViewById(R.id.relNoPoints).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.txtStartGame).setVisibility(View.VISIBLE);

        }
        parent.findViewById(R.id.tomanBanner).setVisibility(View.GONE);
    }

    /**
     * Fills the special league: help text from the response, banner prize, league name, count,
     * date, topic and the user's position and points. A null gift leaves the prize banner
     * unchanged, and an empty gift shows "0" with the unit hidden.
     */
    public void DataSpecial(ResultSpeacialLeague getSpecialLeague) {
        checkName();
        enabled(true);
        ClickOnHelp(getSpecialLeague.getText(), nValue.getGlobal().isDialogSpecial(), 1);
        nValue.getGlobal().setDialogSpecial(false);
        Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.imgUserBanner), nValue.getGlobal().getLoginData().getUserInfo().getAvatar(), 150, 150);
        parent.findViewById(R.id.relHeaderLeader).setVisibility(View.VISIBLE);
        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();

        if (getSpecialLeague.getData_self().getGift() != null) {
            if (getSpecialLeague.getData_self().getGift().equals("")) {
                ((TextView) parent.findViewById(R.id.txtNumMoneyBanner)).setText("0");
                parent.findViewById(R.id.tomanBanner).setVisibility(View.GONE);
            } else {
                parent.findViewById(R.id.tomanBanner).setVisibility(View.VISIBLE);
                // The gift is split on spaces into a number and a unit. Example: "1200 X" puts
                // "1200" in the money view and "X" in the unit view. A gift with no space makes
                // value[1] throw ArrayIndexOutOfBoundsException.
                String[] value = (getSpecialLeague.getData_self().getGift()).split(" ");
                ((TextView) parent.findViewById(R.id.txtNumMoneyBanner)).setText(value[0]);
                ((TextView) parent.findViewById(R.id.tomanBanner)).setText(value[1]);
            }
        }


        ((TextView) parent.findViewById(R.id.nameOFLeader)).setText("" + getSpecialLeague.getData_info().getName());
        ((TextView) parent.findViewById(R.id.numOfPlayer)).setText("" + getSpecialLeague.getData_info().getCount());
        ((TextView) parent.findViewById(R.id.txtDate)).setText("" + getSpecialLeague.getData_info().getDate());
        ((TextView) parent.findViewById(R.id.topic)).setText("موضوع : " + getSpecialLeague.getData_info().getCat());

        Setting.SetRecyclerAdapter(recyclerView, (new AdapterNormal(1).setSpecial(getSpecialLeague)));
        // When the response's reverse_del is active, relDecreasePoint pulses and opens the
        // "decrease" dialog on click. Otherwise its animation is cleared before hiding, so the
        // pulse doesn't keep running on a gone view.
        if (getSpecialLeague.getReverse_del().isActive()) {

            parent.findViewById(R.id.relDecreasePoint).setVisibility(View.VISIBLE);
            mAnimation.nabz(parent.findViewById(R.id.relDecreasePoint), 1.0f, 1.0f, 0.9f, 0.9f, 0, 1500);
            showSyncButton(recyclerView, parent.findViewById(R.id.txtStartGame), parent.findViewById(R.id.txtStartGame), true);


            parent.findViewById(R.id.relDecreasePoint).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().setResultSpeacialLeague(getSpecialLeague);

                parent.findViewById(R.id.relDecreasePoint).setVisibility(View.VISIBLE);
                // Saves the id of the special league currently shown by posSpecial for the
                // decrease dialog to use.
                mLocalData.setKasrID(getContext(), nValue.getGlobal().getLeaderBoard().getList_special().get(posSpecial).getId());
                MainActivity.getGlobal().showMainDialogs("decrease", null, null, null, null, false);

            });
        } else {

            showSyncButton(recyclerView, parent.findViewById(R.id.txtStartGame), parent.findViewById(R.id.txtStartGame), false);
            parent.findViewById(R.id.relDecreasePoint).clearAnimation();
            parent.findViewById(R.id.relDecreasePoint).setVisibility(View.GONE);
        }
        // Positions above 4 hide the medal. Positions 1 to 4 show it, and compareMedal only sets
        // an image for 1 to 3.
        if (getSpecialLeague.getData_self().getPos() > 4) {
            parent.findViewById(R.id.imgMedalBanner).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.imgMedalBanner).setVisibility(View.VISIBLE);
            compareMedal(getSpecialLeague.getData_self().getPos());
        }
        ((TextView) parent.findViewById(R.id.txtMedalBanner)).setText("" + getSpecialLeague.getData_self().getPos());
        ((TextView) parent.findViewById(R.id.txtNumOfCupBanner)).setText("" + getSpecialLeague.getData_self().getPoint());
    }

    /**
     * Fills the overall ranking: formatted prize sum, fixed unit text, the user's rank and medal,
     * and a fixed help text; the response's own text is kept in help.
     */
    public void DataTotal(ResultSpeacialLeague getSpecialLeague) {
        enabled(true);
        checkName();
        Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.imgUserBanner), nValue.getGlobal().getLoginData().getUserInfo().getAvatar(), 150, 150);
        help = getSpecialLeague.getText();
        ClickOnHelp("افرادی که بیشترین مبلغ جایزه رو از ابتدای کیودی تا الان کسب کردند در این لیست نمایش داده می شوند ", nValue.getGlobal().isDialogTotal(), 2);
        nValue.getGlobal().setDialogTotal(false);
        parent.findViewById(R.id.tomanBanner).setVisibility(View.VISIBLE);
        ((TextView) parent.findViewById(R.id.tomanBanner)).setText("تومان");
        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
        parent.findViewById(R.id.txtNumMoneyBanner).setVisibility(View.VISIBLE);
        ((TextView) parent.findViewById(R.id.txtNumMoneyBanner)).setText(SplitText.GetOKPrice(getSpecialLeague.getData_self().getSum()));

        Setting.SetRecyclerAdapter(recyclerView, (new AdapterNormal(2).setSpecial(getSpecialLeague)));
        showSyncButton(recyclerView, parent.findViewById(R.id.txtStartGame), parent.findViewById(R.id.txtStartGame), false);
        // Rank 4 or lower shows the medal; ranks above 4 hide it, with the same rule as the
        // special tab.
        if (getSpecialLeague.getData_self().getRank() > 4) {
            parent.findViewById(R.id.imgMedalBanner).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.imgMedalBanner).setVisibility(View.VISIBLE);
            compareMedal(getSpecialLeague.getData_self().getRank());
        }
        ((TextView) parent.findViewById(R.id.txtMedalBanner)).setText("" + getSpecialLeague.getData_self().getRank());


    }

    /**
     * Loading state: starts and shows the three shimmer layouts, dims relDate to 0.3, hides the
     * banner, title, info header and date, and shows UnAccess. onSucceedMProgressBanner reverses
     * every change made here.
     */
    public void mProgressBannerSendReq() {
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerBottom)).startShimmer();
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerTopPlayer)).startShimmer();
        parent.findViewById(R.id.relDate).setAlpha(0.3f);
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerBottom)).showShimmer(true);
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerTopPlayer)).showShimmer(true);
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerTop)).startShimmer();
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerTop)).showShimmer(true);

        parent.findViewById(R.id.relParentBanner).setVisibility(View.GONE);
        parent.findViewById(R.id.loinTitleInsideLeaderBoard).setVisibility(View.GONE);
        parent.findViewById(R.id.linInfoHeader).setVisibility(View.GONE);
        parent.findViewById(R.id.txtDate).setVisibility(View.GONE);
        parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);

    }

    /**
     * Can run more than once per response, as OnSucceed and DataNormal both call it, because each
     * call sets the same final state.
     */
    public void onSucceedMProgressBanner() {
        parent.findViewById(R.id.relParentBanner).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.loinTitleInsideLeaderBoard).setVisibility(View.VISIBLE);

        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerBottom)).stopShimmer();
        parent.findViewById(R.id.relDate).setAlpha(1);

        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerBottom)).hideShimmer();
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerTopPlayer)).hideShimmer();
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerTop)).stopShimmer();
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerTopPlayer)).stopShimmer();
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerTop)).hideShimmer();

        parent.findViewById(R.id.relParentBanner).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.loinTitleInsideLeaderBoard).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.linInfoHeader).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.txtDate).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);

    }

    /**
     * When the user's name equals the fixed string compared here, a shorter fixed string is shown;
     * otherwise the name itself. getName must not be null, or equals is called on null and throws.
     */
    public void checkName() {
        if (nValue.getGlobal().getLoginData().getUserInfo().getName().equals("کاربر مهمان")) {
            ((TextView) parent.findViewById(R.id.numOfUserBanner)).setText("مهمان");
        } else {
            ((TextView) parent.findViewById(R.id.numOfUserBanner)).setText(nValue.getGlobal().getLoginData().getUserInfo().getName());

        }
    }

    /**
     * Clears the back flag and replaces this screen with FragMain using the custom enter and exit
     * animations.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        mLocalData.setCanBack(getContext(), false);
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMain(), R.anim.enter_anim, R.anim.exit_anim);
    }

    /**
     * Cancels all delayed work, resets tab and choose to 1 and restyles the header for that tab.
     * setTitlePos(1) doesn't stop the timer, but removeHandler has already cleared handlerZero. A
     * RelParentItemViewPager, when one was set, has its handlers stopped too.
     */
    @Override
    public void onPause() {
        removeHandler();
        position = 1;
        choose = 1;
        setTitlePos(position);
        if (getRelParentItemViewPager() != null) {
            getRelParentItemViewPager().removeHandler();

        }
        super.onPause();


    }

    /**
     * Set from outside through the setter; it stays null until then, which onPause checks.
     */
    RelParentItemViewPager relParentItemViewPager;

    public RelParentItemViewPager getRelParentItemViewPager() {
        return relParentItemViewPager;
    }

    public void setRelParentItemViewPager(RelParentItemViewPager relParentItemViewPager) {
        this.relParentItemViewPager = relParentItemViewPager;
    }
}
