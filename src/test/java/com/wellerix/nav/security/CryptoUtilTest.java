/*
 * Checks CryptoUtil.getClearText against one fixed cipher text under three settings of the
 * MGMT_DAEMON_CREDENTIAL_PASSWORD environment variable. The right password yields the clear text,
 * an absent variable returns the input unchanged, and a wrong password surfaces as a
 * RuntimeException whose cause is a GeneralSecurityException. JUnit Pioneer annotations set or
 * clear the variable for each test alone.
 */
package com.wellerix.nav.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.GeneralSecurityException;

import org.junit.jupiter.api.Test;
import org.junitpioneer.jupiter.ClearEnvironmentVariable;
import org.junitpioneer.jupiter.SetEnvironmentVariable;

public class CryptoUtilTest {
  private static final String PASSWORD = "MGMT_DAEMON_CREDENTIAL_PASSWORD";
  // printf 'pässwörd' | openssl enc -aes-256-cbc -pbkdf2 -a -A -pass pass:s3cret
  private static final String CIPHER_TEXT = "U2FsdGVkX1/cGddTbi2CNRZmFzZ8IXFEvd/55NcODt0=";

  @Test
  @SetEnvironmentVariable(key = PASSWORD, value = "s3cret")
  public void decryptsWithPassword() {
    // The expected text holds non-ASCII letters, so decoding the clear bytes with the wrong
    // charset would fail this assertion.
    assertEquals("p\u00e4ssw\u00f6rd", CryptoUtil.getClearText(CIPHER_TEXT));
  }

  @Test
  @ClearEnvironmentVariable(key = PASSWORD)
  public void returnsValueWithoutPassword() {
    assertEquals(CIPHER_TEXT, CryptoUtil.getClearText(CIPHER_TEXT));
  }

  @Test
  @SetEnvironmentVariable(key = PASSWORD, value = "wrong")
  public void wrongPasswordThrows() {
    RuntimeException e = assertThrows(RuntimeException.class, () -> CryptoUtil.getClearText(CIPHER_TEXT));
    // Only the cause's type is checked, so the wrapping exception's exact subclass and message may
    // vary.
    assertInstanceOf(GeneralSecurityException.class, e.getCause());
  }
}
