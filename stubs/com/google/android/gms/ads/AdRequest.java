// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (the SDK is not served by
// any registry this build uses). A request carries nothing: the stand-in never fills.
package com.google.android.gms.ads;

public class AdRequest {

  private AdRequest() {
  }

  public static class Builder {

    public Builder() {
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
