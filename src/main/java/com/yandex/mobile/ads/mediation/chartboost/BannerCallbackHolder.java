/*
 * Forwards each of the six Chartboost banner events to a callback that can be assigned after the
 * Banner is built. Every method reads the callback field at the moment its event arrives.
 * Assigning it therefore takes effect from the next event, and setting it back to null stops
 * forwarding again.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.ExpirationEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

/**
 * The Banner's callback, created before the real one can be; once callback is set it gets every
 * event, and events before that are dropped.
 */
public final class BannerCallbackHolder implements BannerCallback {

    /**
     * The owner writes this once its real callback exists; while it is null, each event is
     * dropped.
     */
    @Nullable
    public BannerCallback callback;

    /**
     * The error argument is passed on as received, null included, so the real callback tells
     * success from failure.
     */
    @Override
    public void onAdLoaded(@NonNull CacheEvent cacheEvent, @Nullable CacheError cacheError) {
        if (callback != null) {
            callback.onAdLoaded(cacheEvent, cacheError);
        }
    }

    @Override
    public void onAdRequestedToShow(@NonNull ShowEvent showEvent) {
        if (callback != null) {
            callback.onAdRequestedToShow(showEvent);
        }
    }

    /**
     * Shown events reach the callback only if it was assigned before the SDK reports them.
     */
    @Override
    public void onAdShown(@NonNull ShowEvent showEvent, @Nullable ShowError showError) {
        if (callback != null) {
            callback.onAdShown(showEvent, showError);
        }
    }

    @Override
    public void onAdClicked(@NonNull ClickEvent clickEvent, @Nullable ClickError clickError) {
        if (callback != null) {
            callback.onAdClicked(clickEvent, clickError);
        }
    }

    @Override
    public void onAdExpired(@NonNull ExpirationEvent expirationEvent) {
        if (callback != null) {
            callback.onAdExpired(expirationEvent);
        }
    }

    /**
     * Same null check as the other events: an impression recorded before assignment is lost.
     */
    @Override
    public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {
        if (callback != null) {
            callback.onImpressionRecorded(impressionEvent);
        }
    }
}
