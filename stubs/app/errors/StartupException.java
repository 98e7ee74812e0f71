// Stand-in for the VPN core's start-up failure.
package app.errors;

public class StartupException extends Exception {
    public StartupException(String message) {
        super(message);
    }
}
