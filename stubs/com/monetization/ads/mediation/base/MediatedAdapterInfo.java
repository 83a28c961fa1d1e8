// Stand-in for the host ads SDK's adapter description, built by each adapter's getAdapterInfo().
package com.monetization.ads.mediation.base;

public final class MediatedAdapterInfo {

    private final String adapterVersion;
    private final String networkName;
    private final String networkSdkVersion;

    private MediatedAdapterInfo(String adapterVersion, String networkName, String networkSdkVersion) {
        this.adapterVersion = adapterVersion;
        this.networkName = networkName;
        this.networkSdkVersion = networkSdkVersion;
    }

    public String getAdapterVersion() {
        return adapterVersion;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkSdkVersion() {
        return networkSdkVersion;
    }

    @Override
    public String toString() {
        return "MediatedAdapterInfo(adapterVersion=" + adapterVersion + ", networkName=" + networkName
                + ", networkSdkVersion=" + networkSdkVersion + ")";
    }

    public static final class Builder {
        private String adapterVersion;
        private String networkName;
        private String networkSdkVersion;

        public Builder setAdapterVersion(String adapterVersion) {
            this.adapterVersion = adapterVersion;
            return this;
        }

        public Builder setNetworkName(String networkName) {
            this.networkName = networkName;
            return this;
        }

        public Builder setNetworkSdkVersion(String networkSdkVersion) {
            this.networkSdkVersion = networkSdkVersion;
            return this;
        }

        public MediatedAdapterInfo build() {
            return new MediatedAdapterInfo(adapterVersion, networkName, networkSdkVersion);
        }
    }
}
