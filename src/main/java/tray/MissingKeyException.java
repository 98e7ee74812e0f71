package tray;

/**
 * An exception that indicates a key has no value
 * 
 */
public final class MissingKeyException extends
		KeyNotFoundException {

	/**
	 * @param key
	 *            The missing key
	 */
	public MissingKeyException(Object... key) {
		// The key array is passed whole, so the base varargs constructor builds the message.
		super(key);
	}
}
