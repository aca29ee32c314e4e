package com.allefen.QDay.Setting;

/**
 * Countdown callback of Setting's timers: onTick gets the formatted time left once a second, and
 * onFinish runs once at zero.
 */
public interface TimerEvent {
    void onTick(String time);

    void onFinish();
}
