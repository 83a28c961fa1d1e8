// Stand-in for the host ads SDK's native ad assets, as an adapter builds them.
package com.monetization.ads.mediation.nativeads;

public final class MediatedNativeAdAssets {

    private final Builder builder;

    private MediatedNativeAdAssets(Builder builder) {
        this.builder = builder;
    }

    public String getTitle() {
        return builder.title;
    }

    public String getBody() {
        return builder.body;
    }

    public String getSponsored() {
        return builder.sponsored;
    }

    public String getCallToAction() {
        return builder.callToAction;
    }

    public String getRating() {
        return builder.rating;
    }

    public MediatedNativeAdImage getIcon() {
        return builder.icon;
    }

    public MediatedNativeAdImage getImage() {
        return builder.image;
    }

    public MediatedNativeAdMedia getMedia() {
        return builder.media;
    }

    @Override
    public String toString() {
        return "MediatedNativeAdAssets(title=" + builder.title + ", body=" + builder.body + ", sponsored="
                + builder.sponsored + ", callToAction=" + builder.callToAction + ", rating=" + builder.rating
                + ", icon=" + builder.icon + ", image=" + builder.image + ", media=" + builder.media + ")";
    }

    public static final class Builder {
        private String title;
        private String body;
        private String sponsored;
        private String callToAction;
        private String rating;
        private MediatedNativeAdImage icon;
        private MediatedNativeAdImage image;
        private MediatedNativeAdMedia media;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setSponsored(String sponsored) {
            this.sponsored = sponsored;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setRating(String rating) {
            this.rating = rating;
            return this;
        }

        public Builder setIcon(MediatedNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public Builder setImage(MediatedNativeAdImage image) {
            this.image = image;
            return this;
        }

        public Builder setMedia(MediatedNativeAdMedia media) {
            this.media = media;
            return this;
        }

        public MediatedNativeAdAssets build() {
            return new MediatedNativeAdAssets(this);
        }
    }
}
