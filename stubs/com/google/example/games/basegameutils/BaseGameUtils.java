package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play Games sample helpers, which no registry here serves: starts a connection
 * failure's resolution, or shows the error in a dialog.
 */
public class BaseGameUtils {
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                client.connect();
                return false;
            }
        }
        // Always the fallback text; the sample first tries Play services' own error dialog.
        showAlert(activity, fallbackErrorMessage);
        return false;
    }

    public static void showActivityResultError(
            Activity activity, int requestCode, int resultCode, int errorDescription) {
        // Always shows errorDescription; the sample picks some messages by resultCode first.
        showAlert(activity, activity.getString(errorDescription));
    }

    private static void showAlert(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }
}
