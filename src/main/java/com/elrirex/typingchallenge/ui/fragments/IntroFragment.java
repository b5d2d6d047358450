/*
 * Shows the intro screen and turns its button clicks into navigation requests. Like and play go
 * through the inherited reveal with the pressed view, while leaderboard and service go through the
 * inherited request(int). The fragment also listens for RequestEvents on the Otto bus and shows or
 * hides an overlay view on sign-in and sign-out.
 */
package com.elrirex.typingchallenge.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrirex.typingchallenge.R;
import com.elrirex.typingchallenge.logic.bus.RequestEvent;
import com.elrirex.typingchallenge.ui.BaseFragment;
import com.squareup.otto.Subscribe;

public class IntroFragment extends BaseFragment {
    public static final String TAG = IntroFragment.class.getSimpleName();

    @Bind(R.id.like)
    ViewGroup mLikeBtn;
    @Bind(R.id.play)
    ViewGroup mPlayBtn;
    @Bind(R.id.disable)
    View mDisable;

    /**
     * Default constructor used by fragment manager to recreate fragment
     * while devise rotation happen
     */
    @SuppressWarnings("unused")
    public IntroFragment() {
    }

    public IntroFragment(Listener listener) {
        super(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding runs before super.onViewCreated, so the bound views already exist when the base
        // class code runs.
        ButterKnife.bind(this, getView());
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Otto calls this for each posted RequestEvent while the fragment is registered. Ids other
     * than the two sign events fall through and change nothing.
     */
    @Subscribe
    public void request(RequestEvent event) {
        switch (event.getRequestId()) {
            case R.id.event_sign_in:
                mDisable.setVisibility(View.VISIBLE);
                break;
            case R.id.event_sing_out:
                mDisable.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.like)
    public void onLike() {
        reveal(mLikeBtn, R.id.event_like);
    }

    @OnClick(R.id.leaderboard)
    public void onLeaderboard() {
        // This calls the inherited int overload, not the RequestEvent subscriber above.
        request(R.id.event_leaderboard);
    }

    @OnClick(R.id.service)
    public void onService() {
        request(R.id.event_service);
    }

    @OnClick(R.id.play)
    public void onPlay() {
        reveal(mPlayBtn, R.id.event_play);
    }
}
