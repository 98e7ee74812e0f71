/*
 * Fixed-size symbol description that splits its data into 10 blocks.
 */
package datamatrix.encoder;

/** DataMatrix symbol info. */
public final class LargeSymbolInfo extends SymbolInfo {
  public LargeSymbolInfo() {
    super(false, 1558, 620, 22, 22, 36, -1, 62);
  }

  @Override
  public final int getInterleaveCount(int index) {
    // Blocks with index up to 8 take 156 codewords, later ones 155.
    return index <= 8 ? 156 : 155;
  }

  @Override
  public final int getDataBlockCount() {
    return 10;
  }

}
