/*
 * Joins strings in order; a null part is appended as the text null.
 */
package hl;

/** String concatenation as the compiled string templates call it. */
public final class StringUtils {
    private StringUtils() {}

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb.toString();
    }
}
