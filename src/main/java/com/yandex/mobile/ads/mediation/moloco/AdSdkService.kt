/*
 * Holds the Moloco initializer, the privacy configurator and one SingleFlightInitializer, and
 * starts each load request in a coroutine on the IO dispatcher. Each load builds a
 * MolocoSdkInitCoroutine around this service, so every initialization goes through the same
 * singleFlight instance.
 */
package com.yandex.mobile.ads.mediation.moloco

import android.content.Context
import com.monetization.ads.mediation.base.initialize.SingleFlightInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AdSdkService(
    val initializer: MolocoInitializer,
    private val settings: MolocoPrivacyConfigurator,
) {
    /**
     * Work runs on Dispatchers.IO, so the callback is invoked on an IO thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * There is one instance per service, and every init coroutine that load launches shares it.
     */
    val singleFlight = SingleFlightInitializer<Unit>()

    fun load(
        request: AdRequestParser,
        context: Context,
        callback: MolocoInitListener,
    ) {
        // load returns at once; the outcome reaches the callback later, from the launched
        // coroutine.
        scope.launch {
            MolocoSdkInitCoroutine(
                service = this@AdSdkService,
                callback = callback,
                request = request,
                context = context,
            ).start()
        }
    }
}
