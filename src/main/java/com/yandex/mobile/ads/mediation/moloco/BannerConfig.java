package com.yandex.mobile.ads.mediation.moloco;

/**
 * Banner format chosen from the request size: 320x50, 300x250 and 728x90, in that order.
 */
public enum BannerConfig {
    BANNER,
    LARGE_BANNER,
    FULLSCREEN
}
