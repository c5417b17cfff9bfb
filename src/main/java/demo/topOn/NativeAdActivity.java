/*
 * Shows a preloaded native ad inside a full-screen activity, with load state kept in static fields
 * shared by every instance and by the SDK callbacks. init must run first, because the SDK handle
 * and the pixel sizes use the stored activity. onCreate shows the ad at once if it is already
 * loaded, waits on a pending request, or calls preLoad. preLoad finishes any earlier instance,
 * builds a new ATNative and requests an ad sized from the screen. The load callback renders into
 * whichever instance is current, while a load failure or the ad's close button finishes that
 * instance and clears the state.
 */
package demo.topOn;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.data.datasdk.DGGameSdk;
import com.data.datasdk.modle.AdSourceInfo;
import com.brameno.acefighter2.site.R;

import demo.JSBridge;

import java.util.HashMap;
import java.util.Map;

public class NativeAdActivity extends Activity {

    /**
     * Instance that will receive or is showing the ad. The load, fail and close paths act on it,
     * so it is cleared whenever the shared state is reset.
     */
    private static  NativeAdActivity mCurActivity = null;
    private static boolean mAdLoaded = false;
    /**
     * True between makeAdRequest and the load or fail callback. onCreate uses it to wait for that
     * request instead of starting another.
     */
    private static boolean mPreLoading = false;
    private static String TAG="NativeAdActivity";
    private static Activity mContextActivity;
    private static ATNative mATNative;
    protected NativeAd mNativeAd = null;
    protected FrameLayout mFrameLayout = null;
    public static void init(Activity activity) {
        mContextActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_splash);
        mFrameLayout = findViewById(R.id.native_splash_view);
        // mAdLoaded stays true after an ad is shown, so later instances go straight to
        // showNativeAd with the same ATNative.
        if(mAdLoaded ){
            showNativeAd(NativeAdActivity.this);
            return ;
        }
        else if(!mPreLoading || mATNative == null)
        {
            preLoad(NativeAdActivity.this);
        }
        else
        {
            // A preload is still pending: this activity waits for it and shows it once loaded.
            mCurActivity = NativeAdActivity.this;
        }
    }


    public static void preLoad(NativeAdActivity activity) {

        // Only one instance is kept. A previous one is closed and its state dropped before the new
        // request replaces the ATNative.
        if(mCurActivity != null){
            mAdLoaded = false;
            mPreLoading=false;
            mATNative=null;
            mCurActivity.finish();
            mCurActivity=null;
        }
        mCurActivity = activity;
        mAdLoaded = false;

        // Needs mContextActivity from init. The listener runs later and reads the static fields as
        // they are then, not as they were here.
        mATNative = new ATNative(mContextActivity, "b5fd70b5a15d1d", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i(TAG, "onNativeAdLoaded");

                mAdLoaded = true;
                mPreLoading=false;
                // Renders into the instance that is current at load time, which may be a later one
                // that joined the pending request in onCreate.
                if(mCurActivity != null )
                    mCurActivity.showNativeAd(mCurActivity);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                mPreLoading=false;

                // Failure closes the waiting instance and nulls the ATNative, so the next onCreate
                // calls preLoad again.
                if(mCurActivity != null){
                    mAdLoaded = false;
                    mPreLoading=false;
                    mATNative=null;
                    mCurActivity.finish();
                    mCurActivity=null;
                }
            }
        });
        if(mATNative != null) {
            loadNativeAd();
        }
    }

    public static int dip2px(float dpValue) {
        // Converts dp to pixels, rounded to the nearest pixel: at density 2.75, 10dp is 27.5 +
        // 0.5, truncated to 28.
        final float scale = mContextActivity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private static void loadNativeAd() {
        if(mATNative != null) {
            int padding = dip2px(10f);//左右padding，这里设置10dp
            // Ad width is the screen width less 10dp on each side. On a 1080-pixel-wide screen at
            // density 2.75 this is 1080 - 55 = 1025, and the height hint is 550.
            int width = mContextActivity.getResources().getDisplayMetrics().widthPixels - dip2px(20f);
            int standardHeight = dip2px(200f);// 广告view高度


            Map<String, Object> localMap = new HashMap<>();
            localMap.put("key_width", width);
            localMap.put("key_height", standardHeight);
            mATNative.setLocalExtra(localMap);
            mATNative.makeAdRequest();
            Log.i(TAG,"native makeAdRequest()");
            mPreLoading=true;
        }
    }

    public void showNativeAd(NativeAdActivity activity) {
        // Nothing is shown once a failure or close has cleared the handle.
        if(mATNative == null)
             return ;

        mCurActivity = activity;

        // If the SDK has no ad to hand out, no view is added and the activity stays empty.
        final NativeAd nativeAd = mATNative.getNativeAd();
        if(nativeAd != null) {
            mNativeAd = nativeAd;
            Log.i(TAG,"native showNativeAd()");
            ATNativeAdView anyThinkNativeAdView = new ATNativeAdView(this);
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                    JSBridge.sendCustomEventStrParam("NativeInterAdShow", "{\"PlacementId\":\""+entity.getNetworkPlacementId()+"\",\"FirmId\":\""+ entity.getNetworkFirmId()+"\"}");

                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                    //当前渠道唯一id
                    AdSourceInfo adSourceInfo = new AdSourceInfo();
                    adSourceInfo.setSouceAdsId(entity.getNetworkPlacementId());
                    adSourceInfo.setThirdUnique(String.valueOf(entity.getNetworkFirmId()));
                    // Clicks are reported to DGGameSdk against the main activity held by JSBridge,
                    // then sent as a custom event in the same JSON form as impressions.
                    DGGameSdk.getInstance().clickScreen(JSBridge.mMainActivity, adSourceInfo);
                    JSBridge.sendCustomEventStrParam("NativeInterAdClick", "{\"PlacementId\":\""+entity.getNetworkPlacementId()+"\",\"FirmId\":\""+ entity.getNetworkFirmId()+"\"}");

                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                }
            });
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "native ad onAdCloseButtonClick");
                    // Closing detaches the ad view and resets every shared flag and the handle, so
                    // the next open preloads afresh. It then finishes this instance.
                    if (view.getParent() != null) {
                        ((ViewGroup) (view.getParent())).removeView(view);
                    }
                    mAdLoaded = false;
                    mPreLoading=false;
                    mATNative=null;
                    NativeAdActivity.this.finish();
                    mCurActivity = null;
                }
            });

            NativeDemoRender myRender = new NativeDemoRender(this);
            nativeAd.renderAdView(anyThinkNativeAdView, myRender);
            // prepare receives the renderer's click list, which the renderer's renderAdView fills
            // during the call above, so rendering must come first.
            nativeAd.prepare(anyThinkNativeAdView, myRender.getClickView(), null);
            mFrameLayout.addView(anyThinkNativeAdView);
        }
    }
}
