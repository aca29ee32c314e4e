/*
 * A loading and retry overlay that switches between a spinner and a retry label, and animates
 * between them. A caller starts it with sendReq, which hides an optional content view and shows
 * the spinner. It then ends with onSucceed, which brings the content back and hides the overlay,
 * or with one of the onError or onErrorButton variants, which reveal the retry label and set what
 * a tap does. The isLoading flag and the saved content view are shared between these calls.
 */
package com.allefen.QDay.Setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.QDay.R;
import com.allefen.QDay.core.IView;

public class mProgress extends RelativeLayout {

    /**
     * Set true when a request starts and false on success or error; animation callbacks read it to
     * tell whether loading is still going on.
     */
    boolean isLoading = true;
    ImageView Imgprogress;
    TextView txtRetry;
    /**
     * Content view hidden by sendReq(View) and shown again by onSucceed.
     */
    View view;

    public mProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated children become children of this RelativeLayout, so
        // the findViewById calls below can find them. setAttrs must run after those lookups
        // because it writes to both views.
        inflater.inflate(R.layout.progress_retry, this, true);

        Imgprogress = (ImageView)findViewById(R.id.image);
        txtRetry = (TextView)findViewById(R.id.btnRetry);

        setAttrs(attrs);

    }

    public static void myCoinAnim(final View view, long start, int t, float s1, float s2, float s3, float s4){

        // ScaleAnimation takes (fromX, toX, fromY, toY), so s1 to s2 is the horizontal scale and
        // s3 to s4 the vertical, both pivoting on the view's centre.
        Animation anim = new ScaleAnimation(s1, s2, s3, s4,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(t);
        anim.setStartOffset(start);
        // REVERSE with INFINITE makes the scale pulse back and forth until the animation is
        // cleared; the start offset only delays the first run.
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
    }

    public static Animation mProgressAnim(View view, int t, float s1, float s2, float s3, float s4, float a1, float a2){

        Animation anim = new ScaleAnimation(s1, s2, s3, s4,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(t);
        anim.setFillEnabled(true);
        // fillAfter keeps the view at its end scale and alpha. For example, (1,0,1,1,1,0) leaves
        // the view collapsed to zero width and fully transparent until another animation or
        // clearAnimation replaces it.
        anim.setFillAfter(true);

        Animation alphaAnimation = new AlphaAnimation(a1, a2);
        alphaAnimation.setDuration(t);
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);

        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(anim);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);

        view.startAnimation(animationSet);

        // The set is returned so callers can attach a listener; it runs for t ms, so their
        // onAnimationEnd code fires about t ms after this call.
        return animationSet;
    }

    public void setAttrs(AttributeSet attrs) {
        // The numeric indices are positions in the mProgressAttrs styleable array, so reordering
        // that array changes which attribute each index reads.
        TypedArray ATT = getContext().obtainStyledAttributes(attrs, R.styleable.mProgressAttrs);
        Imgprogress.setImageDrawable(ATT.getDrawable(1));

        LayoutParams params = new LayoutParams(
                ATT.getDimensionPixelSize(3, 80),
                ATT.getDimensionPixelSize(2, 80));
        params.addRule(CENTER_IN_PARENT);
        Imgprogress.setLayoutParams(params);

        txtRetry.setText(ATT.getString(4));
        txtRetry.setTextColor(ATT.getColor(5, getResources().getColor(R.color.colorBlack)));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled again;
        // the fallback is 12 px.
        txtRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX, ATT.getDimension(6, 12));
        txtRetry.setBackground(ATT.getDrawable(0));

        LayoutParams btnRetryParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ATT.getDimensionPixelSize(2, 80));
        btnRetryParams.addRule(CENTER_IN_PARENT);
        txtRetry.setLayoutParams(btnRetryParams);

        Setting s = new Setting();
        s.setTypeFace(txtRetry);

        // The TypedArray must be recycled once all values are read.
        ATT.recycle();
    }

    public void sendReq(View view) {

        isLoading = true;

        setVisibility(View.VISIBLE);

        this.view = view;

        try {
            view.setVisibility(GONE);
        }catch (Exception ex){
            // If view is null, the exception is only printed and the spinner is still shown below.
            ex.printStackTrace();
        }

        Imgprogress.setVisibility(View.VISIBLE);
        mAnimation.mpCycleRoll(Imgprogress);


        txtRetry.setVisibility(View.GONE);


        // Taps are ignored while loading, so the retry action cannot fire during a request.
        setClickable(false);
    }

    public void sendReq() {

        isLoading = true;

        Imgprogress.setVisibility(View.VISIBLE);

        setVisibility(View.VISIBLE);

        mAnimation.mpCycleRoll(Imgprogress);

        // Collapses and fades the retry label over 500 ms instead of hiding it at once.
        mProgressAnim(txtRetry, 500, 1,0, 1, 1, 1, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // If an error call has already ended loading during those 500 ms, the label it
                // made visible is left visible.
                if(isLoading)
                txtRetry.setVisibility(View.INVISIBLE);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        setClickable(false);
    }

    public void onSucceed() {

        isLoading = false;

        // Uses the view saved by sendReq(View) and then hides the whole overlay.
        view.setVisibility(VISIBLE);
        setVisibility(View.GONE);
        setClickable(true);

    }

    public void onError(final IView iView) {

        isLoading = false;

        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();

        txtRetry.setVisibility(View.VISIBLE);

        // Grows the label from zero width and fades it in; the layout becomes clickable once this
        // 500 ms reveal ends.
        mProgressAnim(txtRetry, 500, 0,1, 1, 1, 0, 1).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        mAnimation.mpCycleRoll(Imgprogress).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the spinner's animation ends, the spinner is removed from the layout so
                // only the retry label remains.
                Imgprogress.setVisibility(GONE);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        // setOnClickListener also marks the view clickable. A tap collapses the label first and
        // calls SendRequest only after that 500 ms animation ends.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressAnim(txtRetry, 500, 1,0, 1, 1, 1, 0).setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iView.SendRequest();
                    }
                    @Override public void onAnimationRepeat(Animation animation) {}
                });
            }
        });

    }

    public void OnErrorButton() {

        isLoading = false;

        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();

        txtRetry.setVisibility(View.VISIBLE);

        mProgressAnim(txtRetry, 500, 0,1, 1, 1, 0, 1).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        // Unlike the other error variants, the spinner collapses and fades out through
        // mProgressAnim. No click listener is set, so any earlier listener stays.
        mProgressAnim(Imgprogress, 500, 1,0, 1, 1, 1, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                Imgprogress.setVisibility(GONE);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

    }

    public void onErrorButton(final IView iView) {

        isLoading = false;

        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();

        txtRetry.setVisibility(View.VISIBLE);

        mProgressAnim(txtRetry, 500, 0,1, 1, 1, 0, 1).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        mAnimation.mpCycleRoll(Imgprogress).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                Imgprogress.setVisibility(GONE);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        // Clickable at once rather than after the reveal, and a tap calls SendRequest with no
        // collapse animation.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iView.SendRequest();
            }
        });

    }


    public void onErrorButton() {

        isLoading = false;

        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();

        txtRetry.setVisibility(View.VISIBLE);

        mProgressAnim(txtRetry, 500, 0,1, 1, 1, 0, 1).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        mAnimation.mpCycleRoll(Imgprogress).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                Imgprogress.setVisibility(GONE);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        // Leaves the current click listener in place, so a tap repeats whatever action was set
        // before.
        setClickable(true);

    }

    public void onErrorButton(OnClickListener onClickListener) {

        isLoading = false;

        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();

        txtRetry.setVisibility(View.VISIBLE);

        mProgressAnim(txtRetry, 500, 0,1, 1, 1, 0, 1).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                setClickable(true);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        mAnimation.mpCycleRoll(Imgprogress).setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                Imgprogress.setVisibility(GONE);
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });

        setClickable(true);
        // The caller's listener decides what a tap does; this method adds no animation or request
        // of its own.
        setOnClickListener(onClickListener);
    }

    public void setBtnText(String txt) {
        // Replaces the text read from the layout attributes in setAttrs.
        this.txtRetry.setText(txt);
    }
}
