/*
 * Manages a Google Play Games connection for its subclasses: the client is built in onCreate with
 * Plus and Games scopes, connects in onStart and disconnects in onStop. A failed connection opens
 * the sign-in screen only when signIn has asked for it or the auto sign-in flag is set; otherwise
 * it just reports the signed-out state. Work that needs a connection, such as opening the
 * leaderboard, waits in a queue until onConnected. The Listener hears the connection state as it
 * changes.
 */
package com.elrirex.typingchallenge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elrirex.typingchallenge.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.util.ArrayList;
import java.util.List;

import roboguice.activity.RoboActivity;

public class BaseActivity extends RoboActivity
        implements GoogleApiClient.ConnectionCallbacks,
                   GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for the leaderboard screen; onActivityResult acts only on RC_SIGN_IN, so this
     * result is ignored.
     */
    private static final int REQUEST_LEADERBOARD = 0;

    /**
     * Request code of the sign-in resolution screen, matched in onActivityResult.
     */
    private static int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;
    private Listener mListener;
    /**
     * True while a resolution screen is open, so further failures are ignored entirely until
     * onActivityResult clears it.
     */
    private boolean mResolvingConnectionFailure = false;
    private boolean mAutoStartSignInFlow = false;
    /**
     * Set by signIn and cleared once used, so only a connection the user asked for may open the
     * sign-in screen.
     */
    private boolean mSignIn = false;
    /**
     * Actions that wait for a connection. They run once in onConnected and are then cleared, and
     * they are dropped when a connection fails without opening the sign-in screen, or when sign-in
     * is declined.
     */
    private List<Handler.Callback> mConnectActions = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();
    }

    @Override protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override protected void onStop() {
        disconnect();
        super.onStop();
    }

    private void disconnect() {
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override public void onConnected(Bundle bundle) {
        for (Handler.Callback callback : mConnectActions) {
            // The message is null; the leaderboard callback ignores it and, now connected, opens
            // the board.
            callback.handleMessage(null);
        }
        mConnectActions.clear();
        if (mListener != null) {
            mListener.onStateChanged(true);
        }
    }

    @Override public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();
    }

    @Override public void onConnectionFailed(ConnectionResult connectionResult) {
        if (!mResolvingConnectionFailure) {
            // Both flags are cleared first, so one request leads to at most one resolution
            // attempt; if none could start, the resolving flag is dropped at once.
            if (mSignIn || mAutoStartSignInFlow) {
                mAutoStartSignInFlow = false;
                mSignIn = false;
                mResolvingConnectionFailure = true;
                if (!BaseGameUtils.resolveConnectionFailure(this,
                        mGoogleApiClient, connectionResult,
                        RC_SIGN_IN, getString(R.string.signin_other_error))) {
                    mResolvingConnectionFailure = false;
                }
            }
            if (!mResolvingConnectionFailure) {
                mConnectActions.clear();
            }
            // The listener hears false on each failure that is not ignored, even when a resolution
            // screen has just opened.
            if (mListener != null) {
                mListener.onStateChanged(false);
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == RC_SIGN_IN) {
            mSignIn = false;
            mResolvingConnectionFailure = false;
            // On RESULT_OK, a new connect lets onConnected run the waiting actions.
            if (resultCode == RESULT_OK) {
                mGoogleApiClient.connect();
            } else {
                mConnectActions.clear();
                BaseGameUtils.showActivityResultError(this,requestCode,resultCode, R.string.signin_failure);
            }
        }
    }

    /**
     * Marks the connection as user-requested before connecting, so a failure may open the sign-in
     * screen.
     */
    protected void signIn() {
        mSignIn = true;
        mGoogleApiClient.connect();
    }

    /**
     * Calls Games.signOut before disconnecting, then reports the signed-out state to the listener.
     */
    protected void signOut() {
        mSignIn = false;
        Games.signOut(mGoogleApiClient);
        disconnect();
        if (mListener != null) {
            mListener.onStateChanged(false);
        }
    }

    protected boolean isConnected() {
        return mGoogleApiClient.isConnected();
    }

    protected void requestLeaderboard() {
        if (!mGoogleApiClient.isConnected()) {
            // Queues a retry of this method for after connecting, then signs in. If sign-in fails
            // or is declined, the queue is cleared and no leaderboard opens.
            mConnectActions.add(new Handler.Callback() {
                @Override public boolean handleMessage(Message msg) {
                    requestLeaderboard();
                    return true;
                }
            });
            signIn();
        } else {
            // Opens the board for the leaderboard id taken from resources.
            startActivityForResult(
                    Games.Leaderboards.getLeaderboardIntent(
                            mGoogleApiClient, getString(R.string.leaderboard_challenge)),
                    REQUEST_LEADERBOARD);
        }
    }

    /**
     * Sends the score to the same leaderboard id that requestLeaderboard opens.
     */
    protected void postScore(int score) {
        Games.Leaderboards.submitScore(
                mGoogleApiClient,
                getString(R.string.leaderboard_challenge),
                score);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onStateChanged(boolean signedIn);
    }
}
