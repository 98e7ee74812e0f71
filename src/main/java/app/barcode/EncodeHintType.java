package app.barcode;

/*
 * Types of hints for encoding a barcode.
 */
public enum EncodeHintType
{
	ERROR_CORRECTION,

	CHARACTER_SET,

	DATA_MATRIX_SHAPE,

	/**
	 * Removing the deprecated constants would shift the ordinal of every later constant.
	 */
	@Deprecated MIN_SIZE,

	@Deprecated MAX_SIZE,

	MARGIN,

	PDF417_COMPACT,

	PDF417_COMPACTION,

	PDF417_DIMENSIONS,

	AZTEC_LAYERS,

	QR_VERSION,

	GS1_FORMAT;
}
