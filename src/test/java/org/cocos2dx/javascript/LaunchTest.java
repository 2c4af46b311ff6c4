/*
 * Checks the splash's three ways to the game activity: no splash id, the ad timing out, and a
 * dismissed or missing ad. launch sets the placement id before building the splash, since the
 * splash reads it when it is created, and next reads the activity it started.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.garlebex.topon.media.Constants;
import org.garlebex.topon.media.SplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The splash leads to the game's activity. */
public class LaunchTest extends AppCase {
    private SplashActivity splash;

    private void launch(String id) {
        Constants.SPLASH_POS_ID = id;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String next() {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // null when the splash has started nothing yet.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private ViewGroup container() {
        return splash.findViewById(R.id.splash_ad_container);
    }

    @Test
    public void noSplashIdGoesStraightToTheGame() {
        // "0" stands for no splash placement, so the game starts at once and the splash finishes.
        launch("0");
        assertEquals(AppActivity.class.getName(), next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdShownThenGameAfterFiveSeconds() {
        launch("splash");
        assertEquals(1, container().getChildCount());
        // Nothing has started at four seconds, and the fifth second starts the game, so the splash
        // waits five seconds in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AppActivity.class.getName(), next());
    }

    @Test
    public void dismissOrNoAdGoesToTheGameAtOnce() {
        launch("splash");
        // A click on the ad's view counts as a dismissal and starts the game at once.
        container().getChildAt(0).performClick();
        assertEquals(AppActivity.class.getName(), next());

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no network, the second launch adds no ad view and the game starts without waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch("splash");
        assertEquals(0, container().getChildCount());
        assertEquals(AppActivity.class.getName(), next());
    }
}
