/*
 * Drives a whole start: builds MainActivity, takes the intent it started for the splash ad and
 * builds that activity too, then advances the main looper's clock between JSBridge calls so
 * delayed ad loads and timers fire. It asserts nothing; the printed state of the loading screen is
 * its output.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import demo.topOn.SplashAdShowActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric: launches MainActivity and the splash ad it opens, then makes
 * the game's first calls as its JS would. Run it as the README says to see the log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Loading screen showing: " + MainActivity.mSplashDialog.isShowing());
        Intent splashAd = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(SplashAdShowActivity.class, splashAd).setup();
        // Six seconds cover the splash ad's one-second load and five-second timeout seen in
        // AdScreensTest.
        idle(6);

        JSBridge.notifyGameInited();
        JSBridge.loading(100);
        JSBridge.hideSplash();
        JSBridge.checkNetworkState("none");
        JSBridge.sendLevelEvent("{\"naLevelEvent\":\"startLevel\",\"level\":\"1\"}");
        JSBridge.showBannerAd();
        JSBridge.popRewardedVideoAd("GAME");
        // Six seconds let the rewarded video play through, so closing it counts as watched to the
        // end.
        idle(6);
        // The player closes the video once it has played.
        ShadowDialog.getLatestDialog().dismiss();
        idle(1);
        // Expected to print false, since hideSplash ran above.
        System.out.println("Loading screen showing: " + MainActivity.mSplashDialog.isShowing());
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
