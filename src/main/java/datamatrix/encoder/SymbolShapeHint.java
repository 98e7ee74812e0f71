package datamatrix.encoder;

/**
 * Enumeration for DataMatrix symbol shape requirement.
 */
public enum SymbolShapeHint {
  /**
   * No shape hint.
   */
  FORCE_NONE,

  /**
   * Requested shape is a square.
   */
  FORCE_SQUARE,

  /**
   * Requested shape is a rectangle.
   */
  FORCE_RECTANGLE
}
