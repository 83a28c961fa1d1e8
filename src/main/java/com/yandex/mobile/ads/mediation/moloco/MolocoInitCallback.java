/*
 * Adapts init listener events into results for a single-flight initializer. Success becomes a
 * Success carrying Unit, and failure becomes a Failure wrapping the code and message in a
 * MolocoInitError. Each result is passed to the stored callback.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.monetization.ads.mediation.base.initialize.SingleFlightInitializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MolocoInitCallback implements MolocoInitListener {

    public final Function1 resultCallback;

    public MolocoInitCallback(Function1 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onSuccess() {
        this.resultCallback.invoke(new SingleFlightInitializer.Result.Success<>(Unit.INSTANCE));
    }

    @Override
    public final void onFailure(int code, String message) {
        this.resultCallback.invoke(new SingleFlightInitializer.Result.Failure(new MolocoInitError(code, message)));
    }
}
