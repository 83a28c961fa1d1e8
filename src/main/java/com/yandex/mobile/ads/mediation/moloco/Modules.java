/*
 * Static fields create one AdSdkService, with its initializer and privacy configurator, plus one
 * of each factory when the class first loads. Callers read them directly, so every adapter
 * instance shares them.
 */
package com.yandex.mobile.ads.mediation.moloco;

/**
 * Process-wide singletons; every adapter instance shares the same service and factories.
 */
public abstract class Modules {

    public static final AdSdkService adSdkService = new AdSdkService(new MolocoInitializer(), new MolocoPrivacyConfigurator());

    public static final MolocoBiddingAdapter bannerViewFactory = new MolocoBiddingAdapter();

    public static final AdSessionFactory adSessionFactory = new AdSessionFactory();

    public static final MolocoNativeAdFactory nativeAdFactory = new MolocoNativeAdFactory();

    public static final MolocoRewardedAdFactory rewardedAdFactory = new MolocoRewardedAdFactory();

}
