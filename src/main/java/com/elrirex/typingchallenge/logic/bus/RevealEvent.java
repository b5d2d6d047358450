/*
 * Bus event asking for a screen change by resource id, with the view whose center the reveal
 * animation grows from.
 */
package com.elrirex.typingchallenge.logic.bus;

import android.view.View;

public class RevealEvent {
    private final View mView;
    private final int mRequestId;

    public RevealEvent(View view, int requestId) {
        mView = view;
        mRequestId = requestId;
    }

    public View getView() {
        return mView;
    }

    public int getRequestId() {
        return mRequestId;
    }
}
