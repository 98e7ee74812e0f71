/*
 * Koin definition that builds the "app" Retrofit. It takes ConfigProvider from the scope, derives
 * an OkHttp client from the shared lazy base client, and stacks five application interceptors on
 * that client. It then binds the client, together with the shared Moshi instance, to the first
 * configured base URL. DomainProvider is not fetched here; instead, DebugInterceptor receives a
 * DomainProviderLookup bound to the scope.
 */
package app.di;

import api.ApiClientFactory;
import api.HttpLogLambda;
import app.config.AppBuildFlags;
import app.config.ConfigProvider;
import moshi.DeviceInfoSource;
import app.net.DefaultValues;
import app.net.interceptors.AppHeaderInterceptor;
import app.net.interceptors.DebugInterceptor;
import app.net.interceptors.LoggingInterceptor;
import app.net.interceptors.NetworkCheckInterceptor;
import app.net.interceptors.ResponseInterceptor;
import com.squareup.moshi.Moshi;
import kotlin.Lazy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AppRetrofitDefinition extends Lambda implements Function2 {
   public static final AppRetrofitDefinition INSTANCE = new AppRetrofitDefinition();

   public AppRetrofitDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      Scope $this$single = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      Lazy clientLazy = ApiClientFactory.baseClient;
      // Resolves the ConfigProvider singleton. The same object feeds the header, debug-flag,
      // network-check and base-URL steps below.
      ConfigProvider app = (ConfigProvider)$this$single.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null);
      Moshi moshi = DeviceInfoSource.moshi;
      // Deferring the lookup means DomainProvider is resolved only when the lookup is invoked, not
      // while this Retrofit is being built.
      DomainProviderLookup domainProvider = new DomainProviderLookup($this$single);
      Intrinsics.checkNotNullParameter(app, "app");
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // newBuilder keeps the base client's connection pool, dispatcher and existing interceptors,
      // so the interceptors below are appended after any the base client already has. Calling
      // getValue also initializes the lazy base client on its first use.
      OkHttpClient.Builder builder = ((OkHttpClient)ApiClientFactory.baseClient.getValue()).newBuilder();
      AppHeaderInterceptor headerInterceptor = new AppHeaderInterceptor(app);
      // Application interceptors run in the order they are added. Each one sees the request as the
      // earlier ones passed it on, so reordering these lines changes what each interceptor
      // receives.
      builder.interceptors().add(headerInterceptor);
      AppBuildFlags buildFlags = app.getCertificate();
      boolean debug = buildFlags.isDebug();
      HttpLogLambda logger = HttpLogLambda.INSTANCE;
      LoggingInterceptor loggingInterceptor = new LoggingInterceptor(logger, debug);
      // Debug builds log every header; release builds redact the default set
      loggingInterceptor.redactedHeaders = buildFlags.isDebug() ? new String[0] : DefaultValues.REDACTED_HEADERS;
      builder.interceptors().add(loggingInterceptor);
      NetworkCheckInterceptor networkCheckInterceptor = new NetworkCheckInterceptor(app);
      builder.interceptors().add(networkCheckInterceptor);
      // DebugInterceptor follows the static AppBuildFlags.debugRequests flag. This flag is
      // separate from the per-config isDebug value used for logging.
      boolean debugRequests = AppBuildFlags.debugRequests;
      DebugInterceptor debugInterceptor = new DebugInterceptor(debugRequests, domainProvider);
      builder.interceptors().add(debugInterceptor);
      ResponseInterceptor responseInterceptor = new ResponseInterceptor();
      builder.interceptors().add(responseInterceptor);
      // new OkHttpClient(builder) is equivalent to builder.build(). getBaseUrls must hold at least
      // one entry, because index 0 of an empty array throws ArrayIndexOutOfBoundsException while
      // the singleton is being created.
      return ApiClientFactory.createRetrofit(new OkHttpClient(builder), moshi, app.getCertificate().getBaseUrls()[0]);
   }
}
