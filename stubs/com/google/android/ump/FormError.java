// Stand-in for Google's User Messaging Platform com.google.android.ump.FormError (the consent SDK is
// not served by any registry this build uses). The stand-in never fails, so none is ever created by
// it; the listener types name it.
package com.google.android.ump;

public class FormError {

  private final int errorCode;
  private final String message;

  public FormError(int errorCode, String message) {
    this.errorCode = errorCode;
    this.message = message;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getMessage() {
    return message;
  }
}
