// Stand-in for the host ads SDK's default native assets: the text shown as sponsored when a network
// gives none.
package com.monetization.ads.mediation.nativeads.assets;

import android.content.Context;

public final class DefaultMediatedAssetFactory {

    public DefaultMediatedAssetFactory(Context context) {
    }

    public String makeDefaultSponsored() {
        return "Ad";
    }
}
