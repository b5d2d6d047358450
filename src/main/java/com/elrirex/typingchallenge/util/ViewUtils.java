/*
 * Wraps View.getLocationInWindow, which fills a two-element array, into a Point of window
 * coordinates in pixels.
 */
package com.elrirex.typingchallenge.util;

import android.view.View;

public class ViewUtils {
    /**
     * The view's top-left position in its window.
     */
    public static Point getPositionInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }
}
