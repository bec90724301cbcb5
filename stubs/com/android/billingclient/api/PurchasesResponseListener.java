// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesResponseListener (the
// Play Billing library is not served by any registry this build uses).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
  void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
