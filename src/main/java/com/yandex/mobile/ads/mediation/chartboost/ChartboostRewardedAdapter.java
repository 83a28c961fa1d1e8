/*
 * Validates the request extras and reports error code 2 through the listener when they are
 * unusable. Otherwise it builds a new RewardedLoader with its own SdkInitializer and helpers and
 * starts the load with a responder wrapping the listener. isLoaded and showRewardedAd both work
 * through the loader kept in a public field, so without a loaded request they report false or do
 * nothing.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.ads.Rewarded;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter;
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener;

import java.util.Map;

/**
 * Rewarded adapter that the host creates by class name: loads through RewardedLoader and shows the
 * ad once it is cached.
 */
public final class ChartboostRewardedAdapter extends MediatedRewardedAdapter {

    @NonNull
    private final AdapterInfoProvider adapterInfoProvider = new AdapterInfoProvider(new AdapterConfig());
    @Nullable
    public RewardedLoader rewardedLoader;

    @Override
    public void loadRewardedAd(@NonNull Context context, @NonNull MediatedRewardedAdapterListener listener,
                               @NonNull Map<String, ?> localExtras, @NonNull Map<String, String> serverExtras) {
        final ChartboostRequest request = new ChartboostRequest(localExtras, serverExtras);
        if (!request.isValid()) {
            listener.onRewardedAdFailedToLoad(ErrorFactory.createError(2, "Invalid ad request parameters"));
            return;
        }
        // Each call replaces any earlier loader, so isLoaded and show refer only to the latest
        // request.
        rewardedLoader = new RewardedLoader(context, new SdkInitializer(new ConsentSettings()),
                new RewardedFactory(), new MediationProvider(), new AdLoadScheduler());
        rewardedLoader.loadRewarded(request.appId, request.appSignature, request.location,
                request.userConsent, request.ageRestrictedUser,
                adapterInfoProvider.getAdapterInfo().getNetworkSdkVersion(), new RewardedAdResponder(listener));
    }

    @Override
    public boolean isLoaded() {
        // This is false before any load, after onInvalidate, while no rewarded ad exists yet, or
        // when the SDK reports it as not cached.
        final Rewarded rewarded = rewardedLoader != null ? rewardedLoader.rewarded : null;
        return rewarded != null && rewarded.isCached();
    }

    @Override
    public void showRewardedAd(@NonNull Activity activity) {
        // Without a loader nothing happens and no callback is made. The Activity argument is
        // unused; showIfCached decides whether the ad is shown.
        if (rewardedLoader != null) {
            rewardedLoader.showIfCached();
        }
    }

    @Override
    public void onInvalidate() {
        // Clears only the reference; the rewarded ad the loader held is not destroyed here.
        rewardedLoader = null;
    }

    @NonNull
    @Override
    public MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }
}
