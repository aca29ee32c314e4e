/*
 * Shows a user's achievements one medal tier at a time, paged with left and right arrows. The
 * field cnt holds the current tier. onCreateView seeds it from the logged-in user's
 * level_achievement, and setStyleImage then styles the arrows and label for that tier and calls
 * getData. getData requests "achievement"/"getList" for the tier and, on success, either shows the
 * empty notice or installs a new AdapterAchievment. Responses whose id no longer equals cnt are
 * dropped, so quick paging ends on the last tier asked for.
 */
package com.allefen.QDay.Main.Others.Achivment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.allefen.QDay.core.Response.achivment.ResultAchievment;
import com.facebook.shimmer.ShimmerFrameLayout;

public class FragAchivment extends mFragment {

    public View parent;
    /**
     * Current tier: 1 to 3, or 1 to 4 when the user's level is -1; the arrow handlers change it
     * and setStyleImage keeps it in range.
     */
    public int cnt = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_receive_new, container, false);

        onStyle();

        // The bottom shimmer is shown before the first request so the list area shows a loading
        // state at once.
        parent.findViewById(R.id.shimmerBottom).setVisibility(View.VISIBLE);

        // cnt must be set before setStyleImage below, because that call both styles for the tier
        // and sends the first request for it.
        cnt = nValue.getGlobal().getLoginData().getProperties().getLevel_achievement();

        // A level of -1 opens on tier 4, the last page, which setStyleImage only allows when the
        // level is -1.
        if (cnt == -1) {
            cnt = 4;
        }
        setStyleImage(cnt);


        return parent;
    }

    private void onStyle() {

        // Starting label colours are the tier 1 pair; setStyleImage replaces them straight away
        // for the real tier.
        setBackLable("#FBFCFF", "#DB5301");


        new Setting().setTypeFace(parent.findViewById(R.id.txtTitle));
        new Setting().setTypeFace(parent.findViewById(R.id.txtMedal));
        new Setting().setTypeFace(parent.findViewById(R.id.txtTitleSee));

        parent.findViewById(R.id.imgFadeTop).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#fbe4ae"), android.R.color.transparent, 0, 0, 0, 0));
        parent.findViewById(R.id.imgFadeBottom).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), android.R.color.transparent, Color.parseColor("#fbe4ae"), 0, 0, 0, 0));

        // Sets up the shared activity chrome for this screen: master position 1, header shown,
        // footer hidden, and back goes to a new profile fragment.
        MainActivity.getGlobal().setRelMasterPosition(1);
        MainActivity.getGlobal().setHeader(true, true, true,"");
        MainActivity.getGlobal().setFooterVisibility(false);

        MainActivity.getGlobal().setBackBtn(new _FragProfile());

        parent.findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent,
                "#F2CE85",
                0, 0, 0, 0));


        // ++cnt and --cnt update the field before passing it on, so the field and the value styled
        // stay equal. A disabled arrow at either end stops cnt leaving its range.
        parent.findViewById(R.id.imgRight).setOnClickListener(view -> setStyleImage(++cnt));
        parent.findViewById(R.id.imgLeft).setOnClickListener(view -> setStyleImage(--cnt));

    }

    /**
     * id is the tier as a decimal string, for example "2". The progress view and shimmer are
     * started before every call, retries included.
     */
    public void getData(String id) {

        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq();

        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerBottom)).showShimmer(true);
        ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerBottom)).startShimmer();

        Presenter.get_global().GetAction(new IView<ResultAchievment>() {
            @Override
            public void SendRequest() {
                // A retry sends the same tier again and restarts the loading indicators.
                getData(id);
            }

            @Override
            public void OnSucceed(ResultAchievment resultAchievment) {

                // A response for a page other than the one now shown is ignored.
                if (!id.equals("" + cnt)) {
                    return;
                }


                ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerBottom)).hideShimmer();
                ((ShimmerFrameLayout) parent.findViewById(R.id.shimmerBottom)).stopShimmer();

                ((mProgress) parent.findViewById(R.id.mProgress)).onErrorButton();
                parent.findViewById(R.id.mProgress).setVisibility(View.GONE);


                // The empty notice shows only when the list is empty and the user's level is -1.
                // Otherwise the list area is shown, even when the list is empty.
                if (resultAchievment.getList().size() == 0 && (nValue.getGlobal().getLoginData().getProperties().getLevel_achievement() == -1)) {

                    parent.findViewById(R.id.relAllPoints).setVisibility(View.VISIBLE);

                    new Setting().setTypeFace(parent.findViewById(R.id.txtNotGame));

                    ((TextView) (parent.findViewById(R.id.txtTitleSee))).setVisibility(View.GONE);

                } else {

                    parent.findViewById(R.id.relAllPoints).setVisibility(View.GONE);

                    ((TextView) (parent.findViewById(R.id.txtTitleSee))).setVisibility(View.VISIBLE);


                    RecyclerView recyclerView = parent.findViewById(R.id.recyclerReceive);
                    // A new adapter is built for each accepted response, so the rows always
                    // reflect the latest list.
                    AdapterAchievment adapterForDetails = new AdapterAchievment(resultAchievment, FragAchivment.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapterForDetails);
                }


            }

            // Errors go to the progress view along with this callback, whose SendRequest can
            // repeat the same request.
            @Override
            public void OnError(String error, int type) {

                ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);

            }
        }, "achievement", "getList", id, ResultAchievment.class);

    }

    /**
     * The parameter shadows the field; callers pass the field's current value. Example: level 2
     * and cnt 3 gives a dimmed, disabled right arrow and an enabled left arrow, the third label
     * and colours, and a request for "3".
     */
    public void setStyleImage(int cnt) {


        // The highest tier you can page to is 3 for users with a real level and 4 for users at -1;
        // tier 1 always disables the left arrow.
        if (nValue.getGlobal().getLoginData().getProperties().getLevel_achievement() != -1) {
            parent.findViewById(R.id.imgRight).setAlpha((cnt == 3) ? 0.5f : 1f);
            parent.findViewById(R.id.imgRight).setEnabled((cnt == 3) ? false : true);

            parent.findViewById(R.id.imgLeft).setAlpha((cnt == 1) ? 0.5f : 1f);
            parent.findViewById(R.id.imgLeft).setEnabled((cnt == 1) ? false : true);

        } else {


            parent.findViewById(R.id.imgRight).setAlpha((cnt == 4) ? 0.5f : 1f);
            parent.findViewById(R.id.imgRight).setEnabled((cnt == 4) ? false : true);

            parent.findViewById(R.id.imgLeft).setAlpha((cnt == 1) ? 0.5f : 1f);
            parent.findViewById(R.id.imgLeft).setEnabled((cnt == 1) ? false : true);

        }


        // Tiers 1 to 3 each get their own label text and colour pair; any other value, in practice
        // 4, takes the last branch.
        if (cnt == 1) {

            ((TextView) (parent.findViewById(R.id.txtMedal))).setText("برنزی");
            setBackLable("#FBFCFF", "#DB5301");


        } else if (cnt == 2) {
            ((TextView) (parent.findViewById(R.id.txtMedal))).setText("نقره ای");
            setBackLable("#E6EEFF", "#8C97B8");


        } else if (cnt == 3) {
            setBackLable("#FFEEAB", "#FFB700");
            ((TextView) (parent.findViewById(R.id.txtMedal))).setText("طلایی");
        } else {
            setBackLable("#c37b47", "#8a391c");
            ((TextView) (parent.findViewById(R.id.txtMedal))).setText("پایان");

        }

        // The request comes last, so the arrows and label change before the data arrives.
        getData("" + cnt);

    }

    /**
     * Paints the tier label with a gradient from the first colour to the second. Only the last two
     * corner arguments get a radius, of 10sdp.
     */
    private void setBackLable(String s, String s2) {
        parent.findViewById(R.id.relLabel).setBackground(Setting.setBackGradiantWithRadiuseWithAngle90(getContext(),
                Color.parseColor(s),
                Color.parseColor(s2),
                Color.parseColor(s2),
                "#00000000"
                , 0, 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));

    }

    /**
     * Back presses are handed to nValue's view-pager back handling, not handled here.
     */
    @Override
    public void mBackPressed() {

        nValue.getGlobal().setBackVP();

    }

}
