package app.callback;

import android.os.Bundle;

/**
 * Single-method interface, so callers can pass a lambda or method reference.
 */
public interface MessageListener
{
	/* Callback invoked to handle a message. */
	void onMessage( Bundle data, String publisher );
}
