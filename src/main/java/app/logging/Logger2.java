package app.logging;

import logs.TagLogger;

/**
 * Holds one TagLogger shared by all callers.
 */
public final class Logger2 {

    public static TagLogger sharedState = new TagLogger(5);

    /**
     * Use the given tag in the next logging call.
     *
     * @return an object that has all the logging methods.
     */
    public static TagLogger withTag(String tag) {
        // The tag is stored per thread, so concurrent callers on other threads do not overwrite
        // it.
        final TagLogger sharedState_ = Logger2.sharedState;
        // A null tag leaves this thread's previous tag in place.
        if (tag != null) {
            ((ThreadLocal) sharedState_.tag).set(tag);
        }
        return sharedState_;
    }

    /**
     * Same as {@link #withTag(String)}.
     */
    public static TagLogger tag(String tag) {
        return withTag(tag);
    }

    /**
     * Same as {@link #withTag(String)}.
     */
    public static TagLogger of(String tag) {
        return withTag(tag);
    }
}
