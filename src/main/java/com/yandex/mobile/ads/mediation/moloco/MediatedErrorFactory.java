/*
 * Turns a numeric code and a message into the mediation request error that the load listeners pass
 * to their failure callbacks.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

public abstract class MediatedErrorFactory {

    public static final MediatedAdRequestError createRequestError(MolocoAdContext context, int code, String message) {
        return new MediatedAdRequestError(code, message);
    }
}
