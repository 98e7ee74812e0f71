package crypto.aessiv;

import java.security.GeneralSecurityException;

import crypto.Registry;

/**
 * Registers the AES-SIV key manager and its primitive wrapper.
 */
public final class AesSivRegistration {
    public static final int VERSION;

    // registration at class loading time
    static {
        // Constructing a key manager once more before registering has no effect kept by this
        // class.
        VERSION = 0;
        new AesSivKeyManager();
        try {
            // Any registration failure is rethrown as an initializer error, so the class fails to
            // load rather than staying half-registered.
            Registry.registerKeyManager(new AesSivKeyManager(), true);
            Registry.registerPrimitiveWrapper(new AesSivPrimitiveWrapper());
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
