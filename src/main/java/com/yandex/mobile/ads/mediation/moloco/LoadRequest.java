package com.yandex.mobile.ads.mediation.moloco;

/**
 * Immutable pair of ad unit id and request id passed to a session load; either may be null.
 */
public final class LoadRequest {
    public final String adUnitId;
    public final String requestId;

    public LoadRequest(String adUnitId, String requestId) {
        this.adUnitId = adUnitId;
        this.requestId = requestId;
    }
}
