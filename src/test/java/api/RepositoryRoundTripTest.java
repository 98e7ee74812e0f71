/*
 * Runs HTTP calls through the app's Retrofit setup and the repositories. It checks that a
 * registered account can log in and use its token, and that refusals and a dead server come back
 * as Resource codes, not exceptions. Each test gets its own server in @Before and stops it in
 * @After. The token field links the login step to the header interceptor.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.interceptors.LoggingInterceptor;
import app.net.interceptors.ResponseInterceptor;
import com.evnozo.core.repository.ApiResponsesKt;
import com.evnozo.core.repository.AuthCodeRepositoryImpl;
import com.evnozo.core.repository.DevicesRepositoryImpl;
import com.evnozo.core.repository.common.ApiResult;
import com.evnozo.core.repository.common.Resource;
import com.evnozo.core.repository.entity.DeviceInfo;
import com.evnozo.core.repository.entity.UserInfo;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import moshi.DeviceInfoSource;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;
import server.BackendServer;

/**
 * The API built as the app builds it (ApiClientFactory, Moshi, the logging and tag-strip interceptors) against
 * the stand-in backend, through the repositories. The device and token headers come from a test interceptor
 * until AppHeaderInterceptor (it needs ConfigProvider) is in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryRoundTripTest {
    private BackendServer server;
    private ApiService api;
    /**
     * The interceptor reads this on every request, so setting it mid-test adds the Authorization
     * header to later calls; while it is empty, no header is sent.
     */
    private String token = "";

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        // newBuilder copies the shared base client, so the interceptors below apply only to this
        // test's client. The header interceptor is added first, so logging and ResponseInterceptor
        // see the headers.
        OkHttpClient.Builder builder = ApiClientFactory.baseClient.getValue().newBuilder();
        builder.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder().header("PV-Device-ID", "device-1").header("PV-Device-Type", "android");
            if (!token.isEmpty()) request.header("Authorization", "Bearer " + token);
            return chain.proceed(request.build());
        });
        builder.addInterceptor(new LoggingInterceptor(HttpLogLambda.INSTANCE, true));
        builder.addInterceptor(new ResponseInterceptor());
        api = ApiClientFactory.createRetrofit(builder.build(), DeviceInfoSource.moshi, server.url()).create(ApiService.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Called from Java, a Kotlin suspend function takes a trailing Continuation. Handing it
     * runBlocking's continuation runs the call to the end and returns its value, cast unchecked to
     * T.
     */
    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super T>) continuation));
    }

    @Test
    public void logsInThenReadsTheUserAndItsDeviceWithTheToken() throws Exception {
        await(c -> api.register("a@b.io", "secret-1", "", c));
        Response<ApiResult<UserInfo>> login = await(c -> api.login("a@b.io", "secret-1", c));
        Resource<UserInfo> loggedIn = ApiResponsesKt.toResource(login);
        assertEquals(0, loggedIn.code);
        // From here on, every request carries this token.
        token = loggedIn.getData().getToken();
        assertTrue(!token.isEmpty());

        Resource<UserInfo> user = ApiResponsesKt.toResource(this.<Response<ApiResult<UserInfo>>>await(c -> api.getUserInfo(c)));
        assertEquals(0, user.code);
        assertEquals("a@b.io", user.getData().getEmail());
        Resource<? extends List<DeviceInfo>> devices = await(c -> new DevicesRepositoryImpl(api).fetchDevices(c));
        assertEquals(0, devices.code);
        // The device listed is the one named in the PV-Device-ID header the interceptor sent.
        assertEquals("device-1", devices.getData().get(0).getDeviceIdentifier());
    }

    @Test
    public void serverRefusalsBecomeTheResourceCodesTheScreensHandle() throws Exception {
        // No login has happened yet, so the token is empty and the request has no Authorization
        // header; the repository reports -2.
        Resource<?> guest = await(c -> new DevicesRepositoryImpl(api).fetchDevices(c));
        assertEquals(-2, guest.code);

        Resource<?> wrongCode = await(c -> new AuthCodeRepositoryImpl(api).verifyAuthCode("", "", "a@b.io", "000000", c));
        assertEquals(104, wrongCode.code);
        assertEquals("wrong verification code", wrongCode.getMessage());

        // With the server stopped, the connection failure is returned as code -3 instead of being
        // thrown.
        server.stop();
        Resource<?> offline = await(c -> new DevicesRepositoryImpl(api).fetchDevices(c));
        assertEquals(-3, offline.code);
    }
}
