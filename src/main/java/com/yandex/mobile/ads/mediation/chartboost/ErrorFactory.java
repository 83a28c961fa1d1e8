package com.yandex.mobile.ads.mediation.chartboost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

public final class ErrorFactory {

    /**
     * The code and description are passed on unchanged; the description may be null.
     */
    @NonNull
    public static MediatedAdRequestError createError(int code, @Nullable String description) {
        return new MediatedAdRequestError(code, description);
    }
}
