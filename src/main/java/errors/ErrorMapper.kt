/*
 * Maps a thrown exception to an error Resource carrying a code and the exception's toString text;
 * fromException, toResource and toAppError all return exactly what map returns.
 */
package errors

import com.evnozo.core.repository.common.Resource
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Turns an exception thrown by a repository call into the error Resource that the screens handle
 * (app/ui/base/PlexWrapper): -1 cancelled, -3 network (any IOException, the offline check's
 * NetworkUnavailableException among them), -5 anything else.
 */
object ErrorMapper {
    /**
     * Cancellation is tested first. On the JVM, coroutine cancellation throws this
     * java.util.concurrent type, so a cancelled job gives -1.
     */
    @JvmStatic
    fun map(e: Throwable): Resource<Nothing> = Resource(
        when (e) {
            is CancellationException -> -1
            is IOException -> -3
            else -> -5
        },
        e.toString()
    )

    @JvmStatic
    fun fromException(e: Throwable): Resource<Nothing> = map(e)

    @JvmStatic
    fun toResource(e: Throwable): Resource<Nothing> = map(e)
}

fun Throwable.toAppError(): Resource<Nothing> = ErrorMapper.map(this)
