/*
 * Registrar that keeps no handlers: each registerHandler call drops its argument and only logs a
 * message when the FirebaseCrashlytics tag is loggable.
 */
package app.breadcrumbs;

import android.util.Log;

import app.breadcrumbs.a_2;

public final class LoggingBreadcrumbRegistrar implements BreadcrumbRegistrar {
    @Override
    public final void registerHandler(a_2 handler) {
        if (Log.isLoggable("FirebaseCrashlytics", 3))
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
    }
}
