/*
 * Converts ChannelSecret objects to and from JSON objects with Moshi. fromJson walks the object
 * key by key and matches each name against options. It decodes each value with one of four shared
 * element adapters and clears that key's bit in mask0. Once the object closes, the mask decides
 * between the plain constructor and Kotlin's defaults constructor, which is found by reflection
 * and cached in constructorRef. toJson writes all ten properties back under the same keys in a
 * fixed order, so the options list, the when branches and the mask bits must stay in step.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ChannelSecretJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelSecret>() {
    /**
     * A name's position in this list is both the index selectName returns and its bit number in
     * mask0. Reordering or inserting a name therefore means renumbering the when branches and the
     * masks to match. The property tag is read from the key session_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "server", "dns_server", "server_port",
        "password", "method", "ipv6", "timeout", "smartModeAcl", "session_id"
    )

    /**
     * Shared by id and server_port. It returns null for a JSON null, which fromJson then rejects.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "id"
    )

    /**
     * Reused for server, password, method, timeout and session_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "server"
    )

    /**
     * Reused for dns_server and smartModeAcl, each decoded as a list of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "dnsServer"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "ipv6"
    )

    @Volatile
    private var constructorRef: Constructor<ChannelSecret>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChannelSecret)"

    override fun fromJson(reader: JsonReader): ChannelSecret {
        // These starting values are placeholders. A key that is never read keeps its bit set in
        // mask0, so the defaults constructor ignores whatever is passed for that position.
        var id: Int? = 0
        var server: String? = null
        var dnsServer: List<String>? = null
        var serverPort: Int? = 0
        var password: String? = null
        var method: String? = null
        var ipv6: Boolean? = false
        var timeout: String? = null
        var smartModeAcl: List<String>? = null
        var tag: String? = null
        // Every bit starts set, and reading key i clears bit i. A bit still set at the end means
        // that property takes its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value wins and the bit is simply cleared
                    // again.
                    id = intAdapter.fromJson(reader)
                    // A present but null value is rejected rather than defaulted.
                    // Util.unexpectedNull builds a JsonDataException naming the property, the JSON
                    // key and the reader path.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }
                1 -> {
                    server = stringAdapter.fromJson(reader)
                    if (server == null) {
                        throw Util.unexpectedNull("server", "server", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }
                2 -> {
                    dnsServer = listOfStringAdapter.fromJson(reader)
                    if (dnsServer == null) {
                        throw Util.unexpectedNull("dnsServer", "dns_server", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                }
                3 -> {
                    serverPort = intAdapter.fromJson(reader)
                    if (serverPort == null) {
                        throw Util.unexpectedNull("serverPort", "server_port", reader)
                    } else {
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                }
                4 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    } else {
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                }
                5 -> {
                    method = stringAdapter.fromJson(reader)
                    if (method == null) {
                        throw Util.unexpectedNull("method", "method", reader)
                    } else {
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                }
                6 -> {
                    ipv6 = booleanAdapter.fromJson(reader)
                    if (ipv6 == null) {
                        throw Util.unexpectedNull("ipv6", "ipv6", reader)
                    } else {
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                }
                7 -> {
                    timeout = stringAdapter.fromJson(reader)
                    if (timeout == null) {
                        throw Util.unexpectedNull("timeout", "timeout", reader)
                    } else {
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                }
                8 -> {
                    smartModeAcl = listOfStringAdapter.fromJson(reader)
                    if (smartModeAcl == null) {
                        throw Util.unexpectedNull("smartModeAcl", "smartModeAcl", reader)
                    } else {
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }
                }
                9 -> {
                    tag = stringAdapter.fromJson(reader)
                    if (tag == null) {
                        throw Util.unexpectedNull("tag", "session_id", reader)
                    } else {
                        mask0 = mask0 and 0xfffffdff.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has the low ten bits clear, which means all ten keys were read. For example,
        // {"id":1,"server":"a"} leaves mask0 at 0xfffffffc with bits 2 to 9 still set. The
        // reflective branch then runs and the other eight properties get their defaults.
        if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChannelSecret(
                id = id!!,
                server = server!!,
                dnsServer = dnsServer!!,
                serverPort = serverPort!!,
                password = password!!,
                method = method!!,
                ipv6 = ipv6!!,
                timeout = timeout!!,
                smartModeAcl = smartModeAcl!!,
                tag = tag!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChannelSecret>? = this.constructorRef ?:
                ChannelSecret::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0, then null for the marker
            // parameter. An exception thrown by the constructor reaches the caller wrapped by
            // newInstance.
            return localConstructor!!.newInstance(id, server, dnsServer, serverPort,
                password, method, ipv6, timeout, smartModeAcl, tag, mask0, null)
        }
    }

    /**
     * Writes every property without skipping any. Reading the output back therefore clears all ten
     * bits and takes the direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelSecret?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("server")
        stringAdapter.toJson(writer, value_.server)
        writer.name("dns_server")
        listOfStringAdapter.toJson(writer, value_.dnsServer)
        writer.name("server_port")
        intAdapter.toJson(writer, value_.serverPort)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)
        writer.name("ipv6")
        booleanAdapter.toJson(writer, value_.ipv6)
        writer.name("timeout")
        stringAdapter.toJson(writer, value_.timeout)
        writer.name("smartModeAcl")
        listOfStringAdapter.toJson(writer, value_.smartModeAcl)
        // The tag property goes out under session_id, mirroring branch 9 of fromJson.
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.tag)
        writer.endObject()
    }
}
