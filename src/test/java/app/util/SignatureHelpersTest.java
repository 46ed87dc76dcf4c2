package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request header's signature is the MD5 of the parameters as lower-case hex, and its
 * signatureD field carries the device id AES-encrypted and Base64-encoded on one line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignatureHelpersTest {

    @Test
    public void md5HexIsLowerCaseTwoDigitsPerByte() throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest("abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.toHex(digest));
    }

    @Test
    public void encryptedDeviceIdDecryptsWithTheAppKey() throws Exception {
        String encrypted = new AesCipher().encrypt("device-42", "utf-8");
        assertFalse(encrypted.contains("\n"));

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        assertEquals("device-42", new String(plain, StandardCharsets.UTF_8));
    }
}
