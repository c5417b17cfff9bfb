/*
 * Each test launches the app and marks the game inited so JS callbacks are logged. It then drives
 * ads through JSBridge and idles the main looper so loads land after one second. Banner visibility
 * and children, the latest dialog, toasts and the LayaJS, MobclickAgent and DGGameSdk logs show
 * what happened.
 */
package demo.topOn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.brameno.acefighter2.site.R;

import demo.JSBridge;
import demo.MainActivity;
import demo.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Banner, interstitial and rewarded video, as the game calls them through JSBridge.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdAdTest {

    /**
     * Prefix of the JS callback for a closed or failed rewarded video; the tests append the JSON
     * result.
     */
    private static final String REWARD_CLOSED = "CallBackToJS JSBridge.popRewardedVideoAd ";

    private MainActivity mActivity;

    @Before
    public void launch() {
        mActivity = TestApp.launch();
        // RunJS calls such as onAdMute are dropped until the game has inited.
        JSBridge.notifyGameInited();
    }

    /** Clicks the body of the stand-in's ad, as a person would. */
    private static void clickAd(ViewGroup creative) {
        creative.getChildAt(0).performClick();
    }

    @Test
    public void bannerShowsReportsItsClickAndHides() {
        FrameLayout banner = mActivity.findViewById(R.id.banner);
        JSBridge.showBannerAd();
        // The banner view is added at once but stays GONE until its ad loads.
        ATBannerView view = (ATBannerView) banner.getChildAt(0);
        assertEquals(View.GONE, view.getVisibility());

        TestApp.idle(1000);
        assertEquals(View.VISIBLE, view.getVisibility());
        clickAd((ViewGroup) view.getChildAt(0));
        assertEquals(List.of("onEventObject BannerAdShow {FirmId=0, PlacementId=b5fd70b5a15d1e}",
                "onEventObject BannerAdClick {FirmId=0, PlacementId=b5fd70b5a15d1e}"), TestApp.logs("MobclickAgent"));
        assertTrue(TestApp.logs("DGGameSdk").contains("clickBanner {souceAdsId=b5fd70b5a15d1e, thirdUnique=0}"));

        JSBridge.hideBannerAd();
        // Hiding removes the view from the container instead of only hiding it.
        assertEquals(0, banner.getChildCount());

        // Hidden while its ad was still loading: the late answer is taken quietly.
        JSBridge.showBannerAd();
        JSBridge.hideBannerAd();
        TestApp.idle(1000);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialShowsWhenReadyMutesAndReloadsAfterClose() {
        // Not loaded yet: the call only starts a load.
        JSBridge.showInsertAd();
        // The latest dialog is still the loading screen, so no ad dialog opened.
        assertSame(MainActivity.mSplashDialog, ShadowDialog.getLatestDialog());

        TestApp.idle(1000);
        JSBridge.showInsertAd();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotSame(MainActivity.mSplashDialog, ad);
        ad.dismiss();
        TestApp.idle(0);
        // Showing the interstitial sends onAdMute(true) and closing it sends onAdMute(false).
        assertEquals(List.of("RunJS NativeCallback.onAdMute(true)", "RunJS NativeCallback.onAdMute(false)"),
                TestApp.logs("LayaJS"));

        // A second later the reload has finished, so showing again opens a new dialog.
        TestApp.idle(1000);
        JSBridge.showInsertAd();
        assertNotSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rewardedVideoTellsJsWhetherItPlayedToTheEnd() {
        TestApp.idle(1000);
        JSBridge.popRewardedVideoAd("GAME");
        // Six seconds let the video reach its end before it is closed.
        TestApp.idle(6000);
        ShadowDialog.getLatestDialog().dismiss();
        TestApp.idle(0);

        // Closed before the end: no reward.
        TestApp.idle(1000);
        JSBridge.popRewardedVideoAd("GAME");
        ShadowDialog.getLatestDialog().dismiss();
        TestApp.idle(0);

        List<String> js = TestApp.logs("LayaJS");
        assertTrue(js.contains(REWARD_CLOSED + "{\"isEnded\":true,\"errCode\":\"0\",\"errMsg\":\"onRewardedVideoAdClosed\"}"));
        assertTrue(js.contains(REWARD_CLOSED + "{\"isEnded\":false,\"errCode\":\"0\",\"errMsg\":\"onRewardedVideoAdClosed\"}"));
        // A video watched to the end also reports a read event with the reward placement id.
        assertTrue(TestApp.logs("DGGameSdk").contains("read {souceAdsId=b5fd70b5a15d20, thirdUnique=0}"));
    }

    @Test
    public void failedRewardedVideoLoadReachesJsWithAToast() {
        TestApp.setNetwork(null);
        // The first rewarded video load fails without a network; the failure reaches JS with
        // errCode 1001 and the SDK's error text, and a toast is shown.
        TestApp.idle(1000);
        assertTrue(TestApp.logs("LayaJS").contains(REWARD_CLOSED
                + "{\"isEnded\":false,\"errCode\":\"1001\",\"errMsg\":\"code[9999], desc[network is not available]\"}"));
        assertEquals("获取广告失败, 请检查网络！", ShadowToast.getTextOfLatestToast());

        TestApp.setNetwork(android.net.ConnectivityManager.TYPE_WIFI);
        // An empty reward placement id makes the next reward load fail with a different toast.
        ThirdAd.getInstance().initAdParams("b5fd70b5a15d1e", "b5fd70b5a15d1f", "");
        TestApp.idle(1000);
        assertEquals("广告还没准备好,请稍后再试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adCallsBeforeTheSdkHasInitedDoNothing() {
        TestApp.idle(1000);
        // The flag is forced to false after the loads have finished, so the calls below do nothing
        // even though ads are ready.
        JSBridge.mSdkInitSuccess = false;
        JSBridge.showInsertAd();
        JSBridge.popRewardedVideoAd("GAME");
        JSBridge.showBannerAd();
        assertSame(MainActivity.mSplashDialog, ShadowDialog.getLatestDialog());
        assertEquals(0, ((FrameLayout) mActivity.findViewById(R.id.banner)).getChildCount());
    }
}
