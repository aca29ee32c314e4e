/*
 * Displays one day of history. The constructor inflates _frag_date_item. OnStart sets the fonts,
 * the date and the summed reward, fades the row in, and fills the inner rv_game list with a new
 * DateGameAdapter over that day's HistoryItem list.
 */
package com.allefen.QDay.Main.Others.Date;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.SplitText;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.core.Response.History.HistoryResult;

public class RelDate_Item extends RelativeLayout {

    public RelDate_Item(Context context) {
        super(context);
        String infServie = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(infServie);
        // attachToRoot is true, so the lookups in OnStart and setStyle find their children on this
        // view.
        li.inflate(R.layout._frag_date_item, this, true);

    }

    @SuppressLint("SetTextI18n")
    public void OnStart(HistoryResult result) {
                // Fonts are applied before the texts are set.
                setStyle();
                ((TextView)findViewById(R.id.txtDates)).setText(result.getDate());
                mAnimation.myFadeIn(this, 0L, 300);
                ((TextView)findViewById(R.id.txt_totalPrize)).
                                setText(SplitText.GetOKPrice(""+ result.getTotalRewards()) +
                                        " تومان ");

                RecyclerView gameVp = findViewById(R.id.rv_game);
                DateGameAdapter adapter = new DateGameAdapter(result.getList());


                // This is a horizontal layout with reverseLayout set to true, so the first game
                // sits at the end edge and later games run toward the start.
                gameVp.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
                gameVp.setAdapter(adapter);
                // Each bind attaches a new adapter. scheduleLayoutAnimation then replays rv_game's
                // layout animation for the newly bound games.
                adapter.notifyDataSetChanged();
                gameVp.scheduleLayoutAnimation();


    }



        public void setStyle(){

            new Setting().setTypeFace(
                    (TextView)findViewById(R.id.txtDates));

            new Setting().setTypeFace(
                    (TextView)findViewById(R.id.txt_totalPrize));

        }

}
