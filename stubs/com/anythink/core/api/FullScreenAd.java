/*
 * Part of the stand-in for the TopOn ad SDK (com.anythink.*): what its interstitial and rewarded
 * video share. A loaded ad is shown once; it plays for StandIn.PLAY_MS and stays until the person
 * closes it. Each kind reports through its own listener.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {

    private final Context mContext;
    private final String mPlacementId;
    private final String mWord;
    private final int mColor;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ATAdInfo mReadyAd;

    protected FullScreenAd(Context context, String placementId, String word, int color) {
        mContext = context;
        mPlacementId = placementId;
        mWord = word;
        mColor = color;
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);

    protected abstract void onPlayFailed(AdError error, ATAdInfo info);

    protected abstract void onStarted(ATAdInfo info);

    protected abstract void onPlayed(ATAdInfo info);

    protected abstract void onClicked(ATAdInfo info);

    protected abstract void onClosed(ATAdInfo info);

    public void load() {
        StandIn.load(mContext, mPlacementId, new StandIn.Answer() {
            @Override
            public void onFilled(ATAdInfo info) {
                mReadyAd = info;
                onLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                onLoadFailed(error);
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
            onPlayFailed(error, info);
            return;
        }
        final Runnable played = () -> onPlayed(info);
        StandIn.showFullScreen(activity, mWord, mColor, v -> onClicked(info), () -> {
            mHandler.removeCallbacks(played);
            onClosed(info);
        });
        onStarted(info);
        mHandler.postDelayed(played, StandIn.PLAY_MS);
    }
}
