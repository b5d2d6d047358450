package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * Stand-in for Google Play services' ConnectionResult, which no registry here serves. Its
 * resolution starts the sign-in screen for result; that screen is Google's, so the host answers it.
 */
public class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;
    public static final String ACTION_SIGN_IN = "com.google.android.gms.SIGN_IN";

    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public boolean hasResolution() {
        // True here for SIGN_IN_REQUIRED alone; the real class checks for a pending resolution
        // intent.
        return mErrorCode == SIGN_IN_REQUIRED;
    }

    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
    }
}
