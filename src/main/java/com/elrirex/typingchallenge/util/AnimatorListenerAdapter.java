/*
 * A bare instance is a listener that does nothing at start or end; subclasses override either.
 */
package com.elrirex.typingchallenge.util;

import io.codetail.animation.SupportAnimator;

/**
 * Empty callbacks, so a listener overrides only the ones it needs.
 */
public class AnimatorListenerAdapter implements SupportAnimator.AnimatorListener {
    @Override public void onAnimationStart() {
    }

    @Override public void onAnimationEnd() {
    }
}
