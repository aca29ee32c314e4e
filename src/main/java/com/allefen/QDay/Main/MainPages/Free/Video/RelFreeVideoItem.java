/*
 * One step of the free-video reward track: it shows the reward amount, picks icon and background
 * by reward type, dims itself once used, and forwards clicks to the parent item. The adapter calls
 * OnStart on each bind and onLast only for the final row.
 */
package com.allefen.QDay.Main.MainPages.Free.Video;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Free.FragFree;
import com.allefen.QDay.Main.MainPages.Free.RelFreeBaseItem;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.core.Response.free.free_video_list;

public class RelFreeVideoItem extends RelativeLayout {
    public RelFreeVideoItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_free_video_item, this, true);
    }

    public void OnStart(free_video_list free_video_list, int param_item, int param_size, FragFree _fragFree, RelFreeBaseItem _fragFreeVideo) {

        new Setting().setTypeFace(findViewById(R.id.imgCoin));
        // The parent item is handed this view on every bind, before any field of the entry is
        // read.
        _fragFreeVideo.setRelItemRayganha(this);
        ((TextView) findViewById(R.id.imgCoin)).setText(free_video_list.getVal() + "");

        // A value of 0 makes the reward block INVISIBLE, keeping its space so the row still lines
        // up with the others.
        if (free_video_list.getVal() == 0) {
            findViewById(R.id.relItem).setVisibility(INVISIBLE);
        } else {
            findViewById(R.id.relItem).setVisibility(VISIBLE);
        }
        // The type is matched exactly against "golden" and "life"; any other value, including a
        // different casing, gets the default ticket look, and a null type throws here.
        if (free_video_list.getType().equals("golden")) {
            findViewById(R.id.imgCoin).setBackgroundResource(R.drawable.yekticketg);
            ((ImageView) findViewById(R.id.itemBack)).setImageResource(R.drawable.back_gold);
        } else if (free_video_list.getType().equals("life")) {
            findViewById(R.id.imgCoin).setBackgroundResource(R.drawable.ghalb);
            ((ImageView) findViewById(R.id.itemBack)).setImageResource(R.drawable.back_red);
        } else {
            findViewById(R.id.imgCoin).setBackgroundResource(R.drawable.yekticket);
            ((ImageView) findViewById(R.id.itemBack)).setImageResource(R.drawable.back_blue);
        }

        // Only a used value of exactly 1 counts as used; 0 or 2 both get full opacity and the
        // normal circle and line.
        if (free_video_list.getUsed() == 1) {
            findViewById(R.id.relItem).setAlpha(0.5f);
            findViewById(R.id.imgCircleItem).setBackgroundResource(R.drawable.shape_circle_used);
            findViewById(R.id.imgLineItem).setBackgroundResource(R.drawable.rec_used_free);
        } else {
            findViewById(R.id.relItem).setAlpha(1f);
            findViewById(R.id.imgCircleItem).setBackgroundResource(R.drawable.circle_free);
            findViewById(R.id.imgLineItem).setBackgroundResource(R.drawable.shape_free_normal);
        }

        // Every row calls the same parent method with no index or entry attached.
        setOnClickListener(view -> {
            _fragFreeVideo.OnClickItemRec();
        });

    }

    public void onLast() {
        // Hiding the line that joins this step to the next marks the end of the track.
        findViewById(R.id.imgLineItem).setVisibility(GONE);
    }
}
