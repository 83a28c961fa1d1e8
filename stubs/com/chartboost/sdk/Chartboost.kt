// Stand-in for the Chartboost SDK's entry point: it starts for a non-blank app id and signature,
// reports its own version and keeps the data use consents given.
package com.chartboost.sdk

import android.content.Context
import com.chartboost.sdk.events.StartError
import com.chartboost.sdk.privacy.model.DataUseConsent
import java.util.concurrent.ConcurrentHashMap

class Mediation(mediationType: String, libraryVersion: String, adapterVersion: String)

fun interface StartCallback {
    fun onStartCompleted(startError: StartError?)
}

object Chartboost {
    private var sdkVersion = "9.14.0"

    @Volatile
    private var started = false
    private val consents = ConcurrentHashMap<String, DataUseConsent>()

    @JvmStatic
    fun getSDKVersion(): String = sdkVersion

    @JvmStatic
    fun isSdkStarted(): Boolean = started

    @JvmStatic
    fun startWithAppId(context: Context, appId: String, appSignature: String, callback: StartCallback) {
        // This stub finishes the start at once, inside the call and with no network request,
        // whereas the Chartboost SDK reports completion later.
        if (appId.isBlank() || appSignature.isBlank()) {
            callback.onStartCompleted(
                StartError(StartError.Code.INVALID_CREDENTIALS, IllegalArgumentException("App id and signature are required")),
            )
            return
        }
        started = true
        callback.onStartCompleted(null)
    }

    @JvmStatic
    fun addDataUseConsent(context: Context, consent: DataUseConsent) {
        consents[consent.privacyStandard] = consent
    }

    @JvmStatic
    fun getDataUseConsent(context: Context, privacyStandard: String): DataUseConsent? = consents[privacyStandard]
}
