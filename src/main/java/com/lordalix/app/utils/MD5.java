/*
 * Digests a string's UTF-8 bytes and writes each byte as two lowercase hex digits; SHA calls hex
 * with SHA-256.
 */
package com.lordalix.app.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 of a string as 32 lowercase hex digits, e.g. for file-name keys.
 */
public class MD5 {
    public static String getMD5(String text) {
        return hex("MD5", text);
    }

    static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps a negative byte, e.g. -1, to 255 so it prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
