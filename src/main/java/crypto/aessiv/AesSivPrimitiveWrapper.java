/*
 * Combines a set of Aead primitives into one Aead. Encryption always uses the primary entry and
 * prepends its identifier; decryption first tries every entry whose identifier equals the first 5
 * bytes, on the rest of the ciphertext, then every entry stored under the raw prefix, on the whole
 * ciphertext. The first successful decrypt wins, and a ciphertext that none of them opens raises a
 * GeneralSecurityException.
 */
package crypto.aessiv;

import helpers.IntentFactory;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

import crypto.Aead;
import crypto.CryptoFormat;
import crypto.PrimitiveSet;
import crypto.PrimitiveWrapper;

/**
 * Wraps a set of primitives into one {@code Aead} that prefixes ciphertexts with the primary key's identifier.
 */
public final class AesSivPrimitiveWrapper implements PrimitiveWrapper<Aead, Aead> {
    public static final Logger logger = Logger.getLogger(AesSivPrimitiveWrapper.class.getName());

    public static final class AesSivAeadWrapper implements Aead {
        public PrimitiveSet<Aead> primitiveSet;

        public AesSivAeadWrapper(PrimitiveSet<Aead> primitiveSet) {
            this.primitiveSet = primitiveSet;
        }

        @Override
        public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            return IntentFactory.concat(
                    primitiveSet.primary.getIdentifier(),
                    primitiveSet.primary.primitive.encrypt(plaintext, associatedData));
        }

        @Override
        public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
            // the first 5 bytes are the key identifier prefix
            if (ciphertext.length > 5) {
                // A 21-byte ciphertext splits into bytes 0 to 4 as the prefix and 16 bytes of
                // body; one of 5 bytes or fewer skips this block and goes only to the raw keys.
                final byte[] prefix =
                        Arrays.copyOfRange(ciphertext, 0, 5);
                final byte[] ciphertextNoPrefix =
                        Arrays.copyOfRange(
                                ciphertext, 5, ciphertext.length);
                for (PrimitiveSet.Entry<Aead> entry : primitiveSet.getPrimitivesByIdentifier(prefix)) {
                    try {
                        return entry.primitive.decrypt(ciphertextNoPrefix, associatedData);
                    } catch (GeneralSecurityException e) {
                        // A matching prefix that fails is logged and the loop goes on, since
                        // several keys can share an identifier and raw keys may still succeed.
                        logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
                    }
                }
            }
            // Let's try all RAW keys.
            for (PrimitiveSet.Entry<Aead> entry : primitiveSet.getPrimitivesByIdentifier(CryptoFormat.RAW_PREFIX)) {
                try {
                    // Raw entries get the full ciphertext, leading bytes included, because their
                    // ciphertexts carry no identifier.
                    return entry.primitive.decrypt(ciphertext, associatedData);
                } catch (GeneralSecurityException e) {
                    continue;
                }
            }
            throw new GeneralSecurityException("decryption failed");
        }
    }

    @Override
    public Aead wrap(PrimitiveSet<Aead> primitiveSet) {
        return new AesSivAeadWrapper(primitiveSet);
    }

    @Override
    public Class<Aead> getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public Class<Aead> getWrapperClass() {
        return Aead.class;
    }
}
