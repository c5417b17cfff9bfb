/*
 * Stand-in for the channel data SDK (com.data.datasdk.*): the ad network's unit behind a report.
 */
package com.data.datasdk.modle;

public class AdSourceInfo {

    private String mSouceAdsId;
    private String mThirdUnique;

    public void setSouceAdsId(String souceAdsId) {
        mSouceAdsId = souceAdsId;
    }

    public void setThirdUnique(String thirdUnique) {
        mThirdUnique = thirdUnique;
    }

    @Override
    public String toString() {
        return "{souceAdsId=" + mSouceAdsId + ", thirdUnique=" + mThirdUnique + "}";
    }
}
