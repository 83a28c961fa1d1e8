/*
 * Immutable banner request input: ad unit id, selected BannerConfig and bid token, assembled by
 * BannerLoadCallback after SDK initialization succeeds.
 */
package com.yandex.mobile.ads.mediation.moloco;

public final class BidRequestParams {

    public final String adUnitId;
    public final BannerConfig bannerConfig;
    public final String bidToken;

    public BidRequestParams(String adUnitId, BannerConfig bannerConfig, String bidToken) {
        this.adUnitId = adUnitId;
        this.bannerConfig = bannerConfig;
        this.bidToken = bidToken;
    }
}
