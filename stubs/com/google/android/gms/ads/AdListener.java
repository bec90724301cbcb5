// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (the SDK is not served by
// any registry this build uses). A banner's events; the stand-in only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(LoadAdError error) {
  }

  public void onAdOpened() {
  }

  public void onAdClosed() {
  }

  public void onAdClicked() {
  }

  public void onAdImpression() {
  }
}
