/*
 * Holds one shared FormatException, built once when the class loads, with an empty stack trace.
 */
package app.barcode;

public final class FormatException extends BarcodeException
{
	public static final FormatException INSTANCE;

	static
	{
		INSTANCE = new FormatException();
		// don't provide stack trace
		INSTANCE.setStackTrace( BarcodeException.EMPTY_STACK_TRACE );
	}
}
