/*
 * A bottom navigation bar of five tabs built from the rel_footer layout. Each tab is a ModelFooter
 * in lists, and its index matches an entry in mFragmentList, so tapping tab i swaps MainActivity
 * to fragment i and restyles the bar. onStart registers the footer globally, shows or hides the
 * shop alert icon, fills the fragments once, and restores the highlight from the global footer tag
 * string through getTAG.
 */
package com.allefen.QDay.Main.Footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.LeaderBoards.FragBaseLeaderBoard;
import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.Main.MainPages.Profile._FragProfile;
import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mSoundManager;
import com.allefen.QDay.Setting.nValue;

import java.util.ArrayList;
import java.util.List;

public class RelFooter extends RelativeLayout
{

    List<ModelFooter> lists = new ArrayList<>();
    List<mFragment> mFragmentList = new ArrayList<>();


    /**
     * The order matters: setLists must fill lists before setClicks walks it. setStyle(lists, 2)
     * starts with the home tab, at index 2, highlighted.
     */
    public RelFooter(Context context)
    {
        super(context);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_footer, this, true);


        setLists();
        setClicks();
        setStyle(lists, 2);
    }

    /**
     * Must run before any tab is tapped: the click listeners read mFragmentList, which is only
     * filled here.
     */
    public void onStart() {
        nValue.getGlobal().setFooter(this);

        if (mLocalData.getShopAlert(getContext())) {
            findViewById(R.id.imgAlert).setVisibility(VISIBLE);
            ((ImageView) findViewById(R.id.imgAlert)).setImageResource(R.drawable.alert);
            mAnimation.myFadeOutRepeat1(findViewById(R.id.imgAlert), 0, 500);
        } else {
            findViewById(R.id.imgAlert).setVisibility(GONE);
            findViewById(R.id.imgAlert).clearAnimation();
        }

        // The fragments are created only on the first call, so later onStart calls reuse the same
        // instances. The order must stay aligned with lists, because tab i opens
        // mFragmentList.get(i).
        if(mFragmentList.isEmpty())
        {
            mFragmentList.add(new _FragProfile());
            mFragmentList.add(new FragBaseLeaderBoard());
            mFragmentList.add(new FragMain());
            mFragmentList.add(new FragFree());
            mFragmentList.add(new FragStore());
        }

        setStyle(lists, getTAG());
    }

    /**
     * Maps the global footer tag to a tab index, for example "free" gives 3. Any unmatched tag
     * falls back to 0, the profile tab.
     */
    public int getTAG() {
        if (nValue.getGlobal().getFooterTAG().equals("profile")) {
            return 0;
        } else if (nValue.getGlobal().getFooterTAG().equals("FragDetailsLeader")) {
            return 1;
        } else if (nValue.getGlobal().getFooterTAG().equals("main")) {
            return 2;
        } else if (nValue.getGlobal().getFooterTAG().equals("free")) {
            return 3;
        } else if (nValue.getGlobal().getFooterTAG().equals("store")) {
            return 4;
        }
        return 0;
    }

    /**
     * The add order fixes each tab's index, which getTAG, setStyle and mFragmentList all depend
     * on. Index 0 is profile, 1 winner, 2 home, 3 store, 4 free.
     */
    public void setLists() {
        lists.add(new ModelFooter(findViewById(R.id.relProfile), findViewById(R.id.profile), findViewById(R.id.txtProfile), R.drawable.ic_usery, R.drawable.ic_profilee));
        lists.add(new ModelFooter(findViewById(R.id.relWinner), findViewById(R.id.winner), findViewById(R.id.txtWinner), R.drawable.ic_leadery, R.drawable.ic_leader));
        lists.add(new ModelFooter(findViewById(R.id.relHome), findViewById(R.id.home), findViewById(R.id.txtHome), R.drawable.ic_homey, R.drawable.ic_homee));
        lists.add(new ModelFooter(findViewById(R.id.relStore), findViewById(R.id.shop), findViewById(R.id.txtShop), R.drawable.ic_giftboxy, R.drawable.ic_giftbox));
        lists.add(new ModelFooter(findViewById(R.id.relFree), findViewById(R.id.gift), findViewById(R.id.txtGift), R.drawable.ic_storey, R.drawable.ic_storee));

        new Setting().setTypeFace((TextView) findViewById(R.id.txtProfile));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtWinner));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtHome));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtShop));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtGift));

    }

    public void setClicks(){

        for (int i = 0; i < lists.size(); i++) {
            // The loop variable is copied into a final local so the anonymous listener can capture
            // that tab's index.
            final int finalI = i;
            lists.get(i).getRelativeLayout().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSoundManager.getGlobal().PlayClick();
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(mFragmentList.get(finalI), R.anim.enter_anim, R.anim.exit_anim);
                    setStyle(lists, finalI);
                }
            });

        }

    }

    /**
     * The tab at TAG gets its selected icon and dark yellow text, and every other tab gets its
     * blue icon. With 5 tabs and TAG 2, tabs 0 and 4 use blueee, while tabs 1 and 3 use colorBlue.
     * A TAG outside 0 to size-1 leaves no tab highlighted.
     */
    public void setStyle(List<ModelFooter> lists, int TAG){

        for (int i = 0; i<lists.size();i++){
            if(i == TAG){
                ((ImageView)lists.get(i).getImages()).setImageResource(lists.get(i).getImageYellow());
                ((TextView)lists.get(i).getTexts()).setTextColor(getResources().getColor(R.color.colorDarkYellow));
            }else{
                ((ImageView)lists.get(i).getImages()).setImageResource(lists.get(i).getBlueImage());

                // Only the two end tabs get the blueee label color when unselected.
                if(i == 0 || i == (lists.size() -1 ))
                    ((TextView)lists.get(i).getTexts()).setTextColor(getResources().getColor(R.color.blueee));
                else
                    ((TextView)lists.get(i).getTexts()).setTextColor(getResources().getColor(R.color.colorBlue));
            }

        }
    }


    /**
     * Passing false makes invisibleView VISIBLE, and passing true removes it with GONE.
     */
    public void canClick(boolean b) {
        if (b) {
            findViewById(R.id.invisibleView).setVisibility(GONE);
        } else {
            findViewById(R.id.invisibleView).setVisibility(VISIBLE);
        }
    }
}
