// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (not
// served by any registry this build uses). No push service: the token lives only in memory and
// deleteToken clears it.
package com.google.firebase.messaging;

public class FirebaseMessaging {

  private static FirebaseMessaging instance;

  private String token;

  private FirebaseMessaging() {
  }

  public static synchronized FirebaseMessaging getInstance() {
    if (instance == null) {
      instance = new FirebaseMessaging();
    }
    return instance;
  }

  /**
   * Returns nothing here; the real deleteToken returns a Task.
   */
  public void deleteToken() {
    token = null;
  }
}
