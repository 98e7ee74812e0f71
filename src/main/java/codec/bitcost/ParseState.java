/*
 * Immutable cost state used to pick an encoding. Each encode method returns a new state whose tail
 * gains RawBits or LiteralRun nodes and whose bitCount adds their widths, while byteCount counts
 * literal bytes not yet closed into a LiteralRun. Mode switches are priced from c_2.c entries,
 * whose high 16 bits give a width and whose low 16 bits give the value written.
 */
package codec.bitcost;

import codec.bitcost.c_2;
import codec.bitcost.f_2;

public final class ParseState {
    /**
     * Start point: tail f_2.b, mode 0, nothing pending and zero cost.
     */
    public static final ParseState INITIAL = new ParseState(f_2.b, 0, 0, 0);

    public final int mode;
    public final int byteCount;
    public final int bitCount;
    public final f_2 tail;

    public final ParseState encodeCommand(final int mode, final int copyCount) {
        f_2 tail = this.tail;
        int bitCount = this.bitCount;
        if (mode != this.mode) {
            final int nextEntry = c_2.c[this.mode][mode];
            // For example, an entry of (5 << 16) | 3 gives width 5 and value 3.
            final int nextBitCount = nextEntry >> 16;
            tail = new RawBits(tail, 65535 & nextEntry, nextBitCount);
            bitCount += nextBitCount;
        }
        // The count's width follows the new mode: 4 in mode 2, else 5.
        final int commandBitCount = mode == 2 ? 4 : 5;
        tail = new RawBits(tail, copyCount, commandBitCount);
        return new ParseState(tail, mode, 0, bitCount + commandBitCount);
    }

    /**
     * Writes c_2.e[this.mode][mode] at the current mode's width, plus a 5-wide distance; unlike
     * encodeCommand, the result keeps the current mode.
     */
    public final ParseState encodeDistance(final int mode, final int distance) {
        f_2 tail = this.tail;
        int bitCount = this.bitCount;
        final int distanceMode = this.mode == 2 ? 4 : 5;
        int modeLiteral = c_2.e[this.mode][mode];
        tail = new RawBits(tail, modeLiteral, distanceMode);
        bitCount += distanceMode;
        modeLiteral = 5;
        bitCount += modeLiteral;
        tail = new RawBits(tail, distance, modeLiteral);
        return new ParseState(tail, this.mode, 0, bitCount);
    }

    public final ParseState encodeLiteral(final int endColumn) {
        f_2 tail = this.tail;
        int bitCount = this.bitCount;
        int mode = this.mode;

        if (mode == 4 || mode == 2) {
            final int nextEntry = c_2.c[mode][0];
            final int nextBitCount = nextEntry >> 16;
            tail = new RawBits(tail, 65535 & nextEntry, nextBitCount);
            bitCount += nextBitCount;
            mode = 0;
        }

        // Per-byte cost matches what LiteralRun writes: 18 at counts 0 and 31 (8 bits plus a 5+5
        // header), 9 at count 62, and 8 otherwise. A 63-byte run therefore costs 18+18+9+60*8 =
        // 525, equal to its 21 header bits plus 504 byte bits.
        final int bitsPerByte;
        if (byteCount == 0 || byteCount == 31)
            bitsPerByte = 18;
        else if (byteCount == 62)
            bitsPerByte = 9;
        else
            bitsPerByte = 8;

        final ParseState parseState = new ParseState(tail, mode, byteCount + 1, bitCount + bitsPerByte);
        // A run is closed at 2078 bytes, which keeps length - 31 at most 2047; endColumn + 1 is
        // one past the byte just added.
        if (parseState.byteCount == 2078)
            return parseState.flushLiterals(endColumn + 1);
        return parseState;
    }

    /**
     * endColumn is exclusive: with byteCount 5 and endColumn 20 the run covers bytes 15 to 19.
     * bitCount is unchanged because encodeLiteral already charged those bytes.
     */
    public final ParseState flushLiterals(final int endColumn) {
        if (byteCount == 0) return this;
        final f_2 segment = new LiteralRun(tail, endColumn - byteCount, byteCount);
        return new ParseState(segment, mode, 0, bitCount);
    }

    public ParseState(final f_2 tail, final int mode, final int byteCount, final int bitCount) {
        this.tail = tail;
        this.mode = mode;
        this.byteCount = byteCount;
        this.bitCount = bitCount;
    }

    /**
     * Tests whether this state, after paying its switch into that.mode, costs no more than that.
     * Ten extra bits are charged when that has pending bytes and this has none or more of them;
     * for example, 100 + 5 + 10 = 115 <= 120 gives true.
     */
    public final boolean isCheaperThan(final ParseState that) {
        int costEstimate = this.bitCount + (c_2.c[this.mode][that.mode] >> 16);

        if (that.byteCount > 0 &&
                (this.byteCount == 0 || this.byteCount > that.byteCount))
            costEstimate += 10;

        return costEstimate <= that.bitCount;
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", c_2.b[mode], bitCount, byteCount);
    }
}
