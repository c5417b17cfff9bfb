/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): what is known of a shown ad. The stand-in is the
 * only ad network, so the network's placement is the TopOn placement.
 */
package com.anythink.core.api;

public class ATAdInfo {

    private final String mPlacementId;

    public ATAdInfo(String placementId) {
        mPlacementId = placementId;
    }

    public String getNetworkPlacementId() {
        return mPlacementId;
    }

    public int getNetworkFirmId() {
        return StandIn.FIRM_ID;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + mPlacementId + ", firm=" + StandIn.FIRM_ID + "}";
    }
}
