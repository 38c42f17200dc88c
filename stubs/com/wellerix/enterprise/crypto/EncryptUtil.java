/*
 * Stand-in for EncryptUtil of the enterprise crypto library, which no registry serves.
 * Only the members CryptoUtil calls: it decrypts what
 * "openssl enc -aes-256-cbc -pbkdf2 -a -A -pass pass:PASSWORD" writes.
 */
package com.wellerix.enterprise.crypto;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
  private static final byte[] SALT_HEADER = "Salted__".getBytes(StandardCharsets.US_ASCII);
  private static final int ITERATIONS = 10000;

  /**
   * Decrypt base64 openssl output: "Salted__", an 8-byte salt, then AES-256-CBC data,
   * keyed with PBKDF2WithHmacSHA256 over the password and the salt.
   * @param password The password
   * @param cipherText The base64 cipher text
   * @return The UTF-8 clear text as chars
   * @throws GeneralSecurityException if the text is malformed or the password is wrong
   */
  public static char[] decrypt(char[] password, String cipherText) throws GeneralSecurityException {
    byte[] data;
    try {
      data = Base64.getDecoder().decode(cipherText.trim());
    } catch (IllegalArgumentException e) {
      throw new GeneralSecurityException("Cipher text is not base64", e);
    }
    if (data.length < 16 || !Arrays.equals(data, 0, 8, SALT_HEADER, 0, 8)) {
      throw new GeneralSecurityException("Cipher text has no salt header");
    }
    PBEKeySpec spec = new PBEKeySpec(password, Arrays.copyOfRange(data, 8, 16), ITERATIONS, 48 * 8);
    byte[] keyAndIv = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyAndIv, 0, 32, "AES"),
        new IvParameterSpec(keyAndIv, 32, 16));
    byte[] clear = cipher.doFinal(data, 16, data.length - 16);
    try {
      CharBuffer chars = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(clear));
      return Arrays.copyOf(chars.array(), chars.limit());
    } catch (CharacterCodingException e) {
      throw new GeneralSecurityException("Clear text is not UTF-8", e);
    }
  }

  /**
   * Overwrite every char of the given buffer.
   * @param chars The buffer to wipe
   */
  public static void cleanse(char[] chars) {
    Arrays.fill(chars, '\0');
  }
}
