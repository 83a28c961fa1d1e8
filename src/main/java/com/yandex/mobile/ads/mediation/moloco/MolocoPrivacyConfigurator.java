package com.yandex.mobile.ads.mediation.moloco;

/**
 * Held by AdSdkService; declares no members of its own here.
 */
public final class MolocoPrivacyConfigurator {}
