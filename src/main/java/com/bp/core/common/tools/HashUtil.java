/*
 * Hex MD5 of a string's UTF-8 bytes.
 */
package com.bp.core.common.tools;

import java.security.MessageDigest;

public class HashUtil {
    // The MD5 of the text, as 32 hex digits.
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes to two digits, so -1 gives "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked failures are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
