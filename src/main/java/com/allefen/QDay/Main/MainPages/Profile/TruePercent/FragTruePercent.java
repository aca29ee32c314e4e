/*
 * Screen that requests the player's per-category statistics and lists them, or shows an empty
 * state that leads to game selection. onCreateView inflates the layout and calls setStyle to apply
 * the header, footer, back target and backgrounds. It then calls SendRequest, which starts the
 * progress widget on the list and asks Presenter for the profile getStats action, parsed as
 * PercentResult. Presenter answers through the IView callbacks: OnSucceed builds the list or the
 * empty state, and OnError hands over to the progress widget. setStyle and SendRequest both read
 * parent, so parent is assigned first.
 */
package com.allefen.QDay.Main.MainPages.Profile.TruePercent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.QDay.Main.MainPages.Profile._FragProfile;
import com.allefen.QDay.Main.Select._Select._FragSelect;
import com.allefen.QDay.MainActivity;
import com.allefen.QDay.R;
import com.allefen.QDay.Setting.Setting;
import com.allefen.QDay.Setting.mAnimation;
import com.allefen.QDay.Setting.mFragment;
import com.allefen.QDay.Setting.mProgress;
import com.allefen.QDay.Setting.nValue;
import com.allefen.QDay.core.IView;
import com.allefen.QDay.core.Presenter;
import com.allefen.QDay.core.Response.ProfileModel.PercentResult;

public class FragTruePercent extends mFragment implements IView<PercentResult> {
    View parent;
    mProgress mProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_true_percent, container, false);
        parent = view;
        mProgress = (mProgress) view.findViewById(R.id.mProgress);
        setStyle();
        SendRequest();
        return view;
    }

    private void setStyle() {
        // Configures the shared activity chrome: the header flags, a hidden footer, and
        // _FragProfile as the back target, so going back returns to the profile page.
        MainActivity.getGlobal().setHeader(true, true, false, "back");
        MainActivity.getGlobal().setFooterVisibility(false);
        MainActivity.getGlobal().setBackBtn(new _FragProfile());
        MainActivity.getGlobal().setRelMasterPosition(0);
        new Setting().setEditTextTypeFace((TextView) parent.findViewById(R.id.txtNotGame));
        new Setting().setEditTextTypeFace((TextView) parent.findViewById(R.id.txtTitlePage));
        new Setting().setEditTextTypeFace((TextView) parent.findViewById(R.id.prizeTimer));
        // Rounded backgrounds built from fixed colours, a stroke colour and one corner radius
        // repeated for all four corners; relBase uses the larger _40sdp radius and imgBack uses
        // _20sdp.
        parent.findViewById(R.id.relBase).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext()
                , Color.parseColor("#727cbf"), Color.parseColor("#727cbf"), Color.parseColor("#727cbf")
                , "#3d42bb", MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp)
                , MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp)
                , MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp)
                , MainActivity.getGlobal().getResources().getDimension(R.dimen._40sdp)));

        parent.findViewById(R.id.imgBack).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext()
                , Color.parseColor("#FBE4AE"), Color.parseColor("#FBE4AE"), Color.parseColor("#FBE4AE")
                , "#d98a3c", MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)
                , MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)
                , MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)
                , MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));

        // relBody gets a stroke with square corners, since all four radii are 0.
        parent.findViewById(R.id.relBody).setBackground(Setting.setBackGradiantWithRadiuseStroke(getContext()
                , android.R.color.transparent, android.R.color.transparent, android.R.color.transparent
                , "#F2CE85", 0, 0, 0
                , 0));

    }


    @Override
    public void SendRequest() {
        // Starts the progress state on the list view before the request, so OnSucceed and OnError
        // must end it through mProgress.
        mProgress.sendReq(parent.findViewById(R.id.rv));
        Presenter.get_global().GetAction(this, "profile", "getStats", "", PercentResult.class);
    }


    @Override
    public void OnSucceed(PercentResult result) {
        mProgress.onSucceed();
        RecyclerView recyclerView = (RecyclerView) parent.findViewById(R.id.rv);
        // This layout manager always lays rows out right to left, whatever the device locale is.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            protected boolean isLayoutRTL() {
                return true;
            }
        };

        // A null or empty category list takes the empty-state branch. Only a non-empty list gets
        // an adapter, which keeps AdapterTruePercent from reading a null list.
        if (result.getListCatQustion() != null && result.getListCatQustion().size() != 0) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new AdapterTruePercent(result));
            parent.findViewById(R.id.rv).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relNoPointss).setVisibility(View.GONE);
            parent.findViewById(R.id.btnSelect).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.rv).setVisibility(View.GONE);
            parent.findViewById(R.id.relNoPointss).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.btnSelect).setVisibility(View.VISIBLE);
            Setting.setIconTinitColorFull(MainActivity.getGlobal(), (ImageView) parent.findViewById(R.id.imgPrize), R.color.colorpink);
            ((TextView) parent.findViewById(R.id.txtNotGame)).setText("هنوز که بازی نکردی 🤨");
            ((TextView) parent.findViewById(R.id.txtNotGame2)).setText("با بازی کردن در لیگ های متنوع شانس برنده شدن \n و پول دراوردنت رو زیاد کن");
            mAnimation.ViberationR(parent.findViewById(R.id.btnSelect), 20L);
            // The click only plays the press animation. The switch to _FragSelect happens in
            // onAnimationEnd, after the button's animation is cleared, so a tap does not change
            // screens mid-animation.
            parent.findViewById(R.id.btnSelect).setOnClickListener(v -> mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.findViewById(R.id.btnSelect).clearAnimation();
                    MainActivity.getGlobal().FinishFragStartFrag(new _FragSelect());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            }));
        }

    }

    @Override
    public void OnError(String Msg, int code) {
        // The message and code are not shown here; the progress widget receives this fragment and
        // handles the failure state.
        mProgress.onError(this);
    }

    @Override
    public void mBackPressed() {
        // After the base back handling, nValue.setBackVP also runs, so both take effect on every
        // back press from this screen.
        super.mBackPressed();
        nValue.getGlobal().setBackVP();
    }
}
