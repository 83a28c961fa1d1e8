/*
 * Loads and shows Chartboost rewarded ads in the same order as the interstitial loader. It checks
 * the API level, applies consent and may start the SDK, builds a Rewarded with a
 * RewardedAdListener and stores it, then reports a cached ad or calls cache(). showIfCached acts
 * only on the instance kept by the latest successful version check.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class RewardedLoader {

    public final SdkInitializer sdkInitializer;
    public final RewardedFactory rewardedFactory;
    public final MediationProvider mediationProvider;
    public final AdLoadScheduler adLoadScheduler;
    public final Context context;

    /**
     * Null until a load passes the version check, and replaced on every later load.
     */
    @Nullable
    public Rewarded rewarded;

    public RewardedLoader(
            @NonNull Context context,
            @NonNull SdkInitializer sdkInitializer,
            @NonNull RewardedFactory rewardedFactory,
            @NonNull MediationProvider mediationProvider,
            @NonNull AdLoadScheduler adLoadScheduler
    ) {
        this.context = context;
        this.sdkInitializer = sdkInitializer;
        this.rewardedFactory = rewardedFactory;
        this.mediationProvider = mediationProvider;
        this.adLoadScheduler = adLoadScheduler;
    }

    /**
     * Nothing happens, and no callback fires, when nothing is stored or the ad is not cached yet.
     */
    public void showIfCached() {
        final String message = "is ad ready - " + (rewarded == null ? null : rewarded.isCached());
        if (rewarded != null && rewarded.isCached()) {
            rewarded.show();
        }
    }

    public void loadRewarded(
            @NonNull String appId,
            @NonNull String appSignature,
            @NonNull String localization,
            @Nullable Boolean isUserConsent,
            @Nullable Boolean isAgeRestrictedUser,
            @NonNull String networkSdkVersion,
            @NonNull RewardedAdResponder rewardedAdResponder
    ) {
        // Fails with error code 1 and returns before consent, SDK start or object creation.
        if (!AndroidVersionChecker.isSupportedVersion()) {
            final MediatedAdRequestError mediatedAdRequestError = ErrorFactory.createError(
                    1,
                    "Chartboost SDK is not supported on Android < 8.0 due to usage of java.time.Duration"
            );
            rewardedAdResponder.listener.onRewardedAdFailedToLoad(mediatedAdRequestError);
            return;
        }

        sdkInitializer.initialize(
                context,
                appId,
                appSignature,
                isUserConsent,
                isAgeRestrictedUser
        );

        // A fresh listener per load ties events to this call's responder.
        final RewardedCallback rewardedListener = new RewardedAdListener(rewardedAdResponder);

        final Mediation mediation = new Mediation("Yandex", networkSdkVersion, "9.14.0.1");
        final Rewarded rewarded = new Rewarded(
                localization,
                rewardedListener,
                mediation
        );
        // Stored before caching so showIfCached can reach it after the listener reports the load.
        this.rewarded = rewarded;

        // an ad that is already cached is reported as loaded right away
        if (rewarded.isCached()) {
            rewardedAdResponder.listener.onRewardedAdLoaded();
            return;
        }
        // The result arrives later through RewardedAdListener.onAdLoaded.
        rewarded.cache();
    }
}
