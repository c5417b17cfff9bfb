/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): a loaded native ad. The app's renderer draws it;
 * prepare makes the click views report clicks and adds the close control, and the first time the
 * view is on screen counts as the impression.
 */
package com.anythink.nativead.api;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {

    private final ATAdInfo mInfo;
    private final CustomNativeAd mContent;
    private ATNativeEventListener mEventListener;
    private ATNativeDislikeListener mDislikeListener;
    private boolean mImpressed;

    NativeAd(ATAdInfo info) {
        mInfo = info;
        mContent = new CustomNativeAd(info.getNetworkPlacementId());
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mEventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        mDislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View view = renderer.createView(adView.getContext(), mInfo.getNetworkFirmId());
        renderer.renderAdView(view, mContent);
        adView.removeAllViews();
        adView.addView(view);
    }

    public void prepare(final ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (mEventListener != null) {
                    mEventListener.onAdClicked(adView, mInfo);
                }
            });
        }
        adView.addView(StandIn.closeControl(adView.getContext(), "Close", v -> {
            if (mDislikeListener != null) {
                mDislikeListener.onAdCloseButtonClick(adView, mInfo);
            }
        }), closeParams != null ? closeParams : new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (adView.isAttachedToWindow()) {
            impressed(adView);
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                impressed(adView);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void impressed(ATNativeAdView adView) {
        if (!mImpressed && mEventListener != null) {
            mImpressed = true;
            mEventListener.onAdImpressed(adView, mInfo);
        }
    }
}
