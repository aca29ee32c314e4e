/*
 * Confirmation dialog for a point-deletion request on the leaderboard. The constructor inflates
 * the layout and runs onStart at once: a zero score closes the main dialogs and shows an error box
 * instead, otherwise the message is shown with a button whose action depends on whether the user
 * has a life left. Kasr5Point posts the request and, on success, stores the new login data, then
 * after one second closes the dialog, sets the leaderboard ID as special and reopens the
 * leaderboard fragment.
 */
package com.allefen.QDay.Main.MainPages.LeaderBoards;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.Main.MainPages.Store.FragStore;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.RelMessageBox;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mLocalData;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Request.deletePoint;
import com.allefen.QDay.core.Response.GlobalResult;
import com.allefen.QDay.core.Response.Select.Special_item;
import com.allefen.QDay.core.Response.SpecialBoard.ResultSpeacialLeague;

public class DialogDecrease5Point extends RelativeLayout {
    Special_item ITEM;
    ResultSpeacialLeague object;
    long ID;
    /**
     * Set by onShowDialog from the user's life count and read by the main button: true sends the
     * request, false opens the store.
     */
    boolean hasLife = false;
    public DialogDecrease5Point(Context context, ResultSpeacialLeague object) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_decrease_point, this, true);
        this.object = object;
        onStart();
    }

    public void onStart() {
        findViewById(R.id.imgBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext(),
                android.R.color.transparent, android.R.color.transparent, android.R.color.transparent,
                "#F2CE85", 0, 0, 0, 0));
        Setting.setIconTinitColorFull(getContext(), findViewById(R.id.imgBackPoint), R.color.colorGreen);
        new Setting().setTypeFace(findViewById(R.id.txtTitle));
        new Setting().setTypeFace(findViewById(R.id.jontxt));
        // Only a score of exactly 0 blocks the dialog, and the close listeners below are attached
        // in both branches. The description is the server's reverse_del text with one fixed
        // substring wrapped in a red font tag before Html.fromHtml renders it; if the substring is
        // absent the text shows unchanged.
        if(object.getData_self().getPoint() == 0){
            MainActivity.getGlobal().HideMainDialogs();
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("امتیاز شما صفر است ! ",
                    R.drawable.dialog_ic_error).setTitle("خطا"));
        }else{

            (((TextView) findViewById(R.id.txtDesc))).setText(Html.fromHtml(""+object.getReverse_del().getText().replace("5 امتیاز", "<font color='#fd4933'>5 امتیاز</font>")));
            onShowDialog();
            // with a life the points are removed right away, otherwise the user is sent to the store
            findViewById(R.id.relBackToWinner).setOnClickListener(view -> {
                if(hasLife) Kasr5Point(object);
                else MainActivity.getGlobal().FinishFragStartFrag(new FragStore());
            });
        }

        findViewById(R.id.relBackMain).setOnClickListener(view -> { hideDialog(); });
        findViewById(R.id.relDialog).setOnClickListener(view -> { hideDialog(); });


    }

    public void onShowDialog() {

        // The life count comes from the global login data; a negative count matches neither
        // branch, so hasLife stays false and the dialog is not made visible.
        if(nValue.getGlobal().getLoginData().getProperties().getLife() == 0) {
            hasLife = false;
            (((TextView) findViewById(R.id.jontxt))).setText("خرید جون");
            findViewById(R.id.relDialog).setVisibility(VISIBLE);
            // The close view is made visible only in the no-life case.
            findViewById(R.id.close).setVisibility(VISIBLE);
            mAnimation.myFadeIn(findViewById(R.id.relDialog), 0, 300);

        }
        else if(nValue.getGlobal().getLoginData().getProperties().getLife() > 0) {
            hasLife = true;
            (((TextView) findViewById(R.id.jontxt))).setText("استفاده از جون");
            findViewById(R.id.relDialog).setVisibility(VISIBLE);
            mAnimation.myFadeIn(findViewById(R.id.relDialog), 0, 300);
        }

    }

    public void hideDialog() {
        mAnimation.myFadeOut(findViewById(R.id.relDialog), 0, 300);
        findViewById(R.id.relDialog).setVisibility(GONE);
        // Hiding also calls HideMainDialogs on MainActivity, not only on this overlay.
        MainActivity.getGlobal().HideMainDialogs();
    }

    /**
     * The progress view is given the action button and switches to its success or error state in
     * the callbacks below.
     */
    public void Kasr5Point(ResultSpeacialLeague object) {
        ((mProgress) findViewById(R.id.mpLife)).sendReq( findViewById(R.id.relBackToWinner));
        // The stored ID is turned into a string and parsed as an int, so a value that is not a
        // plain integer within int range throws NumberFormatException before the request is
        // posted.
        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            @Override
            public void SendRequest() {
                // Retry re-posts the same request with the same league object.
                Kasr5Point(object);
            }

            @Override
            public void OnSucceed(GlobalResult result) {

                ((mProgress) findViewById(R.id.mpLife)).onSucceed();
                // A response that reports failure only shows an error box; login data and
                // leaderboard stay as they are.
                if (result.isSuccess()) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("۵ امتیاز با موفقیت از شما کم شد", R.drawable.dialog_ic_success).setTitle("تبریک!"));
                    nValue.getGlobal().setLoginData(result.getLoginData());
                    // The one-second delay lets the success box show before the dialog is hidden
                    // and the leaderboard fragment replaced; the same stored ID is passed to
                    // setIDLeader with "special".
                    new Handler().postDelayed(() -> {
                        hideDialog();
                        nValue.getGlobal().setIDLeader(mLocalData.getKasrID(getContext()), "special",true);
                        MainActivity.getGlobal().FinishFragStartFrag(new FragBaseLeaderBoard());
                    }, 1000);

                } else {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطا. لطفا دوباره تلاش کنید", R.drawable.dialog_ic_error).setTitle("خطا"));


                }

            }

            @Override
            public void OnError(String Error, int ErrorCode) {
                ((mProgress) findViewById(R.id.mpLife)).onErrorButton();
                // The error text and code are joined with no separator, e.g. "Timeout" and 504
                // give "Timeout504".
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Error + ErrorCode, R.drawable.dialog_ic_error));
            }
        }, "leaderboard", "reverse", "del", new deletePoint(Integer.parseInt(mLocalData.getKasrID(getContext()) + "")), GlobalResult.class);
    }
}
