/*
 * Plain stand-in for the ad service's interstitial ad: the app only declares a field of this type,
 * and no ad is shown.
 */
package com.google.android.gms.ads;

/**
 * Has no members, unlike the ad library's class, which loads and shows ads.
 */
public class InterstitialAd {
}
