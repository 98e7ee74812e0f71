/*
 * Declares a single readiness check that implementers answer with true or false.
 */
package app.main.action;

public interface ReadyState {
    boolean isReady();
}
