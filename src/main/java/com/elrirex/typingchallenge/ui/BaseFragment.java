/*
 * Subclasses are screens that talk through the injected NavigationBus: reveal(View, int) and
 * request(int) post events for the bus's handlers, while the public reveal builds the
 * circular-reveal animation that a caller runs on this view. Bus registration lasts from
 * onViewCreated to onDestroyView. The optional Listener hears OnCreate one message-queue turn
 * after the view exists, and OnDestroy only when the fragment is being removed.
 */
package com.elrirex.typingchallenge.ui;

import android.os.Bundle;
import android.view.View;

import com.elrirex.typingchallenge.logic.bus.NavigationBus;
import com.elrirex.typingchallenge.logic.bus.RequestEvent;
import com.elrirex.typingchallenge.logic.bus.RevealEvent;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import javax.inject.Inject;

import roboguice.fragment.provided.RoboFragment;

/**
 * A screen on the navigation bus. It is registered while it has a view, and tells its listener
 * when the view can be revealed and when the screen leaves.
 */
public class BaseFragment extends RoboFragment {
    @Inject protected NavigationBus mNavigationBus;

    private Listener mListener;

    /**
     * Android needs this to recreate the fragment; a recreated one has no listener, so it never
     * reports OnCreate or OnDestroy.
     */
    public BaseFragment() {
    }

    public BaseFragment(Listener listener) {
        mListener = listener;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNavigationBus.register(this);
        if (mListener != null) {
            // A reveal needs an attached view, so it waits until the view is attached.
            view.post(new Runnable() {
                @Override public void run() {
                    mListener.OnCreate(BaseFragment.this);
                }
            });
        }
    }

    @Override public void onDestroyView() {
        mNavigationBus.unregister(this);
        // Only a screen that leaves, not one whose activity goes, tells its listener.
        if (mListener != null && isRemoving()) {
            mListener.OnDestroy(this);
        }
        super.onDestroyView();
    }

    /**
     * Builds a circular reveal of this screen's view. The caller starts it.
     */
    public SupportAnimator reveal(int x, int y, int startRadius, int endRadius, int duration,
            SupportAnimator.AnimatorListener listener) {
        // Reads getView(), so call this only between onViewCreated and onDestroyView.
        SupportAnimator animator =
                ViewAnimationUtils.createCircularReveal(getView(), x, y, startRadius, endRadius);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }

    protected void reveal(View view, int requestId) {
        // Hands the view and id to the bus as a RevealEvent; this fragment runs no animation
        // itself.
        mNavigationBus.post(new RevealEvent(view, requestId));
    }

    protected void request(int requestId) {
        mNavigationBus.post(new RequestEvent(requestId));
    }

    public interface Listener {
        void OnCreate(BaseFragment baseFragment);

        void OnDestroy(BaseFragment baseFragment);
    }
}
