/*
 * Bus event carrying a words-per-minute score to submit to the leaderboard.
 */
package com.elrirex.typingchallenge.logic.bus;

public class ScoreEvent {
    private final int mWpm;

    public ScoreEvent(int wpm) {
        mWpm = wpm;
    }

    public int getWpm() {
        return mWpm;
    }
}
