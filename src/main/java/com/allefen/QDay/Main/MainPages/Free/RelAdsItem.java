/*
 * Displays one ad row. The constructor inflates rel_ads_item into this layout, and onStart fills
 * in the name, text, button label and reward, loads the icon and wires a click. A click opens the
 * main "point" dialog when the reward equals a fixed label; otherwise it opens the ad's button
 * link with an ACTION_VIEW intent.
 */
package com.allefen.QDay.Main.MainPages.Free;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.core.Response.Raygan.AdItems;
import com.allefen.QDay.core.Response.Raygan.Free_Result;

import java.util.List;

public class RelAdsItem extends RelativeLayout {
    Context context;

    public RelAdsItem(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_ads_item, this, true);
        this.context = context;
    }


    /**
     * list and position serve only to find the last row. For example, position 2 in a list of 3
     * gets bottom padding, while positions 0 and 1 get none.
     */
    public void onStart(AdItems adItems, List<AdItems> list, int position, Free_Result result) {
        Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgIntroducted), R.color.colorGreen);
        new Setting().setTypeFace((TextView) findViewById(R.id.btnClick));
        new Setting().setTypeFace((TextView) findViewById(R.id.giftAds));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtAwardSetup));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtIconTitle));
        ((TextView) findViewById(R.id.txtIconTitle)).setText("" + adItems.getName());
        ((TextView) findViewById(R.id.txtAdsDesc)).setText("" + adItems.getText());
        ((TextView) findViewById(R.id.btnClick)).setText("" + adItems.getBtnText());
        ((TextView) findViewById(R.id.giftAds)).setText("" + adItems.getReward());
        // The icon is loaded from the ad's icon value into imgIcon2.
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgIcon2), adItems.getIcon());
        // The else branch resets the padding to zero, so a row rebound at a position other than
        // last loses padding it got earlier.
        if (position == list.size() - 1) {
            // The padding size is read from the activity's resources as the _5sdp dimension,
            // converted to whole pixels.
            findViewById(R.id.relParentAds).setPadding(0, 0, 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));
        } else {
            findViewById(R.id.relParentAds).setPadding(0, 0, 0, 0);
        }

        TextView txt = (TextView) findViewById(R.id.btnClick);
        // The listener sits on the whole row, relParentAds, not just on btnClick, so a tap
        // anywhere in the row triggers it.
        findViewById(R.id.relParentAds).setOnClickListener(view -> {
            // The reward text is matched exactly against a fixed label to choose the dialog branch
            // over the link branch.
            if (adItems.getReward().equals("معرفتی")) {
                MainActivity.getGlobal().showMainDialogs("point", null, null, null, null, false);
            } else {
                // The link string is parsed as is and started through MainActivity as a view
                // intent, so the system picks the app that handles the URI.
                Uri uri = Uri.parse(adItems.getBtnLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                MainActivity.getGlobal().startActivity(intent);
            }
        });

    }
}
