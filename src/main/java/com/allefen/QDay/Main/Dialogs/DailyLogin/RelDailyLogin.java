/*
 * Shows the daily-login dialog. Building the view inflates the layout and immediately requests the
 * day list. A successful reply fills a grid of RelItemDaily cells, three per row, and wires the
 * prize button. While binding, the cells write back into this view: the prize text and image, the
 * prize field and relPrize visibility. Pressing the button posts the current day to the gift
 * action; on success the list is fetched again, the dialogs are hidden and a message box reports
 * either the prize the cells set or a plain success.
 */
package com.allefen.QDay.Main.Dialogs.DailyLogin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allefen.QDay.Main.MainPages.Main.FragMain;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;

public class RelDailyLogin extends RelativeLayout  implements IView<dailyResult> {

    FragMain relHome;

    public RelDailyLogin(Context context , FragMain relHome) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_daily_login, this, true);
        this.relHome = relHome;



        new Setting().setTypeFace((TextView) findViewById(R.id.txtTop));
        new Setting().setTypeFace((TextView) findViewById(R.id.btnGetPrize));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPrize));


        // The back image hands closing over to the activity's HideMainDialogs.
        findViewById(R.id.imgBack).setOnClickListener( v-> MainActivity.getGlobal().HideMainDialogs());










        // The list is requested as soon as the view is built, so no caller has to start it.
        SendRequest();

    }

    @Override
    public void SendRequest() {
        ((mProgress)findViewById(R.id.mProgress)).sendReq(findViewById(R.id.relAll));
        // The spinner started on the line above stays up until OnSucceed or OnError runs. The
        // reply of the dailyLogin list action is parsed into dailyResult and delivered back to
        // this view.
        Presenter.get_global().GetAction(this,"dailyLogin","list","",dailyResult.class);

    }

    @Override
    public void OnSucceed(dailyResult data) {
        ((mProgress)findViewById(R.id.mProgress)).onSucceed();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter takes the response list as is, and each cell compares its own day with
        // data.getDay() to pick its styling.
        AdapterDaily mAdapter = new AdapterDaily(data.getList(),data.getDay(),this);
        // A span count of 3 in orientation 1 (vertical) lays the cells out three per row.
        recyclerView.setLayoutManager( new StaggeredGridLayoutManager(3, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The day value is used directly as the adapter index to scroll to.
        recyclerView.smoothScrollToPosition(data.getDay());

        // The listener is re-set on each success, so the button always posts the day from the
        // latest response.
        findViewById(R.id.btnGetPrize).setOnClickListener(v-> getPrize(data.getDay()));



    }

    @Override
    public void OnError(String e, int code) {
        ((mProgress)findViewById(R.id.mProgress)).onError(this);

    }

    /**
     * RelItemDaily writes this for the current day's unused golden or silver gift. An empty string
     * selects the plain success message.
     */
    public String prize = "";

    private void getPrize(int day){
        // relPP is hidden while the gift request runs, and both callbacks show it again.
        findViewById(R.id.relPP).setVisibility(View.INVISIBLE);
        ((mProgress)findViewById(R.id.mProgressP)).sendReq(findViewById(R.id.relPP));
        // The callback's SendRequest is empty; only the two result callbacks act.
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(globalResult data) {

                findViewById(R.id.relPP).setVisibility(View.VISIBLE);
                ((mProgress)findViewById(R.id.mProgressP)).onSucceed();
                // Fetching the list again rebinds every cell, so the grid follows the server's
                // state after the claim.
                RelDailyLogin.this.SendRequest();
                MainActivity.getGlobal().HideMainDialogs();
                // prize holds whatever the current day's cell wrote during the last bind before
                // the click.
                if (!prize.equals("")) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("تبریک ، شما برنده "+prize+" شدید",
                                    R.drawable.dialog_ic_success));
                }else {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("ورود امروزت با موفقیت ثبت شد",
                                    R.drawable.dialog_ic_success));
                }
            }

            @Override
            public void OnError(String error, int code) {
                // The error text and code are joined with no separator, so "timeout" and 500 show
                // as "timeout500".
                Toast.makeText(getContext(),error+code,Toast.LENGTH_SHORT).show();
                findViewById(R.id.relPP).setVisibility(View.VISIBLE);
                ((mProgress)findViewById(R.id.mProgressP)).OnErrorButton();
            }
        },"dailyLogin","getGift","",new reqDay(day), globalResult.class);
    }
}
