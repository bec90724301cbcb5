// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd (the SDK
// is not served by any registry this build uses). Nothing ever fills: every load ends, posted to the
// main looper, in onAdFailedToLoad with a "No fill." error, so no instance is ever handed out.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

  public static void load(Context context, String adUnitId, AdRequest adRequest,
      InterstitialAdLoadCallback loadCallback) {
    // Context, unit id and request are ignored; the real load sends the request to the ad server.
    new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(
        new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
  }

  public abstract void show(Activity activity);

  public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

  public abstract FullScreenContentCallback getFullScreenContentCallback();
}
