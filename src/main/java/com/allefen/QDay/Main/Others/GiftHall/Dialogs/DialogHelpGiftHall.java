/*
 * Builds the gift hall help panel: it inflates its layout, fills a vertical RecyclerView with the
 * help entries through AdapterHelpGiftHall, and wires the back button so that the owning
 * FragGifthall hides the panel. The panel keeps the two lists it is given and no other state.
 */
package com.allefen.QDay.Main.Others.GiftHall.Dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.Others.GiftHall.Dialogs.HelpDIalog.AdapterHelpGiftHall;
import com.allefen.QDay.Main.Others.GiftHall.FragGifthall;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.Request.GiftHall.HallHelpList;
import com.allefen.QDay.core.Response.Faq.ItemFaq;

import java.util.List;

public class DialogHelpGiftHall extends RelativeLayout {

    List<HallHelpList> item;
    List<ItemFaq> list;


    public DialogHelpGiftHall(Context context, List<HallHelpList> item, FragGifthall fragGifthall, List<ItemFaq> list, boolean isInstall) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, so every findViewById below depends on this call
        // coming first.
        inflater.inflate(R.layout._frag_gifthall_question, this, true);

        this.list = list;
        this.item = item;

        RecyclerView rvHelp = findViewById(R.id.rvHelp);
        // Both lists go to the adapter, but only the HallHelpList entries decide how many rows
        // there are.
        AdapterHelpGiftHall adapterHelp = new AdapterHelpGiftHall(item, list);
        rvHelp.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHelp.setItemAnimator(new DefaultItemAnimator());
        rvHelp.setAdapter(adapterHelp);
        adapterHelp.notifyDataSetChanged();

        // The press animation starts, but hiding does not wait for it to finish.
        findViewById(R.id.btnBack).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            fragGifthall.hideHelpDialog();
        });
    }
}
