/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): a full-screen video ad, played as FullScreenAd
 * plays it.
 */
package com.anythink.interstitial.api;

import android.content.Context;
import android.graphics.Color;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.FullScreenAd;

public class ATInterstitial extends FullScreenAd {

    private ATInterstitialListener mListener;

    public ATInterstitial(Context context, String placementId) {
        super(context, placementId, "Ad", Color.rgb(0x43, 0xA0, 0x47));
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLoaded() {
        mListener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        mListener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void onPlayFailed(AdError error, ATAdInfo info) {
        mListener.onInterstitialAdVideoError(error);
    }

    @Override
    protected void onStarted(ATAdInfo info) {
        mListener.onInterstitialAdShow(info);
        mListener.onInterstitialAdVideoStart(info);
    }

    @Override
    protected void onPlayed(ATAdInfo info) {
        mListener.onInterstitialAdVideoEnd(info);
    }

    @Override
    protected void onClicked(ATAdInfo info) {
        mListener.onInterstitialAdClicked(info);
    }

    @Override
    protected void onClosed(ATAdInfo info) {
        mListener.onInterstitialAdClose(info);
    }
}
