// Stand-in for the host ads SDK's native image asset: the image's address.
package com.monetization.ads.mediation.nativeads;

public final class MediatedNativeAdImage {

    private final String url;

    private MediatedNativeAdImage(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "MediatedNativeAdImage(" + url + ")";
    }

    public static final class Builder {
        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public MediatedNativeAdImage build() {
            return new MediatedNativeAdImage(url);
        }
    }
}
