// Stand-in for the crash handler SDK (crash.XCrashHandler): an uncaught-exception handler that logs the crash
// and hands it on to the handler it replaced; it uploads nothing.
package crash;

import android.util.Log;

public final class XCrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("XCrashHandler", "uncaught on " + thread.getName(), error);
        if (previous != null) previous.uncaughtException(thread, error);
    }
}
