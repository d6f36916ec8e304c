// Stand-in for the ad SDK, which is not served here: only what MainActivity calls. No ad service is reached.
// The interstitial is loaded after loadAd, and show() hands on to onInterstitialDisplayed, then
// onInterstitialDismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    InterstitialAdListener listener;
    boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    public static class LoadAdConfig {
        InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
