/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): a native ad shown as a splash. It loads on
 * construction, shows in the container and counts down StandIn.PLAY_MS, a tick a second, unless
 * the skip control ends it first.
 */
package com.anythink.nativead.splash.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

import java.util.Map;

public class ATNativeSplash {

    private CountDownTimer mTimer;

    public ATNativeSplash(final Activity activity, final ViewGroup container, final View skipView,
                          String placementId, Map<String, Object> localExtra, final ATNativeSplashListener listener) {
        // The localExtra argument is ignored here, while the real SDK passes it along with the
        // request.
        StandIn.load(activity, placementId, new StandIn.Answer() {
            @Override
            public void onFilled(final ATAdInfo info) {
                listener.onAdLoaded();
                View.OnClickListener skip = v -> {
                    mTimer.cancel();
                    listener.onAdSkip();
                };
                // The creative's close control skips, and so does the app's own skip view.
                container.addView(StandIn.creative(activity, "Ad", Color.rgb(0xF4, 0x51, 0x1E),
                        v -> listener.onAdClick(info), skip));
                if (skipView != null) {
                    skipView.setOnClickListener(skip);
                }
                listener.onAdShow(info);
                mTimer = StandIn.countDown(listener::onAdTick, listener::onAdTimeOver);
            }

            @Override
            public void onFailed(AdError error) {
                listener.onNoAdError(error.getFullErrorInfo());
            }
        });
    }
}
