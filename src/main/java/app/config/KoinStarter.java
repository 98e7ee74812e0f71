package app.config;

import app.di.AppModule;
import app.di.AppModuleDefinition;
import app.di.CoreModuleDefinition;

import bg.l_2;

import bj.j_2;

import cg.n_2;
import cg.p_2;

import of.s_2;

import zn.e_2;

/**
 * startKoin body for the main process. It loads the app, app-module and core definitions, then
 * calls the app's own hook.
 */
public final class KoinStarter extends p_2 implements l_2 {
    public final ApplicationImpl app;

    public KoinStarter(final ApplicationImpl app) {
        super(1);
        this.app = app;
    }

    @Override
    public final Object invoke(final Object obj) {
        final e_2 koinApp = (e_2) obj;
        n_2.f(koinApp, "$this$startKoin");
        h1.b_2.b(koinApp, app);
        final ApplicationImpl app = this.app;
        n_2.f(app, "app");
        koinApp.b(new go.a_2[]{j_2.u(new AppModuleDefinition(app)), j_2.u(AppModule.INSTANCE), j_2.u(CoreModuleDefinition.INSTANCE)});
        // Runs after the three modules are loaded. The base implementation does nothing.
        this.app.configureKoin(koinApp);
        return s_2.a;
    }
}
