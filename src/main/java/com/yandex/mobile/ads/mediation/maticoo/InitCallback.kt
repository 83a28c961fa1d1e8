package com.yandex.mobile.ads.mediation.maticoo

/**
 * Receives the outcome of one MaticooInitCoroutine start.
 */
internal interface InitCallback {
    fun onSuccess()

    fun onFailure(code: Int, message: String)
}
