/*
 * Applies privacy consent to the Chartboost SDK on every load request, and asks it to start at
 * most once per process. GDPR and COPPA settings are added only for non-null flags, then a shared
 * static flag decides whether startSdk runs. onStartResult only builds messages from a start
 * failure and notifies no caller.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.privacy.model.COPPA;
import com.chartboost.sdk.privacy.model.GDPR;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SdkInitializer {
    public final ConsentSettings consentSettings;
    // the SDK start is requested only once per process
    public static final AtomicBoolean sdkStartRequested = new AtomicBoolean();

    public SdkInitializer(ConsentSettings consentSettings) {
        this.consentSettings = consentSettings;
    }

    /**
     * Consent is applied before the start check on every call, so later requests still add their
     * settings after the SDK has started.
     */
    public void initialize(
            @NonNull Context context,
            @NonNull String appId,
            @NonNull String appSignature,
            @Nullable Boolean isUserConsent,
            @Nullable Boolean isAgeRestrictedUser
    ) {
        final Context applicationContext = context.getApplicationContext();
        if (isUserConsent != null) {
            // true maps to BEHAVIORAL and false to NON_BEHAVIORAL. With null, no GDPR setting is
            // added at all.
            final GDPR.GDPR_CONSENT consent = isUserConsent.booleanValue()
                    ? GDPR.GDPR_CONSENT.BEHAVIORAL
                    : GDPR.GDPR_CONSENT.NON_BEHAVIORAL;
            Chartboost.addDataUseConsent(applicationContext, new GDPR(consent));
        }
        if (isAgeRestrictedUser != null) {
            // Added only when the flag is known; the Boolean is passed as given.
            Chartboost.addDataUseConsent(applicationContext, new COPPA(isAgeRestrictedUser));
        }
        // The flag is static and set atomically. Only the first caller across all instances and
        // threads reaches startSdk, and the flag is never reset, so later calls skip starting even
        // if that first start failed.
        if (sdkStartRequested.compareAndSet(false, true)) {
            startSdk(context, appId, appSignature);
        }
    }

    /**
     * Also skips the start when the SDK reports it is already running. The result comes back
     * through onStartResult.
     */
    public static void startSdk(
            @NonNull Context context,
            @NonNull String appId,
            @NonNull String appSignature
    ) {
        if (!Chartboost.isSdkStarted()) {
            Chartboost.startWithAppId(
                    context,
                    appId,
                    appSignature,
                    startError -> onStartResult(appId, appSignature, startError)
            );
        }
    }

    /**
     * A null startError means success, and then nothing is done. On failure the code, the
     * exception message and the app credentials are only put into strings.
     */
    public static void onStartResult(String appId, String appSignature, StartError startError) {
        if (startError != null) {
            final StartError.Code errorCode = startError.getCode();
            final Throwable exception = startError.getException();
            final String errorDescription = exception != null ? exception.getMessage() : null;
            final String message = "Chartboost SDK initialization failed: " +
                    "code = " + errorCode + ", " +
                    "exception = " + errorDescription + ", " +
                    "appId = " + appId + ", " +
                    "appSignature = " + appSignature;
            if (startError.getException() != null) {
                final String exceptionMessage =
                        "Chartboost init exception: " + startError.getException().getMessage();
            }
        }
    }
}
