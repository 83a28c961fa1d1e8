package com.yandex.mobile.ads.mediation.moloco;

/**
 * Immutable pair of error code and message; the cause of a failed single-flight init.
 */
public final class MolocoInitError extends Exception {
    public final int code;
    public final String message;

    public MolocoInitError(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
