/*
 * Koin definition for the "heartbeat" Retrofit. It is built like the "app" one, from the shared
 * base client, the shared Moshi and the first configured base URL, but with a shorter interceptor
 * chain: header, logging, DomainFailoverInterceptor and ResponseInterceptor, in that order. It
 * needs no DomainProvider lookup and adds no network-check or debug interceptor.
 */
package app.di;

import api.ApiClientFactory;
import api.HttpLogLambda;
import app.config.AppBuildFlags;
import app.config.ConfigProvider;
import moshi.DeviceInfoSource;
import app.net.DefaultValues;
import app.net.interceptors.AppHeaderInterceptor;
import app.net.interceptors.DomainFailoverInterceptor;
import app.net.interceptors.LoggingInterceptor;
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

public final class HeartbeatRetrofitDefinition extends Lambda implements Function2 {
   public static final HeartbeatRetrofitDefinition INSTANCE = new HeartbeatRetrofitDefinition();

   public HeartbeatRetrofitDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      Scope $this$single = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      Lazy clientLazy = ApiClientFactory.baseClient;
      // Resolved from the scope, so this client and the "app" client share the one ConfigProvider
      // singleton.
      ConfigProvider app = (ConfigProvider)$this$single.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null);
      Moshi moshi = DeviceInfoSource.moshi;
      Intrinsics.checkNotNullParameter(app, "app");
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      OkHttpClient.Builder builder = ((OkHttpClient)ApiClientFactory.baseClient.getValue()).newBuilder();
      AppHeaderInterceptor headerInterceptor = new AppHeaderInterceptor(app);
      builder.interceptors().add(headerInterceptor);
      AppBuildFlags buildFlags = app.getCertificate();
      boolean debug = buildFlags.isDebug();
      HttpLogLambda logger = HttpLogLambda.INSTANCE;
      LoggingInterceptor loggingInterceptor = new LoggingInterceptor(logger, debug);
      // Debug builds log every header; release builds redact the default set
      loggingInterceptor.redactedHeaders = buildFlags.isDebug() ? new String[0] : DefaultValues.REDACTED_HEADERS;
      builder.interceptors().add(loggingInterceptor);
      // DomainFailoverInterceptor sits between logging and ResponseInterceptor, so it sees each
      // request after the logging interceptor has passed it on.
      DomainFailoverInterceptor failoverInterceptor = new DomainFailoverInterceptor(app);
      builder.interceptors().add(failoverInterceptor);
      ResponseInterceptor responseInterceptor = new ResponseInterceptor();
      builder.interceptors().add(responseInterceptor);
      // As in the "app" client, an empty getBaseUrls array makes index 0 throw during creation of
      // this singleton.
      return ApiClientFactory.createRetrofit(new OkHttpClient(builder), moshi, app.getCertificate().getBaseUrls()[0]);
   }
}
