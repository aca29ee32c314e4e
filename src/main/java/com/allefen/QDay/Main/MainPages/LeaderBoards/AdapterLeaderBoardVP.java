/*
 * Supplies a fixed three-page ViewPager for the leaderboards, building each page as a
 * RelParentItemViewPager that is given its page index and then started with the shared leaderboard
 * ID data and parent fragment. The page view itself is returned as the page key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same object from the
 * container.
 */
package com.allefen.QDay.Main.MainPages.LeaderBoards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.allefen.QDay.core.Response.LeaderBoard.getIDLeaderBoard;

public class AdapterLeaderBoardVP extends PagerAdapter {

    getIDLeaderBoard getIDLeaderBoard;
    Context context;
    FragBaseLeaderBoard fragBaseLeaderBoard;

    public AdapterLeaderBoardVP(FragBaseLeaderBoard fragBaseLeaderBoard, com.allefen.QDay.core.Response.LeaderBoard.getIDLeaderBoard getIDLeaderBoard, Context context) {
        this.getIDLeaderBoard = getIDLeaderBoard;
        this.context = context;
        this.fragBaseLeaderBoard = fragBaseLeaderBoard;
    }

    @Override
    public int getCount() {
        // The count does not depend on the data, so pages are built only for positions 0 to 2.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        RelParentItemViewPager relParentItemViewPager = new RelParentItemViewPager(context,position);
        container.addView(relParentItemViewPager);
        relParentItemViewPager.onStart(getIDLeaderBoard, fragBaseLeaderBoard);
        return relParentItemViewPager;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);

    }
}
