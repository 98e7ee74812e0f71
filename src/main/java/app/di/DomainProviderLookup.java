/*
 * Zero-argument function bound to a Koin Scope that returns the unqualified DomainProvider from
 * that scope each time it is invoked. This lets AppRetrofitDefinition hand DebugInterceptor a
 * deferred lookup instead of an already resolved instance.
 */
package app.di;

import com.evnozo.core.repository.DomainProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class DomainProviderLookup extends Lambda implements Function0 {
   public final Scope $this_single;

   public DomainProviderLookup(Scope $this_single) {
      super(0);
      this.$this_single = $this_single;
   }

   @Override
   public final Object invoke() {
      // Nothing is cached here, so every call goes back to the scope. The scope returns the single
      // DomainProvider instance registered in AppModuleDefinition.
      return (DomainProvider)this.$this_single.get(Reflection.getOrCreateKotlinClass(DomainProvider.class), null, null);
   }
}
