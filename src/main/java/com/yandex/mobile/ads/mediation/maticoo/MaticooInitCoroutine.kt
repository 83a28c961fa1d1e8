/*
 * Runs Maticoo SDK initialization through the single-flight initializer kept in the init state and
 * reports the outcome to an InitCallback. start suspends on holder.initializer.run, passing
 * isSdkReady as its first argument and, as the work, initSdk, which starts the SDK and completes
 * through SdkInitListener. A Success result calls onSuccess. A Failure calls onFailure with the
 * SDK's own error code and message when it has them.
 */
package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import com.maticoo.sdk.InitConfiguration
import com.maticoo.sdk.core.MaticooAds
import com.maticoo.sdk.utils.error.InternalError
import com.monetization.ads.mediation.base.initialize.SingleFlightInitializer

internal class MaticooInitCoroutine(
    private val holder: MaticooInitState,
    private val callback: InitCallback,
    private val activity: Activity,
    private val appKey: String,
) {
    companion object {
        private fun initSdk(
            holder: MaticooInitState,
            activity: Activity,
            appKey: String,
            callback: (SingleFlightInitializer.Result<Unit>) -> Unit,
        ) {
            // Every init call turns on SDK logging and builds its configuration from the app key
            // alone.
            MaticooAds.init(
                activity,
                InitConfiguration.Builder()
                    .appKey(appKey)
                    .logEnable(true)
                    .build(),
                SdkInitListener(callback),
            )
        }

        /**
         * Gives Unit when MaticooAds reports it is initialized and null otherwise; this nullable
         * shape is what run takes as its first argument.
         */
        private fun isSdkReady() = if (MaticooAds.isInit()) { Unit } else { null }
    }

    suspend fun start() {
        val result = holder.initializer.run(::isSdkReady) { callback ->
            initSdk(holder, activity, appKey, callback)
        }
        when (result) {
            is SingleFlightInitializer.Result.Success ->
                callback.onSuccess()
            is SingleFlightInitializer.Result.Failure -> {
                // A failure whose cause is not an InternalError has no SDK code, so it falls back
                // to -1 and a generic message.
                val error = result.cause as? InternalError
                if (error != null) {
                    callback.onFailure(error.errorCode, error.errorMessage)
                } else {
                    callback.onFailure(-1, "Maticoo initialization failed")
                }
            }
        }
    }
}
