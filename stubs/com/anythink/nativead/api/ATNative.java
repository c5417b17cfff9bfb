/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): a native ad request. A filled request keeps one ad
 * until getNativeAd takes it.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

import java.util.Map;

public class ATNative {

    private final Context mContext;
    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private NativeAd mLoadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mContext = context;
        mPlacementId = placementId;
        mListener = listener;
    }

    // The sizes matter only to express ads, which the stand-in does not serve.
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        StandIn.load(mContext, mPlacementId, new StandIn.Answer() {
            @Override
            public void onFilled(ATAdInfo info) {
                mLoadedAd = new NativeAd(info);
                mListener.onNativeAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                mListener.onNativeAdLoadFail(error);
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = mLoadedAd;
        mLoadedAd = null;
        return ad;
    }
}
