package com.yandex.mobile.ads.mediation.moloco;

/**
 * Size in the same units as the request's width and height, linked to its banner format.
 */
public final class MolocoBannerSize {

    public final int width;
    public final int height;
    public final BannerConfig format;

    public MolocoBannerSize(int i, int i2, BannerConfig bannerConfig) {
        this.width = i;
        this.height = i2;
        this.format = bannerConfig;
    }
}
