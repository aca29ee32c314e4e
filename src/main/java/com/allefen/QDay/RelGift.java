/*
 * Builds a gift dialog view by inflating dialog_gift into this RelativeLayout, showing the gift's
 * text and an endlessly rotating image. Both the button and the background close it through
 * MainActivity.
 */
package com.allefen.QDay;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;

public class RelGift extends RelativeLayout  {



    public RelGift(Context ctx, ModelGift modelGift) {
        super(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dialog_gift, this, true);

        // Starts the infinite cycle animation on imgRect2 with 5000 as its duration argument.
        mAnimation.CycleRollInfinit3(findViewById(R.id.imgRect2), 5000);

        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitle));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtDesc));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPanel));

        // The button and the backdrop share one close path, so tapping outside the panel also
        // dismisses it.
        findViewById(R.id.btn).setOnClickListener(view -> mBackPressed());
        findViewById(R.id.backBg).setOnClickListener(view -> mBackPressed());
        ((TextView)findViewById(R.id.txtDesc)).setText(modelGift.getText());
    }
    public void mBackPressed() {
        // Hiding MainActivity's main dialogs is how this view is removed.
        MainActivity.getGlobal().HideMainDialogs();
    }


}
