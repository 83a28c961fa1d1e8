package com.yandex.mobile.ads.mediation.chartboost;

/**
 * Held by RewardedLoader; declares no members of its own here.
 */
public final class RewardedFactory {}
