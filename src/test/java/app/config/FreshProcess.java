/*
 * Runs before each test's Application is created. stopKoin clears the last test's container, so
 * the new Application's startKoin does not fail as already started.
 */
package app.config;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test starts the manifest's Application as a new process would; Koin lives in a JVM-wide
 * context that outlasts the test, so it is stopped before the next Application starts it.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.INSTANCE.stopKoin();
    }
}
