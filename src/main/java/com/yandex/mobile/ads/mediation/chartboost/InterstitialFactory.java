package com.yandex.mobile.ads.mediation.chartboost;

/**
 * Held by InterstitialLoader; declares no members of its own here.
 */
public final class InterstitialFactory {}
