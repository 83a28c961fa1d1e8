/*
 * Turns Chartboost interstitial callbacks into calls on the responder's listener. Successful
 * loads, shows and clicks are forwarded. Dismissals and impressions are always forwarded. Load
 * errors become a MediatedAdRequestError through ErrorFactory. Show and click errors, and show
 * requests, only build a message. InterstitialLoader creates one adapter per load.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ExpirationEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class InterstitialCallbackAdapter implements InterstitialCallback {

    /**
     * Every forwarded event goes to this responder's listener field.
     */
    public final InterstitialAdResponder interstitialAdResponder;

    public InterstitialCallbackAdapter(@NonNull InterstitialAdResponder interstitialAdResponder) {
        this.interstitialAdResponder = interstitialAdResponder;
    }

    @Override
    public void onAdRequestedToShow(@NonNull ShowEvent showEvent) {
        final String message = "Interstitial ad requested to shown " + showEvent;
    }

    @Override
    public void onAdShown(@NonNull ShowEvent showEvent, @Nullable ShowError showError) {
        final String location = showEvent.getAd().getLocation();

        if (showError != null) {
            final String message =
                    "Interstitial ad failed \"" + location + "\" to show with error: " + showError.getException();
        } else {
            // Reported only when the show finished without error. A failed show reaches no
            // listener.
            interstitialAdResponder.listener.onInterstitialShown();
        }
    }

    @Override
    public void onAdLoaded(@NonNull CacheEvent cacheEvent, @Nullable CacheError cacheError) {
        final String location = cacheEvent.getAd().getLocation();

        if (cacheError != null) {
            final String message =
                    "Interstitial ad failed \"" + location + "\" to load with error: " + cacheError.getException();
            // The code comes from the CacheError's code enum. The description is the exception's
            // message, or null when there is no exception or it has no message.
            final int errorCode = cacheError.getCode().getErrorCode();
            final Throwable exception = cacheError.getException();
            final String errorDescription = exception != null ? exception.getMessage() : null;
            final MediatedAdRequestError mediatedAdRequestError = ErrorFactory.createError(
                    errorCode,
                    errorDescription
            );
            // A failed cache ends the load. Any instance the loader stored stays in place, but it
            // is not cached, so showIfCached will not show it.
            interstitialAdResponder.listener.onInterstitialFailedToLoad(mediatedAdRequestError);
        } else {
            final String message = "Interstitial ad loaded: " + location;
            // This asynchronous success follows a cache() call from InterstitialLoader. An ad that
            // was already cached is reported by the loader instead.
            interstitialAdResponder.listener.onInterstitialLoaded();
        }
    }

    @Override
    public void onAdClicked(@NonNull ClickEvent clickEvent, @Nullable ClickError clickError) {
        final String location = clickEvent.getAd().getLocation();

        if (clickError != null) {
            final String message =
                    "Interstitial ad failed \"" + location + "\" to click with error: " + clickError.getException();
        } else {
            // Only a click without an error is forwarded.
            interstitialAdResponder.listener.onInterstitialClicked();
        }
    }

    @Override
    public void onAdDismiss(@NonNull DismissEvent dismissEvent) {
        // Forwarded with no inspection of the event.
        interstitialAdResponder.listener.onInterstitialDismissed();
    }

    @Override
    public void onAdExpired(@NonNull ExpirationEvent expirationEvent) {
        // Expiry is left to the interface's default handling. No listener method of the responder
        // is called here.
        InterstitialCallback.DefaultImpls.onAdExpired(this, expirationEvent);
    }

    @Override
    public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {
        // Every recorded impression is forwarded, with no error check.
        interstitialAdResponder.listener.onAdImpression();
    }
}
