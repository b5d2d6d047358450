/*
 * Inflates frg_like without attaching it, so the fragment manager adds it to the container; bus
 * registration and listener calls come from BaseFragment.
 */
package com.elrirex.typingchallenge.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrirex.typingchallenge.R;
import com.elrirex.typingchallenge.ui.BaseFragment;

/**
 * Like screen: one line of text.
 */
public class LikeFragment extends BaseFragment {
    /**
     * Kept for Android's recreation of the fragment, which leaves it without a listener.
     */
    @SuppressWarnings("unused")
    public LikeFragment() {
    }

    public LikeFragment(Listener listener) {
        super(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_like, container, false);
    }
}
