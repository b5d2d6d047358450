/*
 * Shows the scores of a finished round from two parallel word lists. onViewCreated pairs each
 * typed word with the original at the same index and splits the originals into correct and
 * incorrect. It then totals words and keystrokes and fills the bound views. The WPM figure is kept
 * in mWpm, so a later sign-in RequestEvent can post it as a ScoreEvent and hide the sign-in hint;
 * sign-out shows the hint again. The buttons post a RevealEvent for restart, send a service
 * request, or show a toast.
 */
package com.elrirex.typingchallenge.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrirex.typingchallenge.R;
import com.elrirex.typingchallenge.logic.bus.RequestEvent;
import com.elrirex.typingchallenge.logic.bus.RevealEvent;
import com.elrirex.typingchallenge.logic.bus.ScoreEvent;
import com.elrirex.typingchallenge.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ResultFragment extends BaseFragment {
    public static final String TAG = ResultFragment.class.getSimpleName();

    /**
     * Divisor that turns good keystrokes into a word count; with 5, 23 good keystrokes give 4.
     */
    private static final int CHARACTERS_PER_WORD = 5;

    @Bind(R.id.wpm)
    TextView mWpmTV;
    @Bind(R.id.sign_in_hint)
    View mSignInHint;
    @Bind(R.id.keystrokes_total)
    TextView mKeystrokesTotalTV;
    @Bind(R.id.keystrokes_good)
    TextView mKeystrokesGoodTV;
    @Bind(R.id.keystrokes_wrong)
    TextView mKeystrokesWrongTV;
    @Bind(R.id.words_total)
    TextView mWordsTotalTV;
    @Bind(R.id.words_good)
    TextView mWordsGoodTV;
    @Bind(R.id.words_wrong)
    TextView mWordsWrongTV;
    @Bind(R.id.refresh)
    ViewGroup mRefresh;

    @BindColor(R.color.good_word)
    int mWpmColor;

    /**
     * Both lists are null under the no-argument constructor, in which case no pairs are compared.
     */
    private final List<String> mOriginalWords;
    private final List<String> mTypedWords;

    /**
     * Stays 0 until onViewCreated computes it, so a sign-in event handled before then posts a
     * score of 0.
     */
    private int mWpm;

    /**
     * Default constructor required by fragment manager while device rotation happen.
     * When instantiated with this constructor, fragment will show results equal to zero.
     */
    public ResultFragment() {
        this(null, null, null);
    }

    public ResultFragment(Listener listener, List<String> originalWords, List<String> typedWords) {
        super(listener);
        mOriginalWords = originalWords;
        mTypedWords = typedWords;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_result, container, false);
    }

    @Subscribe
    public void request(RequestEvent event) {
        switch (event.getRequestId()) {
            case R.id.event_sign_in:
                mSignInHint.setVisibility(View.GONE);
                // Posts the stored score on every sign-in event, so repeated sign-ins post it
                // again.
                mNavigationBus.post(new ScoreEvent(mWpm));
                break;
            case R.id.event_sing_out:
                mSignInHint.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, getView());

        List<String> correct = new ArrayList<>();
        List<String> incorrect = new ArrayList<>();

        // no defense if this lists will have different sizes
        if (mOriginalWords != null && mTypedWords != null) {
            // The loop runs over the typed list, so mOriginalWords must have at least as many
            // items. Originals past the typed count are counted as neither correct nor incorrect.
            for (int i = 0; i < mTypedWords.size(); i++) {
                String originalWord = mOriginalWords.get(i);
                String typedWord = mTypedWords.get(i);
                if (originalWord.equals(typedWord)) {
                    correct.add(originalWord);
                } else {
                    // An incorrect pair records the original word, so the keystroke counts below
                    // use the original length, not what was typed.
                    incorrect.add(originalWord);
                }
            }
        }


        int totalKeystrokes = 0;
        int goodKeystrokes = 0;
        int wrongKeystrokes = 0;

        int totalWords = 0;
        int goodWords = 0;
        int wrongWords = 0;

        // words typed correctly has word length + one whitespace symbol added to keystrokes
        for (String word : correct) {
            totalWords++;
            goodWords++;

            // Example: the correct words cat and house add 4 and 6, giving 10 good keystrokes.
            totalKeystrokes += word.length() + 1;
            goodKeystrokes += word.length() + 1;
        }

        // words typed incorrectly has word length + one whitespace symbol added to keystrokes
        for (String word : incorrect) {
            totalWords++;
            wrongWords++;

            totalKeystrokes += word.length() + 1;
            wrongKeystrokes += word.length() + 1;
        }

        // Integer division truncates, so 10 and 14 good keystrokes both give 2. Wrong keystrokes
        // do not lower the score.
        mWpm = goodKeystrokes / CHARACTERS_PER_WORD;

        mWpmTV.setText(createWpmText(mWpm));
        mKeystrokesTotalTV.setText(String.valueOf(totalKeystrokes));
        mKeystrokesGoodTV.setText(String.valueOf(goodKeystrokes));
        mKeystrokesWrongTV.setText(String.valueOf(wrongKeystrokes));

        mWordsTotalTV.setText(String.valueOf(totalWords));
        mWordsGoodTV.setText(String.valueOf(goodWords));
        mWordsWrongTV.setText(String.valueOf(wrongWords));

        // super.onViewCreated runs only after every view has its text.
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    private CharSequence createWpmText(int wpm) {
        SpannableString wpmString = new SpannableString(String.valueOf(wpm));
        // Both spans cover only the number, making it 1.5 times larger and drawing it in
        // mWpmColor; the surrounding text keeps the view's style.
        wpmString.setSpan(new RelativeSizeSpan(1.5f), 0, wpmString.length(), 0);
        wpmString.setSpan(new ForegroundColorSpan(mWpmColor), 0, wpmString.length(), 0);
        // The non-breaking space keeps the number and WPM on one line; a score of 2 reads
        // Congratulations you scored 2 WPM.
        return new SpannableStringBuilder()
                .append("Congratulations you scored ")
                .append(wpmString)
                .append("\u00a0WPM");
    }

    @OnClick(R.id.refresh)
    public void onClick() {
        // Posts the RevealEvent itself on mNavigationBus, carrying the refresh view and the
        // restart id.
        mNavigationBus.post(new RevealEvent(mRefresh, R.id.event_restart));
    }

    @OnClick(R.id.service)
    public void onService() {
        // Calls the inherited request(int), not the RequestEvent subscriber above.
        request(R.id.event_service);
    }

    @OnClick(R.id.facebook)
    public void onFacebook() {
        Toast.makeText(getActivity(), "Facebook sharing will be available in next feature update.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.gplus)
    public void onGooglePlus() {
        Toast.makeText(getActivity(), "Google Plus sharing will be available in next feature update.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.twitter)
    public void onTwitter() {
        Toast.makeText(getActivity(), "Twitter sharing will be available in next feature update.", Toast.LENGTH_SHORT).show();
    }
}
