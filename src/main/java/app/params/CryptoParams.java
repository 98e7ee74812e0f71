/*
 * Holds a Provider and a SecureRandom; both fields are null after construction.
 */
package app.params;

import java.security.Provider;
import java.security.SecureRandom;

public class CryptoParams {
    public Provider provider;
    public SecureRandom secureRandom;

    public CryptoParams(int i) {
        this.provider = null;
        this.secureRandom = null;
    }
}
