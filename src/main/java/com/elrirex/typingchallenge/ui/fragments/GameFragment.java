package com.elrirex.typingchallenge.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrirex.typingchallenge.R;
import com.elrirex.typingchallenge.logic.WordCounter;
import com.elrirex.typingchallenge.logic.WordFeed;
import com.elrirex.typingchallenge.logic.bus.ResultEvent;
import com.elrirex.typingchallenge.ui.BaseFragment;

import java.util.List;

/**
 * Game screen. It binds the feed, input and timer views, runs a WordCounter on them, and posts a
 * ResultEvent on the navigation bus when the counter finishes.
 */
public class GameFragment extends BaseFragment {
    public static final String TAG = GameFragment.class.getSimpleName();

    @Bind(R.id.feeder_output)
    TextView mFeederOutputTV;
    @Bind(R.id.player_input)
    EditText mPlayerInputET;
    @Bind(R.id.timer)
    TextView mTimerTV;

    @BindColor(R.color.wrong_word) int mWrongWordColor;
    @BindColor(R.color.good_word) int mGoodWordColor;

    private WordCounter mWordCounter;

    /**
     * Set in onDestroy. Once it is true, a finishing counter no longer posts a ResultEvent and the
     * delayed keyboard task does nothing.
     */
    private boolean dead;

    /**
     * Empty constructor required for fragment manager to re-create fragment
     * when device rotation happen
     */
    @SuppressWarnings("unused")
    public GameFragment() {
    }

    public GameFragment(Listener listener) {
        super(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_game, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound fields and colours stay null or zero until this call, so the WordFeed and
        // WordCounter below must be built after it.
        ButterKnife.bind(this, getView());

        WordFeed feeder = new WordFeed(mFeederOutputTV, mWrongWordColor, mGoodWordColor);
        mWordCounter = new WordCounter(feeder, mPlayerInputET, mTimerTV) {
            @Override
            protected void onFinish(List<String> originalWords, List<String> typedWords) {
                // The counter can finish after this fragment is destroyed. Posting then would
                // navigate away from a screen that is already gone.
                if (!dead) {
                    mNavigationBus.post(new ResultEvent(originalWords, typedWords));
                }
            }
        };

        // The keyboard is shown and focus requested 600 ms after the view is created, not at once,
        // unless the screen is gone by then. The view queues the task until it is attached.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dead) return;
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                mPlayerInputET.requestFocus();
            }
        }, 600);
    }

    @OnClick(R.id.refresh)
    public void onRefresh() {
        // mWordCounter is only assigned in onViewCreated, so this depends on the click arriving
        // after that.
        mWordCounter.refresh();
    }

    @Override
    public void onDestroy() {
        dead = true;
        super.onDestroy();
    }
}
