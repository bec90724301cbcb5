// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback (the SDK is
// not served by any registry this build uses). Never called: the stand-in never shows an ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

  public void onAdDismissedFullScreenContent() {
  }

  public void onAdFailedToShowFullScreenContent(AdError adError) {
  }

  public void onAdShowedFullScreenContent() {
  }

  public void onAdImpression() {
  }

  public void onAdClicked() {
  }
}
