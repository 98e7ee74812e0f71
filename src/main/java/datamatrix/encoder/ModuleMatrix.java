package datamatrix.encoder;

import java.util.Arrays;

/**
 * Places codeword bits into a width-by-height module grid, one byte per module, with -1 marking
 * modules not yet set.
 */
public final class ModuleMatrix {
  public final CharSequence codewords;
  public final int width;
  public final int height;
  public final byte[] matrix;

  public ModuleMatrix(String codewords, int width, int height) {
    this.codewords = codewords;
    this.width = width;
    this.height = height;
    this.matrix = new byte[width * height];
    Arrays.fill(matrix, (byte) -1);
  }

  public final void setModule(int row, int col, int codewordIndex, int bitIndex) {
    // Coordinates outside the matrix wrap around to the opposite edge.
    if (row < 0) {
      row += height;
      // Wraps with a column offset; for height 10, row -1 becomes 9 and col shifts by 4 - 14 % 8 =
      // -2.
      col += 4 - (height + 4) % 8;
    }
    
    if (col < 0) {
      col += width;
      row += 4 - (width + 4) % 8;
    }
    // bitIndex 1 tests the high bit of an 8-bit codeword and 8 the low bit; codeword 128 with
    // bitIndex 1 gives 1.
    int bit = (codewords.charAt(codewordIndex) & 1 << 8 - bitIndex) != 0 ? 1 : 0;
    matrix[row * width + col] = (byte) bit;
  }

  /**
   * Writes all eight bits of one codeword into the 3x3 square ending at (row, col), leaving its
   * top-right cell unset.
   */
  public final void placeCornerPattern(int row, int col, int codewordIndex) {
    setModule(row - 2, col - 2, codewordIndex, 1);
    setModule(row - 2, col - 1, codewordIndex, 2);
    setModule(row - 1, col - 2, codewordIndex, 3);
    setModule(row - 1, col - 1, codewordIndex, 4);
    setModule(row - 1, col, codewordIndex, 5);
    setModule(row, col - 2, codewordIndex, 6);
    setModule(row, col - 1, codewordIndex, 7);
    setModule(row, col, codewordIndex, 8);
  }
}
