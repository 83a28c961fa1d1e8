/*
 * Loads and shows Chartboost interstitials. loadInterstitial refuses devices below API level O
 * with error code 1. Otherwise it applies consent and may start the SDK through SdkInitializer,
 * then builds an Interstitial with an InterstitialCallbackAdapter and stores it. It then reports a
 * cached ad at once or calls cache(). showIfCached must come after a load and only acts on the
 * stored instance.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class InterstitialLoader {

    public final SdkInitializer sdkInitializer;
    public final InterstitialFactory interstitialFactory;
    public final MediationProvider mediationProvider;
    public final AdLoadScheduler adLoadScheduler;
    public final Context context;

    /**
     * Null until a load passes the version check. Each load replaces it, so showIfCached always
     * refers to the latest request.
     */
    @Nullable
    public Interstitial interstitial;

    public InterstitialLoader(
            @NonNull Context context,
            @NonNull SdkInitializer sdkInitializer,
            @NonNull InterstitialFactory interstitialFactory,
            @NonNull MediationProvider mediationProvider,
            @NonNull AdLoadScheduler adLoadScheduler
    ) {
        this.context = context;
        this.sdkInitializer = sdkInitializer;
        this.interstitialFactory = interstitialFactory;
        this.mediationProvider = mediationProvider;
        this.adLoadScheduler = adLoadScheduler;
    }

    /**
     * Nothing happens, and no callback fires, when no interstitial is stored or it is not cached.
     * A successful show is reported through the adapter's onAdShown.
     */
    public void showIfCached() {
        final String message = "is ad ready - " + (interstitial == null ? null : interstitial.isCached());
        if (interstitial != null && interstitial.isCached()) {
            interstitial.show();
        }
    }

    public void loadInterstitial(
            @NonNull String appId,
            @NonNull String appSignature,
            @NonNull String localization,
            @Nullable Boolean isUserConsent,
            @Nullable Boolean isAgeRestrictedUser,
            @NonNull String networkSdkVersion,
            @NonNull InterstitialAdResponder interstitialAdResponder
    ) {
        // Returns before the SDK is touched and before the field is set, so an earlier
        // interstitial, if any, stays stored.
        if (!AndroidVersionChecker.isSupportedVersion()) {
            final MediatedAdRequestError mediatedAdRequestError = ErrorFactory.createError(
                    1,
                    "Chartboost SDK is not supported on Android < 8.0 due to usage of java.time.Duration"
            );
            interstitialAdResponder.listener.onInterstitialFailedToLoad(mediatedAdRequestError);
            return;
        }

        sdkInitializer.initialize(
                context,
                appId,
                appSignature,
                isUserConsent,
                isAgeRestrictedUser
        );

        // A fresh adapter is made on each load, so its events go to this call's responder.
        final InterstitialCallback interstitialListener = new InterstitialCallbackAdapter(interstitialAdResponder);

        final Mediation mediation = new Mediation("Yandex", networkSdkVersion, "9.14.0.1");
        final Interstitial interstitial = new Interstitial(
                localization,
                interstitialListener,
                mediation
        );
        // Stored before caching starts, so showIfCached can find it once the adapter reports the
        // load.
        this.interstitial = interstitial;

        // an ad that is already cached is reported as loaded right away
        if (interstitial.isCached()) {
            interstitialAdResponder.listener.onInterstitialLoaded();
            return;
        }
        // The result arrives later through InterstitialCallbackAdapter.onAdLoaded.
        interstitial.cache();
    }
}
