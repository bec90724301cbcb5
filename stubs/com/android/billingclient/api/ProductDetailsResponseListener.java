// Stand-in for Google Play Billing's com.android.billingclient.api.ProductDetailsResponseListener (the
// Play Billing library is not served by any registry this build uses).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
  void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
