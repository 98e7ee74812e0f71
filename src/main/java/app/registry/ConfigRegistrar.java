/*
 * Passes MacKeyProvider and AltMacKeyProvider to p_2.f and a MacKeyManager to p_2.g, once, when
 * this class is initialized; a GeneralSecurityException becomes an ExceptionInInitializerError, so
 * the class cannot load.
 */
package app.registry;

import da.j0;

import java.security.GeneralSecurityException;

import w9.p_2;

public final class ConfigRegistrar {

    public static final int VERSION = 0;

    static {
        new MacKeyProvider();
        int fieldNumber = j0.CONFIG_NAME_FIELD_NUMBER;

        try {
            p_2.f(new MacKeyProvider(), true);
            p_2.f(new AltMacKeyProvider(), true);
            p_2.g(new MacKeyManager());
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
