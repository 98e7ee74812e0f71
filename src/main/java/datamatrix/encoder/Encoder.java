/*
 * Contract for one encoding step that acts on a shared EncoderContext and returns nothing.
 */
package datamatrix.encoder;

public interface Encoder {
  void encode(EncoderContext context);
}
