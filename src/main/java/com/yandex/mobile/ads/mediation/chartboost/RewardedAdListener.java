/*
 * Turns Chartboost rewarded-ad callbacks into calls on the responder's listener. Successful loads,
 * shows and clicks are forwarded, and so are dismissals, impressions and earned rewards. Load
 * errors become a MediatedAdRequestError through ErrorFactory. Show and click errors, and show
 * requests, only build a message. RewardedLoader creates one listener per load.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ExpirationEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class RewardedAdListener implements RewardedCallback {

    /**
     * Every forwarded event goes to this responder's listener field.
     */
    public final RewardedAdResponder rewardedAdResponder;

    public RewardedAdListener(RewardedAdResponder rewardedAdResponder) {
        this.rewardedAdResponder = rewardedAdResponder;
    }

    @Override
    public void onAdRequestedToShow(@NonNull ShowEvent showEvent) {
        final String message = "Rewarded ad requested to shown " + showEvent;
    }

    @Override
    public void onAdShown(@NonNull ShowEvent showEvent, @Nullable ShowError showError) {
        final String location = showEvent.getAd().getLocation();

        if (showError != null) {
            final String message = "Rewarded ad failed \"" + location + "\" to show with error: " + showError;
        } else {
            // Reported only when the show finished without error.
            rewardedAdResponder.listener.onRewardedAdShown();
        }
    }

    @Override
    public void onAdLoaded(@NonNull CacheEvent cacheEvent, @Nullable CacheError cacheError) {
        final String location = cacheEvent.getAd().getLocation();

        if (cacheError != null) {
            final String message = "Rewarded ad failed \"" + location + "\" to load with error: " + cacheError;
            // The code comes from the CacheError's code enum. The description is the exception's
            // message, or null when there is no exception or it has no message.
            final int errorCode = cacheError.getCode().getErrorCode();
            final Throwable exception = cacheError.getException();
            final String errorDescription = exception != null ? exception.getMessage() : null;
            final MediatedAdRequestError mediatedAdRequestError = ErrorFactory.createError(
                    errorCode,
                    errorDescription
            );
            rewardedAdResponder.listener.onRewardedAdFailedToLoad(mediatedAdRequestError);
        } else {
            final String message = "Rewarded ad loaded: " + location;
            // This asynchronous success follows a cache() call from RewardedLoader. An ad that was
            // already cached is reported by the loader instead.
            rewardedAdResponder.listener.onRewardedAdLoaded();
        }
    }

    @Override
    public void onAdClicked(@NonNull ClickEvent clickEvent, @Nullable ClickError clickError) {
        final String location = clickEvent.getAd().getLocation();

        if (clickError != null) {
            final String message = "Rewarded ad failed \"" + location + "\" to click with error: " + clickError;
        } else {
            // Only a click without an error is forwarded.
            rewardedAdResponder.listener.onRewardedAdClicked();
        }
    }

    @Override
    public void onAdDismiss(@NonNull DismissEvent dismissEvent) {
        // Forwarded with no inspection of the event.
        rewardedAdResponder.listener.onRewardedAdDismissed();
    }

    @Override
    public void onAdExpired(@NonNull ExpirationEvent expirationEvent) {
        // Expiry is left to the interface's default handling. No listener method of the responder
        // is called here.
        RewardedCallback.DefaultImpls.onAdExpired(this, expirationEvent);
    }

    @Override
    public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {
        // Every recorded impression is forwarded, with no error check.
        rewardedAdResponder.listener.onAdImpression();
    }

    @Override
    public void onRewardEarned(@NonNull RewardEvent rewardEvent) {
        // The RewardEvent is not read. The listener always receives null as the reward argument.
        rewardedAdResponder.listener.onRewarded(null);
    }
}
