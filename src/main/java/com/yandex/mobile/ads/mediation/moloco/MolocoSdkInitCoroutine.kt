/*
 * Initializes the Moloco SDK through the service's shared singleFlight and reports the outcome to
 * a MolocoInitListener. start passes isMolocoInitialized, which gives Unit once Moloco reports it
 * is initialized, and initMoloco as the work. initMoloco applies privacy flags from the request
 * defaults and then calls the service's initializer, which completes through MolocoInitCallback. A
 * Success calls onSuccess. A Failure calls onFailure with the MolocoInitError code and message, or
 * -1 and a generic message.
 */
package com.yandex.mobile.ads.mediation.moloco

import android.content.Context
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.privacy.MolocoPrivacy
import com.monetization.ads.mediation.base.initialize.SingleFlightInitializer

internal class MolocoSdkInitCoroutine(
    private val service: AdSdkService,
    private val callback: MolocoInitListener,
    private val request: AdRequestParser,
    private val context: Context,
) {

    suspend fun start() {
        val result = service.singleFlight.run(
            ::isMolocoInitialized,
        ) { onMolocoInitialized ->
            initMoloco(service, request, context, onMolocoInitialized)
        }

        when (result) {
            is SingleFlightInitializer.Result.Success -> {
                callback.onSuccess()
            }
            is SingleFlightInitializer.Result.Failure -> {
                val error = result.cause as? MolocoInitError
                if (error != null) {
                    callback.onFailure(error.code, error.message)
                } else {
                    callback.onFailure(-1, "Moloco initialization failed")
                }
            }
        }
    }

    companion object {
        private fun isMolocoInitialized() = if (Moloco.isInitialized()) { Unit } else { null }

        private fun initMoloco(
            service: AdSdkService,
            request: AdRequestParser,
            context: Context,
            callback: (SingleFlightInitializer.Result<Unit>) -> Unit,
        ) {
            // A default that is missing or not a Boolean counts as null.
            val userConsent = request.defaults["user_consent"] as? Boolean
            val ageRestrictedUser = request.defaults["age_restricted_user"] as? Boolean
            // Privacy is set only when at least one flag is present; the absent one is passed as
            // null.
            if (userConsent != null || ageRestrictedUser != null) {
                MolocoPrivacy.setPrivacy(
                    MolocoPrivacy.PrivacySettings(
                        userConsent,
                        ageRestrictedUser,
                    )
                )
            }
            // The app key is null when the request has no ad unit params.
            val appKey = request.getAdUnitParams()?.appKey
            // The application context is passed instead of the given context.
            service.initializer.initialize(context.applicationContext, appKey, MolocoInitCallback(callback))
        }
    }
}
