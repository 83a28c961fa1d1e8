/*
 * Turns Chartboost banner callbacks into calls on the responder's listener. It holds the same
 * Banner that BannerLoader built with it, so a successful load hands that view over. Load errors
 * become a MediatedAdRequestError through ErrorFactory. Show and click errors, and show requests,
 * only build a message and reach no listener. Clicks, impressions and successful loads are
 * forwarded.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.ExpirationEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

import org.jetbrains.annotations.NotNull;

public final class BannerAdListener implements BannerCallback {

    @NotNull public final BannerAdResponder bannerAdResponder;
    /**
     * This is the instance passed to onAdLoaded on success. The event's ad is used only for its
     * location.
     */
    @NotNull public final Banner banner;

    public BannerAdListener(@NotNull BannerAdResponder bannerAdResponder, @NotNull Banner banner) {
        this.bannerAdResponder = bannerAdResponder;
        this.banner = banner;
    }

    @Override
    public void onAdLoaded(@NonNull CacheEvent cacheEvent, @Nullable CacheError cacheError) {
        final String location = cacheEvent.getAd().getLocation();

        if (cacheError != null) {
            final String message = "Banner ad failed " +
                    "\"" + location + "\" " +
                    "to load with error: " + cacheError;
            // The code comes from the CacheError's code enum. The description is the exception's
            // message, or null when the error carries no exception or the message is null.
            final int errorCode = cacheError.getCode().getErrorCode();
            final Throwable exception = cacheError.getException();
            final String errorDescription = exception != null ? exception.getMessage() : null;
            final MediatedAdRequestError mediatedAdRequestError = ErrorFactory.createError(
                    errorCode,
                    errorDescription
            );
            bannerAdResponder.listener.onAdFailedToLoad(mediatedAdRequestError);
        } else {
            final String message = "Banner ad loaded: " + location;

            // Reports the stored banner rather than anything taken from the event, so the caller
            // gets the view it can attach.
            bannerAdResponder.listener.onAdLoaded(banner);
        }
    }

    @Override
    public void onAdRequestedToShow(@NonNull ShowEvent showEvent) {
        final String message = "Banner ad requested to shown " + showEvent;
    }

    @Override
    public void onAdShown(@NonNull ShowEvent showEvent, @Nullable ShowError showError) {
        final String location = showEvent.getAd().getLocation();

        if (showError != null) {
            final String message = "Banner ad failed " +
                    "\"" + location + "\" " +
                    "to show with error: " + showError;
        } else {
            final String message = "Banner  ad shown, location: \"" + location + '\"';
        }
    }

    @Override
    public void onAdClicked(@NonNull ClickEvent clickEvent, @Nullable ClickError clickError) {
        final String location = clickEvent.getAd().getLocation();

        if (clickError != null) {
            final String message = "Banner ad failed " +
                    "\"" + location + "\" " +
                    "to click with error: " + clickError;
        } else {
            // Only a click without an error is forwarded. A failed click only builds a message.
            bannerAdResponder.listener.onAdClicked();
        }
    }

    @Override
    public void onAdExpired(@NonNull ExpirationEvent expirationEvent) {
        // Expiry is left to the interface's default handling. No listener method of the responder
        // is called here.
        BannerCallback.DefaultImpls.onAdExpired(this, expirationEvent);
    }

    @Override
    public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {
        // Every recorded impression is forwarded, with no error check.
        bannerAdResponder.listener.onAdImpression();
    }
}
