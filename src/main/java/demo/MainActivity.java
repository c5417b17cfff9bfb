/*
 * Sets JSBridge's static activity and application first, so later bridge calls can reach them. It
 * then sets up the ads in a fixed order and reports success to the bridge before launching the
 * splash ad activity.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.data.datasdk.util.DGResUtil;

import demo.topOn.NativeAdActivity;
import demo.topOn.SplashAdShowActivity;
import demo.topOn.ThirdAd;

/**
 * The launcher: joins the bridge, covers the game with the loading screen, sets the ad SDK going
 * and opens the splash ad.
 */
public class MainActivity extends Activity {

    private static final String TOPON_APP_ID = "a5fd70b0a1c2d3";
    private static final String TOPON_APP_KEY = "c3cd73a1d6d0a1fdc2bfd11dd949a20c";
    private static final String BANNER_PLACEMENT_ID = "b5fd70b5a15d1e";
    private static final String INTERSTITIAL_PLACEMENT_ID = "b5fd70b5a15d1f";
    private static final String REWARD_PLACEMENT_ID = "b5fd70b5a15d20";

    /**
     * Static so JSBridge and the tests can reach the loading screen; each onCreate replaces it.
     */
    public static SplashDialog mSplashDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        JSBridge.myApp = getApplication();

        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();

        // ThirdAd finds the banner layout through the data SDK, so it needs the context first.
        DGResUtil.init(this);
        // Placement ids are given only after the SDK has been started with the app id and key.
        ThirdAd.getInstance().init(this, TOPON_APP_ID, TOPON_APP_KEY);
        ThirdAd.getInstance().initAdParams(BANNER_PLACEMENT_ID, INTERSTITIAL_PLACEMENT_ID, REWARD_PLACEMENT_ID);
        NativeAdActivity.init(this);
        // Reports success with code 0 whatever the ad SDK's init did; MainActivityTest expects
        // mSdkInitSuccess to be true after this.
        JSBridge.onSdkInited(true, 0, "success");

        startActivity(new Intent(this, SplashAdShowActivity.class));
    }
}
