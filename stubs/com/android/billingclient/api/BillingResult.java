// Stand-in for Google Play Billing's com.android.billingclient.api.BillingResult (the Play Billing
// library is not served by any registry this build uses). Only the stand-in BillingClient makes them.
package com.android.billingclient.api;

public final class BillingResult {

  private final int responseCode;
  private final String debugMessage;

  /**
   * There is no public way to build one here; the real class offers BillingResult.newBuilder().
   */
  BillingResult(int responseCode, String debugMessage) {
    this.responseCode = responseCode;
    this.debugMessage = debugMessage;
  }

  /** One of the BillingClient.BillingResponseCode values. */
  public int getResponseCode() {
    return responseCode;
  }

  public String getDebugMessage() {
    return debugMessage;
  }
}
