/*
 * Builds Android view animations (scale, translate, rotate and alpha, alone or grouped in an
 * AnimationSet), sets their duration, start delay, interpolator, fill and repeat behaviour, starts
 * them on the given view and in most cases returns them so the caller can add listeners or cancel
 * them. The methods share no state, and each call creates a fresh Animation. A view holds one view
 * animation at a time, so calling a second helper on the same view replaces whatever the first one
 * started. Translation amounts are fractions of the view's own size, fractions of its parent's
 * size, or raw pixels, depending on the type constant used. Fill-after keeps only the drawn end
 * state; the layout position and touch area stay where the layout put them. PressClick also calls
 * into mSoundManager, and cycleTrans alone moves the view with property animators instead of view
 * animations.
 */
package com.allefen.QDay.Setting;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.allefen.QDay.R;

/**
 * Has no fields; every method is static and works only on its arguments.
 */
public class  mAnimation {
    /**
     * Scales from (b, c) to (d, e) around the view's centre. The constructor takes X start, X end,
     * Y start, Y end, so b and d are the horizontal pair and c and e the vertical pair. For
     * example, b=c=0 and d=e=1 grows the view from a point in its middle to full size. h is the
     * duration and g the delay, both in milliseconds.
     */
    public static Animation myScale(@NonNull View view, float b, float c, float d, float e, long g, int h) {
        Animation anim1 = new ScaleAnimation(
                b, d,
                c, e,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        anim1.setDuration(h);
        anim1.setInterpolator(new FastOutSlowInInterpolator());
        anim1.setStartOffset(g);
        // Fill-enabled plus fill-after keeps the last frame drawn instead of snapping back to the
        // view's laid-out look; most helpers below repeat this pair.
        anim1.setFillEnabled(true);
        anim1.setFillAfter(true);
        view.startAnimation(anim1);
        return anim1;
    }

    /**
     * Uses the same centre-pivoted scale as myScale, but sets no interpolator, so the platform
     * default applies. It loops forever: REVERSE mode plays b,c→d,e and then d,e→b,c, so one full
     * cycle takes 2h ms.
     */
    public static Animation townScaleMiddleInfinit(@NonNull View view, float b, float c, float d, float e, long g, int h) {
        Animation anim1 = new ScaleAnimation(
                b, d,
                c, e,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5F
        );
        anim1.setDuration(h);
        anim1.setStartOffset(g);
        anim1.setFillEnabled(true);
        anim1.setRepeatCount(Animation.INFINITE);
        anim1.setRepeatMode(Animation.REVERSE);
        anim1.setFillAfter(true);

        view.startAnimation(anim1);
        return anim1;

    }

    /**
     * Moves the view horizontally only. X goes from 0 to 1.0 of its own width while Y stays at 0,
     * so the view ends one full width to the right of its place, at constant speed, and stays
     * there.
     */
    public static Animation myTrans_fromBottom(@NonNull View view, long g, long h) {
        Animation anim1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim1.setDuration(h);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setStartOffset(g);
        anim1.setFillEnabled(true);
        anim1.setFillAfter(true);
        view.startAnimation(anim1);
        return anim1;
    }
    /**
     * The parameter order differs from myScale: delay g and duration h come first, then b, d, c,
     * e, which map straight to X start, X end, Y start, Y end. It repeats forever in the default
     * RESTART mode, so each pass jumps back to the start scale.
     */
    public static Animation myCoinAnim(View view,long g,int h,float b, float d,float c, float e){
        Animation anim=new ScaleAnimation(b, d,
                c, e,
                ScaleAnimation.RELATIVE_TO_SELF,0.5f,
                ScaleAnimation.RELATIVE_TO_SELF,0.5f
        );
        anim.setDuration(h);
        anim.setStartOffset(g);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
        return anim;
    }

    /**
     * Slides the view down by twice its own height at constant speed and keeps it there, while X
     * stays fixed; a view 100 px tall ends drawn 200 px below its layout position.
     */
    public static Animation myTrans_ToBottom(@NonNull View view, long g, long h) {
        Animation anim1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 2.f
        );
        anim1.setDuration(h);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setStartOffset(g);
        anim1.setFillEnabled(true);
        anim1.setFillAfter(true);
        view.startAnimation(anim1);
        return anim1;
    }
    /**
     * Enters vertically. The view starts f of its own heights away (a negative f is above; f=-1
     * puts it one height higher) and slides linearly to its laid-out place. Unlike myTransInTop, f
     * is a float here and visibility is left alone.
     */
    public static Animation myTransInTopLinear(View view, long g, int h,float f) {
        Animation anim2 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim2.setDuration(h);
        anim2.setStartOffset(g);
        anim2.setFillEnabled(true);
        anim2.setFillAfter(true);
        anim2.setInterpolator(new LinearInterpolator());

        view.startAnimation(anim2);
        return anim2;
    }


    /**
     * Shakes the view sideways by 15 pixels, with ABSOLUTE meaning raw pixels not scaled for
     * density. Each 50 ms pass goes 0→15 or back, and REVERSE with a repeat count of 9 gives 10
     * passes, 500 ms in all. The tenth pass runs 15→0, so the view ends at rest and no fill is
     * needed.
     */
    public static void Viberation(View view) {
        Animation anim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 15f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f);

        anim.setDuration(50);
        anim.setFillEnabled(false);
        anim.setFillAfter(false);
        anim.setStartOffset(0);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(9);
        view.startAnimation(anim);
    }

    /**
     * The values here are fractions of the parent, not of the view. Y starts at -1.0, one parent
     * height above, and moves linearly to 0, so the view drops in from above the parent's top; in
     * a 600 px parent the content starts 600 px higher.
     */
    public static Animation myTrans_ToBottomHAll(@NonNull View view, long g, int h) {
        Animation anim1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.f
        );
        anim1.setDuration(h);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setStartOffset(g);
        anim1.setFillEnabled(true);
        anim1.setFillAfter(true);

        view.startAnimation(anim1);

        return anim1;
    }

    /**
     * Pulses from half to full size, pivoting on the top centre (X 0.5, Y 0), with an overshoot
     * that briefly passes full size. setAnimation only attaches the animation instead of starting
     * it as startAnimation does, so it plays once the view is next drawn. The method returns
     * nothing, so the only handle is the view's current animation.
     */
    public static void ScaleInfinate(View view) {
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1, .5f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0f
        );
        scale.setDuration(500);
        scale.setInterpolator(new OvershootInterpolator());
        scale.setStartOffset(500);
        scale.setRepeatMode(Animation.REVERSE);
        scale.setRepeatCount(Animation.INFINITE);
        view.setAnimation(scale);
    }

    /**
     * Turns from fromDegree to degree around the centre, easing on each pass. The repeat mode
     * stays RESTART, so each pass snaps back to fromDegree: with 0 and 360 the snap is invisible,
     * while with 0 and 90 it shows as a jump. time is the delay and duration the length of one
     * pass.
     */
    public static Animation rotationInfinit(View v, long time, int duration, int fromDegree, int degree) {
        Animation rotate = new RotateAnimation(fromDegree, degree,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(duration);
        rotate.setStartOffset(time);
        rotate.setInterpolator(new FastOutSlowInInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        v.startAnimation(rotate);
        return rotate;
    }

    /**
     * Moves along X from 0 to i parent widths at constant speed and restarts forever. With i=1 the
     * view crosses one full parent width per pass, and with i=0 it does not move; because i is an
     * int, only whole parent widths are possible.
     */
    public static Animation myToRightInfinit(View v, long g, int h, int i) {
        Animation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, i,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(h);
        animation.setStartOffset(g);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        v.startAnimation(animation);
        return animation;
    }

    /**
     * Bobs the view between 10% of its height above its place and 10% below, reversing forever; a
     * 50 px view travels between -5 px and +5 px.
     */
    public static Animation UpDown(View v,long s,int h){
        Animation a1=new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,0.f,
                TranslateAnimation.RELATIVE_TO_SELF,0.f,
                TranslateAnimation.RELATIVE_TO_SELF,-0.1f,
                TranslateAnimation.RELATIVE_TO_SELF,0.1f

        );
        a1.setDuration(h);
        a1.setInterpolator(new LinearInterpolator());
        a1.setStartOffset(s);
        a1.setFillEnabled(true);
        a1.setFillAfter(true);
        a1.setRepeatCount(Animation.INFINITE);
        a1.setRepeatMode(Animation.REVERSE);
        // This second interpolator replaces the linear one set above, so each pass eases in and
        // out.
        a1.setInterpolator(new FastOutSlowInInterpolator());
        v.startAnimation(a1);
        return a1;
    }

    /**
     * Blinks: alpha falls 1→0 over c ms and then rises back over c ms, forever and linearly, after
     * a delay of b ms.
     */
    public static Animation myFadeOutRepeat1(View v, long b, int c) {
        Animation a1 = new AlphaAnimation(
                1.0f, 0.0f
        );
        a1.setDuration(c);
        a1.setStartOffset(b);
        a1.setFillEnabled(true);
        a1.setFillAfter(true);
        a1.setRepeatCount(Animation.INFINITE);
        a1.setRepeatMode(Animation.REVERSE);
        a1.setInterpolator(new LinearInterpolator());
        v.startAnimation(a1);
        return a1;
    }


    /**
     * Spins for 5000 ms from e plus 3600 degrees down to 0, about a point at the horizontal centre
     * and slightly below the vertical middle (0.505). The added 3600 is ten full turns, so e=45
     * starts at 3645 and makes ten turns plus 45 degrees, and the start pose looks the same as a
     * plain 45-degree rotation. Timing is shaped by ReverseInterpolator around FastOutSlowIn, and
     * fill-after holds the final 0-degree pose.
     */
    public static Animation CycleRoll(View x, int e) {
        Animation an2 = new RotateAnimation(
                e + 3600, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.505f

        );
        an2.setInterpolator(new ReverseInterpolator(new FastOutSlowInInterpolator()));
        an2.setDuration(5000);
        an2.setFillEnabled(true);
        an2.setFillAfter(true);
        an2.setStartOffset(0);

        x.startAnimation(an2);
        return an2;
    }

    /**
     * Makes one full turn, 0 to 360 degrees, every 1000 ms, forever, about the same slightly low
     * centre as CycleRoll; the timing comes from ReverseInterpolator around LinearOutSlowIn.
     */
    public static Animation mpCycleRoll(View x) {
        Animation an2 = new RotateAnimation(
                0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.505f

        );
        an2.setInterpolator(new ReverseInterpolator(new LinearOutSlowInInterpolator()));
        an2.setDuration(1000);
        an2.setFillEnabled(true);
        an2.setRepeatCount(Animation.INFINITE);
        an2.setFillAfter(true);
        an2.setStartOffset(0);

        x.startAnimation(an2);
        return an2;
    }

    /**
     * Swings like a pendulum hung from the bottom centre (pivot 0.5, 1). It rotates 0→i degrees
     * and back forever, each half taking h ms; i=20 tilts the view up to 20 degrees clockwise and
     * back.
     */
    public static Animation Swing(View v,int h, int i) {
        Animation an1 = new RotateAnimation(
                0, i,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 1f

        );
        an1.setInterpolator(new ReverseInterpolator(new FastOutSlowInInterpolator()));
        an1.setDuration(h);
        an1.setFillEnabled(true);
        an1.setFillAfter(true);
        an1.setStartOffset(0);
        an1.setRepeatCount(Animation.INFINITE);
        an1.setRepeatMode(Animation.REVERSE);

        v.startAnimation(an1);
        return an1;
    }


    /**
     * Turns at constant speed from 360 down to 0 degrees, so the angle decreases, the opposite
     * direction to a positive rotation. One turn takes e ms, and it restarts forever with no
     * visible jump because 360 and 0 look alike.
     */
    public static Animation CycleRollInfinit2(View view, int e) {
        Animation an2 = new RotateAnimation(
                360, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.505f

        );
        an2.setInterpolator(new LinearInterpolator());
        an2.setDuration(e);
        an2.setFillEnabled(true);
        an2.setFillAfter(true);
        an2.setStartOffset(0);
        an2.setRepeatCount(Animation.INFINITE);

        view.startAnimation(an2);
        return an2;
    }


    /**
     * Behaves the same as CycleRollInfinit2: a linear 360→0 turn every e ms, repeated forever.
     */
    public static Animation CycleRollInfinit3(View view, int e) {
        Animation an2 = new RotateAnimation(
                360, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.505f

        );
        an2.setInterpolator(new LinearInterpolator());
        an2.setDuration(e);
        an2.setFillEnabled(true);
        an2.setFillAfter(true);
        an2.setStartOffset(0);
        an2.setRepeatCount(Animation.INFINITE);

        view.startAnimation(an2);
        return an2;
    }


    /**
     * Rotates from e to r degrees over a fixed 10000 ms, forever, in RESTART mode with
     * ReverseInterpolator around a linear one. Here e and r are both angles, unlike CycleRoll,
     * where e is added to ten turns.
     */
    public static Animation CycleRollInfinit(View x, int e, int r) {
        Animation an2 = new RotateAnimation(
                e, r,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.505f

        );
        an2.setInterpolator(new ReverseInterpolator(new LinearInterpolator()));
        an2.setDuration(10000);
        an2.setFillEnabled(true);
        an2.setFillAfter(true);
        an2.setStartOffset(0);
        an2.setRepeatCount(Animation.INFINITE);

        x.startAnimation(an2);
        return an2;
    }

    /**
     * Fades from 1 to 0 and back, taking c ms each way, after a delay of b ms.
     */
    public static Animation myFadeInOut(View v, long b, int c) {
        Animation a1 = new AlphaAnimation(
                1.0f, 0.0f
        );
        a1.setDuration(c);
        a1.setStartOffset(b);
        a1.setRepeatMode(Animation.REVERSE);
        a1.setRepeatCount(1);
        a1.setFillEnabled(true);
        a1.setFillAfter(true);
        // These two calls override the REVERSE mode and the count of 1 set above.
        // ValueAnimator.REVERSE and ValueAnimator.INFINITE carry the same values as
        // Animation.REVERSE and Animation.INFINITE, so the result is an endless fade out and in
        // rather than a single one.
        a1.setRepeatMode(ValueAnimator.REVERSE);
        a1.setRepeatCount(ValueAnimator.INFINITE);
        v.startAnimation(a1);
        return a1;
    }

    /**
     * Runs a single fade-in from transparent to opaque over c ms after a b ms delay and holds full
     * opacity; the body matches myFadeIn.
     */
    public static Animation myFadeInOut1(View v, long b, int c) {
        Animation a1 = new AlphaAnimation(
                0f, 1f
        );
        a1.setDuration(c);
        a1.setStartOffset(b);
        a1.setFillEnabled(true);
        a1.setFillAfter(true);
        v.startAnimation(a1);
        return a1;
    }

    /**
     * Plays one fade-out and then one fade-in. REVERSE with a repeat count of 1 gives two passes
     * of c ms, so c=150 takes 300 ms in all. Fill-after keeps the last frame, which is alpha 1.
     */
    public static Animation myFadeInOutSpeedy(View v, long b, int c) {
        Animation a1 = new AlphaAnimation(
                1.0f, 0.0f
        );
        a1.setDuration(c);
        a1.setStartOffset(b);
        a1.setRepeatMode(Animation.REVERSE);
        a1.setRepeatCount(1);
        a1.setFillEnabled(true);
        a1.setFillAfter(true);

        v.startAnimation(a1);
        return a1;
    }

    /**
     * Flashes in one 1500 ms run: a repeat count of 2 with REVERSE gives three passes, 0→1, 1→0
     * and 0→1, each 500 ms long. No fill is set, so after the last pass the view shows with its
     * own alpha.
     */
    public static void TimerShow(View view)
    {
        Animation a=new AlphaAnimation(
                0.f,1.f
        );
        a.setDuration(500);
        a.setInterpolator(new LinearOutSlowInInterpolator());
        a.setRepeatMode(Animation.REVERSE);
        a.setRepeatCount(2);
        view.startAnimation(a);
    }

    /**
     * Scales with the pivot at the top centre (Y 0), so the top edge stays put while the bottom
     * edge moves; the arguments follow myScale's order.
     */
    public static Animation myScale_fromBottom(@NonNull View view, float b, float c, float d, float e, long g, int h) {
        Animation anim1 = new ScaleAnimation(
                b, d,
                c, e,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        anim1.setDuration(h);
        anim1.setInterpolator(new FastOutSlowInInterpolator());
        anim1.setStartOffset(g);
        anim1.setFillEnabled(true);
        anim1.setFillAfter(true);
        view.startAnimation(anim1);
        return anim1;

    }
    /**
     * Puts the pivot at the bottom centre (Y 1), so the bottom edge stays fixed while the top edge
     * moves, at constant speed instead of with myScale's easing.
     */
    public static Animation myScale_fromTop(@NonNull View view, float b, float c, float d, float e, long g, int h) {
        Animation anim1 = new ScaleAnimation(
                b, d,
                c, e,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        anim1.setDuration(h);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setStartOffset(g);
        anim1.setFillEnabled(true);
        anim1.setFillAfter(true);
        view.startAnimation(anim1);
        return anim1;

    }
    /**
     * Fades in from 0 to 1 over c ms after a b ms delay, holding the end value.
     */
    public static Animation myFadeIn(View v, long b, int c) {
        Animation a1 = new AlphaAnimation(
                0f, 1f
        );
        a1.setDuration(c);
        a1.setStartOffset(b);
        a1.setFillEnabled(true);
        a1.setFillAfter(true);
        v.startAnimation(a1);
        return a1;
    }

    /**
     * Fades to transparent and holds it with fill-after. Only drawing changes, so the view stays
     * VISIBLE and still receives touches.
     */
    public static Animation myFadeOut(View v, long b, int c) {
        Animation a1 = new AlphaAnimation(
                1f, 0f
        );
        a1.setDuration(c);
        a1.setStartOffset(b);
        a1.setFillEnabled(true);
        a1.setFillAfter(true);
        v.startAnimation(a1);
        return a1;
    }

    /**
     * Makes the view VISIBLE before starting, so a hidden view can slide in. It starts f of its
     * own heights away on Y (f=-1 is one height above) and moves to its laid-out place with the
     * default interpolator.
     */
    public static Animation myTransInTop(View view, long g, int h,int f) {
        view.setVisibility(View.VISIBLE);
        Animation anim1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim1.setDuration(h);
        anim1.setStartOffset(g);
        anim1.setFillEnabled(true);
        anim1.setFillAfter(true);
        view.startAnimation(anim1);
        return anim1;
    }


    /**
     * Makes the view visible and then jiggles it between 1% of its height above its place and 1%
     * below, reversing forever; a 200 px view moves only ±2 px.
     */
    public static Animation myTransTopBottom(View view, long g, int h) {
        view.setVisibility(View.VISIBLE);
        Animation anim1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.01f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.01F
        );
        anim1.setDuration(h);
        anim1.setStartOffset(g);
        anim1.setRepeatMode(Animation.REVERSE);
        anim1.setRepeatCount(Animation.INFINITE);
        anim1.setFillEnabled(true);
        anim1.setFillAfter(true);
        view.startAnimation(anim1);
        return anim1;
    }


    /**
     * Combines a one-shot vertical move with an endless blink. The translate goes from 0 to f
     * parent heights, while the alpha swings between 1 and 0.2 forever.
     */
    public static Animation myTransInTopM(View view, long g, int h,float f) {
        Animation anim2 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, f
        );

        AlphaAnimation alpha = new AlphaAnimation(1.f, 0.2f);
        alpha.setInterpolator(new FastOutSlowInInterpolator());
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setDuration(h);
        alpha.setFillEnabled(true);
        alpha.setFillAfter(true);
        // This call replaces the FastOutSlowIn interpolator set above, so the blink is linear.
        alpha.setInterpolator(new LinearInterpolator());
        // Passing false lets each child keep its own interpolator instead of taking the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(anim2);

        // Setting the duration after addAnimation still applies, because the set was given this
        // same Animation object.
        anim2.setDuration(h);
        // The delay g is set on the set rather than on either child.
        animationSet.setStartOffset(g);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);
        return animationSet;
    }

    /**
     * Moves from the view's place to f of its own heights on Y and holds there; f=-1 ends one
     * height above and f=1 one height below.
     */
    public static Animation myTransOutTop(View view, long g, int h,int f) {
        Animation anim_out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f,
                TranslateAnimation.RELATIVE_TO_SELF, f
        );
        anim_out.setDuration(h);
        anim_out.setStartOffset(g);
        anim_out.setFillEnabled(true);
        anim_out.setFillAfter(true);
        view.startAnimation(anim_out);
        return anim_out;
    }

    /**
     * Moves on Y from y to f own heights, bouncing at the end, and holds at f. Note that the start
     * comes from the last argument and the end from the one before it.
     */
    public static Animation myTransOutTopCustom(View view, long g, int h,int f , int y) {
        Animation anim_out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, y,
                TranslateAnimation.RELATIVE_TO_SELF, f
        );
        anim_out.setDuration(h);
        anim_out.setStartOffset(g);
        anim_out.setInterpolator(new BounceInterpolator());
        anim_out.setFillEnabled(true);
        anim_out.setFillAfter(true);
        view.startAnimation(anim_out);
        return anim_out;
    }

    /**
     * Moves on X from 0 to f own widths and holds there; a negative f goes left, so f=-1 ends one
     * width to the left.
     */
    public static Animation myTransOutLeft(View view, long g, int h,int f) {
        Animation anim_out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim_out.setDuration(h);
        anim_out.setStartOffset(g);
        anim_out.setFillEnabled(true);
        anim_out.setFillAfter(true);
        view.startAnimation(anim_out);
        return anim_out;
    }

    /**
     * Calls PlayClick on mSoundManager's global instance and then starts the press_click resource
     * animation, loaded from the view's context on each call.
     */
    public static Animation PressClick(View view) {
        mSoundManager.getGlobal().PlayClick();
        Animation s = AnimationUtils.loadAnimation(view.getContext(), R.anim.press_click);
        view.startAnimation(s);
        return s;
    }
/**
 * Starts the speedy_false_press_click resource animation; unlike PressClick it makes no sound call
 * and returns nothing.
 */
public static void speedyFalseItemClick(View view){
    Animation s = AnimationUtils.loadAnimation(view.getContext(), R.anim.speedy_false_press_click);
    view.startAnimation(s);
}
    /**
     * Starts the speedy_true_press_click resource animation, with no sound call and no return
     * value.
     */
    public static void speedyTrueItemClick(View view){
        Animation s = AnimationUtils.loadAnimation(view.getContext(), R.anim.speedy_true_press_click);
        view.startAnimation(s);
    }

    /**
     * Starts f own widths away on X and slides back to the view's place, overshooting it before
     * settling; f=-1 comes in from one width to the left.
     */
    public static Animation myTransInLeft(View view, long g, int h,int f) {

        Animation anim_out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim_out.setDuration(h);
        anim_out.setStartOffset(g);
        anim_out.setFillEnabled(true);
        anim_out.setFillAfter(true);
        anim_out.setInterpolator(new OvershootInterpolator());
        view.startAnimation(anim_out);
        return anim_out;
    }

    /**
     * Sways on X between f and j own widths, easing and reversing forever; f=-0.1 and j=0.1 swing
     * a 100 px view between -10 px and +10 px.
     */
    public static Animation mTrans(View v, long g, int h,float f,float j) {

        Animation anim2 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, f,
                TranslateAnimation.RELATIVE_TO_SELF, j,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim2.setDuration(h);
        anim2.setStartOffset(g);
        anim2.setFillEnabled(true);
        anim2.setFillAfter(true);
        anim2.setRepeatCount(Animation.INFINITE);
        anim2.setRepeatMode(Animation.REVERSE);
        anim2.setInterpolator(new FastOutSlowInInterpolator());
        v.startAnimation(anim2);
        return anim2;
    }

    /**
     * Has the same body as myTransInLeft; the side comes only from the sign of f, so a positive f
     * enters from the right.
     */
    public static Animation myTransInRight(View view, long g, int h,int f) {

        Animation anim_out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim_out.setDuration(h);
        anim_out.setStartOffset(g);
        anim_out.setFillEnabled(true);
        anim_out.setFillAfter(true);
        anim_out.setInterpolator(new OvershootInterpolator());
        view.startAnimation(anim_out);
        return anim_out;
    }
    /**
     * Shuttles the view on X from -20% of its width to +20% and back at constant speed. A repeat
     * count of -1 equals Animation.INFINITE, so it never ends on its own.
     */
    public static Animation mProgressAnimation(View view,long b,int c){
        Animation anim_out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -0.2f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.2f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim_out.setDuration(c);
        anim_out.setStartOffset(b);
        anim_out.setFillEnabled(true);
        anim_out.setFillAfter(true);
        anim_out.setRepeatMode(Animation.REVERSE);
        anim_out.setRepeatCount(-1);
        anim_out.setInterpolator(new LinearInterpolator());
        view.startAnimation(anim_out);
        return anim_out;
    }

    /**
     * Works like myTransInRight, but linear, with no overshoot past the final place.
     */
    public static Animation myTransInRightNormal(View view, long g, int h,int f) {

        Animation anim_out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim_out.setDuration(h);
        anim_out.setStartOffset(g);
        anim_out.setFillEnabled(true);
        anim_out.setFillAfter(true);
        anim_out.setInterpolator(new LinearInterpolator());
        view.startAnimation(anim_out);
        return anim_out;
    }
    /**
     * Moves linearly from the laid-out place to f own widths on X and holds at the end; f=1 ends
     * one width to the right.
     */
    public static Animation myTransOutRightNormal(View view, long g, int h,int f) {

        Animation anim_out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.f,
                TranslateAnimation.RELATIVE_TO_SELF, f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim_out.setDuration(h);
        anim_out.setStartOffset(g);
        anim_out.setFillEnabled(true);
        anim_out.setFillAfter(true);
        anim_out.setInterpolator(new LinearInterpolator());
        view.startAnimation(anim_out);
        return anim_out;
    }

    /**
     * Moves on X from f to y own widths with the default interpolator and holds at y; the
     * fractions are floats, so partial widths such as 0.5 work.
     */
    public static Animation myTransOutLR(View view, long g, int h, float f, float y) {
        Animation anim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, f,
                TranslateAnimation.RELATIVE_TO_SELF, y,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim.setDuration(h);
        anim.setStartOffset(g);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        return anim;
    }

    /**
     * Scales around a point near the bottom-right corner (95% across and 95% down), so that corner
     * barely moves while the top-left travels the most. It uses the default interpolator and holds
     * the end scale.
     */
    public static Animation townScale(@NonNull View view, float b, float c, float d, float e, long g, int h) {
        Animation anim1 = new ScaleAnimation(
                b, d,
                c, e,
                Animation.RELATIVE_TO_SELF, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.95F
        );
        anim1.setDuration(h);
        anim1.setStartOffset(g);
        anim1.setFillEnabled(true);
        anim1.setFillAfter(true);

        view.startAnimation(anim1);
        return anim1;

    }

    /**
     * Shifts the drawn view x pixels on X in a 1 ms animation and holds it there with fill-after,
     * so the offset appears at once; the layout position and touch area do not move.
     */
    public static void TransYekSevom(View view,int x) {
        Animation anim2 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, x,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.f
        );
        anim2.setDuration(1);
        anim2.setFillEnabled(true);
        anim2.setFillAfter(true);
        view.startAnimation(anim2);
    }

    /**
     * Gives the same 15 px shake as Viberation(View), but each pass lasts h ms, so the ten passes
     * take 10h ms (h=30 gives 300 ms). This overload returns the Animation.
     */
    public static Animation Viberation(View view,int h) {
        Animation anim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 15f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f);

        anim.setDuration(h);
        anim.setFillEnabled(false);
        anim.setFillAfter(false);
        anim.setStartOffset(0);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(9);
        view.startAnimation(anim);
        return anim;
    }

    /**
     * Behaves the same as Viberation(View): ten 50 ms passes of a 15 px sideways shake, ending at
     * rest.
     */
    public static void Viberation2(View view) {
        Animation anim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 15f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.f);

        anim.setDuration(50);
        anim.setFillEnabled(false);
        anim.setFillAfter(false);
        anim.setStartOffset(0);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(9);
        view.startAnimation(anim);
    }

    /**
     * Scales and fades together for d ms with no delay: X scale y→x and Y scale z→p around the
     * centre, and alpha m→n. For example, y=z=0, x=p=1, m=0, n=1 grows the view from nothing while
     * fading it in. Fill is set on both parts and on the set, so the end state is held.
     */
    public static Animation mProgressAnim(View view, int d, float y, float x, float z, float p, float m, float n) {
        // TranslateAnimation.RELATIVE_TO_SELF is the constant inherited from Animation, so here it
        // means the same as in the other scale helpers.
        ScaleAnimation anim = new ScaleAnimation
                (y,x
                        , z,p
                        , TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.5f
                );
        anim.setDuration(d);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);
        AlphaAnimation anim1 = new AlphaAnimation(
                m,n
        );
        anim1.setDuration(d);
        anim1.setFillEnabled(true);
        anim1.setFillAfter(true);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(anim);
        set.addAnimation(anim1);

        set.setFillEnabled(true);
        set.setFillAfter(true);
        view.startAnimation(set);
        return set;
    }

    /**
     * Pulses the scale from (b, c) to (d, e) around the centre with easing, repeating forever
     * after a g ms delay; each pass lasts h ms.
     */
    public static Animation nabz(@NonNull View view, float b, float c, float d, float e, long g, int h) {
        Animation anim = new ScaleAnimation(
                b, d,
                c, e,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        anim.setDuration(h);
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.setStartOffset(g);
        anim.setRepeatMode(Animation.INFINITE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        return anim;
    }
    /**
     * Runs an endless pulse that goes b,c→d,e and back in REVERSE mode, with an overshoot that
     * briefly passes the target scale on each pass.
     */
    public static Animation nabzCustom(@NonNull View view, float b, float c, float d, float e, long g, int h) {
        Animation anim = new ScaleAnimation(
                b, d,
                c, e,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        anim.setDuration(h);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setStartOffset(g);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        return anim;
    }

    /**
     * Runs a one-shot centre scale from (b, c) to (d, e) after a g ms delay and holds the end
     * scale.
     */
    public static Animation stickTothePage(@NonNull View view, float b, float c, float d, float e, long g, int h) {
        Animation anim = new ScaleAnimation(
                b, d,
                c, e,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        anim.setDuration(h);
        anim.setInterpolator(new FastOutSlowInInterpolator());
        // This call replaces the FastOutSlowIn interpolator set just before it, so the scale
        // passes the end value before settling; for 0→1 the view briefly grows beyond full size.
        anim.setInterpolator(new OvershootInterpolator());
        anim.setStartOffset(g);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        return anim;
    }

    /**
     * Moves along a line in parent fractions, X b→d and Y c→e, over h ms, and restarts forever
     * from the start point. For example, b=-1, d=1 and c=e=0 sweeps across from one parent width
     * to the left to one width to the right.
     */
    public static Animation repeatedTrans(View view, float b, float c, float d, float e, long g, int h) {
        Animation anim1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, b,
                TranslateAnimation.RELATIVE_TO_PARENT, d,
                TranslateAnimation.RELATIVE_TO_PARENT, c,
                TranslateAnimation.RELATIVE_TO_PARENT, e
        );
        anim1.setDuration(h);
        anim1.setStartOffset(g);
        anim1.setFillEnabled(true);
        anim1.setFillAfter(true);
        anim1.setRepeatMode(Animation.RESTART);
        anim1.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim1);
        return anim1;
    }

    /**
     * Watch the parameter order: here the second and third arguments are X end and Y start (b, d,
     * c, e), whereas repeatedTrans takes X start, Y start, X end, Y end. The values are own-size
     * fractions, the motion is linear, and it restarts forever.
     */
    public static Animation myTrans(View view, float b, float d, float c, float e, long g, int h) {
        Animation anim1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, b,
                TranslateAnimation.RELATIVE_TO_SELF, d,
                TranslateAnimation.RELATIVE_TO_SELF, c,
                TranslateAnimation.RELATIVE_TO_SELF, e
        );
        anim1.setDuration(h);
        anim1.setStartOffset(g);
        anim1.setFillEnabled(true);
        anim1.setFillAfter(false);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setRepeatMode(Animation.RESTART);
        anim1.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim1);
        return anim1;
    }

    /**
     * Moves on X from x to y own widths with easing. No fill is set, so when it ends the view is
     * drawn back at its laid-out place.
     */
    public static Animation myTransOutHorizental(View v, long g, int h, int x, int y) {
        Animation anim_out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, x,
                TranslateAnimation.RELATIVE_TO_SELF, y,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.f
        );
        anim_out.setDuration(h);
        anim_out.setStartOffset(g);
        anim_out.setInterpolator(new FastOutSlowInInterpolator());
        v.startAnimation(anim_out);
        return anim_out;
    }

    /**
     * Runs a slow endless sway of 15 px to the right and back, 1000 ms each way, starting after x
     * ms.
     */
    public static Animation ViberationR(View view,long x){
        Animation anim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 15f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f);

        anim.setDuration(1000);
        anim.setFillEnabled(false);
        anim.setFillAfter(false);
        anim.setStartOffset(x);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
        return anim;
    }

    /**
     * Runs a smaller, quicker endless sway than ViberationR: 7 px each way over 400 ms, after a
     * delay of x ms.
     */
    public static Animation ViberationAlert(View view,long x){
        Animation anim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 7f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f);

        anim.setDuration(400);
        anim.setFillEnabled(false);
        anim.setFillAfter(false);
        anim.setStartOffset(x);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
        return anim;
    }


    /**
     * Runs a scale and a fade together, back and forth forever. The X scale goes c→d and the Y
     * scale f→e around the pivot (z, y), given as own-size fractions, while alpha goes a→b.
     */
    public static Animation fadeTransFade(View view, float a, float b, float c, float d, float f, float e, float z, float y, long g, int h) {
        ScaleAnimation anim1 = new ScaleAnimation(
                c, d,
                f, e,
                Animation.RELATIVE_TO_SELF, z,
                Animation.RELATIVE_TO_SELF, y
        );
        Animation anim2 = new AlphaAnimation(
                a, b
        );
        anim2.setDuration(h);
        anim2.setInterpolator(new LinearInterpolator());
        anim2.setStartOffset(g);

        // Passing false means the set's FastOutSlowIn interpolator is not pushed to the children,
        // so the alpha keeps its linear one.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(anim1);
        set.addAnimation(anim2);
        // The duration and delay set on the set also cover the scale, which has none of its own.
        set.setDuration(h);
        set.setStartOffset(g);
        set.setFillEnabled(true);
        set.setFillAfter(true);
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.setRepeatMode(Animation.REVERSE);
        set.setRepeatCount(Animation.INFINITE);
        view.startAnimation(set);
        return set;

    }

    /**
     * Moves the view along half an arc while shrinking it to half size, both over duration ms.
     * These are property animations, so unlike the rest they change the view's real scale and
     * translation, which stay at their end values afterwards.
     */
    public static void cycleTrans(View targetView, long duration) {
        // A value running from 0 to 1 drives the path. At v=0.5, translationX is 200·sin(π/2)=200
        // px and translationY is 10·cos(π/2)=0, so the view travels from (0, 10) through (200, 0)
        // to about (0, -10) px.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(duration);
        // The scale runs on its own ViewPropertyAnimator, in parallel with the value animator, and
        // the two stay in step only because they share the same duration.
        targetView.animate().scaleX(.5f).scaleY(.5f).setDuration(duration).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // half a turn along a flattened arc as value goes from 0 to 1
                targetView.setTranslationX((float) (200 * Math.sin(Math.PI * value)));
                targetView.setTranslationY((float) (10 * Math.cos(Math.PI * value)));
            }
        });
        valueAnimator.start();
    }

}
