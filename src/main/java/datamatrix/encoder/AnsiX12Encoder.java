package datamatrix.encoder;

import encoders.TripletEncoder;
import app.util.CoroutineUtils;

/**
 * ANSI X12
 */
public final class AnsiX12Encoder extends TripletEncoder {

  @Override
  public final void encode(EncoderContext ctx) {
    StringBuilder buf = new StringBuilder();

    while (ctx.hasMoreChars()) {
      char c = ctx.getCurrentChar();
      ctx.pos += 1;
      this.encodeChar(c, buf);
      if (buf.length() % 3 == 0) {
        TripletEncoder.writeTriplet(ctx, buf);
        if (CoroutineUtils.findToneIndex(ctx.msg, ctx.pos, 3) != 3) {
          ctx.lastEncodingMode = 0;
          break;
        }
      }
    }

    this.handleEndOfLine(ctx, buf);
  }

  @Override
  public final void handleEndOfLine(EncoderContext ctx, StringBuilder buffer) {
    ctx.updateSymbolInfo(ctx.getCodewordCount());
    int available = ctx.symbolInfo.dataCapacity - ctx.getCodewordCount();
    int count = buffer.length();
    ctx.pos -= count;
    if (ctx.msg.length() - ctx.skipAtEnd - ctx.pos > 1 || available > 1 || ctx.msg.length() - ctx.skipAtEnd - ctx.pos != available) {
      ctx.writeCodeword('\u00fe');
    }

    if (ctx.lastEncodingMode < 0) {
      ctx.lastEncodingMode = 0;
    }
  }

  public AnsiX12Encoder() {
    super(7);
  }

  @Override
  public final int getLatchValue() {
    return 3;
  }

  @Override
  public final int encodeChar(char ch, StringBuilder sb) {
    char c;
    switch (ch) {
      case '\r':
        c = '\u0000';
        break;
      case ' ':
        c = '\u0003';
        break;
      case '*':
        c = '\u0001';
        break;
      case '>':
        c = (char) 2;
        break;
      default:
        if (ch >= '0' && ch <= '9') {
          c = (char) (ch - 48 + 4);
        } else {
          if (ch < 'A' || ch > 'Z') {
            CoroutineUtils.throwIllegalCharacter(ch);
            throw null;
          }

          c = (char) (ch - 65 + 14);
        }
        break;
    }

    sb.append(c);
    return 1;
  }
}
