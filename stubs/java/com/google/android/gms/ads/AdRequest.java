// Stand-in for the ad SDK, which is not served here: only what MainActivity calls. No ad service is reached.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder setRequestAgent(String agente) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
