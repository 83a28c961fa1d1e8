package com.yandex.mobile.ads.mediation.chartboost;

/**
 * Held by the loaders; declares no members of its own here.
 */
public final class MediationProvider {}
