/*
 * Binds one category's answer statistics to a card: a label, a percent and progress bar, answered
 * and correct counts, and an icon. The layout is inflated once in the constructor, and OnStart
 * fills in the data. Cards at 100 percent get a win icon and a fixed colour scheme, while other
 * cards take their image gradient from the data's own two colours.
 */
package com.allefen.QDay.Main.MainPages.Profile.TruePercent;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.core.Response.ProfileModel.CatQuestionList;

public class RelItemTruePercent extends RelativeLayout {
    public RelItemTruePercent(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view (the third argument is true) makes the layout's children children
        // of this RelativeLayout, which lets OnStart find them with findViewById.
        inflater.inflate(R.layout.rel_item_true_percent, this, true);
    }

    /**
     * Both branches below set the backgrounds of imgBack, relItem and txtName and the visibility
     * of imgWin. Calling OnStart again on the same card therefore replaces the earlier look.
     */
    public void OnStart(CatQuestionList data) {
        new Setting().setTypeFace((TextView) findViewById(R.id.txtName));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPercent));
        new Setting().setTypeFace((TextView) findViewById(R.id.info));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCount));
        ((TextView) findViewById(R.id.txtPercent)).setText(data.getPerc() + "%");
        ((TextView) findViewById(R.id.txtName)).setText(data.getShortName());
        ((TextView) findViewById(R.id.txtCount)).setText((data.getcFalse() + data.getcTrue()) + " / " + data.getcTrue());
        ((ProgressBar) findViewById(R.id.relProgressBar)).setProgress((int) data.getPerc());
        // The icon URL is the base from Setting.GetUrl(), then a slash, then the data's image
        // path.
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgIcons), Setting.GetUrl() + "/" + data.getImage());
        // The percent is cast to int before the comparison, so 99.9 truncates to 99 and takes the
        // normal branch, and only a whole value of 100 shows the win look.
        if ((int) data.getPerc() == 100) {
            findViewById(R.id.imgWin).setVisibility(VISIBLE);
            findViewById(R.id.imgBack).setBackground(Setting.setBack2GradiantWithRadiuseWithStrokeBTNoStroke(getContext(), Color.parseColor("#00732a"), Color.parseColor("#00732a"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
            findViewById(R.id.relItem).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(), Color.parseColor("#7af376"), Color.parseColor("#01811b"), "#F8C077", 0, 0, 0, 0));
            findViewById(R.id.txtName).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#007229"), Color.parseColor("#007229"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0, 0, 0));
        } else {
            findViewById(R.id.imgWin).setVisibility(GONE);
            findViewById(R.id.txtName).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(), Color.parseColor("#473082"), Color.parseColor("#473082"), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0, 0, 0));
            // Color.parseColor throws IllegalArgumentException when a string cannot be parsed, so
            // getColor1() and getColor2() must hold valid colour strings.
            findViewById(R.id.imgBack).setBackground(Setting.setBack2GradiantWithRadiuseWithStrokeBTNoStroke(getContext(), Color.parseColor(data.getColor1()), Color.parseColor(data.getColor2()), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));
            findViewById(R.id.relItem).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(), Color.parseColor("#eda94b"), Color.parseColor("#f5c778"), "#F8C077", 0, 0, 0, 0));
        }
    }
}
