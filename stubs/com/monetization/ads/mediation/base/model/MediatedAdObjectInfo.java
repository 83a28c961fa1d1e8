// Stand-in for the host ads SDK's description of an ad object: the ad unit it came from.
package com.monetization.ads.mediation.base.model;

public final class MediatedAdObjectInfo {

    private final String adUnitId;

    private MediatedAdObjectInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static final class Builder {
        private String adUnitId;

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public MediatedAdObjectInfo build() {
            return new MediatedAdObjectInfo(adUnitId);
        }
    }
}
