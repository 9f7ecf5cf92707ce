/*
 * Reversibly encrypts password strings with AES-CBC under one key that is derived once at class
 * load. Each value packs a random IV ahead of the ciphertext and Base64 encodes the pair.
 * pwdEncrypt and pwdDecrypt add and check the marker prefix, so each call leaves text that is
 * already converted unchanged. The as400 pair works on bare Base64 with no marker. The Properties
 * helpers apply the marker pair to the password key only, changing the Properties object in place.
 */
package com.brarerex.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password encryption between the driver and the server, and for passwords kept in config files.
 * Values are AES encrypted with a fresh IV and Base64 encoded; what pwdEncrypt gives starts with
 * the marker SCCPWDEN, and text without the marker (for example *CURRENT, 0 or "") passes
 * pwdDecrypt unchanged.
 */
public class SccCrypt {

  private static final String MARKER = "SCCPWDEN";

  private static final String PASSWORD = "password";

  private static final SecretKeySpec KEY = createKey();

  private static SecretKeySpec createKey() {
    try {
      // The key is the first 16 bytes of a SHA-256 digest of fixed text, so every JVM derives the
      // same AES-128 key and can read values that another JVM wrote.
      byte[] digest = MessageDigest.getInstance("SHA-256").digest("com.brarerex.util.SccCrypt".getBytes(StandardCharsets.UTF_8));
      return new SecretKeySpec(digest, 0, 16, "AES");
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String encrypt(String clear) {
    try {
      byte[] iv = new byte[16];
      new SecureRandom().nextBytes(iv);
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
      byte[] enc = cipher.doFinal(clear.getBytes(StandardCharsets.UTF_8));
      // The layout is IV then ciphertext: a 5-byte password pads to 16 bytes, giving 32 bytes in
      // all and 44 Base64 characters.
      byte[] all = new byte[iv.length + enc.length];
      System.arraycopy(iv, 0, all, 0, iv.length);
      System.arraycopy(enc, 0, all, iv.length, enc.length);
      return Base64.getEncoder().encodeToString(all);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String decrypt(String enc) {
    try {
      byte[] all = Base64.getDecoder().decode(enc);
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      // Any failure here, such as bad Base64, fewer than 16 bytes or wrong padding, ends as the
      // IllegalArgumentException below.
      cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(all, 0, 16));
      return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    } catch (Exception e) {
      throw new IllegalArgumentException("Value is not encrypted: " + e.getMessage());
    }
  }

  public static String pwdEncrypt(String clear) {
    if (clear == null || clear.startsWith(MARKER)) {
      return clear;
    }
    return MARKER + encrypt(clear);
  }

  public static String pwdDecrypt(String enc) {
    if (enc == null || !enc.startsWith(MARKER)) {
      return enc;
    }
    return decrypt(enc.substring(MARKER.length()));
  }

  /**
   * The output carries no marker, so pwdDecrypt returns it unchanged; decode it with as400Decrypt.
   */
  public static String as400Encrypt(String clear) {
    return encrypt(clear);
  }

  public static String as400Decrypt(String enc) {
    return decrypt(enc);
  }

  public static String getDecryptedPassword(Properties props, String defaultValue) {
    String password = props.getProperty(PASSWORD);
    return (password == null) ? defaultValue : pwdDecrypt(password);
  }

  public static void encryptOrDecryptPassword(Properties props, boolean encrypt) {
    String password = props.getProperty(PASSWORD);
    if (password != null) {
      props.setProperty(PASSWORD, encrypt ? pwdEncrypt(password) : pwdDecrypt(password));
    }
  }
}
