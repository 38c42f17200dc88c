package com.wellerix.nav.security;

import com.wellerix.enterprise.crypto.EncryptUtil;
import com.google.common.base.Throwables;

import java.security.GeneralSecurityException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CryptoUtil {
  private static final Logger LOG = LoggerFactory.getLogger(CryptoUtil.class);

  /**
   * Retrieve a clear text string from a "sensitive" parameter condoned by Navigator.
   * @param cipherText Cipher text string from a "sensitive" parameter condoned by Navigator.
   * @return Clear text string
   */
  public static String getClearText(String cipherText) {
    // When this variable is unset or empty, the input is returned as is, with no decryption.
    String decryptingPassword = System.getenv("MGMT_DAEMON_CREDENTIAL_PASSWORD");
    String clearText = cipherText;
    if (StringUtils.isNotEmpty(decryptingPassword)) {
      char[] decryptingPasswordChars = null;
      char[] clearChars = null;
      try {
        decryptingPasswordChars = decryptingPassword.toCharArray();
        clearChars = EncryptUtil.decrypt(decryptingPasswordChars, cipherText);
        clearText = new String(clearChars);
      } catch (GeneralSecurityException e) {
        LOG.error("Error decrypting sensitive parameter: " + e.getMessage());
        // Guava's propagate always throws, wrapping the checked exception unchecked, so a failed
        // decryption never returns the cipher text. The finally block still runs.
        Throwables.propagate(e);
      } finally {
        // Stays null if the failure happens before the array is created.
        if (decryptingPasswordChars != null) {
          EncryptUtil.cleanse(decryptingPasswordChars);
        }
        if (clearChars != null) {
          // Wipe the decrypted characters from memory.
          EncryptUtil.cleanse(clearChars);
        }
      }
    }
    return clearText;
  }
}
