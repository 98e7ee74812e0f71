/*
 * Pins the codes that ErrorMapper and toResource produce. A cancelled call gives -1 and a socket
 * timeout gives -3. Any other exception gives -5, with the exception's toString as its message.
 * HTTP 401 gives -2 and HTTP 502 gives -6 with "http code:502". A 2xx result passes the
 * ApiResult's own code through, and a non-zero code keeps the message and drops the data. Three
 * entry points are used: map, fromException and toAppError.
 */
package errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnozo.core.repository.ApiResponsesKt;
import com.evnozo.core.repository.common.ApiResult;
import com.evnozo.core.repository.common.Resource;
import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

/** Failed calls and HTTP results turned into the codes the screens handle (PlexWrapper.handleError). */
public class ErrorMapperTest {

    @Test
    public void exceptionsMapToCancelledNetworkOrUnknown() {
        assertEquals(-1, ErrorMapper.map(new CancellationException("left")).code);
        assertEquals(-3, ErrorMapper.fromException(new SocketTimeoutException("slow")).code);
        Resource<?> unknown = ErrorMapperKt.toAppError(new IllegalStateException("odd"));
        assertEquals(-5, unknown.code);
        assertEquals("java.lang.IllegalStateException: odd", unknown.getMessage());
    }

    @Test
    public void httpResultsMapToTheirCodes() {
        ResponseBody html = ResponseBody.create(MediaType.get("text/html"), "<html/>");
        assertEquals(-2, ApiResponsesKt.toResource(Response.<ApiResult<String>>error(401, html)).code);
        // A 204 with no body still counts as success: code 0 and no data, not an error.
        Resource<String> empty = ApiResponsesKt.toResource(Response.<ApiResult<String>>success(204, null));
        assertEquals(0, empty.code);
        assertNull(empty.getData());

        Resource<String> ok = ApiResponsesKt.toResource(Response.success(new ApiResult<>("d", 0, "ok")));
        assertEquals(0, ok.code);
        assertEquals("d", ok.getData());
        // Any non-zero code in the envelope passes through unchanged, with its message.
        Resource<String> refused = ApiResponsesKt.toResource(Response.success(new ApiResult<>("d", 141, "exists")));
        assertEquals(141, refused.code);
        assertEquals("exists", refused.getMessage());
        assertNull(refused.getData());

        Resource<String> server = ApiResponsesKt.toResource(Response.<ApiResult<String>>error(502, html));
        assertEquals(-6, server.code);
        assertEquals("http code:502", server.getMessage());
    }
}
