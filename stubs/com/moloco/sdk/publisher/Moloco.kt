// Stand-in for the Moloco SDK's entry point: initialization, bidder tokens and ad creation. It serves
// no ads: a non-blank app key starts it, a token is made from its input, and ads come from the bid
// response that a load is given.
package com.moloco.sdk.publisher

import android.content.Context
import com.moloco.sdk.publisher.init.MolocoInitParams

class MediationInfo(val name: String)

enum class Initialization { SUCCESS, FAILURE }

class MolocoInitStatus(val initialization: Initialization, val description: String)

fun interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(status: MolocoInitStatus)
}

fun interface BidTokenListener {
    fun onBidTokenResult(bidToken: String, errorType: MolocoAdError.ErrorType?)
}

object Moloco {
    @Volatile
    private var context: Context? = null

    @Volatile
    private var appKey: String? = null

    @JvmStatic
    fun isInitialized(): Boolean = context != null

    /**
     * Initialization here only checks the app key and reports at once, whereas the Moloco SDK
     * contacts its servers before reporting.
     */
    @JvmStatic
    fun initialize(params: MolocoInitParams, listener: MolocoInitializationListener) {
        if (params.appKey.isBlank()) {
            listener.onMolocoInitializationStatus(MolocoInitStatus(Initialization.FAILURE, "App key is blank"))
            return
        }
        appKey = params.appKey
        context = params.context.applicationContext
        listener.onMolocoInitializationStatus(MolocoInitStatus(Initialization.SUCCESS, ""))
    }

    @JvmStatic
    fun getBidToken(mediationInfo: MediationInfo, context: Context, listener: BidTokenListener) {
        if (!isInitialized()) {
            listener.onBidTokenResult("", MolocoAdError.ErrorType.SDK_NOT_INITIALIZED)
            return
        }
        listener.onBidTokenResult("${mediationInfo.name}:$appKey:${context.packageName}", null)
    }

    fun createMolocoBanner(
        mediationInfo: MediationInfo,
        adUnitId: String,
        size: BannerAdSize,
        callback: (Banner?, MolocoAdError.AdCreateError?) -> Unit,
    ) = create(adUnitId, callback) { Banner(it, size) }

    fun createInterstitial(
        mediationInfo: MediationInfo,
        adUnitId: String,
        callback: (InterstitialAd?, MolocoAdError.AdCreateError?) -> Unit,
    ) = create(adUnitId, callback) { InterstitialAd() }

    fun createRewardedInterstitial(
        mediationInfo: MediationInfo,
        adUnitId: String,
        callback: (RewardedInterstitialAd?, MolocoAdError.AdCreateError?) -> Unit,
    ) = create(adUnitId, callback) { RewardedInterstitialAd() }

    fun createNativeAd(
        mediationInfo: MediationInfo,
        adUnitId: String,
        callback: (NativeAd?, MolocoAdError.AdCreateError?) -> Unit,
    ) = create(adUnitId, callback) { NativeAd(it) }

    private fun <A> create(
        adUnitId: String,
        callback: (A?, MolocoAdError.AdCreateError?) -> Unit,
        factory: (Context) -> A,
    ) {
        val context = context
        when {
            context == null -> callback(null, MolocoAdError.AdCreateError.SDK_INIT_WAS_NOT_COMPLETED)
            adUnitId.isBlank() -> callback(null, MolocoAdError.AdCreateError.INVALID_AD_UNIT_ID)
            else -> callback(factory(context), null)
        }
    }
}
