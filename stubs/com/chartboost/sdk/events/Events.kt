// Stand-in for the Chartboost SDK's ad events and errors.
package com.chartboost.sdk.events

import com.chartboost.sdk.ads.Ad

class CacheEvent(val ad: Ad)

class ShowEvent(val ad: Ad)

class ClickEvent(val ad: Ad)

class ImpressionEvent(val ad: Ad)

class DismissEvent(val ad: Ad)

class ExpirationEvent(val ad: Ad)

class RewardEvent(val ad: Ad, reward: Int)

class CacheError(val code: Code, val exception: Exception?) {
    enum class Code(val errorCode: Int) { SESSION_NOT_STARTED(7), INVALID_LOCATION(8) }

    override fun toString() = "CacheError(code=$code, exception=$exception)"
}

class ShowError(val exception: Exception?) {
    override fun toString() = "ShowError(exception=$exception)"
}

class ClickError(val exception: Exception?) {
    override fun toString() = "ClickError(exception=$exception)"
}

class StartError(val code: Code, val exception: Exception?) {
    enum class Code { INVALID_CREDENTIALS }
}
