/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): a splash ad. It loads on construction, shows in
 * the container and counts down StandIn.PLAY_MS, a tick a second; the end of the count or the
 * person's close dismisses it.
 */
package com.anythink.splashad.api;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

import java.util.Map;

public class ATSplashAd {

    private CountDownTimer mTimer;
    private boolean mDestroyed;

    public ATSplashAd(final Context context, final ViewGroup container, String placementId,
                      ATMediationRequestInfo requestInfo, final ATSplashAdListener listener) {
        // The requestInfo argument is ignored here; the real SDK can use it to request from a
        // fallback network.
        StandIn.load(context, placementId, new StandIn.Answer() {
            @Override
            public void onFilled(final ATAdInfo info) {
                if (mDestroyed) {
                    return;
                }
                listener.onAdLoaded();
                View.OnClickListener dismiss = v -> {
                    mTimer.cancel();
                    listener.onAdDismiss(info);
                };
                container.addView(StandIn.creative(context, "Ad", Color.rgb(0xFB, 0x8C, 0x00),
                        v -> listener.onAdClick(info), dismiss));
                listener.onAdShow(info);
                mTimer = StandIn.countDown(listener::onAdTick, () -> listener.onAdDismiss(info));
            }

            @Override
            public void onFailed(AdError error) {
                if (!mDestroyed) {
                    listener.onNoAdError(error);
                }
            }
        });
    }

    // The stand-in keeps no default splash configuration to check.
    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> localExtra) {
        Log.d("ATSplashAd", "checkSplashDefaultConfigList " + placementId);
    }

    public void onDestory() {
        mDestroyed = true;
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
