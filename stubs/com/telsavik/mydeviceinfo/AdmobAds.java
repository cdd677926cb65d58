/*
 * Plain stand-in for the ad service: the screens ask it for a banner or an interstitial ad, and it
 * shows none.
 */
package com.telsavik.mydeviceinfo;

import android.app.Activity;

public class AdmobAds {

    public static void showBannerAd(Activity activity) {
    }

    public static void showInterstitialAd(Activity activity) {
    }
}
