/*
 * Hosts the game's screens as fragments and routes NavigationBus events. Reveal events swap in the
 * like, game or intro fragment; request events open the leaderboard or toggle sign-in; score
 * events post to the leaderboard; result events show the result fragment. Sign-in changes from
 * BaseActivity are posted back to the bus, and a producer gives new subscribers the current state.
 * Each fragment gets a listener that plays a circular reveal on creation and a reversed one on
 * destruction, while the screen is kept fullscreen and orientation is locked away from the intro.
 */
package com.elrirex.typingchallenge.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.elrirex.typingchallenge.R;
import com.elrirex.typingchallenge.logic.bus.NavigationBus;
import com.elrirex.typingchallenge.logic.bus.RequestEvent;
import com.elrirex.typingchallenge.logic.bus.ResultEvent;
import com.elrirex.typingchallenge.logic.bus.RevealEvent;
import com.elrirex.typingchallenge.logic.bus.ScoreEvent;
import com.elrirex.typingchallenge.ui.fragments.GameFragment;
import com.elrirex.typingchallenge.ui.fragments.IntroFragment;
import com.elrirex.typingchallenge.ui.fragments.LikeFragment;
import com.elrirex.typingchallenge.ui.fragments.ResultFragment;
import com.elrirex.typingchallenge.util.AnimatorListenerAdapter;
import com.elrirex.typingchallenge.util.DeviceUtils;
import com.elrirex.typingchallenge.util.Dimensions;
import com.elrirex.typingchallenge.util.FragmentUtils;
import com.elrirex.typingchallenge.util.Point;
import com.elrirex.typingchallenge.util.ViewUtils;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import io.codetail.animation.SupportAnimator;

import javax.inject.Inject;

import roboguice.RoboGuice;

public class MainActivity extends BaseActivity implements BaseActivity.Listener, FragmentManager.OnBackStackChangedListener {

    /**
     * Set by a first back press at the bottom of the stack, so the next press exits; any deeper
     * back press clears it.
     */
    private boolean exitAppOnBackPress;
    @Inject NavigationBus mNavigationBus;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().addOnBackStackChangedListener(this);
        setContentView(R.layout.act_main);
        ButterKnife.bind(this);
        // Members must be injected before the next line uses mNavigationBus to register.
        RoboGuice.getInjector( this ).injectMembers( this );
        // Registering hands service()'s event to RequestEvent subscribers; at this point in
        // onCreate the client has not connected yet, so that answer is event_sing_out.
        mNavigationBus.register(this);
        // HACK: get fullscreen when UI elements are disposed
        final View decorView = getWindow().getDecorView();
        requestFullscreen(decorView);
        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Detect when we go out of fullscreen
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            requestFullscreen(decorView);
                        }
                    }
                });
        AndroidBug5497Workaround.assistActivity(this);
        // The first screen reveals from the screen center with no end listener.
        FragmentUtils.replace(
                getFragmentManager(),
                new IntroFragment(new RevealFromCenter(null)), true, "IntroFragment");
        setListener(this);
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, so a swipe shows them only
     * briefly, and the layout flags keep content from resizing when they appear.
     */
    private void requestFullscreen(View decorView) {
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Otto calls this when a RequestEvent subscriber registers, handing it event_sign_in or
     * event_sing_out according to the live connection state.
     */
    @Produce public RequestEvent service() {
        return new RequestEvent(
                isConnected() ? R.id.event_sign_in : R.id.event_sing_out);
    }

    /**
     * Each new screen grows from the center of the view in the event; ids other than these three
     * are ignored.
     */
    @Subscribe public void reveal(RevealEvent event) {
        switch (event.getRequestId()) {
            case R.id.event_like:
                FragmentUtils.replace(
                        getFragmentManager(),
                        new LikeFragment(new RevealFromView(event.getView())),
                        true, "LikeFragment");
                break;
            case R.id.event_play:
                FragmentUtils.replace(
                        getFragmentManager(),
                        new GameFragment(new RevealFromView(event.getView())),
                        true, "GameFragment");
                break;
            case R.id.event_restart:
                FragmentUtils.replace(
                        getFragmentManager(),
                        new IntroFragment(new RevealFromView(event.getView())),
                        true, "IntroFragment");
                break;
        }
    }

    /**
     * Ids not listed, including the sign-in state ids this activity posts itself in
     * onStateChanged, fall through unhandled.
     */
    @Subscribe public void request(RequestEvent event) {
        switch (event.getRequestId()) {
            case R.id.event_leaderboard:
                requestLeaderboard();
                break;
            case R.id.event_service:
                if (isConnected()) {
                    signOut();
                } else {
                    signIn();
                }
                break;
        }
    }

    @Subscribe public void request(ScoreEvent event) {
        postScore(event.getWpm());
    }

    /**
     * The result screen reveals from the center, and the game fragment is removed only when that
     * reveal ends, so the game stays behind the growing circle.
     */
    @Subscribe public void results(ResultEvent event) {
        FragmentUtils.replace(
                getFragmentManager(),
                new ResultFragment(new RevealFromCenter(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd() {
                        // Reveal is the last visible thing
                        // Remove Game fragment here
                        Fragment frag = getFragmentManager().findFragmentByTag("GameFragment");
                        // findFragmentByTag gives null when no GameFragment is attached, and then
                        // nothing is removed.
                        if (frag != null) {
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.remove(frag);
                            ft.commit();
                        }
                    }
                }), event.getOriginalWords(), event.getTypedWords()), true, "ResultFragment");
    }

    /**
     * Posts the same ids that service() produces, so subscribers see the state both on registering
     * and on each change.
     */
    @Override public void onStateChanged(boolean signedIn) {
        if (signedIn) {
            mNavigationBus.post(new RequestEvent(R.id.event_sign_in));
        } else {
            mNavigationBus.post(new RequestEvent(R.id.event_sing_out));
        }
    }

    /**
     * Free rotation on the intro screen; any other top entry locks the orientation it is shown in,
     * so a game started in landscape stays landscape. An empty back stack changes nothing.
     */
    @Override public void onBackStackChanged() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry lastEntry =
                    getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1);
            if (lastEntry.getName().equals("IntroFragment")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                // The second fragment shall lock orientation
                switch (getResources().getConfiguration().orientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                }
            }
        }
    }

    /**
     * With one entry left, popping would empty the screen, so the first press only warns and a
     * second press in a row finishes.
     */
    @Override public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            exitAppOnBackPress = false;
            super.onBackPressed();
        } else if (exitAppOnBackPress) {
            finish();
        } else {
            exitAppOnBackPress = true;
            Toast.makeText(this, "Press back one more time to exit the app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unregisters so the bus keeps no reference to a destroyed activity.
     */
    @Override protected void onDestroy() {
        mNavigationBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Reveal that grows from the screen center over 1500 ms to 1.5 times half the diagonal (a 2000
     * px diagonal gives 1500) and plays that animation backwards when the fragment is destroyed;
     * the given listener is passed only to the forward reveal.
     */
    private class RevealFromCenter implements BaseFragment.Listener {
        private final SupportAnimator.AnimatorListener listener;
        private SupportAnimator animation;
        private int x, y;

        /**
         * The center is fixed at construction; a 1080 by 1920 screen gives 540, 960.
         */
        public RevealFromCenter(SupportAnimator.AnimatorListener listener) {
            this.listener = listener;
            Dimensions screenSize = DeviceUtils.getScreenSize();
            x = screenSize.width / 2;
            y = screenSize.height / 2;
        }

        @Override public void OnCreate(BaseFragment baseFragment) {
            animation = baseFragment.reveal(x, y, 0, (int) (DeviceUtils.getScreenDiagonalSize() / 2 * 1.5f), 1500, listener);
            animation.start();
        }

        /**
         * Needs OnCreate to have run first, since it reverses the animation stored there.
         */
        @Override public void OnDestroy(BaseFragment baseFragment) {
            animation = animation.reverse();
            animation.start();
        }
    }

    /**
     * Reveal centered on the view that triggered navigation: it grows from radius 0 to the screen
     * diagonal in 750 ms, and on destroy it shrinks back and then removes the fragment. The
     * animating flag drops calls made while a run is in progress.
     */
    private class RevealFromView implements BaseFragment.Listener {
        private int x, y;
        private boolean animating;

        /**
         * The center is the view's window position plus half its size; a 200 by 100 button at 40,
         * 300 gives 140, 350.
         */
        public RevealFromView(View view) {
            Point position = ViewUtils.getPositionInWindow(view);
            x = position.x + view.getWidth() / 2;
            y = position.y + view.getHeight() / 2;
        }

        @Override public void OnCreate(final BaseFragment baseFragment) {
            if (!animating) {
                animating = true;
                baseFragment.reveal(x, y, 0, DeviceUtils.getScreenDiagonalSize(), 750,
                        new AnimatorListenerAdapter() {
                            @Override public void onAnimationEnd() {
                                animating = false;
                            }
                        }).start();
            }
        }

        @Override public void OnDestroy(final BaseFragment baseFragment) {
            // A destroy that arrives while the opening reveal still runs is skipped, so nothing
            // hides or removes the fragment then.
            if (!animating) {
                animating = true;
                // Kept here, since the fragment has let go of its view when the animation ends.
                final View view = baseFragment.getView();
                baseFragment.reveal(x, y, DeviceUtils.getScreenDiagonalSize(), 0, 750,
                        new AnimatorListenerAdapter() {
                            @Override public void onAnimationEnd() {
                                view.setVisibility(View.INVISIBLE);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.remove(baseFragment);
                                ft.commit();
                                animating = false;
                            }
                        }).start();
            }
        }
    }
}
