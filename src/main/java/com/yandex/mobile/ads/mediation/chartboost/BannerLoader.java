/*
 * Loads a Chartboost banner for a responder. Below API level O it fails at once with error code 1.
 * Otherwise SdkInitializer applies consent and may start the SDK. A Banner is then built and wired
 * to a BannerAdListener through a BannerCallbackHolder, and kept in the banner field. The banner
 * is reported as loaded right away if already cached; otherwise cache() is called and the result
 * arrives later through BannerAdListener.onAdLoaded.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.ads.Banner;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class BannerLoader {

    public final SdkInitializer sdkInitializer;
    public final BannerFactory bannerFactory;
    public final MediationProvider mediationProvider;
    public final AdLoadScheduler adLoadScheduler;
    public final Context context;
    public final Banner.BannerSize bannerSize;

    /**
     * Stays null until a load passes the version check. Each later load replaces it with a new
     * Banner.
     */
    @Nullable
    public Banner banner;

    public BannerLoader(
            @NonNull Context context,
            @NonNull Banner.BannerSize bannerSize,
            @NonNull SdkInitializer sdkInitializer,
            @NonNull BannerFactory bannerFactory,
            @NonNull MediationProvider mediationProvider,
            @NonNull AdLoadScheduler adLoadScheduler
    ) {
        this.context = context;
        this.bannerSize = bannerSize;
        this.sdkInitializer = sdkInitializer;
        this.bannerFactory = bannerFactory;
        this.mediationProvider = mediationProvider;
        this.adLoadScheduler = adLoadScheduler;
    }

    public void loadBanner(
            @NonNull String appId,
            @NonNull String appSignature,
            @NonNull String localization,
            @Nullable Boolean isUserConsent,
            @Nullable Boolean isAgeRestrictedUser,
            @NonNull String networkSdkVersion,
            @NonNull BannerAdResponder bannerAdResponder
    ) {
        // Returns before the SDK is touched, so no consent is applied and no Banner is created on
        // older devices.
        if (!AndroidVersionChecker.isSupportedVersion()) {
            final MediatedAdRequestError mediatedAdRequestError = ErrorFactory.createError(
                    1,
                    "Chartboost SDK is not supported on Android < 8.0 due to usage of java.time.Duration"
            );
            bannerAdResponder.listener.onAdFailedToLoad(mediatedAdRequestError);
            return;
        }

        sdkInitializer.initialize(
                context,
                appId,
                appSignature,
                isUserConsent,
                isAgeRestrictedUser
        );

        // The holder breaks a cycle: Banner needs its callback when it is constructed, and
        // BannerAdListener needs the Banner. The listener is put into the holder just after
        // construction.
        final BannerCallbackHolder bannerCallbackHolder = new BannerCallbackHolder();

        // The network SDK version passed in by the caller is recorded with the mediation name and
        // adapter version.
        final Mediation mediation = new Mediation("Yandex", networkSdkVersion, "9.14.0.1");

        final Banner banner = new Banner(
                context,
                localization,
                bannerSize,
                bannerCallbackHolder,
                mediation
        );
        bannerCallbackHolder.callback = new BannerAdListener(bannerAdResponder, banner);
        this.banner = banner;
        // The listener receives the same banner instance that was just stored in the field.
        banner.addOnAttachStateChangeListener(new BannerAttachStateListener(banner));

        // an ad that is already cached is reported as loaded right away
        if (banner.isCached()) {
            bannerAdResponder.listener.onAdLoaded(banner);
            return;
        }
        banner.cache();
    }
}
