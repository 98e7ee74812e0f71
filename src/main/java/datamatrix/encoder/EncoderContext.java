/*
 * Shared state for encoding one message into codewords: the message reduced to ISO-8859-1 chars, a
 * read position, a count of trailing chars to skip, the growing codeword buffer and the symbol
 * chosen for the current size.
 */
package datamatrix.encoder;

import barcode.SymbolInfoList;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {
  public final String msg;
  public SymbolShapeHint shapeHint;
  public final StringBuilder codewords;
  public int pos;
  public int skipAtEnd;
  public SymbolInfoList rectangleSymbolInfos;
  public SymbolInfoList squareSymbolInfos;
  public SymbolInfo symbolInfo;
  public int lastEncodingMode;

  public EncoderContext(String msg) {
    byte[] bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
    StringBuilder sb = new StringBuilder(bytes.length);
    
    int len = bytes.length;
    for (int i = 0; i < len; ++i) {
      char c = (char)(bytes[i] & 0xff);
      // getBytes turns each unmappable char into '?', so a '?' byte is an error only where the
      // source char was not '?'; "é" becomes 233, "€" throws.
      if (c == '?' && msg.charAt(i) != '?') {
        throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
      }
      
      sb.append(c);
    }
    
    this.msg = sb.toString();
    this.shapeHint = SymbolShapeHint.FORCE_NONE;
    this.codewords = new StringBuilder(msg.length());
    // -1 marks that no encoding mode has been recorded yet.
    this.lastEncodingMode = -1;
  }

  public final int getCodewordCount() {
    return codewords.length();
  }

  public final void updateSymbolInfo(int length) {
    SymbolInfo info = symbolInfo;
    // A lookup happens only when no symbol is chosen or the data no longer fits, so the symbol can
    // grow but never shrinks; 30 codewords in a 36-capacity symbol keep it.
    if (info == null || length > info.dataCapacity) {
      this.symbolInfo = SymbolInfo.lookup(length, shapeHint,
              rectangleSymbolInfos,
              squareSymbolInfos);
    }
  }

  public final char getCurrentChar() {
    return msg.charAt(pos);
  }

  public final boolean hasMoreChars() {
    // The last skipAtEnd chars are excluded; with 10 chars and skipAtEnd 2, only positions 0 to 7
    // are read.
    return pos < msg.length() - skipAtEnd;
  }

  public final void writeCodeword(char c) {
    codewords.append(c);
  }
}
