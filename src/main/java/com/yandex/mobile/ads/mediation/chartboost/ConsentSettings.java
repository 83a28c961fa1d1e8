package com.yandex.mobile.ads.mediation.chartboost;

/**
 * Held by SdkInitializer; declares no members of its own here.
 */
public final class ConsentSettings {}
