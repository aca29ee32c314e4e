/*
 * Builds a gift or prize popup view that is added to the main screen's dialog layer. The
 * constructor inflates the layout, sets fonts and a default close action, and captures the icon's
 * layout params. Callers then fill it either with `setPrizeDialog` (a fixed message and drawable)
 * or with `onStart` (driven by the `item` response). Both methods resize and reposition the same
 * icon params object and swap click handlers, so whichever runs last decides the final size,
 * margin and back-button behaviour.
 */
package com.allefen.QDay.Main.Others.Dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.Request.LogoGift.getLogoGift;

public class RelDialogLogo extends RelativeLayout {

    /**
     * Gift response read only by `onStart`; `setPrizeDialog` never touches it.
     */
    getLogoGift item;

    FragMain parent;

    /**
     * Captured once from `imgIcon` and reused by both filling methods, so their margin changes
     * overwrite each other rather than stacking.
     */
    RelativeLayout.LayoutParams params;


    /**
     * Other `mode` values leave the view unfilled until the caller invokes `setPrizeDialog` or
     * `onStart`.
     */
    public RelDialogLogo(Context context, getLogoGift item,FragMain parent,int mode) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.special_dialog2, this, true);

        this.item=item;
        this.parent=parent;
        params=(RelativeLayout.LayoutParams) findViewById(R.id.imgIcon).getLayoutParams();
        new Setting().setTypeFace((TextView) findViewById(R.id.btnBack));
        new Setting().setTypeFace((TextView) findViewById(R.id.txt_title));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCode));

        // Default close handler; `setPrizeDialog` and a non-empty action in `onStart` both replace
        // it.
        findViewById(R.id.btnBack).setOnClickListener(v -> {

            MainActivity.getGlobal().HideMainDialogs();

        });


        // mode 1 shows the gift content immediately
        if (mode==1){
            onStart();
        }


    }

    /**
     * Fills the popup with a caller-supplied message and image and returns `this` for chaining
     * after construction.
     */
    public RelDialogLogo setPrizeDialog(String message, int src)
    {

        // Starts an endless 4000 ms cycle on the light view, which the back button's animation-end
        // callback clears.
        mAnimation.CycleRollInfinit2(findViewById(R.id.light),4000);
        findViewById(R.id.imgIcon).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._120sdp);
        findViewById(R.id.imgIcon).getLayoutParams().width = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._120sdp);


        // The smaller 120sdp icon is pushed 100sdp from the top, compared with 200sdp and 50sdp in
        // `onStart`.
        params.setMargins(0,(int)
                MainActivity.getGlobal().getResources().getDimension(R.dimen._100sdp),0,0);

        findViewById(R.id.imgIcon).setLayoutParams(params);
        findViewById(R.id.imgIcon).requestLayout();

        Setting.setIconTinitColorFull(getContext(),(ImageView) findViewById(R.id.imgStart),R.color.colorPurple);
        // Closing waits for the press animation to finish, so the message box is hidden only after
        // the click feedback has played.
        findViewById(R.id.btnBack).setOnClickListener(v -> mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
                findViewById(R.id.light).clearAnimation();
                MainActivity.getGlobal().HideMessageBox();

                // Chains straight into the "point" dialog only when the first entry of the global
                // random-point list equals 1; any other value just closes.
                if (((int)nValue.getGlobal().getRandomPoint().get(0))==1){
                    MainActivity.getGlobal().showMainDialogs("point", null,null,null,null,false);
                }



            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));

        ((TextView)findViewById(R.id.txt_title)).setText(message);
        ((ImageView)findViewById(R.id.imgIcon)).setImageResource(src);
        // Tapping the outer container closes the main dialogs without running the back button's
        // animation path.
        findViewById(R.id.relItem).setOnClickListener(v->MainActivity.getGlobal().HideMainDialogs());
        return this;

    }



    /**
     * Fills the popup from `item`: title, optional action button, and an icon chosen by type
     * prefix ("g" for gift, "r" for code reward, or exactly "info").
     */
    public void onStart() {

        findViewById(R.id.imgIcon).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._200sdp);
        findViewById(R.id.imgIcon).getLayoutParams().width = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._200sdp);


        params.setMargins(0,(int) MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp),0,0);

        findViewById(R.id.imgIcon).setLayoutParams(params);
        findViewById(R.id.imgIcon).requestLayout();

        Setting.setIconTinitColorFull(getContext(),(ImageView) findViewById(R.id.imgStart),R.color.colorPurple);
        mAnimation.CycleRollInfinit2(findViewById(R.id.light),4000);
        ((TextView)findViewById(R.id.txt_title)).setText(item.getMessage());
        MainActivity.getGlobal().setProperties();
        // A null or empty action hides the button entirely, so the constructor's close handler is
        // then unreachable.
        if (item.getAction()==null || item.getAction().equals("") ){findViewById(R.id.btnBack).setVisibility(GONE);}

        else {
            findViewById(R.id.btnBack).setVisibility(VISIBLE);
            ((TextView)findViewById(R.id.btnBack)).setText(item.getStrAction());
            findViewById(R.id.btnBack).setOnClickListener(v -> {
                MainActivity.getGlobal().HideMainDialogs();
                mAnimation.PressClick(v);
                // actions starting with "#" are in-app destinations, others are opened as links
                if (item.getAction().startsWith("#"))
                {
                    Setting.WhereGo(item.getAction());
                }
                else
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAction()));
                    MainActivity.getGlobal().startActivity(browserIntent);
                }


            });
        }
        // Within a "g" type, the prize prefix chooses the drawable ("g", "t" or "l"); any other
        // prefix keeps whatever icon the layout already has.
        if (item.getType().startsWith("g")){

            if ( item.getPrizeType().startsWith("g")) {

                findViewById(R.id.txtCode).setVisibility(GONE);
                ((ImageView) findViewById(R.id.imgIcon)).setImageResource(R.drawable.g_golden);

            }
            if ( item.getPrizeType().startsWith("t")) {

                findViewById(R.id.txtCode).setVisibility(GONE);
                ((ImageView) findViewById(R.id.imgIcon)).setImageResource(R.drawable.g_ticket);

            } else if (item.getPrizeType().startsWith("l")) {

                findViewById(R.id.txtCode).setVisibility(GONE);
                ((ImageView) findViewById(R.id.imgIcon)).setImageResource(R.drawable.g_life);



            }

        }

        // For example, type "r" with code "AB12" shows that code, copies it to the clipboard and
        // shows a short toast; with a null code, only the image changes.
        if(item.getType().startsWith("r")){

            ((ImageView)findViewById(R.id.imgIcon)).setImageResource(R.drawable.special_img2);
            if(item.getCode()!=null) {
                findViewById(R.id.txtCode).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.txtCode)).setText(item.getCode());
                ClipboardManager clipboard = (ClipboardManager) MainActivity.getGlobal().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", item.getCode());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getContext(), "کد جایزه کپی شد \uD83D\uDE0E \n بزن بریم", Toast.LENGTH_SHORT).show(); }
        }

        // Requires an exact match, so "info" falls into neither prefix branch above and loads the
        // remote image at 200 by 200.
        if(item.getType().equals("info")) {

            Setting.LoadImage(getContext(),(ImageView)  findViewById(R.id.imgIcon),item.getImgUrl(),200,200);
            findViewById(R.id.txtCode).setVisibility(GONE);
        }


        findViewById(R.id.relItem).setOnClickListener(v->MainActivity.getGlobal().HideMainDialogs());



    }
}
