/*
 * A WebView that passes each scroll change to one optional callback, set with
 * setOnScrollChangedCallback.
 */
package com.fentalix.latabladelajaladera;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The screen's WebView, which tells a callback of its scroll changes. */
public class NestedWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScrollChange(WebView who, int l, int t, int oldL, int oldT);
    }

    OnScrollChangedCallback onScrollChangedCallback;

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldL, int oldT) {
        // The base call runs first, so the view's scroll state is already updated when the
        // callback gets the new offsets.
        super.onScrollChanged(l, t, oldL, oldT);
        if (onScrollChangedCallback != null)
            onScrollChangedCallback.onScrollChange(this, l, t, oldL, oldT);
    }
}
