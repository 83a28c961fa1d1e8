/*
 * Starts Moloco SDK initialization and reports the outcome to a callback. An already initialized
 * SDK succeeds immediately. A null or blank app key fails with code 2 without calling the SDK.
 * Otherwise the SDK's asynchronous status is translated by onInitStatus.
 */
package com.yandex.mobile.ads.mediation.moloco;

import android.content.Context;

import com.moloco.sdk.publisher.Initialization;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.init.MolocoInitParams;

import kotlin.text.StringsKt;

public final class MolocoInitializer {

    public void initialize(Context context, String appKey, MolocoInitCallback callback) {
        if (Moloco.isInitialized()) {
            callback.onSuccess();
        } else if (appKey == null || StringsKt.isBlank(appKey)) {
            callback.onFailure(2, "Moloco app_key is required");
        } else {
            MolocoInitParams init = new MolocoInitParams(context, appKey, MolocoConfig.mediationInfo);
            Moloco.initialize(init, (status) -> onInitStatus(callback, status));
        }
    }

    public static final void onInitStatus(MolocoInitListener listener, MolocoInitStatus status) {
        Initialization initialization = status.getInitialization();
        boolean isSuccess = initialization == Initialization.SUCCESS;
        if (isSuccess) {
            listener.onSuccess();
        } else {
            String description = status.getDescription();
            // Any state other than SUCCESS fails with code 0, using the SDK description unless it
            // is blank.
            listener.onFailure(0, StringsKt.isBlank(description) ? "Failed to initialize Moloco SDK" : description);
        }
    }
}
