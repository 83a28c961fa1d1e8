package com.yandex.mobile.ads.mediation.maticoo

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializer

/**
 * The host's entry point for starting the Maticoo SDK. The host gives its Activity as the context;
 * every instance shares one MaticooInitState, so the SDK start is single flight.
 */
class MaticooAdapterInitializer : MediatedAdapterInitializer {

    override suspend fun initialize(
        context: Context,
        extras: Map<String, String>,
    ): MediatedAdapterInitializationResult {
        var result: MediatedAdapterInitializationResult = MediatedAdapterInitializationResult.Success
        val callback = object : InitCallback {
            override fun onSuccess() {
                result = MediatedAdapterInitializationResult.Success
            }

            override fun onFailure(code: Int, message: String) {
                result = MediatedAdapterInitializationResult.Failure(code, message)
            }
        }
        MaticooInitCoroutine(initState, callback, context as Activity, extras["app_key"].orEmpty()).start()
        return result
    }

    private companion object {
        val initState = MaticooInitState()
    }
}
