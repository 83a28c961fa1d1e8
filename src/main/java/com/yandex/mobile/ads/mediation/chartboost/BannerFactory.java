package com.yandex.mobile.ads.mediation.chartboost;

/**
 * Held by BannerLoader; declares no members of its own here.
 */
public final class BannerFactory {}
