/*
 * Bridges the SDK init listener to a suspended coroutine, resuming it either with Success or with
 * a Failure carrying the SDK's code and message.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.monetization.ads.mediation.base.initialize.MediatedAdapterInitializationResult;

import kotlinx.coroutines.CancellableContinuation;

public final class InitContinuationCallback implements MolocoInitListener {
    public final CancellableContinuation continuation;

    public InitContinuationCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onSuccess() {
        // Skips resuming once the continuation is no longer active, such as after cancellation or
        // an earlier resume.
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(MediatedAdapterInitializationResult.Success.INSTANCE);
        }
    }

    @Override
    public final void onFailure(int code, String message) {
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(new MediatedAdapterInitializationResult.Failure(code, message));
        }
    }
}
