package com.yandex.mobile.ads.mediation.moloco;

/**
 * Immutable pair of ad unit id and bid token passed to a session load; either may be null.
 */
public final class LoadRequest {
    public final String adUnitId;
    public final String bidToken;

    public LoadRequest(String adUnitId, String bidToken) {
        this.adUnitId = adUnitId;
        this.bidToken = bidToken;
    }
}
