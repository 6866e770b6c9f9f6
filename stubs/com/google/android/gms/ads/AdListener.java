package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: only the close event that the app overrides.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
