/*
 * Each test builds a fresh MainActivity with Games signed out, then works only through what the
 * screens show: fragments found by tag, views clicked, text appended to the game's input, and the
 * main looper's clock moved in whole seconds so reveals, timers and bus posts run. click waits two
 * seconds after each press; words and colours read the feed's text and spans; answerSignIn answers
 * the sign-in screen. ShadowBackPress routes back presses to Android's own handler so the fragment
 * back stack pops.
 */
package com.elrirex.typingchallenge.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elrirex.typingchallenge.R;
import com.elrirex.typingchallenge.ui.fragments.IntroFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Drives MainActivity as a user would: clicks, typed keys and the clock on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowBackPress.class)
public class MainActivityTest {
    protected MainActivity activity;
    private ActivityController<MainActivity> controller;

    @Before public void start() {
        // Games keeps its sign-in in a static for the whole process, so a sign-in from an earlier
        // test would otherwise carry into this one.
        Games.signOut(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Two seconds lets the intro's reveal and any posted OnCreate run before a test begins.
        advance(2);
    }

    @Test public void startShowsIntroInContainer() {
        Fragment intro = activity.getFragmentManager().findFragmentById(R.id.frag_container);
        assertTrue(intro instanceof IntroFragment);
        assertEquals("IntroFragment", intro.getTag());
    }

    @Test public void playRevealsGameScreen() {
        click("IntroFragment", R.id.play);
        assertNotNull(fragment("GameFragment"));
        // Eleven: the current word plus the ten that WordFeed keeps ahead of it.
        assertEquals(11, words().size());
        EditText input = (EditText) view("GameFragment", R.id.player_input);
        assertEquals("", input.getText().toString());
        assertEquals("Start Typing...", input.getHint().toString());
        assertEquals("60", text("GameFragment", R.id.timer));
        assertTrue(input.isFocused());
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test public void typedWordsAreColouredAndTimerCountsFromFirstKey() {
        click("IntroFragment", R.id.play);
        List<String> words = words();
        // Word 0 typed right and word 1 with an extra x, so two words are finished, one good and
        // one wrong.
        type(words.get(0) + " " + words.get(1) + "x ");
        advance(1);
        assertEquals("59", text("GameFragment", R.id.timer));
        int good = activity.getResources().getColor(R.color.good_word);
        int wrong = activity.getResources().getColor(R.color.wrong_word);
        // One letter of word 2 is still its prefix, so the current word gets no span and only the
        // two finished words are coloured.
        type(words.get(2).substring(0, 1));
        assertEquals(Arrays.asList(good, wrong), colours());
        // With # appended the typed text stops being a prefix of word 2, so it gains a third,
        // wrong-coloured span.
        type("#");
        assertEquals(Arrays.asList(good, wrong, wrong), colours());
    }

    @Test public void refreshDealsAgainAndStopsTheTimer() {
        click("IntroFragment", R.id.play);
        type(words().get(0) + " ");
        click("GameFragment", R.id.refresh);
        EditText input = (EditText) view("GameFragment", R.id.player_input);
        assertEquals("", input.getText().toString());
        assertEquals("Start Typing...", input.getHint().toString());
        assertEquals("60", text("GameFragment", R.id.timer));
        assertTrue(colours().isEmpty());
        // A refresh before the first key must not leave a timer running either.
        click("GameFragment", R.id.refresh);
        // 61 seconds covers a whole round; a leftover timer would have ended it and shown results.
        advance(61);
        assertNull(fragment("ResultFragment"));
        assertEquals("60", text("GameFragment", R.id.timer));
    }

    @Test public void roundEndShowsResults() {
        click("IntroFragment", R.id.play);
        TextView timer = (TextView) view("GameFragment", R.id.timer);
        EditText input = (EditText) view("GameFragment", R.id.player_input);
        List<String> words = words();
        type(words.get(0) + " " + words.get(1) + " " + words.get(2) + "x ");
        // At 59 seconds the round is still running; by 62 the timer has hit 0 and the result
        // screen is up.
        advance(59);
        assertNull(fragment("ResultFragment"));
        advance(3);
        assertFalse(input.isEnabled());
        assertEquals("0", timer.getText().toString());
        // Each good word counts its letters plus the space: words of 4 and 5 letters give 11
        // keystrokes, and 11 / 5 = 2 WPM by integer division.
        int good = words.get(0).length() + words.get(1).length() + 2;
        // The wrong word counts at its dealt length plus one, so a five-letter word gives 6,
        // whatever extra letter was typed.
        int wrong = words.get(2).length() + 1;
        assertEquals("Congratulations you scored " + good / 5 + "\u00a0WPM", text("ResultFragment", R.id.wpm));
        assertEquals(String.valueOf(good + wrong), text("ResultFragment", R.id.keystrokes_total));
        assertEquals(String.valueOf(good), text("ResultFragment", R.id.keystrokes_good));
        assertEquals(String.valueOf(wrong), text("ResultFragment", R.id.keystrokes_wrong));
        assertEquals("3", text("ResultFragment", R.id.words_total));
        assertEquals("2", text("ResultFragment", R.id.words_good));
        assertEquals("1", text("ResultFragment", R.id.words_wrong));
        assertFalse(fragment("GameFragment").isAdded());
        advance(2);
    }

    @Test public void refreshOnResultsBringsBackIntro() {
        // "a" finishes no word before time runs out.
        playRound("a");
        click("ResultFragment", R.id.refresh);
        assertNull(fragment("ResultFragment"));
        assertTrue(fragment("IntroFragment").isVisible());
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test public void shareButtonsShowToasts() {
        playRound("a");
        click("ResultFragment", R.id.facebook);
        assertEquals("Facebook sharing will be available in next feature update.", ShadowToast.getTextOfLatestToast());
        click("ResultFragment", R.id.gplus);
        assertEquals("Google Plus sharing will be available in next feature update.", ShadowToast.getTextOfLatestToast());
        click("ResultFragment", R.id.twitter);
        assertEquals("Twitter sharing will be available in next feature update.", ShadowToast.getTextOfLatestToast());
    }

    @Test public void likeScreenAndBack() {
        click("IntroFragment", R.id.like);
        assertTrue(fragment("LikeFragment").isVisible());
        // Goes through ShadowBackPress, so this pops the back stack instead of finishing the
        // activity.
        activity.onBackPressed();
        advance(1);
        assertNull(fragment("LikeFragment"));
        assertTrue(fragment("IntroFragment").isVisible());
    }

    @Test public void backPopsThenAsksBeforeExitAndOrientationFollowsScreen() {
        click("IntroFragment", R.id.play);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        type("a");
        activity.onBackPressed();
        // Back during a running round pops the game; the 61 seconds show that the stopped round
        // never reaches results.
        advance(61);
        assertNull(fragment("GameFragment"));
        assertNull(fragment("ResultFragment"));
        // Portrait while the game shows, sensor once it is gone.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        // With nothing left to pop, the first back only warns with a toast; the second finishes
        // the activity.
        activity.onBackPressed();
        assertEquals("Press back one more time to exit the app", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test public void gameScreenSurvivesRecreationAndAQuickBack() {
        click("IntroFragment", R.id.play);
        // recreate destroys and rebuilds the activity, so the field must be reassigned because
        // every helper reads it; the game screen is not restored, and the intro shows.
        activity = controller.recreate().get();
        advance(2);
        assertTrue(fragment("IntroFragment").isVisible());
        assertTrue(view("IntroFragment", R.id.play).performClick());
        // Back comes 100 ms after the click, well before the two seconds the other tests wait.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.onBackPressed();
        advance(1);
        assertNull(fragment("GameFragment"));
    }

    @Test public void startSignedOutFailsQuietly() {
        // Signed out at start, no sign-in screen is started on its own.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(View.GONE, view("IntroFragment", R.id.disable).getVisibility());
    }

    @Test public void serviceSignsInAndOut() {
        click("IntroFragment", R.id.service);
        answerSignIn(true);
        assertEquals(View.VISIBLE, view("IntroFragment", R.id.disable).getVisibility());
        click("IntroFragment", R.id.service);
        // A second click while signed in signs out.
        assertEquals(View.GONE, view("IntroFragment", R.id.disable).getVisibility());
        assertFalse(Games.isSignedIn());
    }

    @Test public void declinedSignInShowsFailure() {
        click("IntroFragment", R.id.service);
        answerSignIn(false);
        // A cancelled result shows signin_failure in an alert and leaves Games signed out.
        assertEquals(activity.getString(R.string.signin_failure),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, view("IntroFragment", R.id.disable).getVisibility());
        assertFalse(Games.isSignedIn());
    }

    @Test public void leaderboardSignsInFirstThenOpensOnce() {
        click("IntroFragment", R.id.leaderboard);
        answerSignIn(true);
        assertEquals(activity.getString(R.string.leaderboard_challenge),
                nextStarted().getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
        // After sign-in the leaderboard opened by itself exactly once: no second start is queued.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        click("IntroFragment", R.id.leaderboard);
        // Already signed in, a click opens the leaderboard straight away.
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, nextStarted().getAction());
    }

    @Test public void scoreIsPostedOnceSignedIn() {
        // "x " finishes one wrong word, so this round, played signed out, scores 0 and the hint
        // asks for sign-in.
        playRound("x ");
        assertEquals(View.VISIBLE, view("ResultFragment", R.id.sign_in_hint).getVisibility());
        click("ResultFragment", R.id.service);
        answerSignIn(true);
        assertEquals(View.GONE, view("ResultFragment", R.id.sign_in_hint).getVisibility());
        click("ResultFragment", R.id.refresh);
        // Signing in after the round still submits its score, so the best reads 0 rather than the
        // -1 of no score.
        assertEquals(0, bestScore());

        click("IntroFragment", R.id.play);
        List<String> words = words();
        type(words.get(0) + " " + words.get(1) + " ");
        advance(62);
        assertEquals(View.GONE, view("ResultFragment", R.id.sign_in_hint).getVisibility());
        click("ResultFragment", R.id.refresh);
        // submitScore keeps the higher score: words of 4 and 6 letters give 12 / 5 = 2.
        assertEquals((words.get(0).length() + words.get(1).length() + 2) / 5, bestScore());
    }

    /** Plays Google's sign-in screen, which the host answers. */
    private void answerSignIn(boolean accept) {
        // The sign-in screen is an activity started for result; Robolectric only records the
        // start, so the test answers it.
        Intent signIn = nextStarted();
        assertEquals(ConnectionResult.ACTION_SIGN_IN, signIn.getAction());
        if (accept) {
            // GoogleApiClient.connect reads this flag when its posted check runs, so it is set
            // before the result is delivered.
            Games.acceptSignIn();
        }
        shadowOf(activity).receiveResult(
                signIn, accept ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        // One second lets the posted connection answer run.
        advance(1);
    }

    /** Opens the leaderboard from the intro and reads the best score it would show. */
    private long bestScore() {
        click("IntroFragment", R.id.leaderboard);
        // -1 when no score was ever submitted for this leaderboard, since the best-score extra is
        // added only then.
        return nextStarted().getLongExtra(Games.Leaderboards.EXTRA_BEST_SCORE, -1);
    }

    private Intent nextStarted() {
        // Each call consumes one recorded start and gives null when none is left, so this then
        // throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Plays a round in which the player types the given text, and waits for the result screen. */
    protected void playRound(String typed) {
        click("IntroFragment", R.id.play);
        type(typed);
        // 62 seconds outlasts the 60-second timer and lets the result screen appear.
        advance(62);
    }

    protected Fragment fragment(String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    protected View view(String tag, int id) {
        // Throws if the fragment is gone or has no view.
        return fragment(tag).getView().findViewById(id);
    }

    protected String text(String tag, int id) {
        return ((TextView) view(tag, id)).getText().toString();
    }

    /** Clicks and waits for whatever the click reveals. */
    protected void click(String tag, int id) {
        assertTrue(view(tag, id).performClick());
        // Two seconds of clock let the posted work and animations that the click started finish.
        advance(2);
    }

    /** The words on show before anything is typed. */
    private List<String> words() {
        // Meaningful only before typing, as show() starts three typed words back; the text ends in
        // a space, which trim drops before the split.
        return Arrays.asList(text("GameFragment", R.id.feeder_output).trim().split(" "));
    }

    /** Types key by key, as the soft keyboard would. */
    private void type(String keys) {
        EditText input = (EditText) view("GameFragment", R.id.player_input);
        for (char key : keys.toCharArray()) {
            // One append per character, so each key is a separate change to the input.
            input.append(String.valueOf(key));
        }
    }

    /** The colours of the words on show, in order. */
    private List<Integer> colours() {
        Spanned text = (Spanned) ((TextView) view("GameFragment", R.id.feeder_output)).getText();
        List<Integer> found = new ArrayList<>();
        // Spans come back in the order show() set them, which is left to right along the feed.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            found.add(span.getForegroundColor());
        }
        return found;
    }

    protected void advance(int seconds) {
        // Moves the paused main looper's clock, running every task due within that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Robolectric's Activity.onBackPressed just finishes; this runs Android's own, which pops. */
    @Implements(Activity.class)
    public static class ShadowBackPress extends ShadowActivity {
        /**
         * Robolectric fills this with the activity this shadow belongs to.
         */
        @RealObject private Activity realActivity;

        @Implementation protected void onBackPressed() {
            reflector(BackPress.class, realActivity).onBackPressed();
        }
    }

    @ForType(Activity.class)
    interface BackPress {
        @Direct void onBackPressed();
    }
}
