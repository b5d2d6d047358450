/*
 * Bus event carrying a resource id that names a requested action or a sign-in state.
 */
package com.elrirex.typingchallenge.logic.bus;

public class RequestEvent {
    private final int mRequestId;

    public RequestEvent(int requestId) {
        mRequestId = requestId;
    }

    public int getRequestId() {
        return mRequestId;
    }
}
