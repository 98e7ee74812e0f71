/*
 * Pairs a result code with an optional Intent of returned data.
 */
package app.result;

import android.content.Intent;

public final class ActivityResult {
    public static final ActivityResult EMPTY = new ActivityResult(0, null);
    /**
     * Same instance as EMPTY: code 0 and null data, so either name compares equal by identity.
     */
    public static final ActivityResult NONE = EMPTY;

    public final Intent data;
    public final int resultCode;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
