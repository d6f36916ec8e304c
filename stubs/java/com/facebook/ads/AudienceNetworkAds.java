// Stand-in for the ad SDK, which is not served here: only what MainActivity calls. No ad service is reached.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
