/*
 * Shows an FAQ popup: it inflates its layout, then `onStart` immediately styles it and binds the
 * question list to a RecyclerView. Tapping the background closes the dialog. The support button
 * closes it, then swaps the current fragment for the messenger screen.
 */
package com.allefen.QDay.Main.Others.Dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Others.Dialogs.RecyclerQuestion.AdapterQuestion;
import com.allefen.QDay.Main.Others.Messenger.FragMessenger;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.Response.Faq.ItemFaq;

import java.util.List;

public class RelDialogQestions extends RelativeLayout {

    /**
     * Passed straight to `AdapterQuestion`; the list is not copied, so later changes by the caller
     * reach the adapter.
     */
    List<ItemFaq> itemFaqList;

    public RelDialogQestions(Context context, List<ItemFaq> itemFaqList) {
        super(context);
        this.itemFaqList=itemFaqList;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_dialog_question, this, true);


        // Runs during construction, so the view is fully styled and populated before it is
        // attached.
        onStart();


    }

    public void onStart(){
        Setting.setIconTinitColorFull(getContext(),(ImageView) findViewById(R.id.imhSendMessage),R.color.colorGreen);

        // The info box gets a light fill with an orange stroke and 5sdp rounding on all four
        // corners.
        findViewById(R.id.txtInfo).setBackground(Setting.setBack2GradiantWithRadiuseWithStroke(getContext(),Color.parseColor("#fff3c5"),Color.parseColor("#fff3c5"),"#fe8924",
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        new Setting().setTypeFace((TextView) findViewById(R.id.btnGoToSupport));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitle));


        // The top and bottom fades run in opposite directions between the panel colour and
        // transparent.
        findViewById(R.id.imgFadeTop).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),Color.parseColor("#fbe4ae"),Color.TRANSPARENT,0,0,0,0));
        findViewById(R.id.imgFadeBottom).setBackground(Setting.setBack2GradiantWithRadiuseNoStroke(getContext(),Color.TRANSPARENT,Color.parseColor("#fbe4ae"),0,0,0,0));



        // The root container acts as the dismiss area for taps outside the content.
        findViewById(R.id.RelBaseStoreDialog).setOnClickListener(v->{
            MainActivity.getGlobal().hideDialog();
        });


        Setting.SetRecyclerAdapter((RecyclerView) findViewById(R.id.rv),new AdapterQuestion(itemFaqList));


        // The dialog is hidden before the fragment switch, so the messenger opens with no popup
        // left on top.
        findViewById(R.id.relGoToSupport).setOnClickListener( v->{

            MainActivity.getGlobal().hideDialog();
            mAnimation.PressClick(v);

            MainActivity.getGlobal().FinishFragStartFrag(new FragMessenger());

        });



    }
}
