/*
 * Builds a circular-reveal animator for a view by handing the view, center point and start and end
 * radii straight to a new SupportAnimator.
 */
package io.codetail.animation;

import android.view.View;

/**
 * Stand-in for the circular-reveal library's ViewAnimationUtils, which no registry here serves.
 */
public class ViewAnimationUtils {
    public static SupportAnimator createCircularReveal(
            View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
