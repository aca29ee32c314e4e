package com.allefen.QDay.Setting;

import android.view.animation.Interpolator;

/**
 * Runs the wrapped interpolator backwards as 1 - f(t): an animation from a to b starts at b and
 * ends exactly on a, at the pace f gives, so a fast-out-slow-in f eases onto a. The prize wheel
 * uses this to stop on the won angle.
 */
public class ReverseInterpolator implements Interpolator {
    private final Interpolator delegate;

    public ReverseInterpolator(Interpolator delegate) {
        this.delegate = delegate;
    }

    @Override
    public float getInterpolation(float t) {
        return 1f - delegate.getInterpolation(t);
    }
}
