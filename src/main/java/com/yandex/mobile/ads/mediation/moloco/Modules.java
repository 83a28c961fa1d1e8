package com.yandex.mobile.ads.mediation.moloco;

/**
 * Process-wide singletons; every adapter instance shares the same service and factories.
 */
public abstract class Modules {

    public static final AdSdkService coordinator = new AdSdkService(new MolocoInitializer(), new MolocoPrivacyConfigurator());

    public static final MolocoBiddingAdapter bidderFactory = new MolocoBiddingAdapter();

    public static final AdSessionFactory sdkDelegate = new AdSessionFactory();

    public static final MolocoNativeAdFactory imageLoader = new MolocoNativeAdFactory();

    public static final MolocoRewardedAdFactory viewFactory = new MolocoRewardedAdFactory();

}
