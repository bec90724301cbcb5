// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClientStateListener (the
// Play Billing library is not served by any registry this build uses).
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult billingResult);

  void onBillingServiceDisconnected();
}
