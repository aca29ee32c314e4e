/*
 * Builds and fills one leaderboard page: a normal league list at position 0, a special league list
 * at 1 and an overall ranking at 2, mostly by editing views that live in the parent fragment's
 * layout. The intended order is the constructor, then onStart with the owning fragment, and only
 * then anything else, since nearly every method reads `parent.parent`. onStart runs setPositions
 * to choose the league, then normalPage, specialPage or totalPage. Each of these starts the
 * shimmer, wires the arrows and calls setItemsSpecialAndNormal. The Presenter callback then hands
 * the response to DataNormal, DataSpecial or DataTotal according to `choose`. The arrow listeners
 * share posNormal/posSpecial and the single-id lists normal1/special, changing them before they
 * reload the page.
 */
package com.allefen.QDay.Main.MainPages.LeaderBoards;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.MyRecyclerScroll;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.LeaderBoard.getIDLeaderBoard;
import com.allefen.QDay.core.Response.LeaderBoard.getNormalList;
import com.allefen.QDay.core.Response.LeaderBoard.getSpecialList;
import com.allefen.QDay.core.Response.SpecialBoard.ResultSpeacialLeague;
import com.allefen.QDay.core.Response.SpecialBoard.data_list;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RelParentItemViewPager extends RelativeLayout {
    Context context;
    RecyclerView recyclerView;
    String help;
    FragBaseLeaderBoard parent;
    int position;
    /**
     * Holds the selected normal league id. Only element 0 is read, and each arrow click clears the
     * list before adding, so it keeps one entry.
     */
    List<Integer> normal1 = new ArrayList<>();
    List<Integer> special = new ArrayList<>();
    /**
     * Indexes into the global board's normal and special lists. The arrows move them by exactly
     * one step, and setLegue greys out an arrow at either end.
     */
    int posNormal = 0, posSpecial = 0;
    /**
     * Keeps the most recently posted help-dialog task so removeHandler can cancel it. A newer post
     * overwrites both fields, so only the latest task is reachable.
     */
    Handler handlerPage;
    Runnable runnablePage;

    public RelParentItemViewPager(Context context, int position) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.rel_rv, this, true);//main xml view for one item..
        this.position = position;
        this.context = context;
        recyclerView = findViewById(R.id.recyclerDisplaySteps);
        // Seeds both selections with the first league of each global list, so both lists must be
        // non-empty before a page is built.
        special.add(nValue.getGlobal().getLeaderBoard().getList_special().get(0).getId());
        normal1.add(nValue.getGlobal().getLeaderBoard().getList_normal().get(0).getId());
    }

    /**
     * The parent must be assigned and registered first, because setPositions and everything after
     * it look up views through `parent.parent`. A position outside 0..2 only applies the typefaces
     * and loads nothing.
     */
    public void onStart(getIDLeaderBoard response, FragBaseLeaderBoard parent) {
        this.parent = parent;
        parent.setRelParentItemViewPager(this);
        setPositions();
        new Setting().setTypeFace(parent.parent.findViewById(R.id.txtMedalBanner));
        new Setting().setTypeFace(parent.parent.findViewById(R.id.tomanBanner));
        new Setting().setTypeFace(parent.parent.findViewById(R.id.txtNumMoneyBanner));
        new Setting().setTypeFace(parent.parent.findViewById(R.id.numOfUserBanner));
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

    public void normalPage(getIDLeaderBoard response) {
        // The tabs and helper stay disabled while a request is pending.
        // DataNormal/DataSpecial/DataTotal or OnError turn them back on.
        enabled(false);
        parent.parent.findViewById(R.id.tomanBanner).setVisibility(INVISIBLE);
        // Each call of normalPage replaces both arrow listeners, so a reload leaves exactly one
        // live listener on each arrow.
        parent.parent.findViewById(R.id.imgLast).setOnClickListener(view -> {
            normal1.clear();
            mAnimation.PressClick(view);
            // The index moves before setLegue so the arrows show the new position. For example,
            // with 4 normal leagues and posNormal at 2, a click makes it 3, which equals size-1,
            // so the forward arrow is greyed out.
            setLegue(++posNormal, parent.parent.findViewById(R.id.imgLast), parent.parent.findViewById(R.id.imgPast));
            normal1.add(response.getList_normal().get(posNormal).getId());
            // The recursive call reloads the page for the new id and re-wires the arrows that
            // captured the same response.
            normalPage(response);
        });
        parent.parent.findViewById(R.id.imgPast).setOnClickListener(view -> {
            normal1.clear();
            mAnimation.PressClick(view);
            setLegue(--posNormal, parent.parent.findViewById(R.id.imgLast), parent.parent.findViewById(R.id.imgPast));
            normal1.add(response.getList_normal().get(posNormal).getId());
            normalPage(response);
        });

        mProgressBannerSendReq();

        // The no-points panel's current visibility decides which view the progress indicator binds
        // to. When it is hidden, the list is the target and the money text starts at "0".
        // Otherwise the indicator attaches to the panel itself.
        if (parent.parent.findViewById(R.id.relNoPoints).getVisibility() == View.GONE) {
            parent.parent.findViewById(R.id.txtStartGame).setVisibility(View.GONE);
            ((TextView) parent.parent.findViewById(R.id.txtNumMoneyBanner)).setText("0");
            parent.parent.findViewById(R.id.relTitleAnswer).setVisibility(View.GONE);
            ((mProgress) parent.parent.findViewById(R.id.mProgress)).sendReq(findViewById(R.id.recyclerDisplaySteps));
        } else {
            parent.parent.findViewById(R.id.relTitleAnswer).setVisibility(GONE);
            ((mProgress) parent.parent.findViewById(R.id.mProgress)).sendReq(parent.parent.findViewById(R.id.relNoPoints));
        }
        // The league id is sent as a string under the "game" controller, and choose 0 routes the
        // result to DataNormal.
        setItemsSpecialAndNormal(0, normal1.get(0) + "", "game");
    }

    public void specialPage(getIDLeaderBoard response) {
        enabled(false);
        parent.parent.findViewById(R.id.relMedalBanner).setVisibility(VISIBLE);
        parent.parent.findViewById(R.id.relHeaderLeader).setVisibility(VISIBLE);

        // Same arrow wiring as the normal page, but it moves posSpecial and the special list
        // instead.
        parent.parent.findViewById(R.id.imgLast).setOnClickListener(view -> {
            special.clear();
            mAnimation.PressClick(view);
            setLegue(++posSpecial, parent.parent.findViewById(R.id.imgLast), parent.parent.findViewById(R.id.imgPast));
            special.add(response.getList_special().get(posSpecial).getId());
            specialPage(response);
        });
        parent.parent.findViewById(R.id.imgPast).setOnClickListener(view -> {
            special.clear();
            mAnimation.PressClick(view);
            setLegue(--posSpecial, parent.parent.findViewById(R.id.imgLast), parent.parent.findViewById(R.id.imgPast));
            special.add(response.getList_special().get(posSpecial).getId());
            specialPage(response);
        });

        mProgressBannerSendReq();

        ((mProgress) parent.parent.findViewById(R.id.mProgress)).sendReq(findViewById(R.id.recyclerDisplaySteps));
        // The league id goes under the "game" controller, and choose 1 routes the result to
        // DataSpecial.
        setItemsSpecialAndNormal(1, special.get(0) + "", "game");

    }

    /**
     * The overall page has no league arrows. It forces the no-points panel and start button hidden
     * before requesting.
     */
    public void totalPage() {
        enabled(false);
        mProgressBannerSendReq();
        parent.parent.findViewById(R.id.relMedalBanner).setVisibility(VISIBLE);
        parent.parent.findViewById(R.id.relNoPoints).setVisibility(GONE);
        parent.parent.findViewById(R.id.txtStartGame).setVisibility(GONE);
        parent.parent.findViewById(R.id.relHeaderLeader).setVisibility(VISIBLE);
        ((mProgress) parent.parent.findViewById(R.id.mProgress)).sendReq(findViewById(R.id.recyclerDisplaySteps));
        // An empty id with the "main" controller; choose 2 routes the result to DataTotal.
        setItemsSpecialAndNormal(2, "", "main");
    }


    /**
     * At the last index of this page's list (normal on page 0, special otherwise) the forward
     * arrow (view) is disabled. At index 0 the
     * back arrow (pastView) is disabled, and in between both are live. Alpha 0.3 marks a disabled
     * arrow and 1 an enabled one.
     */
    public void setLegue(int pos, View view, View pastView) {
        // Picks the list that matches this page, normal for position 0 and special otherwise. With
        // a single league, size-1 is 0, so pos 0 lands in this branch and both arrows end up
        // disabled.
        if (pos == (position == 0 ? nValue.getGlobal().getLeaderBoard().getList_normal().size() : nValue.getGlobal().getLeaderBoard().getList_special().size()) - 1) {
            pastView.setEnabled(pos > 0);
            pastView.setAlpha(pos > 0 ? 1f : .3f);
            view.setEnabled(false);
            view.setAlpha(.3f);
        } else if (pos == 0) {
            pastView.setEnabled(false);
            pastView.setAlpha(.3f);
            view.setEnabled(true);
            view.setAlpha(1f);
        } else {
            pastView.setEnabled(true);
            pastView.setAlpha(1f);
            view.setEnabled(true);
            view.setAlpha(1f);
        }
    }

    /**
     * Toggles the three tab labels and the helper button together as one interaction lock.
     */
    public void enabled(boolean enbale) {
        parent.parent.findViewById(R.id.txtNormal).setEnabled(enbale);
        parent.parent.findViewById(R.id.txtSpecial).setEnabled(enbale);
        parent.parent.findViewById(R.id.txtTotal).setEnabled(enbale);

        parent.parent.findViewById(R.id.relHelper).setEnabled(enbale);
        parent.parent.findViewById(R.id.relHelper).setEnabled(enbale);
        parent.parent.findViewById(R.id.relHelper).setEnabled(enbale);
    }

    /**
     * Picks gold, silver or bronze for ranks 1 to 3. Any other rank leaves the image set earlier
     * unchanged.
     */
    void compareMedal(int rank) {
        if (rank == 1) ((ImageView) parent.parent.findViewById(R.id.imgMedalBanner)).setImageResource(R.drawable.layer_golden);
        else if (rank == 2) ((ImageView) parent.parent.findViewById(R.id.imgMedalBanner)).setImageResource(R.drawable.layer_silver);
        else if (rank == 3) ((ImageView) parent.parent.findViewById(R.id.imgMedalBanner)).setImageResource(R.drawable.layer_boronz);
    }

    /**
     * Replaces the list's scroll listener. show() slides `view` down by the list's height with an
     * accelerating curve. hide() makes it visible again and decelerates it back to offset 0.
     * `view2`'s visibility changes only when `visible` is true, but its translation is reset in
     * hide() either way.
     */
    public void showSyncButton(RecyclerView recyclerView, View view, View view2, boolean visible) {
        recyclerView.setOnScrollListener(new MyRecyclerScroll() {
            @Override
            public void show() {
                view.animate().translationY(recyclerView.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
                if (visible)
                    view2.animate().translationY(recyclerView.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
            }

            @Override
            public void hide() {
                view.setVisibility(View.VISIBLE);
                if (visible) view2.setVisibility(View.VISIBLE);
                view.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
                view2.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }
        });
    }

    /**
     * With `click` true, the help text is registered under TAG. If that tab's local flag (normal,
     * special or total for TAG 0, 1, 2) reports false, the help dialog also opens after 500 ms.
     * The helper button's listener is replaced on every call, whatever `click` is.
     */
    public void ClickOnHelp(String help, boolean click, int TAG) {
        if (click) {
            MainActivity.getGlobal().setHelp(help, TAG);
            if (TAG == 0 && !mLocalData.getDialogNormal(getContext())) {
                handlerPage = new Handler();
                runnablePage = new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.getGlobal().showMainDialogs("help", null, null, null, null, false);
                    }
                };
                handlerPage.postDelayed(runnablePage, 500);
            }
            if (TAG == 1 && !mLocalData.getDialogSpecial(getContext())) {
                handlerPage = new Handler();
                runnablePage = new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.getGlobal().showMainDialogs("help", null, null, null, null, false);
                    }
                };
                handlerPage.postDelayed(runnablePage, 500);
            }
            if (TAG == 2 && !mLocalData.getDialogTotal(getContext())) {
                handlerPage = new Handler();
                runnablePage = new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.getGlobal().showMainDialogs("help", null, null, null, null, false);
                    }
                };
                handlerPage.postDelayed(runnablePage, 500);
            }
        }
        // A manual tap re-registers this page's help text first, so the dialog shows the text of
        // the page that set this listener last.
        parent.parent.findViewById(R.id.relHelper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().setHelp(help, TAG);
                MainActivity.getGlobal().showMainDialogs("help", null, null, null, null, false);
            }
        });
    }

    /**
     * Cancels a help dialog that is still waiting in its 500 ms delay. Nothing happens if none was
     * ever posted.
     */
    public void removeHandler() {
        if (handlerPage != null) handlerPage.removeCallbacks(runnablePage);
    }

    /**
     * A league id other than -1 was handed in. The normal league matching the stored leader id and
     * the special league matching getID() are selected, and the arrows are set for their indexes.
     * A list whose id matches no entry falls back to its first league. With -1, the lists keep their current ids and
     * only the arrows reset to the first position.
     */
    public void setPositions() {
        // The normal list is matched against the leader id stored in local data, not against
        // getID(). Only the special list uses the global id.
        if (nValue.getGlobal().getID() != -1) {
            special.clear();
            normal1.clear();
            for (int i = 0; i < nValue.getGlobal().getLeaderBoard().getList_normal().size(); i++) {
                if (nValue.getGlobal().getLeaderBoard().getList_normal().get(i).getId() == mLocalData.getLeaderID(getContext())) {
                    normal1.add(nValue.getGlobal().getLeaderBoard().getList_normal().get(i).getId());
                    posNormal = i;
                    // If several entries share the id, the last match sets the index and the
                    // arrows.
                    setLegue(i, parent.parent.findViewById(R.id.imgLast), parent.parent.findViewById(R.id.imgPast));
                }
            }
            if (normal1.isEmpty()) {
                normal1.add(nValue.getGlobal().getLeaderBoard().getList_normal().get(0).getId());
                posNormal = 0;
            }

            for (int i = 0; i < nValue.getGlobal().getLeaderBoard().getList_special().size(); i++) {
                if (nValue.getGlobal().getLeaderBoard().getList_special().get(i).getId() == nValue.getGlobal().getID()) {
                    special.add(nValue.getGlobal().getLeaderBoard().getList_special().get(i).getId());
                    posSpecial = i;
                    setLegue(i, parent.parent.findViewById(R.id.imgLast), parent.parent.findViewById(R.id.imgPast));

                }
            }
            if (special.isEmpty()) {
                special.add(nValue.getGlobal().getLeaderBoard().getList_special().get(0).getId());
                posSpecial = 0;
            }
            // Resets the global id to -1, so later onStart calls take the else branch and no
            // longer jump to a handed-in league.
            nValue.getGlobal().setIDLeader(-1, "", true);
        } else {
            parent.parent.findViewById(R.id.imgPast).setEnabled(false);
            parent.parent.findViewById(R.id.imgPast).setAlpha(.3f);
            parent.parent.findViewById(R.id.imgLast).setEnabled(true);
            parent.parent.findViewById(R.id.imgLast).setAlpha(1f);
        }
    }

    /**
     * The last request's parameters. The callback reads `choose` from this field, so a response is
     * routed by the most recent call's choose value.
     */
    int choose;
    String ID, Controller;

    public void setItemsSpecialAndNormal(int choose, String ID, String Controller) {
        this.choose = choose;
        this.ID = ID;
        this.Controller = Controller;
        // The request goes through the global Presenter with "leaderboard", the controller and the
        // id, and is parsed as ResultSpeacialLeague.
        Presenter.get_global().GetAction(new IView<ResultSpeacialLeague>() {
            @Override
            public void SendRequest() {
                mProgressBannerSendReq();
                // Re-sends the same id and controller with the stored choose, after switching the
                // shimmer back on.
                setItemsSpecialAndNormal(RelParentItemViewPager.this.choose, ID, Controller);
            }

            @Override
            public void OnSucceed(ResultSpeacialLeague response) {
                onSucceedMProgressBanner();
                if (RelParentItemViewPager.this.choose == 0) {
                    DataNormal(response);
                } else if (RelParentItemViewPager.this.choose == 1) {
                    // On the special page the no-points panel and start button are always hidden,
                    // whatever the response contains.
                    parent.parent.findViewById(R.id.relNoPoints).setVisibility(View.GONE);
                    parent.parent.findViewById(R.id.txtStartGame).setVisibility(View.GONE);
                    DataSpecial(response);
                    // A positive seconds value starts the parent's countdown in txtTimeSpecial.
                    // Zero or a negative value clears the parent's timers instead.
                    if (response.getData_info().getSec() > 0) {
                        Log.e("RelParentItemViewPager", response.getData_info().getSec() + "");
                        parent.setTimer(response.getData_info().getSec(), R.id.txtTimeSpecial);
                    } else {
                        parent.removeTimers();
                    }
                } else if (RelParentItemViewPager.this.choose == 2) {
                    DataTotal(response);
                }
            }

            @Override
            public void OnError(String error, int code) {
                // The controls are unlocked and the shimmer removed so the page does not stay
                // frozen. This IView is then handed to the progress view's onError.
                enabled(true);
                onSucceedMProgressBanner();
                ((mProgress) parent.parent.findViewById(R.id.mProgress)).onError(this);
            }
        }, "leaderboard", Controller, ID, ResultSpeacialLeague.class);

    }

    int IDLeague;

    public void DataNormal(ResultSpeacialLeague response) {
        enabled(true);
        checkName();
        ((TextView) parent.parent.findViewById(R.id.numOfPlayer)).setText(response.getData_info().getCount() + "");
        ((TextView) parent.parent.findViewById(R.id.txtCountHozar)).setText(response.getWinners() + " نفر");
        ((TextView) parent.parent.findViewById(R.id.txtSumAwards)).setText(SplitText.GetOKPrice(response.getPrize() + "") + " تومان");
        // The money banner takes the count from the row flagged self == 1. If several rows are
        // flagged, the last one wins; if none is, the "0" set in normalPage remains.
        for (int i = 0; i < response.getData_list().size(); i++) {
            if (response.getData_list().get(i).getSelf() == 1)
                ((TextView) parent.parent.findViewById(R.id.txtNumMoneyBanner)).setText(response.getData_list().get(i).getCount() + "");
        }
        // Integer division gives the share per winner. For example, a prize of 1000000 split among
        // 3 winners gives 333333, and the remainder is dropped.
        int money = response.getPrize() / response.getWinners();
        ((TextView) parent.parent.findViewById(R.id.txtCountTrue)).setText(SplitText.GetOKPrice(money + "") + " تومان");
        Setting.LoadImage(getContext(), parent.parent.findViewById(R.id.imgUserBanner), nValue.getGlobal().getLoginData().getUserInfo().getAvatar(), 150, 150);
        ((mProgress) parent.parent.findViewById(R.id.mProgress)).onSucceed();
        onSucceedMProgressBanner();
        // The global flag is passed as `click` and then cleared, so only the first load can post
        // the delayed help dialog. Later loads just rewire the helper button.
        ClickOnHelp(response.getText(), nValue.getGlobal().isDialogNormal(), 0);
        nValue.getGlobal().setDialogNormal(false);
        AdapterNormal adapter = new AdapterNormal(0).setSpecial(response);
        Setting.SetRecyclerAdapter(recyclerView, adapter);
        showSyncButton(recyclerView, parent.parent.findViewById(R.id.txtStartGame), parent.parent.findViewById(R.id.txtStartGame), false);
        ((TextView) parent.parent.findViewById(R.id.nameOFLeader)).setText(response.getData_info().getCat());

        // canSee switches between the ranked list with its title row and the no-points panel with
        // its start button.
        if (response.getData_info().isCanSee()) {
            parent.parent.findViewById(R.id.relTitleAnswer).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            parent.parent.findViewById(R.id.relNoPoints).setVisibility(View.GONE);
            parent.parent.findViewById(R.id.txtStartGame).setVisibility(View.GONE);
        } else {
            parent.parent.findViewById(R.id.relTitleAnswer).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            parent.parent.findViewById(R.id.relNoPoints).setVisibility(View.VISIBLE);
            parent.parent.findViewById(R.id.txtStartGame).setVisibility(View.VISIBLE);
        }
        parent.parent.findViewById(R.id.tomanBanner).setVisibility(View.GONE);
    }

    public void DataSpecial(ResultSpeacialLeague response) {
        checkName();
        enabled(true);
        ClickOnHelp(response.getText(), nValue.getGlobal().isDialogSpecial(), 1);
        nValue.getGlobal().setDialogSpecial(false);
        Setting.LoadImage(getContext(), (ImageView) parent.parent.findViewById(R.id.imgUserBanner), nValue.getGlobal().getLoginData().getUserInfo().getAvatar(), 150, 150);
        parent.parent.findViewById(R.id.relHeaderLeader).setVisibility(VISIBLE);

        ((mProgress) parent.parent.findViewById(R.id.mProgress)).onSucceed();
        // An empty gift shows "0" and hides the unit. Otherwise the gift is split on spaces, with
        // the first token as the amount and the second as the unit, so a non-empty gift needs at
        // least two tokens.
        if (response.getData_self().getGift().equals("")) {
            ((TextView) parent.parent.findViewById(R.id.txtNumMoneyBanner)).setText("0");
            parent.parent.findViewById(R.id.tomanBanner).setVisibility(GONE);
        } else {
            parent.parent.findViewById(R.id.tomanBanner).setVisibility(VISIBLE);
            String[] b = response.getData_self().getGift().split(" ");
            ((TextView) parent.parent.findViewById(R.id.txtNumMoneyBanner)).setText(b[0]);
            ((TextView) parent.parent.findViewById(R.id.tomanBanner)).setText(b[1]);
        }

        ((TextView) parent.parent.findViewById(R.id.nameOFLeader)).setText(response.getData_info().getName() + "");
        ((TextView) parent.parent.findViewById(R.id.numOfPlayer)).setText(response.getData_info().getCount() + "");
        ((TextView) parent.parent.findViewById(R.id.txtDate)).setText(response.getData_info().getDate() + "");

        ((TextView) parent.parent.findViewById(R.id.topic)).setText("موضوع : " + response.getData_info().getCat());

        AdapterNormal adapterNormal = new AdapterNormal(1).setSpecial(response);
        Setting.SetRecyclerAdapter(recyclerView, adapterNormal);
        // When reverse_del is active, the decrease-points button is shown and slides with the
        // start button on scroll. Otherwise it is hidden and any running animation on it is
        // cleared.
        if (response.getReverse_del().isActive()) {
            parent.parent.findViewById(R.id.relDecreasePoint).setVisibility(View.VISIBLE);
            showSyncButton(recyclerView, parent.parent.findViewById(R.id.txtStartGame), parent.parent.findViewById(R.id.txtStartGame), true);
            parent.parent.findViewById(R.id.relDecreasePoint).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().setResultSpeacialLeague(response);
                parent.parent.findViewById(R.id.relDecreasePoint).setVisibility(View.VISIBLE);
                // The tapped league's id is taken from the global special list at the current
                // posSpecial and stored before the "decrease" dialog opens. This ties the dialog
                // to the league on screen at tap time.
                mLocalData.setKasrID(getContext(), nValue.getGlobal().getLeaderBoard().getList_special().get(posSpecial).getId());
                MainActivity.getGlobal().showMainDialogs("decrease", null, null, null, null, false);

            });
        } else {
            showSyncButton(recyclerView, parent.parent.findViewById(R.id.txtStartGame), parent.parent.findViewById(R.id.txtStartGame), false);
            parent.parent.findViewById(R.id.relDecreasePoint).clearAnimation();
            parent.parent.findViewById(R.id.relDecreasePoint).setVisibility(View.GONE);
        }

        // A medal shows only for positions up to 4. compareMedal changes the image for 1 to 3
        // only.
        if (response.getData_self().getPos() > 4) {
            parent.parent.findViewById(R.id.imgMedalBanner).setVisibility(GONE);
        } else {
            parent.parent.findViewById(R.id.imgMedalBanner).setVisibility(VISIBLE);
            compareMedal(response.getData_self().getPos());
        }
        ((TextView) parent.parent.findViewById(R.id.txtMedalBanner)).setText(response.getData_self().getPos() + "");
        ((TextView) parent.parent.findViewById(R.id.txtNumOfCupBanner)).setText(response.getData_self().getPoint() + "");
    }

    /**
     * The overall page caches the help text in `help`. Its money banner shows the user's sum
     * formatted by SplitText with a fixed toman label.
     */
    public void DataTotal(ResultSpeacialLeague response) {
        enabled(true);
        checkName();
        Setting.LoadImage(getContext(), (ImageView) parent.parent.findViewById(R.id.imgUserBanner), nValue.getGlobal().getLoginData().getUserInfo().getAvatar(), 150, 150);
        help = response.getText();
        ClickOnHelp(response.getText(), nValue.getGlobal().isDialogTotal(), 2);
        nValue.getGlobal().setDialogTotal(false);
        parent.parent.findViewById(R.id.tomanBanner).setVisibility(View.VISIBLE);
        ((TextView) parent.parent.findViewById(R.id.tomanBanner)).setText("تومان");
        ((mProgress) parent.parent.findViewById(R.id.mProgress)).onSucceed();
        parent.parent.findViewById(R.id.txtNumMoneyBanner).setVisibility(View.VISIBLE);
        ((TextView) parent.parent.findViewById(R.id.txtNumMoneyBanner)).setText(SplitText.GetOKPrice(response.getData_self().getSum()));
        AdapterNormal adapterNormal = new AdapterNormal(2).setSpecial(response);
        Setting.SetRecyclerAdapter(recyclerView, adapterNormal);
        showSyncButton(recyclerView, parent.parent.findViewById(R.id.txtStartGame), parent.parent.findViewById(R.id.txtStartGame), false);
        // Uses the same medal rule as the special page, but based on rank instead of position.
        if (response.getData_self().getRank() > 4) {
            parent.parent.findViewById(R.id.imgMedalBanner).setVisibility(GONE);
        } else {
            parent.parent.findViewById(R.id.imgMedalBanner).setVisibility(VISIBLE);
            compareMedal(response.getData_self().getRank());
        }
        ((TextView) parent.parent.findViewById(R.id.txtMedalBanner)).setText(response.getData_self().getRank() + "");
    }

    /**
     * Starts all three shimmer layouts, dims the date row to 0.3 and swaps the banner content for
     * the UnAccess placeholder. onSucceedMProgressBanner undoes each of these steps.
     */
    public void mProgressBannerSendReq() {
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerBottom)).startShimmer();
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerTopPlayer)).startShimmer();
        parent.parent.findViewById(R.id.relDate).setAlpha(.3f);
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerBottom)).showShimmer(true);
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerTopPlayer)).showShimmer(true);
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerTop)).startShimmer();
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerTop)).showShimmer(true);
        parent.parent.findViewById(R.id.relParentBanner).setVisibility(GONE);
        parent.parent.findViewById(R.id.loinTitleInsideLeaderBoard).setVisibility(GONE);
        parent.parent.findViewById(R.id.linInfoHeader).setVisibility(GONE);
        parent.parent.findViewById(R.id.txtDate).setVisibility(GONE);
        parent.parent.findViewById(R.id.UnAccess).setVisibility(VISIBLE);
    }

    /**
     * Reverses mProgressBannerSendReq. It runs on success and on error alike, so the banner never
     * stays in its loading state.
     */
    public void onSucceedMProgressBanner() {
        parent.parent.findViewById(R.id.relParentBanner).setVisibility(VISIBLE);
        parent.parent.findViewById(R.id.loinTitleInsideLeaderBoard).setVisibility(VISIBLE);
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerBottom)).stopShimmer();
        parent.parent.findViewById(R.id.relDate).setAlpha(1f);
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerBottom)).hideShimmer();
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerTopPlayer)).hideShimmer();
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerTop)).stopShimmer();
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerTopPlayer)).stopShimmer();
        ((ShimmerFrameLayout) parent.parent.findViewById(R.id.shimmerTop)).hideShimmer();
        parent.parent.findViewById(R.id.relParentBanner).setVisibility(VISIBLE);
        parent.parent.findViewById(R.id.loinTitleInsideLeaderBoard).setVisibility(VISIBLE);
        parent.parent.findViewById(R.id.linInfoHeader).setVisibility(VISIBLE);
        parent.parent.findViewById(R.id.txtDate).setVisibility(VISIBLE);
        parent.parent.findViewById(R.id.UnAccess).setVisibility(GONE);
    }

    /**
     * The guest account's full name is replaced by a short guest label. Any other name is shown as
     * stored.
     */
    public void checkName() {
        if (nValue.getGlobal().getLoginData().getUserInfo().getName().equals("کاربر مهمان"))
            ((TextView) parent.parent.findViewById(R.id.numOfUserBanner)).setText("مهمان");
        else
            ((TextView) parent.parent.findViewById(R.id.numOfUserBanner)).setText(nValue.getGlobal().getLoginData().getUserInfo().getName());
    }
}
