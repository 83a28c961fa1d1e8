// Stand-in for the host ads SDK's wrapper of a network's own ad object, as getAdObject() hands it out.
package com.monetization.ads.mediation.base.model;

public final class MediatedAdObject {

    private final Object ad;
    private final MediatedAdObjectInfo info;

    public MediatedAdObject(Object ad, MediatedAdObjectInfo info) {
        this.ad = ad;
        this.info = info;
    }

    public Object getAd() {
        return ad;
    }

    public MediatedAdObjectInfo getInfo() {
        return info;
    }
}
