/*
 * Builds, once when the class loads, an unmodifiable set of the AEAD, MAC and signature key types
 * in that order, with each type kept only once.
 */
package crypto.keyset;

import keytypes.AeadKeyTypes;
import keytypes.MacKeyTypes;
import keytypes.SignatureKeyTypes;

import app.params.CryptoParams;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import keys.KeyType;

/**
 * Gathers the supported key types into one unmodifiable set.
 */
public final class KnownKeyTypes {
    public final CryptoParams buffer = new CryptoParams(0);
    public static final Set<KeyType> KNOWN_KEY_TYPES = buildKnownKeyTypes();

    private static Set<KeyType> buildKnownKeyTypes() {
        // LinkedHashSet keeps insertion order and ignores a type already added from an earlier
        // group.
        Set<KeyType> ret = new LinkedHashSet<>();

        ret.addAll(AeadKeyTypes.KEY_TYPES);
        ret.addAll(MacKeyTypes.KEY_TYPES);
        ret.addAll(SignatureKeyTypes.KEY_TYPES);

        return Collections.unmodifiableSet(ret);
    }
}
