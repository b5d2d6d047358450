/*
 * Runs one timed typing round. A TextWatcher on the input starts a 60-second Timer on the first
 * edit, hands each space-ended word to the WordFeed and otherwise passes the partial word,
 * clearing the input after each whole word. When time runs out, the input is disabled and the
 * subclass's onFinish gets the feed's original and typed words. refresh resets the input, timer
 * and feed for a new round.
 */
package com.elrirex.typingchallenge.logic;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.List;

public abstract class WordCounter {
    private static final int CHALLENGE_TIME = 60; //sec

    private final TextView mPlayerInput;
    private final TextView mTimerTV;
    private final WordFeed mWordFeed;

    private Timer mTimer;

    public WordCounter(final WordFeed wordFeed, final TextView playerInput, TextView timer) {
        mWordFeed = wordFeed;
        mPlayerInput = playerInput;
        mTimerTV = timer;

        setupTimer();
        setupPlayerInput();

        playerInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable editable) {
                if (!mTimer.isTimerActive()) {
                    playerInput.setHint("");
                    mTimer.startTimer();
                }
                String availableText = editable.toString();
                // A space anywhere ends the word and trim drops it, so "cat " gives "cat"; pasted
                // text with an inner space such as "a b" stays one word.
                if (availableText.contains(" ")) {
                    String newWord = availableText.trim();
                    wordFeed.addWord(newWord);
                    // Clearing the text fires afterTextChanged again with an empty string, which
                    // then sets the current word to empty.
                    playerInput.setText("");
                } else {
                    wordFeed.setCurrentWord(editable.toString());
                }
            }
        });
    }

    private void setupPlayerInput() {
        mPlayerInput.setText("");
        mPlayerInput.setHint("Start Typing...");
        mPlayerInput.setEnabled(true);
    }

    private void setupTimer() {
        mTimer = new Timer(CHALLENGE_TIME, mTimerTV) {
            @Override public void onFinish() {
                mPlayerInput.setEnabled(false);
                mTimerTV.setText("0");
                WordCounter.this.onFinish(mWordFeed.getOriginalWords(), mWordFeed.getTypedWords());
            }
        };
    }

    /**
     * The input is reset before the old timer is cancelled, since the watcher's reaction to the
     * cleared text starts that timer if it never ran. The fresh timer waits for the first key.
     */
    public void refresh() {
        setupPlayerInput();
        mTimer.cancel();
        setupTimer();
        mWordFeed.refresh();
    }

    protected abstract void onFinish(List<String> originalWords, List<String> typedWords);
}
