package com.yandex.mobile.ads.mediation.chartboost;

/**
 * Handed to AdapterInfoProvider, which does not read it; declares no members of its own here.
 */
public final class AdapterConfig {}
