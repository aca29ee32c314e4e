/*
 * Supplies a ViewPager with one RelSelectSpecial_Speedy_Item page for each entry of the
 * Special_item list. instantiateItem builds and attaches each page and returns the view itself as
 * the page key, so isViewFromObject is an identity check and destroyItem removes that same view.
 */
package com.allefen.QDay.Main.Select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.core.Response.Select.Special_item;

import java.util.List;

public class PagerAdapterSpecial extends PagerAdapter {

    Context context;
    List<Special_item> result;
    _FragSelect fragSelect;
    boolean isSpeeedy;
    public PagerAdapterSpecial(Context context, List<Special_item> result, _FragSelect fragSelect, Boolean isSpeeedy){
        this.context=context;
        this.result = result;
        this.fragSelect = fragSelect;
        this.isSpeeedy = isSpeeedy;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each call builds a new view. Binding it through OnStart also starts that view's own
        // countdown.
        RelSelectSpecial_Speedy_Item imageView = new RelSelectSpecial_Speedy_Item(context);
        container.addView(imageView);
        imageView.OnStart(result.get(position),null,position);
        return imageView;
    }
    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position,@NonNull final Object object) {
        container.removeView((View) object);
    }
}
