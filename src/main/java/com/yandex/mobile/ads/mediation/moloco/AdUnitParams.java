package com.yandex.mobile.ads.mediation.moloco;

/**
 * Immutable app key and ad unit id parsed from request extras.
 */
public final class AdUnitParams {

    public final String appKey;
    public final String adUnitId;

    public AdUnitParams(String appKey, String adUnitId) {
        this.appKey = appKey;
        this.adUnitId = adUnitId;
    }
}
