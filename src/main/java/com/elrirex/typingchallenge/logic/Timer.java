/*
 * Counts down in whole seconds and writes the remaining seconds to a TextView on each tick;
 * subclasses supply onFinish, and isTimerActive tells whether startTimer has been called.
 */
package com.elrirex.typingchallenge.logic;

import android.os.CountDownTimer;
import android.widget.TextView;

public abstract class Timer extends CountDownTimer {
    private static final int SECONDS_INTERVAL = 1000;

    private TextView mTimerTV;
    private boolean mTimerActive;

    public Timer(long inSeconds, TextView timerTV) {
        super(inSeconds * SECONDS_INTERVAL, SECONDS_INTERVAL);
        mTimerTV = timerTV;
        // Shows the full count, e.g. 60 for a 60-second timer, so the view is filled before the
        // countdown starts.
        onTick(inSeconds * SECONDS_INTERVAL);
    }

    public void startTimer() {
        mTimerActive = true;
        start();
    }

    @Override public void onTick(long millisUntilFinished) {
        mTimerTV.setText(String.valueOf(millisUntilFinished / SECONDS_INTERVAL));
    }

    public boolean isTimerActive() {
        return mTimerActive;
    }
}
