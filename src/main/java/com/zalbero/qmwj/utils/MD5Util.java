/*
 * Hashes text with MD5 and returns the digest as hex.
 */
package com.zalbero.qmwj.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * Lowercase 32-character hex MD5 of the UTF-8 bytes of the text.
     */
    public static String toMD5_32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns a signed byte into 0-255, and %02x pads it to two digits, so byte
                // -1 gives "ff" and 5 gives "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new RuntimeException(e);
        }
    }
}
