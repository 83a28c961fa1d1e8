// Stand-in for the Chartboost SDK's ad callbacks; expiry has a default that does nothing.
package com.chartboost.sdk.callbacks

import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ExpirationEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.RewardEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent

interface AdCallback {
    fun onAdLoaded(cacheEvent: CacheEvent, cacheError: CacheError?)

    fun onAdRequestedToShow(showEvent: ShowEvent)

    fun onAdShown(showEvent: ShowEvent, showError: ShowError?)

    fun onAdClicked(clickEvent: ClickEvent, clickError: ClickError?)

    fun onImpressionRecorded(impressionEvent: ImpressionEvent)

    fun onAdExpired(expirationEvent: ExpirationEvent) {}
}

interface DismissibleAdCallback : AdCallback {
    fun onAdDismiss(dismissEvent: DismissEvent)
}

interface BannerCallback : AdCallback

interface InterstitialCallback : DismissibleAdCallback

interface RewardedCallback : DismissibleAdCallback {
    fun onRewardEarned(rewardEvent: RewardEvent)
}
