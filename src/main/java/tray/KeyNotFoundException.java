package tray;

/**
 * An exception that indicates a value could not be read, for example
 * because its key is missing or the ContentProvider failed
 * 
 */
public class KeyNotFoundException extends Exception {

	/**
	 * @param detailMessage
	 *            A custom detail message
	 */
	public KeyNotFoundException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * @param throwable
	 *            The source exception
	 */
	public KeyNotFoundException(Throwable throwable) {
		// The message is fixed; the source exception stays reachable as the cause.
		super("Hard error accessing the ContentProvider", throwable);
	}

	/**
	 * @param key
	 *            The missing key
	 */
	public KeyNotFoundException(Object... key) {
		// The keys become the format arguments, so only the first key fills the single %s.
		super(String.format("Value for Key <%s> not found", key));
	}

}
