package com.yandex.mobile.ads.mediation.moloco;

/**
 * Immutable pair of error code and message.
 */
public final class ErrorInfo {
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
