/*
 * Only the two callbacks the app overrides exist here; the Google Mobile Ads class has more, such
 * as onAdFailedToLoad.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener, which is not served here. The stand-in ad never
 * loads, so neither method is called.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
