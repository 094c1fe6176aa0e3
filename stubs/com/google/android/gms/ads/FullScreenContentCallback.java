// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

/** Told when a full-screen ad has been shown. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }
}
