/*
 * Builds a standard banner view in code, appends it to the given layout and requests an ad at
 * once.
 */
package com.belicode.btssongslyrics;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBannerHelper {

    // Puts a banner into the given layout and requests an ad for it.
    public static void loadBanner(Context context, LinearLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Appended after any existing children, so the banner is child 0 only when the layout
        // starts empty.
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
