/*
 * Keeps two parallel lists, the dealt words and the finished typed words, matched by index, and
 * renders them into one TextView with colour spans. The constructor, addWord and refresh all end
 * in setCurrentWord, which calls show(); show first tops up the random deal and then rebuilds the
 * whole text. A typed word i is judged only against dealt word i, by exact equality.
 */
package com.elrirex.typingchallenge.logic;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.elrirex.typingchallenge.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Deals the words to type in a random order and shows the last words typed, each in the good or
 * the wrong colour, then the current word and those after it. The current word turns the wrong
 * colour while the typed text is not its beginning.
 */
public class WordFeed {
    private static final int TYPED_WORDS_SHOWN = 3;
    private static final int WORDS_AHEAD = 10;

    private final TextView mFeederOutput;
    private final int mWrongWordColor;
    private final int mGoodWordColor;
    private final String[] mWords;
    private final Random mRandom = new Random();

    /**
     * Every word dealt this round, in order. It always holds more words than mTypedWords.
     */
    private final List<String> mOriginalWords = new ArrayList<>();
    private final List<String> mTypedWords = new ArrayList<>();
    private String mCurrentWord = "";

    public WordFeed(TextView feederOutput, int wrongWordColor, int goodWordColor) {
        mFeederOutput = feederOutput;
        mWrongWordColor = wrongWordColor;
        mGoodWordColor = goodWordColor;
        // Loaded once; words are drawn with replacement, so repeats can occur, and an empty array
        // makes nextInt throw.
        mWords = feederOutput.getResources().getStringArray(R.array.words);
        refresh();
    }

    /**
     * Records a finished word against the current original and moves on to the next one.
     */
    public void addWord(String word) {
        mTypedWords.add(word);
        setCurrentWord("");
    }

    public void setCurrentWord(String word) {
        mCurrentWord = word;
        show();
    }

    /**
     * The live list, not a copy, so a later refresh empties what callers hold.
     */
    public List<String> getOriginalWords() {
        return mOriginalWords;
    }

    public List<String> getTypedWords() {
        return mTypedWords;
    }

    public void refresh() {
        mOriginalWords.clear();
        mTypedWords.clear();
        setCurrentWord("");
    }

    private void show() {
        int current = mTypedWords.size();
        // Keeps the deal longer than current + WORDS_AHEAD: with 2 words typed it grows to 13
        // words, indices 0 to 12.
        while (mOriginalWords.size() <= current + WORDS_AHEAD) {
            mOriginalWords.add(mWords[mRandom.nextInt(mWords.length)]);
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        // With 5 words typed this starts at index 2, so typed words 2 to 4 show before the current
        // word.
        for (int i = Math.max(0, current - TYPED_WORDS_SHOWN); i < mOriginalWords.size(); i++) {
            String original = mOriginalWords.get(i);
            int start = text.length();
            text.append(original).append(' ');
            if (i < current) {
                int color = original.equals(mTypedWords.get(i)) ? mGoodWordColor : mWrongWordColor;
                text.setSpan(new ForegroundColorSpan(color), start, start + original.length(), 0);
            } else if (i == current && !original.startsWith(mCurrentWord)) {
                text.setSpan(new ForegroundColorSpan(mWrongWordColor),
                        start, start + original.length(), 0);
            }
        }
        mFeederOutput.setText(text);
    }
}
