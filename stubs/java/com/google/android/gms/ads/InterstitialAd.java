// Stand-in for the ad SDK, which is not served here: only what MainActivity calls. No ad service is reached.
// The interstitial is loaded after loadAd, and show() hands straight on to onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    AdListener listener;
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
