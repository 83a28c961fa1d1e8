// Stand-in for the Maticoo SDK's initialization settings.
package com.maticoo.sdk

class InitConfiguration private constructor(val appKey: String, logEnable: Boolean) {
    class Builder {
        private var appKey = ""
        private var logEnable = false

        fun appKey(appKey: String) = apply { this.appKey = appKey }

        fun logEnable(logEnable: Boolean) = apply { this.logEnable = logEnable }

        fun build() = InitConfiguration(appKey, logEnable)
    }
}
