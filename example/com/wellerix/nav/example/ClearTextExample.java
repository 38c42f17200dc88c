package com.wellerix.nav.example;

import com.wellerix.nav.security.CryptoUtil;

/**
 * Example: prints the clear text of each argument, decrypted with
 * MGMT_DAEMON_CREDENTIAL_PASSWORD when it is set.
 */
public class ClearTextExample {
  /**
   * Print {@link CryptoUtil#getClearText(String)} of each argument.
   * @param args Cipher texts
   */
  public static void main(String[] args) {
    // With no arguments, print usage and stop before anything is decrypted.
    if (args.length == 0) {
      System.out.println("usage: mvn -q compile exec:java -Dexec.args=\"CIPHER_TEXT...\"");
      return;
    }
    for (String arg : args) {
      // If the password variable is unset, each argument is printed unchanged.
      System.out.println(CryptoUtil.getClearText(arg));
    }
  }
}
