/*
 * Represents an IP address plus a prefix length, and construction rejects any prefix outside the
 * address's bit width. The text form drops the "/n" suffix when the prefix covers the whole
 * address. Equality and hashing both use the address and the prefix. Ordering looks at the address
 * lengths first, then at the bytes as unsigned values, then at the prefix.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import of.k_2;

public final class CidrAddress implements Comparable<CidrAddress> {
    public final InetAddress address;
    public final int prefixLength;

    public CidrAddress(InetAddress address, int prefixLength) {
        this.address = address;
        this.prefixLength = prefixLength;
        // The bit width is the byte count times 8, so a 4-byte address allows 0..32 and a 16-byte
        // address allows 0..128. A prefix of 33 on a 4-byte address throws.
        if (prefixLength < 0 || prefixLength > (address.getAddress().length << 3)) {
            throw new IllegalArgumentException();
        }
    }

    public String toString() {
        String hostAddress;
        if (this.prefixLength == (this.address.getAddress().length << 3)) {
            hostAddress = this.address.getHostAddress();
            Intrinsics.e(hostAddress, "address.hostAddress");
        } else {
            hostAddress = this.address.getHostAddress() + "/" + this.prefixLength;
        }
        return hostAddress;
    }

    public boolean equals(Object obj) {
        InetAddress inetAddress;
        if (!(obj instanceof CidrAddress)) {
            obj = null;
        }
        CidrAddress cidrAddress = (CidrAddress) obj;
        if (cidrAddress != null) {
            inetAddress = cidrAddress.address;
        } else {
            inetAddress = null;
        }
        return Intrinsics.a(this.address, inetAddress) && this.prefixLength == cidrAddress.prefixLength;
    }

    public int hashCode() {
        return Objects.hash(this.address, this.prefixLength);
    }

    @Override
    public int compareTo(CidrAddress other) {
        Intrinsics.f(other, "other");
        byte[] address = this.address.getAddress();
        byte[] address2 = other.address.getAddress();
        int result = Intrinsics.h(address.length, address2.length);
        // Bytes are compared only when the length step gives 0, so addresses of different lengths
        // are never compared byte by byte.
        if (result == 0) {
            int min = Math.min(address.length, address2.length);
            ArrayList arrayList = new ArrayList(min);
            for (int i = 0; i < min; i++) {
                arrayList.add(new k_2(Byte.valueOf(address[i]), Byte.valueOf(address2[i])));
            }
            // Compare the address bytes as unsigned values, then the prefix length
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    result = Intrinsics.h(this.prefixLength, other.prefixLength);
                    break;
                }
                k_2 pair = (k_2) it.next();
                // Masking with 255 undoes sign extension. Byte 0xC8 reads as -56 when signed but
                // as 200 here, so it sorts above 0x7F (127).
                result = Intrinsics.h(((Number) pair.a).byteValue() & 255, ((Number) pair.b).byteValue() & 255);
                if (result != 0) {
                    break;
                }
            }
        }
        return result;
    }
}
