// Stand-in for Google Mobile Ads, which is not rebuilt here: the reward that the ad service hands
// to onRewarded. The app reads none of its members.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
