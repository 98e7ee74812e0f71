/*
 * Orders ParseState values by bitCount, smallest first, so cheaper states sort ahead.
 */
package codec.bitcost;

import java.util.Comparator;

public final class BitCostComparator implements Comparator<ParseState> {
    @Override
    public final int compare(final ParseState h1, final ParseState h2) {
        return h1.bitCount - h2.bitCount;
    }
}
