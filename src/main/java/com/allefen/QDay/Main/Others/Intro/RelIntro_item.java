/*
 * One intro card. It is inflated once in the constructor, then onStart fills it with the item's
 * title, its content, and an image loaded from a fixed host prefix joined to the item's image
 * path.
 */
package com.allefen.QDay.Main.Others.Intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.core.Response.intro_item;

public class RelIntro_item extends RelativeLayout {

    public RelIntro_item(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService   (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_intro_item,this,true);
    }

    public void onStart(intro_item intro_item, int position, int CountList) {
        new Setting().setTypeFace(findViewById(R.id.txtTitle));
        new Setting().LoadImageWhitoutSize(getContext(),
                (ImageView) findViewById(R.id.img) ,
                "https://api.sample-host.example/" + intro_item.getImage());
        ((TextView)findViewById(R.id.txtTitle)).setText(intro_item.getTitle());
        ((TextView)findViewById(R.id.txtDesc)).setText(intro_item.getContent());
        // Only the last row gets a bottom padding of _10sdp, which leaves a gap at the end of the
        // list. With 3 items, position 2 is padded and positions 0 and 1 are set to zero.
        if (position == CountList-1){
            findViewById(R.id.relItem).setPadding(0, 0, 0,
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp));
        }else {
            findViewById(R.id.relItem).setPadding(0, 0, 0,
                    0);
        }
    }
}
