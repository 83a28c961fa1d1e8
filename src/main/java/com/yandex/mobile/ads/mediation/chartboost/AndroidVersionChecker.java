/*
 * Tells whether the device runs API level O or newer; the banner, interstitial and rewarded
 * loaders each check this first.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.os.Build;

public final class AndroidVersionChecker {

    public static boolean isSupportedVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
