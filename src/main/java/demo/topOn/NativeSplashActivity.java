/*
 * Shows a native ad as a splash screen in the layout's frame. The activity finishes when no ad is
 * available, when the user skips, or when the countdown ends. Impressions and clicks are forwarded
 * to JSBridge as custom events, and clicks are also reported to DGGameSdk.
 */
package demo.topOn;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.splash.api.ATNativeSplash;
import com.anythink.nativead.splash.api.ATNativeSplashListener;
import com.data.datasdk.DGGameSdk;
import com.data.datasdk.modle.AdSourceInfo;
import com.brameno.acefighter2.site.R;

import demo.JSBridge;

import java.util.HashMap;
import java.util.Map;

public class NativeSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_splash);
        final FrameLayout customView = findViewById(R.id.native_splash_view);

        // Size hints for the ad image are the screen width less 20dp and a height of 200dp. For
        // example, at density 2.75 on a 1080-pixel-wide screen this gives 1025 by 550 pixels.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("tt_image_width",  getResources().getDisplayMetrics().widthPixels - dip2px(20f));
        localMap.put("tt_image_height", dip2px(200f));

        // Uses the same placement id as NativeAdActivity. The splash object is not kept in a
        // field, so results arrive only through this listener.
        new ATNativeSplash(this, customView, null,  "b5fd70b5a15d1d", localMap, new ATNativeSplashListener() {
            @Override
            public void onAdLoaded() {
                Log.i("SplashActivity", "Develop callback loaded");
            }

            @Override
            public void onNoAdError(String errorMsg) {
                Log.i("NativeSplashActivity", "Develop callback onNoAdError :" + errorMsg);
                // A failed load shows the error text in a toast before the activity closes.
                Toast.makeText(NativeSplashActivity.this, "load ad error: " + errorMsg, Toast.LENGTH_LONG).show();
                NativeSplashActivity.this.finish();
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.i("NativeSplashActivity", "Develop callback onAdShow:" + entity.toString());
                JSBridge.sendCustomEventStrParam("NativeInterAdShow", "{\"PlacementId\":\""+entity.getNetworkPlacementId()+"\",\"FirmId\":\""+ entity.getNetworkFirmId()+"\"}");
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.i("NativeSplashActivity", "Develop callback onAdClick:" + entity.toString());
                AdSourceInfo adSourceInfo = new AdSourceInfo();
                adSourceInfo.setSouceAdsId(entity.getNetworkPlacementId());
                adSourceInfo.setThirdUnique(String.valueOf(entity.getNetworkFirmId()));
                // Clicks are reported against the main activity held by JSBridge, not against this
                // one.
                DGGameSdk.getInstance().clickScreen(JSBridge.mMainActivity, adSourceInfo);
                JSBridge.sendCustomEventStrParam("NativeInterAdClick", "{\"PlacementId\":\""+entity.getNetworkPlacementId()+"\",\"FirmId\":\""+ entity.getNetworkFirmId()+"\"}");
            }

            @Override
            public void onAdSkip() {
                Log.i("NativeSplashActivity", "Develop callback onAdSkip");
                NativeSplashActivity.this.finish();
            }

            @Override
            public void onAdTimeOver() {
                Log.i("NativeSplashActivity", "Develop callback onAdTimeOver");
                NativeSplashActivity.this.finish();
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                Log.i("NativeSplashActivity", "Develop callback onAdTick:" + millisUntilFinished);
            }
        });
    }

    public int dip2px(float dpValue) {
        // Same dp-to-pixel rounding as NativeAdActivity: adding 0.5 before truncation rounds to
        // the nearest pixel.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
