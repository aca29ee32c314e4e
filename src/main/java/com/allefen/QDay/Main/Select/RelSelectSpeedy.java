/*
 * Uses the same layout and pager setup as RelSelectSpecial, but OnStart appends only monthlyItems,
 * skipped when null, to the caller's list and passes true as the adapter's last flag. An empty
 * list hides the view, and a single page hides the indicator. With more pages, the pager moves to
 * the last page after 300 ms.
 */
package com.allefen.QDay.Main.Select;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.R;
import com.allefen.QDay.core.Response.Select.Special_item;

import java.util.List;

public class RelSelectSpeedy extends RelativeLayout {

    public RelSelectSpeedy(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.frag_select_special, this, true);
    }
    public void OnStart(final List<Special_item> myList, final _FragSelect PARENT, List<Special_item> monthlyItems){
        if(monthlyItems!=null){
            myList.addAll(monthlyItems);
        }
        if(  myList.size()>0 ) {
            final ViewPager viewPagerMain1 = (ViewPager) findViewById(R.id.viewPagerTabPage);
            // The adapter reads myList directly for its count and pages, so the list must not
            // change later without notifyDataSetChanged.
            PagerAdapterSpecial adapter = new PagerAdapterSpecial(getContext(), myList, PARENT, true);
            viewPagerMain1.setAdapter(adapter);
            viewPagerMain1.getAdapter().notifyDataSetChanged();

            if(myList.size()==1){

                findViewById(R.id.pageIndicatorView).setVisibility(GONE);
            }else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPagerMain1.setCurrentItem(myList.size() - 1);
                    }
                }, 300);
            }
        }else {
            setVisibility(GONE);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured at unspecified height, and the view is fixed to the tallest
            // result so the pager takes its content's height. With no child taller than 0, the
            // parent's spec is used unchanged.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if(h > height) height = h;
        }
        if(height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
