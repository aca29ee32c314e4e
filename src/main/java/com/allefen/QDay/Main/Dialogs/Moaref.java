/*
 * Inflates the rel_moaref layout and attaches it to itself as a fixed RelativeLayout panel;
 * messageBox adds a new one to its dialog area at step 6.
 */
package com.allefen.QDay.Main.Dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.allefen.QDay.R;

public class Moaref extends RelativeLayout {
    public Moaref(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_moaref, this, true);
    }

}
