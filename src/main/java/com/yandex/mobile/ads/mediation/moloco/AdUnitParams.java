package com.yandex.mobile.ads.mediation.moloco;

/**
 * Immutable placement id and ad unit id parsed from request extras.
 */
public final class AdUnitParams {

    public final String placementId;
    public final String adUnitId;

    public AdUnitParams(String placementId, String adUnitId) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }
}
