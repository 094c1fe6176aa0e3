// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad reports; the app counts its own amount. */
public class RewardItem {
}
