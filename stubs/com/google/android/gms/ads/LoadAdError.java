// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

/** Why an ad failed to load; the stand-in's loads do not fail. */
public class LoadAdError {
}
