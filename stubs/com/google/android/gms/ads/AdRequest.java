// Stand-in for Google Mobile Ads' request, which is not served here: it carries nothing, as the
// stand-in AdView loads no ads. Only the members that the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
