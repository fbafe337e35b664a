package com.lordalix.app.utils;

/**
 * Hashes a password before it is sent to the token endpoint: SHA-256, 64 lowercase hex digits.
 * The server must hash the stored password the same way to compare.
 */
public class SHA {
    public static String shaEncrypt(String password) {
        return MD5.hex("SHA-256", password);
    }
}
