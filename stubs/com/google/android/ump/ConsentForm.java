// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentForm (the consent SDK
// is not served by any registry this build uses): only its dismissal listener, which the app passes
// to UserMessagingPlatform.
package com.google.android.ump;

public interface ConsentForm {

  interface OnConsentFormDismissedListener {
    /** formError is null when the form closed without an error. */
    void onConsentFormDismissed(FormError formError);
  }
}
