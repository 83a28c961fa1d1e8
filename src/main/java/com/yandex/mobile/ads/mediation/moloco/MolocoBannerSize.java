/*
 * Immutable pairing of a pixel width and height with the banner format returned when that size is
 * the best fit.
 */
package com.yandex.mobile.ads.mediation.moloco;

public final class MolocoBannerSize {

    public final int width;
    public final int height;
    public final BannerConfig format;

    public MolocoBannerSize(int width, int height, BannerConfig format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
