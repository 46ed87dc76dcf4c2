/*
 * Turns text into Base64 cipher text. The text is encoded in the caller's charset, then encrypted
 * by a Cipher built on each call from the UTF-8 bytes of KEY, and the result is encoded without
 * line wraps.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with the app's key; the cipher text goes out as Base64.
 */
public class AesCipher {
    public static AesCipher instance;

    private static final String KEY = "YOUR_AES_KEY_16B";

    /**
     * Null when the text cannot be encrypted (unknown charset, null text).
     */
    public String encrypt(String text, String charset) {
        try {
            // A fresh Cipher per call means concurrent callers never share cipher state.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(charset)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any exception from cipher setup or from encoding ends in a printed stack trace and a
            // null return.
            e.printStackTrace();
            return null;
        }
    }
}
