/*
 * Wraps an ad SDK's banner, interstitial and rewarded-video formats behind one shared object, and
 * forwards ad events to a game data SDK and to a JavaScript bridge. The caller runs init first, so
 * an Activity is stored, and then initAdParams, which records the three placement ids, starts
 * loading the two full-screen ads and builds the bottom banner container. showBanner,
 * showInterstitial and showRewardVideoAd then act on that state. Listener callbacks report clicks
 * and shows as JSON event strings, mute game audio while a full-screen ad is up, and request the
 * next ad once one closes.
 */
package demo.topOn;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.data.datasdk.DGGameSdk;
import com.data.datasdk.modle.AdSourceInfo;
import com.data.datasdk.util.DGResUtil;
import com.data.datasdk.util.Debug;
import com.data.datasdk.util.SDKUtil;

import demo.JSBridge;

public class ThirdAd {
    /**
     * Created lazily by getInstance; every later call returns the same object.
     */
    private static ThirdAd sInstance;

    /**
     * Set only by init; each load and show method returns early while it is still null. It also
     * supplies the toasts and the data SDK calls in the listeners.
     */
    private Activity mActivity;

    private String mBannerPlacementId;

    private String mInterstitialPlacementId;
    /**
     * Built once by loadInterstitial and reused for every later load and show, so its listener
     * stays attached.
     */
    private ATInterstitial mInterstitialAd;

    private String mRewardPlacementId;
    /**
     * Built once by loadRewardVideoAd; closes and failed shows reload this same object.
     */
    private ATRewardVideoAd mRewardVideoAd;

    // banner
    private ATBannerView mBannerView = null;
    /**
     * Layout for the banner container; it is rebuilt each time loadBannerFrameLayout runs.
     */
    private FrameLayout.LayoutParams mBannerContentViewParam = null;
    /**
     * Root of the inflated banner layout that is added over the Activity content; a later
     * container build removes it first.
     */
    private View mBannerContentView = null;
    /**
     * Child of the inflated layout that holds the banner view; it is emptied on hide and on banner
     * close.
     */
    private FrameLayout mBannerFrameLayout = null;

    /**
     * Not synchronized, so two threads calling it at the same moment could each create an
     * instance.
     */
    public static ThirdAd getInstance() {
        if (sInstance == null) {
            sInstance = new ThirdAd();
        }
        return sInstance;
    }

    private ThirdAd() {
    }

    /**
     * Must run before initAdParams, because the ad objects and the banner container are only built
     * once an Activity is stored.
     */
    public void init(Activity activity, String appId, String appKey) {
        mActivity = activity;

        // 关闭调试日志
        ATSDK.setNetworkLogDebug(false);

        Log.i("TopOnSDK", "TopOn SDK version: " + ATSDK.getSDKVersionName());

        // The application context is passed so the SDK does not keep the Activity alive.
        ATSDK.init(activity.getApplicationContext(), appId, appKey);
    }

    /**
     * Each full-screen ad is first created with its listener and then loaded, so it can be ready
     * when a show call comes. Clearing the banner reference lets the next showBanner build a fresh
     * banner.
     */
    public void initAdParams(String bannerPlacementId, String interstitialPlacementId, String rewardPlacementId) {

        mBannerPlacementId = bannerPlacementId;
        mInterstitialPlacementId = interstitialPlacementId;
        mRewardPlacementId = rewardPlacementId;

        // 激励视频
        this.loadRewardVideoAd();
        mRewardVideoAd.load();

        // 插屏广告
        this.loadInterstitial();
        mInterstitialAd.load();

        // Banner广告
        mBannerView = null;

        this.loadBannerFrameLayout();
    }

    /*
     * 隐藏底部banner
     * */
    public void hideBanner() {
        // Removing the children detaches the banner but leaves the container in the window, so
        // showBanner can reuse it.
        if (mBannerFrameLayout != null) {
            mBannerFrameLayout.removeAllViews();
        }

        // With the reference dropped, the guard in showBanner allows a new banner on the next
        // call.
        if (mBannerView != null) {
            mBannerView = null;
        }
    }

    /*
     * 在底部显示banner
     * */
    public boolean showBanner() {
        Debug.d("showBanner");
        if (mActivity == null || mBannerFrameLayout == null) {
            return false;
        }

        if (mBannerView != null) {
            return false;
        }

        mBannerView = new ATBannerView(mActivity);

        mBannerView.setPlacementId(mBannerPlacementId);
        // The banner stays hidden until onBannerLoaded makes it visible, so an empty slot is never
        // shown.
        mBannerView.setVisibility(View.GONE);

        /* 获取屏幕宽度 */
        int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;

        // 添加到布局
        mBannerView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        screenWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );

        mBannerFrameLayout.addView(mBannerView);

        // The listener acts on its own banner, which hideBanner or a close may already have dropped.
        final ATBannerView bannerView = mBannerView;
        mBannerView.setBannerAdListener(new ATBannerListener() {

            @Override
            public void onBannerLoaded() {
                Debug.d("onBannerLoaded");
                bannerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Debug.d("onBannerFailed=" + adError);
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                // The click is reported twice: to the data SDK with the network placement id and
                // the firm id turned into a string, and to JavaScript as a JSON string.
                Debug.d("onBannerClicked=" + entity.toString());

                AdSourceInfo sourceInfo = new AdSourceInfo();
                sourceInfo.setSouceAdsId(entity.getNetworkPlacementId());
                sourceInfo.setThirdUnique(String.valueOf(entity.getNetworkFirmId()));

                DGGameSdk.getInstance().clickBanner(mActivity, sourceInfo);

                // The JSON is built by joining strings, so placement p1 with firm 8 gives
                // {"PlacementId":"p1","FirmId":"8"}.
                JSBridge.sendCustomEventStrParam("BannerAdClick", "{\"PlacementId\":\"" + entity.getNetworkPlacementId() + "\",\"FirmId\":\"" + entity.getNetworkFirmId() + "\"}");
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Debug.d("onBannerShow=" + entity.toString());

                JSBridge.sendCustomEventStrParam("BannerAdShow", "{\"PlacementId\":\"" + entity.getNetworkPlacementId() + "\",\"FirmId\":\"" + entity.getNetworkFirmId() + "\"}");
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // A close empties the container and clears the field, as hideBanner does, so a
                // later showBanner can create a new banner.
                Debug.d("onBannerClose=" + entity.toString());

                if (mBannerFrameLayout != null) {
                    mBannerFrameLayout.removeAllViews();
                }

                mBannerView = null;
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Debug.d("onBannerAutoRefreshed=" + entity.toString());
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Debug.d("onBannerAutoRefreshFail=" + adError);
            }

        });

        Debug.d("try mBannerView.loadAd");
        mBannerView.loadAd();

        return true;
    }

    /**
     * Builds the fixed bottom container that banners are added to. If it runs again, the previous
     * root view is taken out of its parent before a new one is inflated and added.
     */
    public void loadBannerFrameLayout() {
        if (mActivity == null ) {
            return;
        }

        Debug.d("loadBanner");

        // 创建布局
        if (mBannerContentView != null) {
            Debug.d("loadBanner - remove old mBannerContentView");
            if (mBannerContentView.getParent() != null) {
                ((ViewGroup) mBannerContentView.getParent()).removeView(mBannerContentView);
            }

            mBannerContentView = null;
        }

        mBannerContentView = mActivity.getLayoutInflater().inflate(DGResUtil.getResId("third_banner_item", "layout"), null);
        // The 320dp by 80dp size is converted to pixels, but the width is overwritten with
        // MATCH_PARENT just below, so only the 80dp height takes effect.
        mBannerContentViewParam =
                new FrameLayout.LayoutParams(
                        SDKUtil.dp2px(mActivity, 320.0F),
                        SDKUtil.dp2px(mActivity, 80.0F)
                );

        mBannerContentViewParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 底部居中
        mBannerContentViewParam.width = FrameLayout.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
        // Margins in LayoutParams are pixels, so this gap is 40 px and does not scale with screen
        // density.
        mBannerContentViewParam.bottomMargin = 40; // 留出底部距离

        // 添加到布局
        mActivity.addContentView(mBannerContentView, mBannerContentViewParam);

        // The banner container is looked up by resource name within the inflated layout, not
        // across the whole Activity.
        mBannerFrameLayout = mBannerContentView.findViewById(DGResUtil.getResId("banner", "id"));
    }

    private int dip2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 33dp at density 1.5 gives
        // 49.5 plus 0.5, which is 50.
        return (int)(dpValue * scale + 0.5f);
    }


    private void loadInterstitial() {
        if (mActivity == null ) {
            return;
        }

        mInterstitialAd = new ATInterstitial(mActivity, mInterstitialPlacementId);

        mInterstitialAd.setAdListener(new ATInterstitialListener() {

            /**
             * Call back when Interstitial is loaded.
             * 当 Interstitial Ad 加载完成
             */
            @Override
            public void onInterstitialAdLoaded() {
                Debug.d("onInterstitialAdLoaded");
            }

            /**
             * Call back when Interstitial load fails.
             * 当 Interstitial Ad 加载失败
             */
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Debug.d("onInterstitialAdLoadFail");
            }

            /**
             * Call back when Interstitial is clicked.
             * 当 Interstitial Ad 被点击
             */
            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                Debug.d("onInterstitialAdClicked==" + entity.toString());

                AdSourceInfo adSourceInfo = new AdSourceInfo();
                adSourceInfo.setSouceAdsId(entity.getNetworkPlacementId());
                adSourceInfo.setThirdUnique(String.valueOf(entity.getNetworkFirmId()));

                // Interstitial clicks go to the data SDK's clickScreen, while banner clicks use
                // clickBanner.
                DGGameSdk.getInstance().clickScreen(mActivity, adSourceInfo);

                JSBridge.sendCustomEventStrParam("InterAdClick", "{\"PlacementId\":\"" + entity.getNetworkPlacementId() + "\",\"FirmId\":\"" + entity.getNetworkFirmId() + "\"}");
            }

            /**
             * Call back when Interstitial is shown
             * 当 Interstitial Ad 展示
             */
            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                Debug.d("onInterstitialAdShow==" + entity.toString());

                JSBridge.sendCustomEventStrParam("InterAdShow", "{\"PlacementId\":\"" + entity.getNetworkPlacementId() + "\",\"FirmId\":\"" + entity.getNetworkFirmId() + "\"}");

                // Game audio is muted while the ad is on screen; onInterstitialAdClose turns it
                // back on.
                JSBridge.onAdMute(true);
            }


            /**
             * Call back when Interstitial is closed
             * 当 Interstitial Ad 被关闭
             */
            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                Debug.d("onInterstitialAdClose==" + entity.toString());

                // The next interstitial is requested as soon as one closes, so a later
                // showInterstitial may find it ready.
                mInterstitialAd.load();

                JSBridge.onAdMute(false);
            }

            /**
             * Call back when video play started
             * 当 Interstitial 视频播放开始
             */
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                Debug.d("onInterstitialAdVideoStart==" + entity.toString());
            }

            /**
             * Call back when video playing is ended
             * 当 Interstitial 视频播放结束
             */
            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                Debug.d("onInterstitialAdVideoEnd==" + entity.toString());
            }


            /**
             * Call back when video play had errors
             * 当 Interstitial 视频播放出错
             */
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Debug.d("onInterstitialAdVideoError==" + adError);
            }
        });
    }

    /**
     * If no ad is ready, it only starts a load. onInterstitialAdLoaded just logs, so the ad
     * appears only on a later call.
     */
    public void showInterstitial() {
        if (mActivity == null ) {
            return;
        }

        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(mActivity);
        }
        else {
            mInterstitialAd.load();
        }
    }

    private void loadRewardVideoAd() {
        if (mActivity == null) {
            return;
        }

        mRewardVideoAd = new ATRewardVideoAd(mActivity, mRewardPlacementId);

        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            /**
             * Call back when rewarded video is loaded successfully.
             * 当 Rewarded video Ad 加载完成
             */
            @Override
            public void onRewardedVideoAdLoaded() {
                Debug.d("onRewardedVideoAdLoaded");
            }

            /**
             * Call back when fails to load the rewarded video Ad
             * 当 Rewarded video Ad 加载失败
             */
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Debug.d("onRewardedVideoAdFailed" + adError.toString());

                // The JavaScript side hears about a failed load through the same callback it gets
                // on close, with code "1001" here and "0" on a normal close.
                JSBridge.onRewardVideoClosed("1001", adError.toString());

                // An error code equal to "9999" shows a toast asking the player to check the
                // network. Any other code shows a toast saying the ad is not ready and to try
                // later.
                if ("9999".equals(adError.getCode())) {
                    Toast.makeText(mActivity, "获取广告失败, 请检查网络！", Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(mActivity, "广告还没准备好,请稍后再试！", Toast.LENGTH_LONG).show();
                }
            }

            /**
             * Call back when video play starts
             * 当 Rewarded video Ad 开始播放
             */
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Debug.d("onRewardedVideoAdPlayStart==" + entity.toString());

                // The data SDK is told when playback starts, before any reward is granted, and the
                // bridge gets the pop event and a mute.
                DGGameSdk.getInstance().readtry(mActivity);

                JSBridge.sendCustomEventStrParam("RewardedVideoPop", "{\"PlacementId\":\"" + entity.getNetworkPlacementId() + "\",\"FirmId\":\"" + entity.getNetworkFirmId() + "\"}");

                JSBridge.onAdMute(true);
            }

            /**
             * Call back when video play ended
             * 当 Rewarded video Ad 播放结束
             */
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Debug.d("onRewardedVideoAdPlayEnd==" + entity.toString());
            }

            /**
             * Call back when Rewarded video failed playing
             * 当 Rewarded video Ad 播放失败
             */
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Debug.d("onRewardedVideoAdPlayFailed==" + "AdError = " + adError + "-----------" + entity.toString());
            }

            /**
             * Call back when Rewarded video is closed
             * 当 Rewarded video Ad 被关闭
             */
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Debug.d("onRewardedVideoAdClosed==" + entity.toString());
                // Reloading here keeps the same object ready for the next showRewardVideoAd call.
                mRewardVideoAd.load();

                JSBridge.onRewardVideoClosed("0", "onRewardedVideoAdClosed");

                JSBridge.onAdMute(false);
            }

            /**
             * Call back when the reward is granted
             * 当 Rewarded video Ad 发放奖励
             */
            @Override
            public void onReward(ATAdInfo entity) {
                Debug.d("onReward==" + entity.toString());

                AdSourceInfo info = new AdSourceInfo();
                info.setSouceAdsId(entity.getNetworkPlacementId());
                info.setThirdUnique(String.valueOf(entity.getNetworkFirmId()));

                // A reward is reported to the data SDK with the same placement and firm pair used
                // for clicks. After that, JavaScript receives an event string and a separate
                // reward callback.
                DGGameSdk.getInstance().read(mActivity, info);

                JSBridge.sendCustomEventStrParam("RewardedVideoComplited", "{\"PlacementId\":\"" + entity.getNetworkPlacementId() + "\",\"FirmId\":\"" + entity.getNetworkFirmId() + "\"}");

                JSBridge.onRewardVideoReward();
            }

            /**
             * Call back when user clicks video Ad
             * 当 Rewarded video Ad 被点击
             */
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Debug.d("onRewardedVideoAdPlayClicked==" + entity.toString());

            }

        });
    }

    /**
     * Works like showInterstitial: it shows a ready ad, otherwise only requests a load. A failed
     * load also reaches JavaScript and the player through onRewardedVideoAdFailed.
     */
    public void showRewardVideoAd() {

        if (mActivity == null) {
            return;
        }

        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(mActivity);
        } else {
            mRewardVideoAd.load();
        }
    }
}
