/*
 * Koin definition that assembles a HeartbeatRepositoryImpl from three unqualified lookups in the
 * receiver scope. The ConnectionCheckApi is whatever is bound to that type, for example the one
 * ConnectionCheckApiDefinition builds on the "heartbeat" Retrofit. The ParametersHolder is never
 * read.
 */
package app.di;

import api.ConnectionCheckApi;
import app.channel2.DaoHub;
import moshi.DeviceInfoProvider;
import com.evnozo.core.repository.HeartbeatRepositoryImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a HeartbeatRepositoryImpl from a ConnectionCheckApi, a DaoHub and a DeviceInfoProvider,
 * in constructor order. All three are registered in AppModuleDefinition.
 */
public final class GuardConfigRepositoryDefinition extends Lambda implements Function2 {
   public static final GuardConfigRepositoryDefinition INSTANCE = new GuardConfigRepositoryDefinition();

   public GuardConfigRepositoryDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      Scope $this$single = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // Both arguments must be non-null. Otherwise these checks throw before any lookup runs.
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      // Arguments resolve left to right: ConnectionCheckApi, then DaoHub, then DeviceInfoProvider.
      // A failure in an earlier lookup means the later ones are never attempted.
      return new HeartbeatRepositoryImpl((ConnectionCheckApi)$this$single.get(Reflection.getOrCreateKotlinClass(ConnectionCheckApi.class), null, null), (DaoHub)$this$single.get(Reflection.getOrCreateKotlinClass(DaoHub.class), null, null), (DeviceInfoProvider)$this$single.get(Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null, null));
   }
}
