// Stand-in for the Moloco SDK's privacy settings: it keeps the settings given.
package com.moloco.sdk.publisher.privacy

object MolocoPrivacy {
    @Volatile
    @JvmStatic
    var privacySettings: PrivacySettings? = null
        private set

    @JvmStatic
    fun setPrivacy(settings: PrivacySettings) {
        privacySettings = settings
    }

    class PrivacySettings(val isUserConsent: Boolean?, val isAgeRestrictedUser: Boolean?)
}
