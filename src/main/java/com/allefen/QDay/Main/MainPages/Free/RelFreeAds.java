/*
 * Shows the free page's promotional content: a vertical list of ad items taken from a Free_Result,
 * plus a row of at most two social tiles fetched separately from the server. onStart starts the
 * social request first and then fills the RecyclerView, so the list can appear while the tiles are
 * still loading. The request's success, error and retry callbacks decide whether the tile row
 * shows, which tiles are visible and where a click on each tile leads.
 */
package com.allefen.QDay.Main.MainPages.Free;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.Raygan.Free_Result;
import com.allefen.QDay.core.Response.social.req_social;
import com.allefen.QDay.core.Response.social.socialResult;

import java.util.ArrayList;
import java.util.List;

public class RelFreeAds extends RelativeLayout {
    /**
     * Clickable tile containers, in the same order as the social result list, so index i opens the
     * action of result item i; relChap is always index 0 and RelRast index 1.
     */
    List<RelativeLayout> viewList = new ArrayList<>();

    public RelFreeAds(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_free_ads, this, true);

    }

    /**
     * The fragFree argument is not used here; the list adapter receives the ad items and the whole
     * Free_Result.
     */
    public void onStart(Free_Result free_result, FragFree fragFree) {
        setSocial();

        AdapterAds adapterAds = new AdapterAds(free_result.getAdItems(), free_result);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setVisibility(VISIBLE);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterAds);
    }

    public void setSocial() {

        // The tile row is made INVISIBLE rather than GONE while the request runs, so it keeps its
        // space in the layout.
        findViewById(R.id.mProgress_dialog_video).setVisibility(View.VISIBLE);
        ((mProgress) findViewById(R.id.mProgress_dialog_video)).sendReq();
        findViewById(R.id.linSocial).setVisibility(View.INVISIBLE);
        // Posts an "ad"/"getFreePage" request with a "free" request body; the result arrives
        // through the IView callbacks below, which all work on views of this layout.
        Presenter.get_global().PostAction(new IView<socialResult>() {
            @Override
            public void SendRequest() {
                // Retry path: calling setSocial again shows the progress view and posts a fresh
                // request.
                setSocial();
            }

            @Override
            public void OnSucceed(socialResult result) {

                new Setting().setTypeFace(findViewById(R.id.txtLeft));
                new Setting().setTypeFace(findViewById(R.id.txtRight));

                findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
                ((mProgress) findViewById(R.id.mProgress_dialog_video)).onErrorButton();

                if (result.getList() != null) {
                    // Cleared before refilling so a second successful response does not add the
                    // same tiles again.
                    viewList.clear();
                    // An empty list hides the whole tile row, the same as a null list or an error.
                    if (result.getList().size() == 0) {

                        findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
                        findViewById(R.id.linSocial).setVisibility(View.GONE);

                    } else {

                        findViewById(R.id.linSocial).setVisibility(View.VISIBLE);

                        // With one item only the left tile, relChap, is bound and RelRast is
                        // hidden; with two or more, items 0 and 1 fill the left and right tiles
                        // and any further items are not shown.
                        if (result.getList().size() == 1) {
                            findViewById(R.id.RelRast).setVisibility(GONE);

                            viewList.add((RelativeLayout) findViewById(R.id.relChap));
                            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgLeft), result.getList().get(0).getIcon());

                            ((TextView) findViewById(R.id.txtLeft)).setText(result.getList().get(0).getName());

                        } else {
                            findViewById(R.id.RelRast).setVisibility(VISIBLE);

                            viewList.add((RelativeLayout) findViewById(R.id.relChap));
                            viewList.add((RelativeLayout) findViewById(R.id.RelRast));

                            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgRight), result.getList().get(1).getIcon());
                            Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.imgLeft), result.getList().get(0).getIcon());
                            ((TextView) findViewById(R.id.txtLeft)).setText(result.getList().get(0).getName());
                            ((TextView) findViewById(R.id.txtRight)).setText(result.getList().get(1).getName());

                        }

                    }

                    for (int i = 0; i < viewList.size(); i++) {
                        // finalI copies the loop index because the lambda can only capture an
                        // effectively final local; e.g. the listener on RelRast keeps 1 and opens
                        // result item 1.
                        int finalI = i;
                        viewList.get(i).setOnClickListener(view -> {
                            mAnimation.PressClick(view);

                            // web links open in the browser, anything else is an in-app destination
                            if (result.getList().get(finalI).getAction().startsWith("http")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getList().get(finalI).getAction()));
                                MainActivity.getGlobal().startActivity(intent);
                            } else {
                                Setting.WhereGo( result.getList().get(finalI).getAction());
                            }


                        });
                    }

                } else {

                    // A null list gets the same treatment as an empty one.
                    findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
                    findViewById(R.id.linSocial).setVisibility(View.GONE);

                }


            }

            @Override
            public void OnError(String Error, int ErrorCode) {
                // On a failed request the tile row is removed and the progress view switches to
                // its error state.
                findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
                ((mProgress) findViewById(R.id.mProgress_dialog_video)).onErrorButton();
                findViewById(R.id.linSocial).setVisibility(View.GONE);

            }
        }, "ad", "getFreePage", "", new req_social("free"), socialResult.class);

    }


}
