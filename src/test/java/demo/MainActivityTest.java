/*
 * Launches the app once and checks what onCreate leaves behind: the loading screen showing, the
 * bridge holding the activity and the success flag, the banner container in the layout, and the
 * splash ad activity started next. After a second of idle time the rewarded video and the
 * interstitial have loaded.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brameno.acefighter2.site.R;

import demo.topOn.SplashAdShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsLoadingScreenStartsAdsAndOpensSplashAd() {
        MainActivity activity = TestApp.launch();

        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(JSBridge.mSdkInitSuccess);
        assertNotNull(activity.findViewById(R.id.banner));
        assertEquals(SplashAdShowActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // One second of looper time is enough for both ad loads to report to DGGameSdk.
        TestApp.idle(1000);
        assertTrue(TestApp.logs("DGGameSdk").contains("onRewardedVideoAdLoaded"));
        assertTrue(TestApp.logs("DGGameSdk").contains("onInterstitialAdLoaded"));
    }
}
