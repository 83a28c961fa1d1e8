/*
 * Holds one static MediationInfo; being abstract, the class can't be instantiated itself.
 */
package com.yandex.mobile.ads.mediation.moloco;

import com.moloco.sdk.publisher.MediationInfo;

public abstract class MolocoConfig {

    public static final MediationInfo mediationInfo = new MediationInfo("Yandex");
}
