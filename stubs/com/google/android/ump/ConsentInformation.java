// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentInformation (the
// consent SDK is not served by any registry this build uses): the members the app calls, with the
// public names and values of the real interface. UserMessagingPlatform hands out the one instance.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {

  void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener onSuccess,
      OnConsentInfoUpdateFailureListener onFailure);

  /** One of the {@link ConsentStatus} values. */
  int getConsentStatus();

  boolean canRequestAds();

  @interface ConsentStatus {
    int UNKNOWN = 0;
    int NOT_REQUIRED = 1;
    int REQUIRED = 2;
    int OBTAINED = 3;
  }

  interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError formError);
  }
}
