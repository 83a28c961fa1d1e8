// Stand-in for the host ads SDK's single-flight helper: one network start at a time, shared by every
// caller that comes while it runs. A failure is not kept, so a later run starts again.
package com.monetization.ads.mediation.base.initialize

import kotlinx.coroutines.CompletableDeferred

class SingleFlightInitializer<T> {

    sealed class Result<out T> {
        class Success<T>(val value: T) : Result<T>()

        class Failure(val cause: Throwable) : Result<Nothing>()
    }

    private val lock = Any()
    private var inFlight: CompletableDeferred<Result<T>>? = null

    suspend fun run(readyCheck: () -> T?, init: (callback: (Result<T>) -> Unit) -> Unit): Result<T> {
        readyCheck()?.let { return Result.Success(it) }
        var starts = false
        val outcome = synchronized(lock) {
            inFlight ?: CompletableDeferred<Result<T>>().also {
                inFlight = it
                starts = true
            }
        }
        if (starts) {
            val finish = { result: Result<T> ->
                synchronized(lock) { if (inFlight === outcome) inFlight = null }
                outcome.complete(result)
            }
            try {
                init { result -> finish(result) }
            } catch (throwable: Throwable) {
                finish(Result.Failure(throwable))
            }
        }
        return outcome.await()
    }
}
