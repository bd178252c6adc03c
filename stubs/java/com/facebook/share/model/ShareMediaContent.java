// Stand-in for the Facebook SDK share model (com.facebook.share.model.ShareMediaContent): the SDK is not served here; holds the photos handed to the share dialog stand-in.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class ShareMediaContent {
    public final List<SharePhoto> media;

    private ShareMediaContent(Builder builder) {
        this.media = builder.media;
    }

    public static class Builder {
        private final List<SharePhoto> media = new ArrayList<>();

        public Builder addMedium(SharePhoto medium) {
            media.add(medium);
            return this;
        }

        public ShareMediaContent build() {
            return new ShareMediaContent(this);
        }
    }
}
