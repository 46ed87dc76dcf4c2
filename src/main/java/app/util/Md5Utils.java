/*
 * Formats a byte array as hex, looking each half-byte up in a 16-character table.
 */
package app.util;

public class Md5Utils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex, two digits a byte.
     */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xF after the shift drops the sign bits of a negative byte: (byte) 0xAB
            // gives indexes 10 and 11, so "ab".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(chars);
    }
}
