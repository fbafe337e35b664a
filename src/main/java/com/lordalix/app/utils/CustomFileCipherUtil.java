package com.lordalix.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * File cipher for downloaded audios: AES-128 in CTR mode, the key taken from SHA-256 of a pass
 * phrase (a built-in one when null), a random 16-byte IV stored at the start of the cipher file.
 */
public class CustomFileCipherUtil {
    private static final String DEFAULT_KEY = "com.lordalix.app.download";
    private static final String SUFFIX = ".cipher";

    /**
     * Writes an encrypted copy of filePath to FileUtils.getMusicToUsersDir()/<name>.cipher; the
     * plain file stays where it is. False when the file is missing or anything fails.
     */
    public static boolean encrypt(String filePath, String key) {
        File in = new File(filePath);
        if (!in.isFile()) {
            return false;
        }
        File out = new File(FileUtils.getMusicToUsersDir(), in.getName() + SUFFIX);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        try (InputStream is = new FileInputStream(in); FileOutputStream fos = new FileOutputStream(out)) {
            fos.write(iv);
            copy(is, new CipherOutputStream(fos, cipher(Cipher.ENCRYPT_MODE, key, iv)));
            return true;
        } catch (Exception e) {
            LogUtils.e("CustomFileCipherUtil", "encrypt failed: " + e);
            out.delete();
            return false;
        }
    }

    /**
     * Restores the plain file from a cipher file written by encrypt with the same key.
     */
    public static boolean decrypt(String cipherPath, String outPath, String key) {
        try (InputStream is = new FileInputStream(cipherPath); FileOutputStream fos = new FileOutputStream(outPath)) {
            byte[] iv = new byte[16];
            if (is.read(iv) != 16) {
                return false;
            }
            copy(is, new CipherOutputStream(fos, cipher(Cipher.DECRYPT_MODE, key, iv)));
            return true;
        } catch (Exception e) {
            LogUtils.e("CustomFileCipherUtil", "decrypt failed: " + e);
            return false;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest((key == null ? DEFAULT_KEY : key).getBytes(Charset.forName("UTF-8")));
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private static void copy(InputStream is, OutputStream os) throws Exception {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = is.read(buffer)) != -1) {
            os.write(buffer, 0, n);
        }
        os.close();
    }
}
