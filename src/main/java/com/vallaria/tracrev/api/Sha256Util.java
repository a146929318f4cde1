/*
 * Turns a string into a lowercase hexadecimal SHA-256 digest for ApiClient.getXApiKey. Any
 * failure, including a missing algorithm or null input, returns null instead of throwing.
 */
package com.vallaria.tracrev.api;

import com.vallaria.tracrev.util.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public class Sha256Util {
    private static final String TAG = Sha256Util.class.getSimpleName();

    private static String bin2hex(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        // Masking with 0xFF maps negative bytes to 0-255, so each byte gives exactly two hex
        // digits; a 32-byte digest yields 64 characters.
        for (byte b : data) hex.append(String.format("%02x", b & 0xFF));
        return hex.toString();
    }

    public static String getSha256Hash(String input) {
        try {
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                LogUtil.e(TAG, "getSha256Hash error", e);
            }
            // If getInstance failed, this throws and the outer catch returns null.
            Objects.requireNonNull(digest);
            digest.reset();
            return bin2hex(digest.digest(input.getBytes()));
        } catch (Exception e) {
            return null;
        }

    }

}
