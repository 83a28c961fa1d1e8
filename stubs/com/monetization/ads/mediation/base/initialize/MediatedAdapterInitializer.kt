// Stand-in for the host ads SDK's network initialization interface: the host calls initialize on the
// adapter it created and waits for the result.
package com.monetization.ads.mediation.base.initialize

import android.content.Context

interface MediatedAdapterInitializer {
    suspend fun initialize(context: Context, extras: Map<String, String>): MediatedAdapterInitializationResult
}

sealed class MediatedAdapterInitializationResult {
    data object Success : MediatedAdapterInitializationResult()

    data class Failure(val code: Int, val message: String) : MediatedAdapterInitializationResult()
}
