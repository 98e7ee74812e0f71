/*
 * Koin start-up block for the main process, passed to startKoin by ApplicationImpl.onCreate. It
 * binds the application as the Android context, loads the app, AppModule and core modules, and
 * then calls configureKoin so a subclass can add to the modules already loaded.
 */
package app.config;

import app.di.AppModule;
import app.di.AppModuleDefinition;
import app.di.CoreModuleDefinition;

import kotlin.jvm.functions.Function1;

import org.koin.dsl.ModuleDSLKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import org.koin.core.KoinApplication;

public final class KoinStarter extends Lambda implements Function1 {
    public final ApplicationImpl app;

    public KoinStarter(final ApplicationImpl app) {
        // Declares arity 1 to Kotlin's Lambda base.
        super(1);
        this.app = app;
    }

    @Override
    public final Object invoke(final Object obj) {
        final KoinApplication koinApp = (KoinApplication) obj;
        Intrinsics.checkNotNullParameter(koinApp, "$this$startKoin");
        org.koin.android.ext.koin.KoinExtKt.androidContext(koinApp, app);
        final ApplicationImpl app = this.app;
        Intrinsics.checkNotNullParameter(app, "app");
        koinApp.modules(new org.koin.core.module.Module[]{ModuleDSLKt.module(false, new AppModuleDefinition(app)), ModuleDSLKt.module(false, AppModule.INSTANCE), ModuleDSLKt.module(false, CoreModuleDefinition.INSTANCE)});
        this.app.configureKoin(koinApp);
        return Unit.INSTANCE;
    }
}
