package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request, which the ad network can't serve here. The app only
 * hands it from ConsentSDK to the ads, so it carries nothing.
 */
public class AdRequest {
}
