// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (the SDK is not served by any
// registry this build uses). An empty FrameLayout: every loadAd ends, posted to the main looper, in
// the listener's onAdFailedToLoad with a "No fill." error; nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest adRequest) {
    // An unset size or unit id passes here; the real loadAd throws for them.
    new Handler(Looper.getMainLooper()).post(() -> {
      // The listener in place when the result arrives is told, as with a real load.
      if (adListener != null) {
        adListener.onAdFailedToLoad(
            new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
      }
    });
  }

  /**
   * Does nothing, unlike the real destroy.
   */
  public void destroy() {
  }
}
