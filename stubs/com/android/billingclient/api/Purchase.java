// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase (the Play Billing library
// is not served by any registry this build uses): only its state. Only the stand-in BillingClient
// makes them.
package com.android.billingclient.api;

public class Purchase {

  private final int purchaseState;

  Purchase(int purchaseState) {
    this.purchaseState = purchaseState;
  }

  /** One of the {@link PurchaseState} values. */
  public int getPurchaseState() {
    return purchaseState;
  }

  public @interface PurchaseState {
    int UNSPECIFIED_STATE = 0;
    int PURCHASED = 1;
    int PENDING = 2;
  }
}
