// Stand-in for the Chartboost SDK's data use consents: GDPR and COPPA.
package com.chartboost.sdk.privacy.model

abstract class DataUseConsent(val privacyStandard: String, val consent: Any)

class GDPR(consent: GDPR_CONSENT) : DataUseConsent("gdpr", consent) {
    @Suppress("ClassName")
    enum class GDPR_CONSENT { NON_BEHAVIORAL, BEHAVIORAL }
}

class COPPA(isChildDirected: Boolean) : DataUseConsent("coppa", isChildDirected)
