// Stand-in for the ad service's banner view (com.google.android.gms.ads): no ad network is reached
// here; the view only records the requests it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdRequest lastRequest;
    public int requestCount;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only records the request; the real view fetches an ad.
        lastRequest = request;
        requestCount++;
    }
}
