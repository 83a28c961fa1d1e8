// Stand-in for the Moloco SDK's ad objects. A load succeeds for a non-blank bid response and fails
// with AD_LOAD_BID_FAILED otherwise; a native ad reads its assets from that response, a JSON object.
// Banner is a View that reports show success once attached to a window and a click when clicked. A
// fullscreen ad stays on screen after show() until the user closes it; click() and close() stand for
// the user's tap on it and its close button.
package com.moloco.sdk.publisher

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import org.json.JSONException
import org.json.JSONObject

class MolocoAd

class MolocoAdError(val errorType: ErrorType, val description: String?) {
    enum class ErrorType(val description: String) {
        AD_LOAD_BID_FAILED("Bid response is empty"),
        AD_LOAD_FAILED("Ad failed to load"),
        AD_SHOW_ERROR_NOT_LOADED("Ad is not loaded"),
        SDK_NOT_INITIALIZED("Moloco SDK is not initialized"),
    }

    enum class AdCreateError(val description: String) {
        SDK_INIT_WAS_NOT_COMPLETED("Moloco SDK initialization was not completed"),
        INVALID_AD_UNIT_ID("Ad unit id is blank"),
    }
}

interface AdLoad {
    val isLoaded: Boolean

    fun load(bidResponse: String, listener: Listener?)

    interface Listener {
        fun onAdLoadSuccess(molocoAd: MolocoAd)

        fun onAdLoadFailed(molocoAdError: MolocoAdError)
    }
}

interface AdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)

    fun onAdShowFailed(molocoAdError: MolocoAdError)

    fun onAdClicked(molocoAd: MolocoAd)

    fun onAdHidden(molocoAd: MolocoAd)
}

interface BannerAdShowListener : AdShowListener

interface InterstitialAdShowListener : AdShowListener

interface RewardedInterstitialAdShowListener : AdShowListener {
    fun onRewardedVideoStarted(molocoAd: MolocoAd)

    fun onRewardedVideoCompleted(molocoAd: MolocoAd)

    fun onUserRewarded(molocoAd: MolocoAd)
}

enum class BannerAdSize(val width: Int, val height: Int) {
    Standard(320, 50),
    MREC(300, 250),
    Tablet(728, 90),
}

/**
 * In this stub any non-blank bid response counts as a loaded ad, with no parsing or network
 * request, unlike the Moloco SDK.
 */
private fun loadBid(ad: MolocoAd, bidResponse: String, listener: AdLoad.Listener?): Boolean {
    if (bidResponse.isBlank()) {
        listener?.onAdLoadFailed(MolocoAdError(MolocoAdError.ErrorType.AD_LOAD_BID_FAILED, null))
        return false
    }
    listener?.onAdLoadSuccess(ad)
    return true
}

class Banner internal constructor(context: Context, size: BannerAdSize) :
    FrameLayout(context), AdLoad {
    private val ad = MolocoAd()
    private var showListener: BannerAdShowListener? = null
    override var isLoaded = false
        private set

    init {
        minimumWidth = size.width
        minimumHeight = size.height
        setOnClickListener { showListener?.onAdClicked(ad) }
    }

    fun setAdShowListener(listener: BannerAdShowListener?) {
        showListener = listener
    }

    override fun load(bidResponse: String, listener: AdLoad.Listener?) {
        isLoaded = loadBid(ad, bidResponse, listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isLoaded) {
            showListener?.onAdShowSuccess(ad)
        }
    }

    fun destroy() {
        isLoaded = false
        showListener = null
    }
}

abstract class FullscreenAd<L : AdShowListener> internal constructor() : AdLoad {
    protected val ad = MolocoAd()
    private var showing: L? = null
    override var isLoaded = false
        protected set

    override fun load(bidResponse: String, listener: AdLoad.Listener?) {
        isLoaded = loadBid(ad, bidResponse, listener)
    }

    fun show(listener: L) {
        if (!isLoaded) {
            listener.onAdShowFailed(MolocoAdError(MolocoAdError.ErrorType.AD_SHOW_ERROR_NOT_LOADED, null))
            return
        }
        isLoaded = false
        showing = listener
        listener.onAdShowSuccess(ad)
        onShown(listener)
    }

    protected open fun onShown(listener: L) {}

    fun click() {
        showing?.onAdClicked(ad)
    }

    fun close() {
        showing?.onAdHidden(ad)
        showing = null
    }

    fun destroy() {
        isLoaded = false
        showing = null
    }
}

class InterstitialAd internal constructor() : FullscreenAd<InterstitialAdShowListener>()

class RewardedInterstitialAd internal constructor() :
    FullscreenAd<RewardedInterstitialAdShowListener>() {
    override fun onShown(listener: RewardedInterstitialAdShowListener) {
        listener.onRewardedVideoStarted(ad)
        listener.onRewardedVideoCompleted(ad)
        listener.onUserRewarded(ad)
    }
}

class NativeAd internal constructor(private val context: Context) : AdLoad {
    private val ad = MolocoAd()
    private var interactionListener: InteractionListener? = null
    override val isLoaded: Boolean
        get() = assets != null
    var assets: Assets? = null
        private set

    fun setInteractionListener(listener: InteractionListener?) {
        interactionListener = listener
    }

    override fun load(bidResponse: String, listener: AdLoad.Listener?) {
        if (bidResponse.isBlank()) {
            loadBid(ad, bidResponse, listener)
            return
        }
        val json = try {
            JSONObject(bidResponse)
        } catch (e: JSONException) {
            listener?.onAdLoadFailed(MolocoAdError(MolocoAdError.ErrorType.AD_LOAD_FAILED, "Invalid native ad markup"))
            return
        }
        assets = Assets(
            title = json.optString("title").ifEmpty { null },
            description = json.optString("description").ifEmpty { null },
            sponsorText = json.optString("sponsor").ifEmpty { null },
            callToActionText = json.optString("cta").ifEmpty { null },
            rating = if (json.has("rating")) json.getDouble("rating").toFloat() else null,
            iconUri = json.optString("icon").ifEmpty { null }?.let(Uri::parse),
            mainImageUri = json.optString("image").ifEmpty { null }?.let(Uri::parse),
            mediaView = if (json.optBoolean("video")) View(context) else null,
        )
        listener?.onAdLoadSuccess(ad)
    }

    fun handleImpression() {
        interactionListener?.onImpressionHandled()
    }

    fun handleGeneralAdClick() {
        interactionListener?.onGeneralClickHandled()
    }

    fun destroy() {
        assets = null
        interactionListener = null
    }

    class Assets(
        val title: String?,
        val description: String?,
        val sponsorText: String?,
        val callToActionText: String?,
        val rating: Float?,
        val iconUri: Uri?,
        val mainImageUri: Uri?,
        val mediaView: View?,
    )

    interface InteractionListener {
        fun onImpressionHandled()

        fun onGeneralClickHandled()
    }
}
