package com.belicode.btssongslyrics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdListener extends AdListener {

    public InterstitialAd ad;
    // Set once an ad has been shown, so the later loads wait and no ad follows a closed one.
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

    @Override
    public void onAdClosed() {
        // Requests the next ad once the shown one is closed.
        ad.loadAd(new AdRequest.Builder().build());
    }
}
