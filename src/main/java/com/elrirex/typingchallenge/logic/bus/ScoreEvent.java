package com.elrirex.typingchallenge.logic.bus;

/**
 * Holds words per minute. MainActivity submits it unchanged as the leaderboard score.
 */
public class ScoreEvent {
    private final int mWmp;

    public ScoreEvent(int wpm) {
        mWmp = wpm;
    }

    public int getWmp() {
        return mWmp;
    }
}
