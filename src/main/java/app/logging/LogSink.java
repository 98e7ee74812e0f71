package app.logging;

/**
 * A generic way of storing and displaying log records.
 */
public interface LogSink {
  /**
   * Log a message to the storage.
   *
   * @param priority log priority
   * @param tag accessor for the message
   * @param message the message body
   */
  void log(final int priority, final String tag, final String message);
}
