// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (the Play Billing
// library is not served by any registry this build uses): the members the app calls, with the public
// names and values of the real library. No store is behind it: every connection succeeds, a product
// query returns the products asked for, and the store holds nothing, so a purchase flow comes back
// USER_CANCELED with no purchases and a purchase query finds nothing. Only tests change that, with
// setNextPurchaseStateForTest. Every listener is called on the main thread (posted to the main
// looper), as the real client does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BillingClient {

  /** A Purchase.PurchaseState value; UNSPECIFIED_STATE means the store holds no purchase. */
  private static volatile int purchaseStateForTest = Purchase.PurchaseState.UNSPECIFIED_STATE;

  /**
   * For tests only (nothing in the app calls it): from now on the store holds a purchase in this
   * state (Purchase.PurchaseState.PURCHASED or PENDING): the next purchase flows end with it and
   * purchase queries find it. Purchase.PurchaseState.UNSPECIFIED_STATE puts back the default
   * (nothing bought).
   */
  public static void setNextPurchaseStateForTest(int purchaseState) {
    purchaseStateForTest = purchaseState;
  }

  public static Builder newBuilder(Context context) {
    // The context is ignored; nothing here connects to Google Play.
    return new Builder();
  }

  public abstract void startConnection(BillingClientStateListener listener);

  public abstract void endConnection();

  public abstract void queryProductDetailsAsync(QueryProductDetailsParams params,
      ProductDetailsResponseListener listener);

  public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

  public abstract void queryPurchasesAsync(QueryPurchasesParams params,
      PurchasesResponseListener listener);

  public @interface BillingResponseCode {
    int SERVICE_TIMEOUT = -3;
    int FEATURE_NOT_SUPPORTED = -2;
    int SERVICE_DISCONNECTED = -1;
    int OK = 0;
    int USER_CANCELED = 1;
    int SERVICE_UNAVAILABLE = 2;
    int BILLING_UNAVAILABLE = 3;
    int ITEM_UNAVAILABLE = 4;
    int DEVELOPER_ERROR = 5;
    int ERROR = 6;
    int ITEM_ALREADY_OWNED = 7;
    int ITEM_NOT_OWNED = 8;
    int NETWORK_ERROR = 12;
  }

  public @interface ProductType {
    String INAPP = "inapp";
    String SUBS = "subs";
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    private Builder() {
    }

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      // Accepts a null listener, unlike the real builder, which rejects a missing purchases
      // listener.
      return new StandInClient(listener);
    }
  }

  private static final class StandInClient extends BillingClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    StandInClient(PurchasesUpdatedListener purchasesUpdatedListener) {
      this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
      mainHandler.post(() -> listener.onBillingSetupFinished(
          new BillingResult(BillingResponseCode.OK, "")));
    }

    /**
     * Does nothing here, whereas the real endConnection closes the service connection; later calls
     * on this client still answer as before.
     */
    @Override
    public void endConnection() {
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
        ProductDetailsResponseListener listener) {
      List<ProductDetails> productDetailsList = new ArrayList<>();
      // Every requested id comes back; the real query leaves out products the store does not know.
      for (QueryProductDetailsParams.Product product : params.getProductList()) {
        productDetailsList.add(
            new ProductDetails(product.getProductId(), product.getProductType()));
      }
      mainHandler.post(() -> listener.onProductDetailsResponse(
          new BillingResult(BillingResponseCode.OK, ""), productDetailsList));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
      // The activity and params are ignored, and no purchase screen is shown.
      int state = purchaseStateForTest;
      mainHandler.post(() -> {
        if (state == Purchase.PurchaseState.UNSPECIFIED_STATE) {
          purchasesUpdatedListener.onPurchasesUpdated(
              new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled."), null);
        } else {
          purchasesUpdatedListener.onPurchasesUpdated(
              new BillingResult(BillingResponseCode.OK, ""),
              Collections.singletonList(new Purchase(state)));
        }
      });
      return new BillingResult(BillingResponseCode.OK, "");
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params,
        PurchasesResponseListener listener) {
      // The product type is ignored, so the same purchase answers both INAPP and SUBS queries; the
      // real query returns only purchases of the requested type.
      int state = purchaseStateForTest;
      List<Purchase> purchases = state == Purchase.PurchaseState.UNSPECIFIED_STATE
          ? Collections.emptyList()
          : Collections.singletonList(new Purchase(state));
      mainHandler.post(() -> listener.onQueryPurchasesResponse(
          new BillingResult(BillingResponseCode.OK, ""), purchases));
    }
  }
}
