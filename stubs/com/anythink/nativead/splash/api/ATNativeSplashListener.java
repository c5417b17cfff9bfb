/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): what a native splash ad reports.
 */
package com.anythink.nativead.splash.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeSplashListener {
    void onAdLoaded();

    void onNoAdError(String msg);

    void onAdShow(ATAdInfo entity);

    void onAdClick(ATAdInfo entity);

    void onAdSkip();

    void onAdTimeOver();

    void onAdTick(long millisUntilFinished);
}
