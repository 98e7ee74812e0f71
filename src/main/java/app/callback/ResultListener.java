package app.callback;

import android.os.Bundle;

/**
 * Single-method interface, so callers can pass a lambda or method reference.
 */
public interface ResultListener
{
	/* Callback invoked to handle a result. */
	void onResult( Bundle result );
}
