/*
 * Builds the app's OkHttp interceptor chain by hand around a BackendServer and checks the headers
 * it sends, domain failover and the Room-backed repositories. api() is the central builder. It
 * makes a DomainProvider over a plain client and registers it in a private Koin instance so
 * DebugInterceptor can look it up. It also sends loopback port 80 to the server's real port and
 * records each request as it leaves for the network. Every test shares the settings, in-memory
 * database and ConfigProvider made in start(), and reads sent right after a call to see what went
 * on the wire.
 */
package app.net.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.room.Room;
import api.ApiClientFactory;
import api.ApiService;
import api.HttpLogLambda;
import app.channel2.DaoHub;
import app.channel3.ChannelStatus;
import app.config.AppBuildFlags;
import app.config.ConfigProvider;
import app.di.DomainProviderLookup;
import app.settings.PrefsSettingsStore;
import app.settings.SettingsStore;
import app.vpn.Connection;
import com.evnozo.core.repository.AccountRepositoryImpl;
import com.evnozo.core.repository.ChannelRepositoryImpl;
import com.evnozo.core.repository.ConnectionRepositoryImpl;
import com.evnozo.core.repository.DevicesRepositoryImpl;
import com.evnozo.core.repository.DomainProvider;
import com.evnozo.core.repository.DomainRepositoryImpl;
import com.evnozo.core.repository.LoginRepositoryImpl;
import com.evnozo.core.repository.UserRepositoryImpl;
import com.evnozo.core.repository.common.Resource;
import com.evnozo.core.repository.database.CoreDatabase;
import com.evnozo.core.repository.entity.Channel;
import com.evnozo.core.repository.entity.ChannelGroup;
import com.evnozo.core.repository.entity.DeviceInfo;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.net.SocketFactory;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import moshi.DeviceInfoProvider;
import moshi.DeviceInfoSource;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/**
 * The app's HTTP stack as AppRetrofitDefinition builds it (headers from the settings, domain failover through
 * DomainProvider) and the repositories on Room, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {
    private BackendServer server;
    private SettingsStore settings;
    private CoreDatabase db;
    private ConfigProvider config;
    /**
     * The last request as it reached the network, after all application interceptors. Each call
     * overwrites it, so assertions must read it before the next request.
     */
    private Request sent;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        settings = new PrefsSettingsStore(context, context.getPackageName());
        db = Room.inMemoryDatabaseBuilder(context, CoreDatabase.class).allowMainThreadQueries().build();
        // A fixed ConfigProvider: route rules come from the settings store, logs go to the
        // database and isSecure is true. getToken's value is what later shows as the User-Agent
        // header.
        config = new ConfigProvider() {
            public boolean isEnabled() { return true; }
            public SettingsStore getRouteRules() { return settings; }
            public Connection getServerSettings() { return null; }
            public String getToken() { return "plex-test"; }
            public String getRegion() { return "{}"; }
            public AppBuildFlags getCertificate() { return AppBuildFlags.INSTANCE; }
            public DaoHub getLogSink() { return db; }
            public boolean isSecure() { return true; }
        };
    }

    @After
    public void stop() {
        server.stop();
        db.close();
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        // Runs one suspend call to completion on the current thread and casts the result to the
        // caller's T. The cast is unchecked, so a wrong T fails only where the value is used.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super T>) continuation));
    }

    /**
     * The "app" API on baseUrl. The domains the app accepts carry no port (api.UrlValidator), so port 80 of
     * 127.0.0.1 is the stand-in server's port here.
     */
    private ApiService api(String baseUrl) {
        // The plain client has none of the interceptors under test, so the provider's own domain
        // lookups don't pass through the chain being checked.
        ApiService plain = ApiClientFactory.createRetrofit(ApiClientFactory.baseClient.getValue(), DeviceInfoSource.moshi, server.url()).create(ApiService.class);
        DomainProvider domains = new DomainProvider(config, new DomainRepositoryImpl(plain));
        // A fresh Koin holding this test's DomainProvider as a root-scope singleton, so
        // DomainProviderLookup resolves it without touching the global Koin context.
        Koin koin = new Koin();
        BeanDefinition<DomainProvider> definition = new BeanDefinition<>(koin.getScopeRegistry().getRootScope().getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(DomainProvider.class), null, (scope, params) -> domains, Kind.Singleton, Collections.emptyList());
        koin.getInstanceRegistry().saveMapping(true, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, definition.getScopeQualifier()),
                new SingleInstanceFactory<>(definition), false);
        OkHttpClient.Builder builder = ApiClientFactory.baseClient.getValue().newBuilder().socketFactory(new SocketFactory() {
            public Socket createSocket() {
                return new Socket() {
                    public void connect(SocketAddress to, int timeout) throws IOException {
                        InetSocketAddress a = (InetSocketAddress) to;
                        boolean local = a.getPort() == 80 && a.getAddress().getHostAddress().equals("127.0.0.1");
                        super.connect(local ? new InetSocketAddress(a.getAddress(), server.port()) : to, timeout);
                    }
                };
            }
            public Socket createSocket(String host, int port) { throw new UnsupportedOperationException(); }
            public Socket createSocket(String host, int port, java.net.InetAddress local, int localPort) { throw new UnsupportedOperationException(); }
            public Socket createSocket(java.net.InetAddress host, int port) { throw new UnsupportedOperationException(); }
            public Socket createSocket(java.net.InetAddress host, int port, java.net.InetAddress local, int localPort) { throw new UnsupportedOperationException(); }
        });
        // Application interceptors run in list order: headers are added before the logger sees the
        // request, and ResponseInterceptor sits last, nearest the network.
        builder.interceptors().add(new AppHeaderInterceptor(config));
        builder.interceptors().add(new LoggingInterceptor(HttpLogLambda.INSTANCE, true));
        builder.interceptors().add(new NetworkCheckInterceptor(config));
        builder.interceptors().add(new DebugInterceptor(true, new DomainProviderLookup(koin.getScopeRegistry().getRootScope())));
        builder.interceptors().add(new ResponseInterceptor());
        // A network interceptor, so it records the request after every rewrite above, including
        // any change of host by DebugInterceptor.
        builder.networkInterceptors().add(chain -> chain.proceed(sent = chain.request()));
        return ApiClientFactory.createRetrofit(builder.build(), DeviceInfoSource.moshi, baseUrl).create(ApiService.class);
    }

    @Test
    public void sendsTheSettingsHeadersAndKeepsTheUserInRoom() throws Exception {
        ApiService api = api(server.url());
        UserRepositoryImpl users = new UserRepositoryImpl(settings, db, api);
        // Sets the account's password on the server before the code login, which then returns code
        // 0 and stores a token in the settings.
        await(c -> new AccountRepositoryImpl(settings, db, api).resetPassword("a@b.io", "secret-1", "", c));
        assertEquals(0, ((Resource<?>) await(c -> new LoginRepositoryImpl(api, settings, db, users).loginWithCode("a@b.io", "secret-1", c))).code);
        assertTrue(!settings.getToken().isEmpty());

        Resource<? extends List<DeviceInfo>> devices = await(c -> new DevicesRepositoryImpl(api).fetchDevices(c));
        // The first device's identifier equals the settings' device id, and the request below
        // carries the settings' token as Bearer along with the build's device type.
        assertEquals(settings.getDeviceId(), devices.getData().get(0).getDeviceIdentifier());
        assertEquals("Bearer " + settings.getToken(), sent.header("Authorization"));
        assertEquals(AppBuildFlags.deviceType, sent.header("PV-Device-Type"));
        assertEquals("plex-test", sent.header("User-Agent"));
        // The tag header used inside the chain never reaches the wire.
        assertNull(sent.header("request_tag_header"));
        // Tag 3: no device or token headers.
        assertEquals(server.url(), api.fetchDomainListV3(server.url() + "/static-configs/a").execute().body().getData().getList().get(0));
        assertNull(sent.header("Authorization"));
        assertNull(sent.header("PV-Device-ID"));

        assertEquals("a@b.io", ((Resource<com.evnozo.core.repository.entity.UserInfo>) await(c -> users.fetchCurrentUser(c))).getData().getEmail());
        // Logout empties the stored token, and fetching the current user then fails with code -4.
        await(c -> users.logout(c));
        assertEquals("", settings.getToken());
        assertEquals(-4, ((Resource<?>) await(c -> users.fetchCurrentUser(c))).code);
    }

    @Test
    public void aDeadDomainIsDroppedAndTheNextOneServes() throws Exception {
        settings.setDomainCache(Arrays.asList("http://127.0.0.2", "http://127.0.0.1"));
        ApiService api = api("http://127.0.0.3:9");
        Resource<?> devices = await(c -> new DevicesRepositoryImpl(api).fetchDevices(c));
        assertEquals(-2, devices.code);
        assertEquals(Collections.singletonList("http://127.0.0.1"), settings.getDomainCache());
        assertEquals("http://127.0.0.1", settings.getCurrentDomain());
    }

    @Test
    public void cachesTheChannelsAndConnectsWithTheDecodedSecret() throws Exception {
        ApiService api = api(server.url());
        UserRepositoryImpl users = new UserRepositoryImpl(settings, db, api);
        await(c -> new AccountRepositoryImpl(settings, db, api).resetPassword("c@b.io", "secret-1", "", c));
        await(c -> new LoginRepositoryImpl(api, settings, db, users).loginWithCode("c@b.io", "secret-1", c));
        ChannelRepositoryImpl channels = new ChannelRepositoryImpl(api, db);
        assertEquals(0, ((Resource<?>) await(c -> channels.fetchChannelGroups(c))).code);
        Channel channel = ((Resource<? extends List<Channel>>) await(c -> channels.fetchChannels(c))).getData().get(0);
        // Probes the first fetched channel. The status reports "succeed", its config's server is
        // the channel's gateway and its method is aes-256-gcm.
        ChannelStatus status = await(c -> new ConnectionRepositoryImpl(api, db, new DeviceInfoProvider(DeviceInfoSource.moshi)).probeChannel(channel, 0, true, c));
        assertEquals("succeed", status.value);
        assertEquals(channel.getGateway(), status.config.getServer());
        assertEquals("aes-256-gcm", status.config.getMethod());

        // With the server down, observeChannels still returns code 0 and data from Room; a new
        // server is started so stop() has one to stop.
        server.stop();
        Resource<? extends List<ChannelGroup>> cached = await(c -> channels.observeChannels(c));
        assertEquals(0, cached.code);
        assertTrue(!cached.getData().isEmpty());
        server = BackendServer.start(0);
    }
}
