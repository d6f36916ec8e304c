// Stand-in for the ad SDK, which is not served here: only what MainActivity calls. No ad service is reached.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
