/*
 * Formats with the default locale. A count past the length of args pads with nulls; a shorter
 * count drops the rest.
 */
package text;

import java.util.Arrays;

/** Kotlin's String.format(format, *args) as compiled: the first [count] of [args] into [format]. */
public final class StringFormatter {
    private StringFormatter() {}

    public static String format(Object[] args, int count, String format, String description) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}
