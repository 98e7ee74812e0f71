/*
 * Holds two helpers: a long multiply-add, value*factor+offset+extra, which wraps on overflow, and
 * registering a provider algorithm for an OID under the name prefix+suffix.
 */
package android.support.v4.media;

import asn1.ASN1ObjectIdentifier;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class a_2 {
    public static long a(long value, long factor, long offset, long extra) {
        return (value * factor) + offset + extra;
    }

    public static void b(String prefix, String suffix, ConfigurableProvider provider, String type, ASN1ObjectIdentifier oid) {
        provider.addAlgorithm(type, oid, prefix + suffix);
    }
}
