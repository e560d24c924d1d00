package com.belicode.btssongslyrics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdListener extends AdListener {

    public InterstitialAd ad;

    public InterstitialAdListener(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClosed() {
        // Requests the next ad once the shown one is closed.
        ad.loadAd(new AdRequest.Builder().build());
    }
}
