// Stand-in for Google Mobile Ads, which is not served here: the ad service is not rebuilt, so
// initialising it does nothing. Only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
