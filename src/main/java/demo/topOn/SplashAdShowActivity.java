/*
 * Runs a full-screen splash ad and closes itself once the ad is done or unavailable. onCreate
 * sizes the container to the screen, keeps the current orientation while allowing sensor flips,
 * and creates the splash ad with this activity as its listener. The no-ad callback, the dismiss
 * callback and the skip countdown all end in jumpToMainActivity, which guards against running
 * twice. onDestroy hands destruction on to the ad.
 */
package demo.topOn;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.data.datasdk.DGGameSdk;
import com.data.datasdk.modle.AdSourceInfo;
import com.brameno.acefighter2.site.R;

import demo.JSBridge;

public class SplashAdShowActivity extends FragmentActivity implements ATSplashAdListener {
    ATSplashAd splashAd;
    /**
     * Set by the first jumpToMainActivity call so that later exit callbacks do nothing.
     */
    boolean hasHandleJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad_show);

        FrameLayout splashAdContainer = findViewById(R.id.splash_ad_container);
        ViewGroup.LayoutParams params = splashAdContainer.getLayoutParams();

        // The requested orientation follows the current one, either sensor landscape or sensor
        // portrait, with portrait for any other value. The container is sized to the full display
        // in every case.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            params.width = getResources().getDisplayMetrics().widthPixels * 1;
            params.height = getResources().getDisplayMetrics().heightPixels;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            params.width = getResources().getDisplayMetrics().widthPixels;
            params.height = getResources().getDisplayMetrics().heightPixels * 1;
        } else {
            //默认竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            params.width = getResources().getDisplayMetrics().widthPixels;
            params.height = getResources().getDisplayMetrics().heightPixels * 1;
        }

        // Passing this as the listener routes load, show, click, tick and dismiss events to the
        // overrides below.
        splashAd = new ATSplashAd(this, splashAdContainer, "b5fd70b26dffcb", (ATMediationRequestInfo) null, this);
        ATSplashAd.checkSplashDefaultConfigList(this, "b5fd70b26dffcb", null);
    }


    @Override
    public void onAdLoaded() {
        Log.i("SplashAdShowActivity", "onAdLoaded---------");
    }

    @Override
    public void onNoAdError(AdError adError) {
        // When no ad comes back, the activity closes at once.
        Log.i("SplashAdShowActivity", "onNoAdError---------:" + adError.printStackTrace());
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        Log.i("SplashAdShowActivity", "onAdShow:\n" + entity.toString());
        JSBridge.sendCustomEventStrParam("SplashAdShow", null);
    }

    private void skipViewSetting() {
        final TextView skipView = findViewById(R.id.splash_ad_skip);
        // Runs a five-second countdown that ticks each second. Integer division shows whole
        // seconds left, so 4999 ms reads 4. The countdown's end, like a tap on the skip view,
        // leaves through jumpToMainActivity.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                skipView.setText(((millisUntilFinished / 1000) + " | 跳过"));
            }

            @Override
            public void onFinish() {
                jumpToMainActivity();
            }
        }.start();

        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity();
            }
        });
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
        Log.i("SplashAdShowActivity", "onAdClick:\n" + entity.toString());
        //当前渠道唯一id
        AdSourceInfo adSourceInfo = new AdSourceInfo();
        adSourceInfo.setSouceAdsId(entity.getNetworkPlacementId());
        adSourceInfo.setThirdUnique(String.valueOf(entity.getNetworkFirmId()));
        // Splash clicks go to DGGameSdk's clickSplash with this activity. The native ads instead
        // report clickScreen against JSBridge's main activity.
        DGGameSdk.getInstance().clickSplash(this, adSourceInfo);
        JSBridge.sendCustomEventStrParam("SplashAdClick", null);
    }

    @Override
    public void onAdDismiss(ATAdInfo entity) {
        Log.i("SplashAdShowActivity", "onAdDismiss:\n" + entity.toString());
        jumpToMainActivity();
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        Log.i(
                "SplashAdShowActivity",
                "onAdTick---------：" + millisUntilFinished);
    }

    /**
     * Only finishes this activity and shows a toast. Whichever of dismiss, no-ad, timer end or
     * skip tap comes first takes effect, and the rest are ignored.
     */
    public void jumpToMainActivity() {
        //防止重复跳转
        if (!hasHandleJump) {
            hasHandleJump = true;
            finish();
            Toast.makeText(this, "start your MainActivity.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the activity's destruction on to the splash ad when one was created.
        if (splashAd != null) {
            splashAd.onDestory();
        }
    }
}
