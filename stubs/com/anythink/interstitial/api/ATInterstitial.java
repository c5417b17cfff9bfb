/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): a full-screen video ad. A loaded ad is shown once;
 * it plays for StandIn.PLAY_MS and stays until the person closes it.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATInterstitial {

    private final Context mContext;
    private final String mPlacementId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ATInterstitialListener mListener;
    private ATAdInfo mReadyAd;

    public ATInterstitial(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        StandIn.load(mContext, mPlacementId, new StandIn.Answer() {
            @Override
            public void onFilled(ATAdInfo info) {
                mReadyAd = info;
                mListener.onInterstitialAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                mListener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return mReadyAd != null;
    }

    public void show(Activity activity) {
        final ATAdInfo info = mReadyAd;
        if (info == null) {
            return;
        }
        mReadyAd = null;
        // The video streams as it plays, so a lost connection fails it.
        AdError error = StandIn.check(activity, mPlacementId);
        if (error != null) {
            mListener.onInterstitialAdVideoError(error);
            return;
        }
        final Runnable videoEnd = () -> mListener.onInterstitialAdVideoEnd(info);
        StandIn.showFullScreen(activity, "Ad", Color.rgb(0x43, 0xA0, 0x47),
                v -> mListener.onInterstitialAdClicked(info),
                () -> {
                    mHandler.removeCallbacks(videoEnd);
                    mListener.onInterstitialAdClose(info);
                });
        mListener.onInterstitialAdShow(info);
        mListener.onInterstitialAdVideoStart(info);
        mHandler.postDelayed(videoEnd, StandIn.PLAY_MS);
    }
}
