package com.yandex.mobile.ads.mediation.maticoo

import com.maticoo.sdk.core.InitListener
import com.maticoo.sdk.utils.error.InternalError
import com.monetization.ads.mediation.base.initialize.SingleFlightInitializer

/**
 * Hands the SDK's init outcome to the single-flight callback; an error becomes the failure's cause.
 */
internal class SdkInitListener(
    private val callback: (SingleFlightInitializer.Result<Unit>) -> Unit,
) : InitListener {
    override fun onSuccess() {
        callback(SingleFlightInitializer.Result.Success(Unit))
    }

    override fun onError(error: InternalError) {
        callback(SingleFlightInitializer.Result.Failure(error))
    }
}
