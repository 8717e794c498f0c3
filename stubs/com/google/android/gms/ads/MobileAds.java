// Stand-in for the ad service's entry point (com.google.android.gms.ads): initialize only marks
// the service as started; no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        // Only sets a flag, unlike the library's initialization.
        initialized = true;
    }
}
