/*
 * assistActivity hooks a global-layout listener onto the first child of the activity's content
 * frame. On every layout pass the listener reads the window's visible frame and, only when its
 * bottom edge moved, sets that child's height to it and requests another layout. The listener is
 * what keeps the instance alive.
 */
package com.elrirex.typingchallenge.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * A fullscreen window does not resize for the soft keyboard. This fits the content view to the
 * visible part of the window whenever that changes, so the content stays above the keyboard.
 */
public class AndroidBug5497Workaround {
    private final View mContent;
    private int mVisibleHeight;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        ViewGroup frame = activity.findViewById(android.R.id.content);
        mContent = frame.getChildAt(0);
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        fitToVisibleFrame();
                    }
                });
    }

    private void fitToVisibleFrame() {
        Rect visible = new Rect();
        mContent.getWindowVisibleDisplayFrame(visible);
        // Comparing against the last bottom stops the requested layout from resizing again on its
        // own pass; 0 at start makes the first pass apply.
        if (visible.bottom != mVisibleHeight) {
            mVisibleHeight = visible.bottom;
            mContent.getLayoutParams().height = mVisibleHeight;
            mContent.requestLayout();
        }
    }
}
