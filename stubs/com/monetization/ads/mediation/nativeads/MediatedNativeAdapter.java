// Stand-in for the host ads SDK's native adapter base: the host creates a subclass by class name and
// loads through it.
package com.monetization.ads.mediation.nativeads;

import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import com.monetization.ads.mediation.base.model.MediatedAdObject;

import java.util.Map;

public abstract class MediatedNativeAdapter {

    public abstract void loadAd(Context context, MediatedNativeAdapterListener listener,
                                Map<String, ?> localExtras, Map<String, String> serverExtras);

    public abstract MediatedAdapterInfo getAdapterInfo();

    public MediatedAdObject getAdObject() {
        return null;
    }
}
