/*
 * Shows its interstitial the first time the ad reports loaded. The shown flag is never cleared, so
 * later load callbacks on the same instance show nothing.
 */
package com.belicode.btssongslyrics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdListener extends AdListener {

    public InterstitialAd ad;
    // Set once the ad has been shown, so the song screen's second load shows no second ad.
    public boolean shown;

    public InterstitialAdListener(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        if (!shown) {
            shown = true;
            ad.show();
        }
    }
}
