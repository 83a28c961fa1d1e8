package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.initialize.SingleFlightInitializer

/**
 * Holds the single-flight initializer that every MaticooInitCoroutine sharing this state runs
 * through.
 */
internal class MaticooInitState {
    val initializer = SingleFlightInitializer<Unit>()
}
