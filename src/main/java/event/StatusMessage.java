/*
 * Immutable pair of a numeric status code and a message.
 */
package event;

import kotlin.jvm.internal.Intrinsics;

public final class StatusMessage {
    public final int code;
    public final String message;

    public StatusMessage(int code) {
        // Uses an empty message when only a code is given.
        this(code, "");
    }

    public StatusMessage(int code, String message) {
        // A null message throws here.
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }
}
