package app.barcode;

import java.util.EnumMap;

import app.barcode.a_2;
import app.bits.b_2;

/*
  Encapsulates a type of barcode writer implementation.
 */
public interface BarcodeWriter
{
	/*
	 * Encode a barcode.
	 * @param msg The content to encode.
	 * @param format The format to encode the content to.
	 * @param hints The encoding hints.
	 */
	b_2 encode ( String msg
					 , a_2 format
					 , EnumMap hints
					 ) throws WriterException;
}
