// Stand-in for the ad SDK, which is not served here: only what MainActivity calls. No ad service is reached.
// A banner is a plain grey view of the size's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinimumHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(0xFFDDDDDD);
    }

    public void loadAd() {
    }
}
