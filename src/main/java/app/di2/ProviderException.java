/*
 * Unchecked exception for provider failures that can wrap the reflective error that caused it.
 */
package app.di2;

public final class ProviderException extends RuntimeException {

    public ProviderException(String s) {
        super(s);
    }

    public ProviderException(String s, ReflectiveOperationException cause) {
        super(s, cause);
    }

}
