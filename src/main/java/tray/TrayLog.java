package tray;

import android.util.Log;

/**
 * A wrapper class on {@link Log} whose verbose output can be switched on
 * or off
 * 
 */
public final class TrayLog {

	private static final String TAG = "Tray",
			DEFAULT_MESSAGE = "";

	/**
	 * True if verbose logging is enabled
	 */
	public static boolean verbose = Log.isLoggable(TAG, Log.VERBOSE);

	/**
	 * @param message The message to be logged or null
	 * 
	 */
	public static void debug(String message) {
		if (verbose)
			Log.v(TAG, message == null ? DEFAULT_MESSAGE : message);
	}

	/**
	 * @param message A warning message to be logged or null
	 * 
	 */
	public static void warn(String message) {
		// Unlike debug, warnings are written whether or not verbose is set.
		Log.w(TAG, message == null ? DEFAULT_MESSAGE : message);
	}

}
