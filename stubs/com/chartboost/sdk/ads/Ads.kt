// Stand-in for the Chartboost SDK's ads. cache() caches for a non-blank location once the SDK has
// started, else reports a CacheError; show() on a cached ad reports requested-to-show, shown and an
// impression. Banner is a View whose click reports onAdClicked. A fullscreen ad stays on screen after
// show() until the user closes it; click() and close() stand for the user's tap on it and its close
// button.
package com.chartboost.sdk.ads

import android.content.Context
import android.widget.FrameLayout
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.Mediation
import com.chartboost.sdk.callbacks.AdCallback
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.callbacks.DismissibleAdCallback
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.RewardEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent

interface Ad {
    val location: String

    fun isCached(): Boolean

    fun cache()

    fun show()
}

private class AdState(private val ad: Ad, private val callback: AdCallback) {
    var cached = false

    /**
     * Caching here reports its result at once without fetching anything, whereas the Chartboost
     * SDK downloads the ad and calls onAdLoaded later.
     */
    fun cache() {
        val error = when {
            !Chartboost.isSdkStarted() ->
                CacheError(CacheError.Code.SESSION_NOT_STARTED, IllegalStateException("Chartboost SDK is not started"))
            ad.location.isBlank() -> CacheError(CacheError.Code.INVALID_LOCATION, null)
            else -> null
        }
        cached = error == null
        callback.onAdLoaded(CacheEvent(ad), error)
    }

    fun show(): Boolean {
        val event = ShowEvent(ad)
        callback.onAdRequestedToShow(event)
        if (!cached) {
            callback.onAdShown(event, ShowError(IllegalStateException("Ad is not cached")))
            return false
        }
        cached = false
        callback.onAdShown(event, null)
        callback.onImpressionRecorded(ImpressionEvent(ad))
        return true
    }
}

class Banner(
    context: Context,
    override val location: String,
    size: BannerSize,
    callback: BannerCallback,
    mediation: Mediation?,
) : FrameLayout(context), Ad {
    private val state = AdState(this, callback)

    init {
        minimumWidth = size.width
        minimumHeight = size.height
        setOnClickListener { callback.onAdClicked(ClickEvent(this), null) }
    }

    override fun isCached() = state.cached

    override fun cache() = state.cache()

    override fun show() {
        state.show()
    }

    enum class BannerSize(val width: Int, val height: Int) {
        STANDARD(320, 50),
        MEDIUM(300, 250),
        LEADERBOARD(728, 90),
    }
}

abstract class FullscreenAd(override val location: String, private val callback: DismissibleAdCallback) : Ad {
    private val state = AdState(this, callback)
    private var showing = false

    override fun isCached() = state.cached

    override fun cache() = state.cache()

    override fun show() {
        showing = state.show()
        if (showing) {
            onShown()
        }
    }

    protected open fun onShown() {}

    fun click() {
        if (showing) {
            callback.onAdClicked(ClickEvent(this), null)
        }
    }

    fun close() {
        if (showing) {
            showing = false
            callback.onAdDismiss(DismissEvent(this))
        }
    }
}

class Interstitial(location: String, callback: InterstitialCallback, mediation: Mediation?) :
    FullscreenAd(location, callback)

class Rewarded(location: String, private val callback: RewardedCallback, mediation: Mediation?) :
    FullscreenAd(location, callback) {
    override fun onShown() {
        callback.onRewardEarned(RewardEvent(this, 1))
    }
}
