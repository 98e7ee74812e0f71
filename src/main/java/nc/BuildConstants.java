/*
 * Holds build flags as boxed Booleans, which are not compile-time constants, so callers read them
 * at run time.
 */
package nc;

/**
 * The build's generated constants: a release build against the release API, with crash reports
 * and without debug logs.
 */
public final class BuildConstants {
    public static final Boolean IS_RELEASE_API = true;
    public static final Boolean IS_CRASHLYTICS = true;
    public static final Boolean IS_DEBUG_LOG = false;
}
