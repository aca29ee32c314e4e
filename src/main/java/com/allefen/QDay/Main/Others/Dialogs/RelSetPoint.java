/*
 * Shows a point panel. The constructor inflates the set_point layout, and onStart then starts two
 * looping animations, scales the point box in, styles its badge and wires the buttons. The back
 * button closes through MainActivity.HideMainDialogs, while accept hands the tapped view to
 * MainActivity.setPoint.
 */
package com.allefen.QDay.Main.Others.Dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;

public class RelSetPoint extends RelativeLayout {

    public RelSetPoint(Context context)
    {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.set_point, this, true);
        onStart();
    }

    public void onStart()
    {
        mAnimation.CycleRollInfinit2(findViewById(R.id.imgNoor),5000);
        mAnimation.CycleRollInfinit(findViewById(R.id.imgNoor2),0,360);
        // relPoint is scaled from 0 to 1, so it starts out unseen and grows in.
        mAnimation.myScale(findViewById(R.id.relPoint),0.0f,0.0f,1.0f,1.0f,0,2000);
        // imgPoint gets a flat amber fill, since both gradient colours are equal, with four _10sdp
        // corners and no stroke.
        findViewById(R.id.imgPoint).
                setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#ffbd16"),
                        Color.parseColor("#ffbd16"),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp),
                        MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
        Setting.setIconTinitColorFull(getContext(), (ImageView)findViewById(R.id.imgBackPointSet), R.color.colorGreen);
        findViewById(R.id.imgBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getGlobal().HideMainDialogs();
            }
        });
        ((ImageView)findViewById(R.id.imgIcon)).setImageResource(R.drawable.special_img2);
        findViewById(R.id.relAccept).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped view is passed on, so MainActivity can act on the button itself.
                MainActivity.getGlobal().setPoint(view);
            }
        });
    }
}
