// Stand-in for the Maticoo SDK's entry point: init succeeds for a non-blank app key, else it reports an
// InternalError. Like an SDK that starts with the foreground Activity, it must be called on the main
// thread and throws otherwise.
package com.maticoo.sdk.core

import android.app.Activity
import android.os.Looper
import com.maticoo.sdk.InitConfiguration
import com.maticoo.sdk.utils.error.InternalError

interface InitListener {
    fun onSuccess()

    fun onError(error: InternalError)
}

object MaticooAds {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun isInit(): Boolean = initialized

    @JvmStatic
    fun init(activity: Activity, configuration: InitConfiguration, listener: InitListener) {
        check(Looper.myLooper() == Looper.getMainLooper()) { "MaticooAds.init must be called on the main thread" }
        if (configuration.appKey.isBlank()) {
            listener.onError(InternalError(INVALID_APP_KEY, "App key is blank"))
            return
        }
        initialized = true
        listener.onSuccess()
    }

    private const val INVALID_APP_KEY = 101
}
