// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesUpdatedListener (the Play
// Billing library is not served by any registry this build uses).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
  /** purchases is null when the flow ended without a purchase (for example USER_CANCELED). */
  void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
