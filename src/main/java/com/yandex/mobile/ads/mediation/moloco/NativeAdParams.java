/*
 * Immutable ad unit id and bid token, built by RewardedLoadCallback for a rewarded load.
 */
package com.yandex.mobile.ads.mediation.moloco;

public final class NativeAdParams {
    public final String adUnitId;
    public final String bidToken;

    public NativeAdParams(String adUnitId, String bidToken) {
        this.adUnitId = adUnitId;
        this.bidToken = bidToken;
    }
}
