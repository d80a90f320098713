/*
 * Turns a byte array into lower-case hex text, two characters for each byte.
 */
package app.util;

/**
 * Bytes as lower-case hex.
 */
public class HexUtils {
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        // Masking with 0xff keeps negative bytes positive, so -1 becomes 255 and is written as
        // "ff".
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
