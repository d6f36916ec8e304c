// Stand-in for the ad SDK, which is not served here: only what MainActivity calls. No ad service is reached.
package com.facebook.ads;

public interface Ad {
}
