/*
 * Koin single body that turns the Retrofit qualified "app" into an ApiService: it fetches that
 * Retrofit from the scope, has it create the interface implementation, checks the result and
 * returns it cast to ApiService.
 */
package app.di;

import api.ApiService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

/**
 * Creates the ApiServices implementation from the Retrofit instance qualified "app".
 * AppModuleDefinition registers that instance.
 */
public final class ApiServiceDefinition extends Lambda implements Function2 {
   public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

   public ApiServiceDefinition() {
      // Arity 2: scope receiver and parameters holder.
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      Scope $this$single = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($this$single, "$this$single");
      Intrinsics.checkNotNullParameter(it, "it");
      // The string must stay "app", the same qualifier string the app Retrofit is registered with.
      // A mismatch selects no instance, or the wrong one.
      StringQualifier appQualifier = org.koin.core.qualifier.QualifierKt.named("app");
      // Retrofit.create returns a proxy whose calls become HTTP requests built from the
      // interface's annotations; the null third argument passes no parameters to the Retrofit
      // definition.
      Object service = ((Retrofit)$this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), appQualifier, null)).create(ApiService.class);
      // Retrofit's create result is checked for null before the cast.
      Intrinsics.checkNotNullExpressionValue(service, "get<Retrofit>(named(Http\u2026(ApiServices::class.java)");
      return (ApiService)service;
   }
}
