package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

/**
 * Stand-in for Google Play services' GoogleApiClient, which no registry here serves. connect()
 * answers later on the main thread: connected when the player account (Games) is signed in, else
 * a failure that needs sign-in.
 */
public class GoogleApiClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ConnectionCallbacks mConnectionCallbacks;
    private final OnConnectionFailedListener mConnectionFailedListener;
    private boolean mConnected;

    private GoogleApiClient(Builder builder) {
        mConnectionCallbacks = builder.mConnectionCallbacks;
        mConnectionFailedListener = builder.mConnectionFailedListener;
    }

    /**
     * Answers from Games' sign-in flag on a later main-looper turn, not from Play services.
     */
    public void connect() {
        mHandler.post(new Runnable() {
            @Override public void run() {
                if (Games.isSignedIn()) {
                    mConnected = true;
                    mConnectionCallbacks.onConnected(null);
                } else {
                    mConnectionFailedListener.onConnectionFailed(
                            new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                }
            }
        });
    }

    public void disconnect() {
        // Only clears the flag; nothing is torn down.
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private ConnectionCallbacks mConnectionCallbacks;
        private OnConnectionFailedListener mConnectionFailedListener;

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mConnectionCallbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mConnectionFailedListener = listener;
            return this;
        }

        /**
         * Ignores the API, which the real builder registers and requires before build.
         */
        public Builder addApi(Object api) {
            return this;
        }

        public Builder addScope(Object scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
