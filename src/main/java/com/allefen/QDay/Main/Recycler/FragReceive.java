/*
 * Shows the receive screen. It inflates its layout and restyles the shared activity's header,
 * footer and back target. It then fills a vertical RecyclerView with two placeholder ModelRecycler
 * rows through AdapterRecycler. Each row's position, not its model, decides how RelReceive styles
 * that row's tiles.
 */
package com.allefen.QDay.Main.Recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Profile._FragProfile;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.nValue;

import java.util.ArrayList;
import java.util.List;

public class FragReceive extends mFragment {
    List<ModelRecycler> modelRecyclers = new ArrayList<>();
    AdapterRecycler adapterRecycler;
    RecyclerView recyclerView;
    View parent;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_receive_new, container, false);
        // onStyle reads txtTitle from parent, so it must run after the inflate above.
        onStyle();
        recyclerView = parent.findViewById(R.id.recyclerReceive);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The list field outlives the view, so clearing it first keeps exactly two rows each time
        // the view is recreated.
        modelRecyclers.clear();
        modelRecyclers.add(new ModelRecycler(""));
        modelRecyclers.add(new ModelRecycler(""));
        adapterRecycler = new AdapterRecycler(modelRecyclers);
        recyclerView.setAdapter(adapterRecycler);
        return parent;
    }

    private void onStyle() {
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTitle));
        MainActivity.getGlobal().setRelMasterPosition(0);
        MainActivity.getGlobal().setHeader(true, true, false, "");
        MainActivity.getGlobal().setFooterVisibility(false);
        // The header back button leads to the profile page, while mBackPressed goes through
        // nValue.setBackVP instead.
        MainActivity.getGlobal().setBackBtn(new _FragProfile());
    }

    @Override
    public void mBackPressed() {
        nValue.getGlobal().setBackVP();
    }
}
