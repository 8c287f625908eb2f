/* Stand-in for the AdMob SDK, which no registry here serves: it loads and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;

/** Never loads, so isLoaded stays false and the listener is never told of an ad. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Fixed false; AdMob returns true after loading.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
