/*
 * Immutable ad unit id and markup pair; the native load callback fills markup with the bid token.
 */
package com.yandex.mobile.ads.mediation.moloco;

public final class AdLoadParams {

    public final String adUnitId;
    public final String adMarkup;

    public AdLoadParams(String adUnitId, String adMarkup) {
        this.adUnitId = adUnitId;
        this.adMarkup = adMarkup;
    }
}
