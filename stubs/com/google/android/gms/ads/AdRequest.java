// Stand-in for Google Mobile Ads, which is not rebuilt here: no ad network is reachable, so no ad
// ever fills. Only the members that the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
