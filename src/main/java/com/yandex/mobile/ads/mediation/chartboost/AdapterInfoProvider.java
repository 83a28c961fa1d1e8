/*
 * Reports this adapter's identity to the mediation layer: a fixed adapter version, the network
 * name and the Chartboost SDK version read when asked, falling back to the text "null".
 */
package com.yandex.mobile.ads.mediation.chartboost;

import com.chartboost.sdk.Chartboost;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;

import kotlin.text.StringsKt;

public final class AdapterInfoProvider {

    public AdapterInfoProvider(AdapterConfig adapterConfig) {
    }

    /**
     * A new info object is built on every call, so the SDK version is re-read each time rather
     * than cached.
     */
    public MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("9.14.0.1")
                .setNetworkName("chartboost")
                .setNetworkSdkVersion(getNetworkSdkVersion())
                .build();
    }

    private String getNetworkSdkVersion() {
        String networkSdkVersion = null;
        try {
            networkSdkVersion = Chartboost.getSDKVersion();
        } catch (Throwable throwable) {
            // an unavailable SDK version is reported as "null"
        }
        // isBlank is true for an empty string and for whitespace-only text such as "  ", so the
        // builder never gets a null, empty or blank version.
        if (networkSdkVersion == null || StringsKt.isBlank(networkSdkVersion)) {
            networkSdkVersion = "null";
        }
        return networkSdkVersion;
    }
}
