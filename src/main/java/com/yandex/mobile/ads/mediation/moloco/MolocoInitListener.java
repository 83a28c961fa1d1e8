/*
 * Receives the outcome of SDK initialization: success, or failure with a code and message.
 */
package com.yandex.mobile.ads.mediation.moloco;

public interface MolocoInitListener {
    void onSuccess();
    void onFailure(int code, String message);
}
