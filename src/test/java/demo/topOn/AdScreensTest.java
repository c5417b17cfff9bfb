/*
 * Each test launches the app, opens one ad activity directly or from the intent JSBridge started,
 * and moves the main looper's clock so ad loads (one second) and screen timers (five seconds) run.
 * Shows and clicks are checked in the MobclickAgent and DGGameSdk logs, and closing is checked
 * through isFinishing.
 */
package demo.topOn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brameno.acefighter2.site.R;

import demo.JSBridge;
import demo.MainActivity;
import demo.TestApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The native insert ad, the native splash and the splash ad screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    /** The stand-in's ad in a container: its body, then its close control. */
    private static ViewGroup creative(ViewGroup container) {
        return (ViewGroup) container.getChildAt(0);
    }

    @Test
    public void preloadedNativeAdShowsAtOnceAndItsCloseFinishes() {
        MainActivity main = TestApp.launch();
        // Preloading first lets showNativeAd find a ready ad one second later.
        JSBridge.preloadNativeInsertAd();
        TestApp.idle(1000);
        JSBridge.showNativeAd("");
        // showNativeAd starts NativeAdActivity from the main activity; Robolectric only records
        // the intent, so the test builds the activity from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NativeAdActivity.class.getName(), intent.getComponent().getClassName());

        NativeAdActivity ad = Robolectric.buildActivity(NativeAdActivity.class, intent).setup().get();
        TextView title = ad.findViewById(R.id.native_ad_title);
        assertEquals("Ad", title.getText().toString());
        assertEquals("Open", ((TextView) ad.findViewById(R.id.native_ad_install_btn)).getText().toString());
        // A click on the title counts as an ad click and is logged after the show event.
        title.performClick();
        assertEquals(List.of("onEventObject NativeInterAdShow {FirmId=0, PlacementId=b5fd70b5a15d1d}",
                "onEventObject NativeInterAdClick {FirmId=0, PlacementId=b5fd70b5a15d1d}"), TestApp.logs("MobclickAgent"));

        ViewGroup adView = creative(ad.findViewById(R.id.native_splash_view));
        adView.getChildAt(1).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void nativeAdOpenedWhilePreloadingShowsOnceLoaded() {
        TestApp.launch();
        JSBridge.preloadNativeInsertAd();
        // Opened before the preload finished, so the activity must wait and fill in its views once
        // the load lands.
        NativeAdActivity ad = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        TestApp.idle(1000);
        assertEquals("Ad", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        creative(ad.findViewById(R.id.native_splash_view)).getChildAt(1).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void failedNativeLoadFinishes() {
        TestApp.launch();
        // With no network the load fails; the activity stays open until the failure arrives a
        // second later.
        TestApp.setNetwork(null);
        NativeAdActivity ad = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        assertFalse(ad.isFinishing());
        TestApp.idle(1000);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void nativeSplashReportsShowAndClickThenTimesOut() {
        TestApp.launch();
        NativeSplashActivity splash = Robolectric.buildActivity(NativeSplashActivity.class).setup().get();
        TestApp.idle(1000);
        creative(splash.findViewById(R.id.native_splash_view)).getChildAt(0).performClick();
        assertEquals(List.of("onEventObject NativeInterAdShow {FirmId=0, PlacementId=b5fd70b5a15d1d}",
                "onEventObject NativeInterAdClick {FirmId=0, PlacementId=b5fd70b5a15d1d}"), TestApp.logs("MobclickAgent"));
        assertFalse(splash.isFinishing());

        // Five more seconds after the load, the splash ends by its timeout.
        TestApp.idle(5000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdFillsThePortraitScreenReportsAndClosesOnce() {
        TestApp.launch();
        SplashAdShowActivity splash = Robolectric.buildActivity(SplashAdShowActivity.class).setup().get();
        FrameLayout container = splash.findViewById(R.id.splash_ad_container);
        DisplayMetrics screen = splash.getResources().getDisplayMetrics();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, splash.getRequestedOrientation());
        // The layout params hold the exact pixel size of the display, not MATCH_PARENT.
        assertEquals(screen.widthPixels, container.getLayoutParams().width);
        assertEquals(screen.heightPixels, container.getLayoutParams().height);

        TestApp.idle(1000);
        creative(container).getChildAt(0).performClick();
        assertEquals(List.of("onEvent SplashAdShow", "onEvent SplashAdClick"), TestApp.logs("MobclickAgent"));
        // The click reports to the data SDK as well, with the splash placement id.
        assertTrue(TestApp.logs("DGGameSdk").contains("clickSplash {souceAdsId=b5fd70b26dffcb, thirdUnique=0}"));

        TestApp.idle(5000);
        assertTrue(splash.isFinishing());
        // The screen is already finishing from the timeout; pressing close afterwards must still
        // leave exactly one toast.
        creative(container).getChildAt(1).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void splashAdLocksLandscape() {
        // Runs without TestApp.launch, so this screen does not need MainActivity to have started;
        // the land qualifier makes the configuration landscape.
        SplashAdShowActivity splash = Robolectric.buildActivity(SplashAdShowActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, splash.getRequestedOrientation());
    }
}
