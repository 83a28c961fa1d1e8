/*
 * Reads one request's Chartboost credentials and consent flags from the two extras maps, and
 * decides whether the credentials are complete enough to load.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import kotlin.text.StringsKt;

/**
 * One request's extras: app id, signature and location from the server extras, consent flags from
 * the local extras (Booleans only; anything else counts as absent).
 */
final class ChartboostRequest {

    @Nullable final String appId;
    @Nullable final String appSignature;
    @Nullable final String location;
    @Nullable final Boolean userConsent;
    @Nullable final Boolean ageRestrictedUser;

    /**
     * Values are read once at construction. Later changes to either map do not affect this
     * request.
     */
    ChartboostRequest(@NonNull Map<String, ?> localExtras, @NonNull Map<String, String> serverExtras) {
        appId = serverExtras.get("app_id");
        appSignature = serverExtras.get("app_signature");
        location = serverExtras.get("location");
        userConsent = readBoolean(localExtras, "user_consent");
        ageRestrictedUser = readBoolean(localExtras, "age_restricted_user");
    }

    /**
     * All three server values must be non-blank. The consent flags are optional and never make a
     * request invalid.
     */
    boolean isValid() {
        return isPresent(appId) && isPresent(appSignature) && isPresent(location);
    }

    @Nullable
    private static Boolean readBoolean(@NonNull Map<String, ?> extras, @NonNull String key) {
        final Object value = extras.get(key);
        // A String such as true, or an Integer 1, gives null, the same as a missing key.
        return value instanceof Boolean ? (Boolean) value : null;
    }

    private static boolean isPresent(@Nullable String value) {
        // Blank means empty or whitespace only, so a value of three spaces counts as missing.
        return value != null && !StringsKt.isBlank(value);
    }
}
