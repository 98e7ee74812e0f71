/*
 * Fans each record out to a list of sinks under a per-thread tag. Every level method funnels into
 * log(int, Throwable, String), which builds the text once and offers it to each sink in turn.
 */
package logs;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.logging.LogSink;
import app.logging.LogSinkWithLevelCheck;

/**
 * Sends each record to every sink, under the tag the calling thread last gave to Logger2.withTag.
 */
public final class TagLogger {

    /**
     * The tag of each thread.
     */
    public final ThreadLocal<String> tag = new ThreadLocal<>();

    /**
     * LogSink or LogSinkWithLevelCheck items; the second kind gets only the priorities it finds loggable.
     */
    public final List<Object> sinks = new CopyOnWriteArrayList<>();

    /**
     * The priority of {@link #log(String)}.
     */
    private final int priority;

    public TagLogger(int priority) {
        this.priority = priority;
    }

    public void log(int priority, Throwable throwable, String message) {
        // A throwable's stack trace follows the message after a newline.
        String text = throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable);
        String tag = this.tag.get();
        if (tag == null) {
            // Threads that never set a tag log under App.
            tag = "App";
        }
        // The copy-on-write list lets sinks be added or removed during a send; the loop sees the
        // list as it was when it began.
        for (Object sink : sinks) {
            // Any item that is not a LogSinkWithLevelCheck is cast to LogSink, so an item of
            // another type throws ClassCastException.
            if (sink instanceof LogSinkWithLevelCheck) {
                LogSinkWithLevelCheck checked = (LogSinkWithLevelCheck) sink;
                if (checked.isLoggable(priority)) {
                    checked.log(priority, tag, text);
                }
            } else {
                ((LogSink) sink).log(priority, tag, text);
            }
        }
    }

    public void log(String message) {
        log(priority, null, message);
    }

    public void debug(String message) {
        log(Log.DEBUG, null, message);
    }

    public void info(String message) {
        log(Log.INFO, null, message);
    }

    public void warn(String message) {
        log(Log.WARN, null, message);
    }

    public void error(String message) {
        log(Log.ERROR, null, message);
    }

    public void i(String message) {
        info(message);
    }

    public void e(String message) {
        error(message);
    }

    /**
     * l logs at INFO, not at the constructor's priority.
     */
    public void l(String message) {
        info(message);
    }
}
