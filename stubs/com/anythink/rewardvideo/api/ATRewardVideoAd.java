/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): a rewarded video, played as FullScreenAd plays
 * it. The reward comes when it has played to the end; a close before then earns none.
 */
package com.anythink.rewardvideo.api;

import android.content.Context;
import android.graphics.Color;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.FullScreenAd;

public class ATRewardVideoAd extends FullScreenAd {

    private ATRewardVideoListener mListener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(context, placementId, "Video", Color.rgb(0x8E, 0x24, 0xAA));
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLoaded() {
        mListener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        mListener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void onPlayFailed(AdError error, ATAdInfo info) {
        mListener.onRewardedVideoAdPlayFailed(error, info);
    }

    @Override
    protected void onStarted(ATAdInfo info) {
        mListener.onRewardedVideoAdPlayStart(info);
    }

    @Override
    protected void onPlayed(ATAdInfo info) {
        mListener.onReward(info);
        mListener.onRewardedVideoAdPlayEnd(info);
    }

    @Override
    protected void onClicked(ATAdInfo info) {
        mListener.onRewardedVideoAdPlayClicked(info);
    }

    @Override
    protected void onClosed(ATAdInfo info) {
        mListener.onRewardedVideoAdClosed(info);
    }
}
