/*
 * A checked exception whose message names the missing key.
 */
package prefs.exceptions;

/** Thrown when a key that was never written is read. */
public final class StoreException extends Exception {
    public StoreException(String key) {
        super("nothing stored under " + key);
    }
}
