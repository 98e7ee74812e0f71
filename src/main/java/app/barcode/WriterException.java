package app.barcode;

import java.io.UnsupportedEncodingException;

/*
 * Thrown when encoding of a barcode fails.
 */
public final class WriterException extends Exception
{
	public WriterException() { }

	public WriterException( String msg )
	{ super( msg ); }

	/**
	 * Keeps an unsupported character-set failure as the cause rather than only a message.
	 */
	public WriterException( UnsupportedEncodingException e )
	{ super( e ); }
}
