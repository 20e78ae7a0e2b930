/*
 * Stand-in for com.facebook.ads.Ad (Facebook Audience Network), not the real SDK: the app only
 * passes ads around under this type, so it declares nothing.
 */
package com.facebook.ads;

/**
 * An ad handed to an AdListener callback.
 */
public interface Ad {
}
