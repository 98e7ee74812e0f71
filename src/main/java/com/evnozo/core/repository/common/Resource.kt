/*
 * Carries every repository answer as one immutable value. Callers test isSuccess (status is the
 * same code) and read data, and the helpers move the code, message and body onto another data
 * type.
 */
package com.evnozo.core.repository.common

/**
 * The outcome of a repository call. Code 0 is success, with [data]; any other code is the server's
 * own, or one of: -1 cancelled, -2 not authorised (HTTP 401), -3 network, -4 no local data,
 * -5 unknown error, -6 server (an HTTP error without an envelope). [body] keeps what the call held
 * of the HTTP response (its headers or raw body).
 */
data class Resource<out T>(
    @JvmField val code: Int,
    val message: String = "",
    val data: T? = null,
    val body: Any? = null,
) {
    val status: Int get() = code

    val isSuccess: Boolean get() = code == 0

    /** The same outcome with other data. */
    fun <R> withData(data: R?): Resource<R> = Resource(code, message, data, body)

    /**
     * cast and toErrorResource are both withData, so a -3 Resource<Unit> becomes a -3
     * Resource<UserInfo> holding the given data.
     */
    fun <R> cast(data: R?): Resource<R> = withData(data)

    fun <R> toErrorResource(data: R?): Resource<R> = withData(data)

    /**
     * body is the first non-null of headers, rawBody and data2; with headers null and rawBody "x",
     * body is "x".
     */
    companion object {
        /** The constructor, for callers that name the fourth argument otherwise. */
        operator fun <T> invoke(
            code: Int, message: String = "", data: T? = null,
            headers: Any? = null, rawBody: Any? = null, data2: Any? = null,
        ): Resource<T> = Resource(code, message, data, headers ?: rawBody ?: data2)
    }
}
