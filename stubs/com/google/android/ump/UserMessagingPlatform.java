// Stand-in for Google's User Messaging Platform entry point, com.google.android.ump.UserMessagingPlatform
// (the consent SDK is not served by any registry this build uses). It answers as for a user outside
// the regions that need consent: the status is NOT_REQUIRED, ads may be requested, and every form
// "closes at once" (its listener is called, posted to the main looper, with no error).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

  private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
        OnConsentInfoUpdateSuccessListener onSuccess,
        OnConsentInfoUpdateFailureListener onFailure) {
      // Activity and params are ignored and onFailure is never called; the real update asks a
      // server and can fail.
      new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    @Override
    public int getConsentStatus() {
      return ConsentStatus.NOT_REQUIRED;
    }

    @Override
    public boolean canRequestAds() {
      return true;
    }
  };

  private UserMessagingPlatform() {
  }

  public static ConsentInformation getConsentInformation(Context context) {
    return CONSENT_INFORMATION;
  }

  public static void loadAndShowConsentFormIfRequired(Activity activity,
      ConsentForm.OnConsentFormDismissedListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
  }

  public static void showPrivacyOptionsForm(Activity activity,
      ConsentForm.OnConsentFormDismissedListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
  }
}
