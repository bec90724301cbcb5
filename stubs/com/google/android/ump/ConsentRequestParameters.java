// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentRequestParameters (the
// consent SDK is not served by any registry this build uses): built empty, as the app builds it.
package com.google.android.ump;

public final class ConsentRequestParameters {

  private ConsentRequestParameters() {
  }

  public static final class Builder {
    public Builder() {
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
