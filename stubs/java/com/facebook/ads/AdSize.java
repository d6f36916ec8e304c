// Stand-in for the ad SDK, which is not served here: only what MainActivity calls. No ad service is reached.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
