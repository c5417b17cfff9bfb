/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): a banner is a real view that loads one ad, shows
 * it, and refreshes it every REFRESH_MS while it stays on screen.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATBannerView extends FrameLayout {

    public static final long REFRESH_MS = 30000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPlacementId;
    private ATBannerListener mListener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        StandIn.load(getContext(), mPlacementId, new StandIn.Answer() {
            @Override
            public void onFilled(ATAdInfo info) {
                show(info);
                mListener.onBannerLoaded();
                mListener.onBannerShow(info);
                mHandler.postDelayed(ATBannerView.this::refresh, REFRESH_MS);
            }

            @Override
            public void onFailed(AdError error) {
                mListener.onBannerFailed(error);
            }
        });
    }

    private void show(final ATAdInfo info) {
        removeAllViews();
        addView(StandIn.creative(getContext(), "Ad", Color.rgb(0x1E, 0x88, 0xE5),
                v -> mListener.onBannerClicked(info),
                v -> {
                    mHandler.removeCallbacksAndMessages(null);
                    removeAllViews();
                    mListener.onBannerClose(info);
                }),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
    }

    // A banner taken off the screen stops refreshing.
    private void refresh() {
        if (!isAttachedToWindow()) {
            return;
        }
        AdError error = StandIn.check(getContext(), mPlacementId);
        if (error == null) {
            ATAdInfo info = new ATAdInfo(mPlacementId);
            show(info);
            mListener.onBannerAutoRefreshed(info);
        } else {
            mListener.onBannerAutoRefreshFail(error);
        }
        mHandler.postDelayed(this::refresh, REFRESH_MS);
    }
}
