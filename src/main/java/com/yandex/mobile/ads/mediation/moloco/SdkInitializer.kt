/*
 * Turns the SDK service's callback-based start into a suspend call. The coroutine stays suspended
 * until InitContinuationCallback or one of the failure branches resumes it with a
 * MediatedAdapterInitializationResult. The extras are parsed without defaults. A missing app key
 * or placement id, or any exception thrown while starting, becomes Failure code 2.
 */
package com.yandex.mobile.ads.mediation.moloco

import android.content.Context
import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class SdkInitializer(private val sdkService: AdSdkService) {

    suspend fun initialize(
        context: Context,
        mediationExtras: Map<String, String>,
    ): MediatedAdapterInitializationResult = suspendCancellableCoroutine { continuation ->
        val request = AdRequestParser(emptyMap(), mediationExtras)

        try {
            // Missing app key or placement id fails with code 2 before the SDK is called.
            if (request.getAdUnitParams() == null) {
                // After the caller cancels, isActive is false and the resume is skipped.
                if (continuation.isActive) {
                    continuation.resume(
                        MediatedAdapterInitializationResult.Failure(
                            2,
                            "Moloco identifiers are null",
                        )
                    )
                }
                return@suspendCancellableCoroutine
            }

            // Only the application context is handed on, so the SDK keeps no reference to the
            // caller's Activity.
            sdkService.load(request, context.applicationContext, InitContinuationCallback(continuation))
        } catch (throwable: Throwable) {
            // If initialize throws after its callback already resumed, this guard prevents a
            // second resume.
            if (continuation.isActive) {
                // If the exception has no message, the fixed fallback text is used instead.
                continuation.resume(
                    MediatedAdapterInitializationResult.Failure(
                        2,
                        throwable.message ?: "Failed to initialize Moloco SDK",
                    )
                )
            }
        }
    }
}
