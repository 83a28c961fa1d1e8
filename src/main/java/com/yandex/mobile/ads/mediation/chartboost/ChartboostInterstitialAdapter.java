/*
 * Validates the request extras and reports error code 2 through the listener when they are
 * unusable. Otherwise it builds a new InterstitialLoader with its own SdkInitializer and helpers
 * and starts the load with a responder wrapping the listener. isLoaded and showInterstitial both
 * go through the loader kept in a public field, so they do nothing useful before a load or after
 * onInvalidate.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.ads.Interstitial;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter;

import java.util.Map;

/**
 * Interstitial adapter that the host creates by class name: loads through InterstitialLoader and
 * shows the ad once it is cached.
 */
public final class ChartboostInterstitialAdapter extends MediatedInterstitialAdapter {

    @NonNull
    private final AdapterInfoProvider adapterInfoProvider = new AdapterInfoProvider(new AdapterConfig());
    @Nullable
    public InterstitialLoader interstitialLoader;

    @Override
    public void loadInterstitial(@NonNull Context context, @NonNull MediatedInterstitialAdapterListener listener,
                                 @NonNull Map<String, ?> localExtras, @NonNull Map<String, String> serverExtras) {
        final ChartboostRequest request = new ChartboostRequest(localExtras, serverExtras);
        if (!request.isValid()) {
            listener.onInterstitialFailedToLoad(ErrorFactory.createError(2, "Invalid ad request parameters"));
            return;
        }
        // Each call replaces any earlier loader, so isLoaded and show always refer to the latest
        // request.
        interstitialLoader = new InterstitialLoader(context, new SdkInitializer(new ConsentSettings()),
                new InterstitialFactory(), new MediationProvider(), new AdLoadScheduler());
        interstitialLoader.loadInterstitial(request.appId, request.appSignature, request.location,
                request.userConsent, request.ageRestrictedUser,
                adapterInfoProvider.getAdapterInfo().getNetworkSdkVersion(), new InterstitialAdResponder(listener));
    }

    @Override
    public boolean isLoaded() {
        // This is false before any load, after onInvalidate, while the loader has no interstitial
        // yet, and whenever the SDK reports it as not cached.
        final Interstitial interstitial = interstitialLoader != null ? interstitialLoader.interstitial : null;
        return interstitial != null && interstitial.isCached();
    }

    @Override
    public void showInterstitial(@NonNull Activity activity) {
        // Without a loader nothing happens and no callback is made. The Activity argument is not
        // used; showIfCached decides whether the ad is shown.
        if (interstitialLoader != null) {
            interstitialLoader.showIfCached();
        }
    }

    @Override
    public void onInvalidate() {
        // Drops only the loader reference; the interstitial it held is not destroyed here.
        interstitialLoader = null;
    }

    @NonNull
    @Override
    public MediatedAdapterInfo getAdapterInfo() {
        return adapterInfoProvider.getAdapterInfo();
    }
}
