/*
 * Node holding a fixed-width value, with value and count narrowed to short; its a method hands
 * both to bitArray.c. ParseState builds these for mode-switch codes, counts and distances.
 */
package codec.bitcost;

import codec.bitcost.f_2;

import app.bits.a_2;

public final class RawBits extends f_2 {
    public final short value;
    public final short bitCount;

    public RawBits(final f_2 tail, final int value, final int count) {
        super(tail);
        this.value = (short) value;
        this.bitCount = (short) count;
    }

    @Override
    public final void a(final a_2 bitArray, final byte[] b) {
        bitArray.c(value, bitCount);
    }

    @Override
    public final String toString() {
        return "<" + Integer.toBinaryString(1 << bitCount | (1 << bitCount) | (value & (1 << bitCount) - 1)).substring(1) + ">";
    }
}
