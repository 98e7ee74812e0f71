package tray;

/**
 * Signifies that the input is not in the correct logical format
 * 
 */
public final class ParseFailure extends errors.InvalidFormatException {

	/**
	 * @param n
	 *            The underlying exception
	 */
	public ParseFailure(NumberFormatException n) {
		// The number parsing error is handed to the base class as its cause.
		super(n);
	}

	/**
	 * @param msg
	 *            A custom message
	 */
	public ParseFailure(String msg) {
		super(msg);
	}
}
