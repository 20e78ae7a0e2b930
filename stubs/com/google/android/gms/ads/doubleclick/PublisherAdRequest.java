/*
 * Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdRequest (Google Ad Manager /
 * DoubleClick), not the real SDK: a request for an Ad Manager ad and its builder.
 */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
