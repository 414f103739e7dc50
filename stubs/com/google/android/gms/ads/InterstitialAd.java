// Stand-in for the Google Mobile Ads SDK (not served here): no ad network is reached, so nothing
// ever loads and isLoaded() stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /**
     * Listener is dropped, so onAdClosed never fires here, unlike the real SDK.
     */
    public void setAdListener(AdListener listener) {
    }
}
