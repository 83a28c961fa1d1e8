// Stand-in for the host ads SDK's native media asset: its aspect ratio and whether it is a video.
package com.monetization.ads.mediation.nativeads;

public final class MediatedNativeAdMedia {

    private final float aspectRatio;
    private final boolean hasVideo;

    private MediatedNativeAdMedia(float aspectRatio, boolean hasVideo) {
        this.aspectRatio = aspectRatio;
        this.hasVideo = hasVideo;
    }

    @Override
    public String toString() {
        return "MediatedNativeAdMedia(aspectRatio=" + aspectRatio + ", hasVideo=" + hasVideo + ")";
    }

    public static final class Builder {
        private final float aspectRatio;
        private boolean hasVideo;

        public Builder(float aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public Builder setHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
            return this;
        }

        public MediatedNativeAdMedia build() {
            return new MediatedNativeAdMedia(aspectRatio, hasVideo);
        }
    }
}
