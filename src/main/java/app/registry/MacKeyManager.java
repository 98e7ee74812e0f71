/*
 * c turns a given l_2 into a MacPrimitiveImpl. That class's a checks a tag in two rounds: first
 * each entry matching the tag's 5-byte prefix against the remaining bytes, then each entry under
 * b_2.a against the whole tag. Its b computes with the set's entry b only.
 */
package app.registry;

import a1.w_2;

import da.i0_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

import w9.b_2;
import w9.k_2;
import w9.l_2;
import w9.m_2;

public final class MacKeyManager implements m_2 {

    public static final Logger LOGGER = Logger.getLogger(MacKeyManager.class.getName());

    @Override
    public final Class<k_2> a() {
        return k_2.class;
    }

    @Override
    public final Class<k_2> b() {
        return k_2.class;
    }

    @Override
    public final Object c(l_2 primitiveSet) {
        return new MacPrimitiveImpl(primitiveSet);
    }

    public static final class MacPrimitiveImpl implements k_2 {
        public final l_2<k_2> primitives;
        // Appended to the data for keys of the legacy prefix type.
        public final byte[] LEGACY_SUFFIX = new byte[] {(byte) 0};

        public MacPrimitiveImpl(final l_2 primitiveSet) {
            this.primitives = primitiveSet;
        }

        @Override
        public final void a(final byte[] mac, final byte[] data) throws GeneralSecurityException {
            // Tags of 5 bytes or fewer are rejected, so at least one byte follows the prefix; for
            // example, a 21-byte tag splits into a 5-byte prefix and 16 bytes.
            if (mac.length <= 5) {
                throw new GeneralSecurityException("tag too short");
            }
            final byte[] prefix = Arrays.copyOf(mac, 5);
            final byte[] macNoPrefix = Arrays.copyOfRange(mac, 5, mac.length);
            for (l_2.a_2<k_2> primitive: this.primitives.a(prefix)) {
                try {
                    // Only entries whose d equals LEGACY get their data combined with
                    // LEGACY_SUFFIX through w_2.h; all other entries check the plain data.
                    if (primitive.d.equals(i0_2.LEGACY)) {
                        primitive.a.a(macNoPrefix, w_2.h(data, LEGACY_SUFFIX));
                    } else {
                        primitive.a.a(macNoPrefix, data);
                    }
                    // If there is no exception, the MAC is valid and we can return.
                    return;
                } catch (GeneralSecurityException e) {
                    // A failure here is only logged; the loop moves on to the next matching entry
                    // and then to the b_2.a entries.
                    LOGGER.info("tag prefix matches a key, but cannot verify: " + e);
                }
            }
            for (l_2.a_2<k_2> primitive: this.primitives.a(b_2.a)) {
                try {
                    // These entries are checked against the full tag, prefix bytes included.
                    primitive.a.a(mac, data);
                    // If there is no exception, the MAC is valid and we can return.
                    return;
                } catch (GeneralSecurityException e) {
                    // ignoring the exception as we want to try all keys until one works
                }
            }
            // Reached only when no entry in either round accepted the tag.
            throw new GeneralSecurityException("invalid MAC");
        }

        @Override
        public final byte[] b(final byte[] data) throws GeneralSecurityException {
            // Output comes from the set's entry b alone; its d decides whether LEGACY_SUFFIX is
            // combined with the data first, and the result is w_2.h of that entry's a() and the
            // output.
            if (this.primitives.b.d.equals(i0_2.LEGACY)) {
                byte[] output =
                        ((k_2)this.primitives.b.a).b(w_2.h(data, LEGACY_SUFFIX));
                return w_2.h(this.primitives.b.a(), output);
            } else {
                byte[] output = ((k_2)this.primitives.b.a).b(data);
                return w_2.h(this.primitives.b.a(), output);
            }
        }
    }
}
