/*
 * True for null or the empty string; whitespace-only strings count as non-empty.
 */
package app.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || "".equals(s);
    }
}
