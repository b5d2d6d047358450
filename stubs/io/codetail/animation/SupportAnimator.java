package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Stand-in for the circular-reveal library's SupportAnimator, which no registry here serves. It
 * hands the work to android.view.ViewAnimationUtils.createCircularReveal.
 */
public class SupportAnimator {
    private final View mView;
    private final int mCenterX;
    private final int mCenterY;
    private final float mStartRadius;
    private final float mEndRadius;
    private final Animator mAnimator;

    SupportAnimator(View view, int centerX, int centerY, float startRadius, float endRadius) {
        mView = view;
        mCenterX = centerX;
        mCenterY = centerY;
        mStartRadius = startRadius;
        mEndRadius = endRadius;
        // Always the platform reveal, API 21 and up; the library has its own path on older
        // versions.
        mAnimator = android.view.ViewAnimationUtils.createCircularReveal(
                view, centerX, centerY, startRadius, endRadius);
    }

    public void start() {
        mAnimator.start();
    }

    public void setDuration(int duration) {
        mAnimator.setDuration(duration);
    }

    public void addListener(final AnimatorListener listener) {
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
    }

    /**
     * A new animator on the same view and centre, from the end radius back to the start radius,
     * with the same duration.
     */
    public SupportAnimator reverse() {
        SupportAnimator reversed =
                new SupportAnimator(mView, mCenterX, mCenterY, mEndRadius, mStartRadius);
        reversed.mAnimator.setDuration(mAnimator.getDuration());
        return reversed;
    }

    /**
     * Only start and end here; the library's listener also has cancel and repeat callbacks.
     */
    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
