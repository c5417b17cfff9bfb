/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): the content of a self-rendered native ad. The
 * stand-in's ad has texts and image addresses, and no views of its own.
 */
package com.anythink.nativead.unitgroup.api;

import android.view.View;

public class CustomNativeAd {

    private final String mPlacementId;

    public CustomNativeAd(String placementId) {
        mPlacementId = placementId;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdMediaView(Object... args) {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "Stand-in ad for placement " + mPlacementId;
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getAdFrom() {
        return "stand-in";
    }

    public String getIconImageUrl() {
        return "placeholder:icon";
    }

    public String getMainImageUrl() {
        return "placeholder:main";
    }

    public String getAdChoiceIconUrl() {
        return "placeholder:adchoice";
    }
}
