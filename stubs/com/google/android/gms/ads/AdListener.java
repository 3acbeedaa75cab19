// Stand-in for Google Mobile Ads, which is not rebuilt here: no ad network is reachable, so no ad
// ever fills. Only the members that the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
