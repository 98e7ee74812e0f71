/*
 * Resolves a host name to one address string of the requested record type through one fixed
 * resolver. It returns null when there is no answer, when the type is neither A nor AAAA, or when
 * any error occurs.
 */
package app.vpn2

import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.Lookup
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.Type

object DnsLookup {
    fun lookupHost(type: Int, host: String?): String? {
        try {
            val lookup = Lookup(host, type)
            val resolver = SimpleResolver("208.67.220.220")
            // The query goes over TCP to port 443 with a five-second timeout, rather than over
            // UDP.
            resolver.setTCP(true)
            resolver.setPort(443)
            resolver.setTimeout(5)
            lookup.setResolver(resolver)
            val records = lookup.run() ?: return null
            val shuffled = records.toMutableList()
            // Shuffling makes each call return a random record, so repeated lookups spread across
            // all returned addresses.
            shuffled.shuffle()
            for (record in shuffled) {
                when (type) {
                    Type.A -> return (record as ARecord).address.hostAddress
                    Type.AAAA -> return (record as AAAARecord).address.hostAddress
                }
            }
        } catch (e : Throwable) {
            // any lookup failure is reported as no address
        }
        return null
    }
}
