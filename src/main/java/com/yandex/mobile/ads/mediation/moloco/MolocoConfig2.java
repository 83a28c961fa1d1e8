package com.yandex.mobile.ads.mediation.moloco;

/**
 * Process-wide singletons; every adapter instance shares the same service and factories.
 */
public abstract class MolocoConfig2 {

    public static final AdSdkService coordinator = new AdSdkService(new MolocoInitializer(), new MolocoSdkConfigurator());

    public static final BannerViewFactory bidderFactory = new BannerViewFactory();

    public static final AdSessionFactory sdkDelegate = new AdSessionFactory();

    public static final NativeViewFactory imageLoader = new NativeViewFactory();

    public static final RewardedViewFactory viewFactory = new RewardedViewFactory();

}
