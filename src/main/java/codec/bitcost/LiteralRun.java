/*
 * Node for a run of bytes taken from the input array, with start and length narrowed to short. Its
 * a method passes length headers and then each byte to bitArray.c.
 */
package codec.bitcost;

import codec.bitcost.f_2;

import app.bits.a_2;

public final class LiteralRun extends f_2 {
    public final short start;
    public final short length;

    public LiteralRun(final f_2 tail, final int start, final int length) {
        super(tail);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public final void a(final a_2 bitArray, final byte[] b) {
        int i = 0;
        while (i < length) {
            // Length header: written at the start, and again at byte 31 for runs of up to 62 bytes
            if (i == 0 || (i == 31 && length <= 62)) {
                bitArray.c(31, 5);

                if (length > 62)
                    bitArray.c(length - 31, 16);
                else if (i == 0)
                    bitArray.c(Math.min(length, 31), 5);
                else
                    bitArray.c(length - 31, 5);
            }
            bitArray.c(b[start + i], 8);
            i++;
        }
    }

    @Override
    public final String toString() {
        // Shows an inclusive range: start 10 with length 5 prints <10::14>.
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
