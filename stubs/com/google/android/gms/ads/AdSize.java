// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (the SDK is not served by any
// registry this build uses). Only the standard banner size is used.
package com.google.android.gms.ads;

public final class AdSize {

  /**
   * Carries no size; the real BANNER is 320x50 dp.
   */
  public static final AdSize BANNER = new AdSize();

  private AdSize() {
  }
}
