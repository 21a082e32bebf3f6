package app.util;

import java.util.Base64;

/**
 * Standard Base64, as a project file keeps its logo.
 */
public class Base64Codec {
    /**
     * Throws IllegalArgumentException on any character outside the Base64 alphabet, line breaks
     * included.
     */
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        return Base64.getDecoder().decode(data);
    }
}
