/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): a rewarded video. A loaded ad is shown once; the
 * reward comes when it has played StandIn.PLAY_MS, and a close before then earns none.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATRewardVideoAd {

    private final Context mContext;
    private final String mPlacementId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener mListener;
    private ATAdInfo mReadyAd;

    public ATRewardVideoAd(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        StandIn.load(mContext, mPlacementId, new StandIn.Answer() {
            @Override
            public void onFilled(ATAdInfo info) {
                mReadyAd = info;
                mListener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                mListener.onRewardedVideoAdFailed(error);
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
        AdError error = StandIn.check(activity, mPlacementId);
        if (error != null) {
            mListener.onRewardedVideoAdPlayFailed(error, info);
            return;
        }
        final Runnable played = () -> {
            mListener.onReward(info);
            mListener.onRewardedVideoAdPlayEnd(info);
        };
        StandIn.showFullScreen(activity, "Video", Color.rgb(0x8E, 0x24, 0xAA),
                v -> mListener.onRewardedVideoAdPlayClicked(info),
                () -> {
                    mHandler.removeCallbacks(played);
                    mListener.onRewardedVideoAdClosed(info);
                });
        mListener.onRewardedVideoAdPlayStart(info);
        mHandler.postDelayed(played, StandIn.PLAY_MS);
    }
}
