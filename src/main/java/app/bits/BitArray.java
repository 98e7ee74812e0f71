/*
 * Growable list of bits packed 32 per int, starting from the least significant bit: bit i sits in
 * bits[i/32] at position i%32. Appending grows the backing array on demand. equals and hashCode
 * compare size together with the entire backing array.
 */
package app.bits;

import java.util.Arrays;

/**
 * An array of bits, stored compactly in an int array.
 */
public final class BitArray implements Cloneable {

  public int[] bits;
  public int size;

  public BitArray() {
    this.size = 0;
    this.bits = new int[1];
  }

  public BitArray(int[] bitArray, int size) {
    this.bits = bitArray;
    this.size = size;
  }

  public final void appendBit(boolean value) {
    ensureCapacity(size + 1);
    if (value) {
      bits[size / 32] |= 1 << (size & 0x1F);
    }
    size++;
  }

  /**
   * Appends the low numBits of value, most significant first. For example, value 5 with numBits 3
   * appends 1, 0, 1.
   */
  public final void appendBits(int value, int numBits) {
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    ensureCapacity(size + numBits);
    for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
      appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
    }
  }

  public final boolean getBit(int i) {
    return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
  }

  /**
   * Grows only when size exceeds bits.length*32. For example, asking for 33 bits with a one-int
   * array allocates two ints and copies the old word.
   */
  public final void ensureCapacity(int size) {
    if (size > bits.length << 5) {
      int[] newBits = new int[(size + 31) / 32];
      System.arraycopy(bits, 0, newBits, 0, bits.length);
      bits = newBits;
    }
  }

  @Override
  public final Object clone() {
    return new BitArray(bits.clone(), size);
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof BitArray)) {
      return false;
    }
    BitArray other = (BitArray) o;
    return size == other.size && Arrays.equals(bits, other.bits);
  }

  @Override
  public final int hashCode() {
    return 31 * size + Arrays.hashCode(bits);
  }

  @Override
  public final String toString() {
    StringBuilder result = new StringBuilder(1 + size / 8 + size);
    for (int i = 0; i < size; i++) {
      // A space precedes every group of 8 bits, so 10 bits print as " XXXXXXXX XX" when all are
      // set.
      if ((i & 0x07) == 0) {
        result.append(' ');
      }
      result.append(getBit(i) ? 'X' : '.');
    }
    return result.toString();
  }
}
