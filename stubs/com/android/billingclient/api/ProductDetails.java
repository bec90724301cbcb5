// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetails (the Play Billing
// library is not served by any registry this build uses): what a product query hands back and a
// purchase flow takes. Only the stand-in BillingClient makes them.
package com.android.billingclient.api;

/**
 * Keeps only the id and type, with no getters; the real class exposes them with name, prices and
 * offers.
 */
public final class ProductDetails {

  private final String productId;
  private final String productType;

  ProductDetails(String productId, String productType) {
    this.productId = productId;
    this.productType = productType;
  }
}
