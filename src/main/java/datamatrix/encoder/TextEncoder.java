package datamatrix.encoder;

import encoders.TripletEncoder;

public final class TextEncoder extends TripletEncoder {

  public TextEncoder() {
    super(7);
  }

  @Override
  public final int getLatchValue() {
    return 2;
  }

  @Override
  public final int encodeChar(char ch, StringBuilder sb) {
    char pch;
    // Characters written with a shift prefix take two values.
    int count = 2;
    if (ch == ' ') {
      pch = 3;
      count = 1;
    } else if (ch >= '0' && ch <= '9') {
      pch = (char)(ch - '0' + 4);
      count = 1;
    } else if (ch >= 'a' && ch <= 'z') {
      pch = (char)(ch - 'a' + 14);
      count = 1;
    } else if (ch < ' ') {
      sb.append('\u0000');
      pch = ch;
    } else if (ch >= '!' && ch <= '/') {
      sb.append('\u0001');
      pch = (char)(ch - 33);
    } else if (ch >= ':' && ch <= '@') {
      sb.append('\u0001');
      pch = (char)(ch - 58 + 15);
    } else if (ch >= '[' && ch <= '_') {
      sb.append('\u0001');
      pch = (char)(ch - 91 + 22);
    } else if (ch == '`') {
      sb.append('\u0002');
      pch = (char)(ch - 96);
    } else if (ch >= 'A' && ch <= 'Z') {
      sb.append('\u0002');
      pch = (char)(ch - 65 + 1);
    } else {
      if (ch < '{' || ch > '\u007f') {
        sb.append("\u0001\u001e");
        pch = (char)(ch - 128);
        return this.encodeChar(pch, sb) + 2;
      }

      sb.append('\u0002');
      pch = (char)(ch - 123 + 27);
    }

    sb.append(pch);
    return count;
  }
}
