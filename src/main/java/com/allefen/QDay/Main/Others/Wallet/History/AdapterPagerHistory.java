/*
 * Supplies a ViewPager with exactly two history pages. Each page is a new RelHistory built from
 * both server results. Position 0 is filled through OnStart with the wallet history result, and
 * every other position through OnStartPeyment with the payments result. The page view itself
 * serves as the page key. So isViewFromObject compares by identity and destroyItem removes that
 * same view from the container.
 */
package com.allefen.QDay.Main.Others.Wallet.History;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.allefen.QDay.core.Response.Wallet.getPaymentsHistory;
import com.allefen.QDay.core.Response.Wallet.getWHistoryResult;

public class AdapterPagerHistory extends PagerAdapter {
    Context context;
    private String[] childNames;
    /**
     * Holds only the most recently instantiated page. Each call to instantiateItem overwrites it.
     */
    RelHistory relHistory;
    getPaymentsHistory paymentsHistory;
    getWHistoryResult wHistoryResult;

    public AdapterPagerHistory(Context context, getPaymentsHistory paymentsHistory, getWHistoryResult wHistoryResult) {
        this.context = context;
        this.paymentsHistory = paymentsHistory;
        this.wHistoryResult = wHistoryResult;
        // The titles are indexed by page position, so their order and length must match getCount's
        // fixed 2.
        childNames = new String[]{"جون اضافه", "بلیط ورود"};    //initialize the menu items titles array

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This is correct only because instantiateItem returns the exact view it added to the
        // container.
        return view == (View) o;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return childNames[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {


        switch (position) {
            case 0:
                // The view is added to the container before it is filled. The same view is then
                // returned as the page key.
                container.addView(relHistory = new RelHistory(context, wHistoryResult, paymentsHistory));
                relHistory.OnStart(wHistoryResult);
                return relHistory;
            // Every position other than 0 lands here. With getCount at 2, that means only position
            // 1.
            default:
                container.addView(relHistory = new RelHistory(context, wHistoryResult, paymentsHistory));
                relHistory.OnStartPeyment(paymentsHistory);
                return relHistory;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
