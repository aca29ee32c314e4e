/*
 * Draws one achievement card. onStart binds the image, the score over the condition value, the
 * prize count and prize icon, and the click action. setStyle then picks one of four looks: done,
 * locked (the user's level is below the item's level), in progress (score below the condition), or
 * claimable. A claimable card shows a reward button that posts the item id to "achievement"/"done"
 * through postID; on success the user properties are reloaded and the card is restyled as done.
 * setBackGrounds holds the visibility settings these looks share.
 */
package com.allefen.QDay.Main.Others.Achivment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.achivment.DataListAchievment;
import com.allefen.QDay.core.Response.achivment.ModelSendID;
import com.allefen.QDay.core.Response.achivment.SuccessPostID;
import com.squareup.picasso.Picasso;

public class RelAchievment_item  extends RelativeLayout {

    /**
     * This constructor takes an AttributeSet, as inflation from XML needs, and RelAcheivment finds
     * these cards by id inside its own layout.
     */
    public RelAchievment_item( Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_receive_one, RelAchievment_item.this, true);
    }

    public void onStart(DataListAchievment data){


        // Tapping the card opens the shared "achievement" dialog with this item only when the
        // user's level equals the item's level; at any other level it plays the vibration
        // animation on the cup image for 50.
        findViewById(R.id.relParentReceive).setOnClickListener(view -> {

            if (nValue.getGlobal().getLoginData().getProperties().getLevel_achievement()==data.getLevel()){
                MainActivity.getGlobal().setDataListAchievment(data);
                MainActivity.getGlobal().showMainDialogs("achievement", null, null, null, null, false);
            }else {
                mAnimation.Viberation(findViewById(R.id.imgCup), 50);

            }


        });


        // Picasso loads the item's image source into the cup view; the text set next is "score /
        // condition", for example "3 / 10".
        Picasso.with(getContext()).load(data.getImage()).into(((ImageView) findViewById(R.id.imgCup)));
        ((TextView) (findViewById(R.id.txtAccept))).setText(data.getScore() + " / " + data.getValueCondition());
        ((TextView) (findViewById(R.id.txtNumHeart))).setText(String.valueOf(data.getValuePrize()));


        // The prize type string picks the icon: "life", "golden" and "ticket" each have their own
        // drawable, and any other value shows the money drawable.
        if (data.getTypePrize().equals("life")) {
            ((ImageView) (findViewById(R.id.imgHeart))).setImageResource(R.drawable.ghalb);

        } else if (data.getTypePrize().equals("golden")) {
            ((ImageView) (findViewById(R.id.imgHeart))).setImageResource(R.drawable.golden_tickett);

        } else if (data.getTypePrize().equals("ticket")) {
            ((ImageView) (findViewById(R.id.imgHeart))).setImageResource(R.drawable.ic_ticket);

        } else {
            ((ImageView) (findViewById(R.id.imgHeart))).setImageResource(R.drawable.money);

        }

        new Setting().setTypeFace(findViewById(R.id.txtAccept));
        new Setting().setTypeFace(findViewById(R.id.txtNumHeart));



        // Styling runs after the texts are set because the done, locked and claimable looks
        // replace the txtAccept text.
        setStyle(data);


    }

    /**
     * Branch order sets priority: isDone wins over the level check, and the level check wins over
     * the score. The score branches call Integer.parseInt on the condition value, so it must be a
     * decimal integer string or a NumberFormatException is thrown.
     */
    public void setStyle(DataListAchievment data) {

        if (data.isDone()) {
            Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgBannerReceive), R.color.colorBeige);

            ((TextView) (findViewById(R.id.txtAccept))).setGravity(Gravity.BOTTOM | Gravity.CENTER);
            findViewById(R.id.txtAccept).setPadding(0, 0, 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp));
            findViewById(R.id.imgTickLock).setBackgroundResource(R.drawable.shape_oval_green);
            ((ImageView) (findViewById(R.id.imgTickLock))).setImageResource(R.drawable.tick);
            ((TextView) (findViewById(R.id.txtAccept))).setText(data.getValueCondition() + " " + data.getTextCondition());
            // 8 and 0 are View.GONE and View.VISIBLE. So the progress bar and reward button are
            // hidden, the text and the tick or lock badge are shown, and the text gets the brown
            // background.
            setBackGrounds(1, 8, 0, 0, R.drawable.back_brown, 8);

        } else {

            // Locked looks like done except for the dark blue badge with the lock icon and a white
            // banner tint.
            if (nValue.getGlobal().getLoginData().getProperties().getLevel_achievement() < data.getLevel()) {
                Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgBannerReceive), R.color.colorWhite);

                ((TextView) (findViewById(R.id.txtAccept))).setGravity(Gravity.BOTTOM | Gravity.CENTER);
                findViewById(R.id.txtAccept).setPadding(0, 0, 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp));
                findViewById(R.id.imgTickLock).setBackgroundResource(R.drawable.shape_oval_dark_blue);
                ((ImageView) (findViewById(R.id.imgTickLock))).setImageResource(R.drawable.lock);
                ((TextView) (findViewById(R.id.txtAccept))).setText(data.getValueCondition() + " " + data.getTextCondition());
                setBackGrounds(1, 8, 0, 0, R.drawable.back_brown, 8);


            } else {

                // In progress: score 3 and condition "10" give a bar with max 10 and progress 3,
                // and the text keeps "3 / 10" from onStart. Then the bar and text are shown, the
                // badge and reward button are hidden, and background resource 0 clears the text
                // background.
                if (data.getScore() < Integer.parseInt(data.getValueCondition())) {
                    Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgBannerReceive), R.color.colorBeige);

                    ((ProgressBar) findViewById(R.id.progressBar1)).setMax(Integer.parseInt(data.getValueCondition()));
                    ((ProgressBar) findViewById(R.id.progressBar1)).setProgress(data.getScore());
                    ((TextView) (findViewById(R.id.txtAccept))).setGravity(Gravity.CENTER);
                    findViewById(R.id.txtAccept).setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._2sdp), 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._2sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp));
                    setBackGrounds(1, 0, 0, 8, 0, 8);

                } else {

                    if (data.getScore() >= Integer.parseInt(data.getValueCondition())) {
                        Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgBannerReceive), R.color.colorDarkGreen);

                        // Claimable: the score has reached the condition, so the green reward
                        // button is shown. setBackGrounds below hides the bar and badge and leaves
                        // the reward button visible.
                        findViewById(R.id.imgGetReward).setVisibility(VISIBLE);
                        Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgGetReward), R.color.colorGreen);
                        ((TextView) (findViewById(R.id.txtAccept))).setText("دریافت جایزه");
                        setBackGrounds(1, 8, 0, 8, 0, 0);
                        // The tap plays the press animation and then sends the claim for this
                        // item's id.
                        findViewById(R.id.imgGetReward).setOnClickListener(view -> {
                            mAnimation.PressClick(view);

                            postID(data.getId(), data);



                        });

                    }

                }

            }

        }

    }

    /**
     * The progress indicator is tied to the reward button, and the text is hidden until the
     * request finishes.
     */
    public void postID(int id, DataListAchievment data) {

        ((mProgress) findViewById(R.id.mProgress2)).sendReq(findViewById(R.id.imgGetReward));
        findViewById(R.id.txtAccept).setVisibility(GONE);


        Presenter.get_global().PostAction(new IView<SuccessPostID>() {
            @Override
            public void SendRequest() {
                // A retry sends the same id and item again.
                postID(id, data);

            }

            @Override
            public void OnSucceed(SuccessPostID successPostID) {

                ((mProgress) findViewById(R.id.mProgress2)).onSucceed();


                //******reset userProperties******
                new Setting().setUserProperties();

                // Repeats the done look from setStyle, since the item object itself is not marked
                // done here.
                Setting.setIconTinitColorFull(getContext(), (ImageView) findViewById(R.id.imgBannerReceive), R.color.colorBeige);

                ((TextView) (findViewById(R.id.txtAccept))).setText(data.getValueCondition() + " " + data.getTextCondition());
                ((TextView) (findViewById(R.id.txtAccept))).setGravity(Gravity.BOTTOM | Gravity.CENTER);
                findViewById(R.id.txtAccept).setPadding(0, 0, 0, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._3sdp));
                findViewById(R.id.imgTickLock).setBackgroundResource(R.drawable.shape_oval_green);
                ((ImageView) (findViewById(R.id.imgTickLock))).setImageResource(R.drawable.tick);


                setBackGrounds(1, 8, 0, 0, R.drawable.back_brown, 8);


            }

            // Errors go to the card's progress view with this callback, whose SendRequest can
            // repeat the claim.
            @Override
            public void OnError(String error, int type) {


                ((mProgress) findViewById(R.id.mProgress2)).onError(this);


            }
        }, "achievement", "done", "", new ModelSendID(id), SuccessPostID.class);
    }

    /**
     * Posts "achievement"/"addVal" with a TestModel holding type. On success it shows a short
     * toast with empty text, and its error callback does nothing.
     */
    public void testPost(String type) {
        Presenter.get_global().PostAction(new IView<SuccessPostID>() {
            @Override
            public void SendRequest() {

                testPost(type);

            }

            @Override
            public void OnSucceed(SuccessPostID model) {

                Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void OnError(String error, int type) {

            }
        }, "achievement", "addVal", "", new TestModel(type), SuccessPostID.class);
    }


    /**
     * Despite their names, the parameters are, in order: the card alpha (1 in every call shown),
     * the progress bar visibility, the text visibility, the tick or lock badge visibility, the
     * text background resource (0 clears it) and the reward button visibility.
     */
    public void setBackGrounds(float alpha, int VISIBLE_2, int VISIBLE_4, int VISIBLE_5, int back_brown, int GONE_6) {
        findViewById(R.id.relParentReceive).setAlpha(alpha);
        findViewById(R.id.progressBar1).setVisibility(VISIBLE_2);
        findViewById(R.id.txtAccept).setVisibility(VISIBLE_4);
        findViewById(R.id.imgTickLock).setVisibility(VISIBLE_5);
        findViewById(R.id.txtAccept).setBackgroundResource(back_brown);
        findViewById(R.id.imgGetReward).setVisibility(GONE_6);


    }


}
