/*
 * Static wrappers around PendingIntent.getForegroundService, with request code 0 and fixed flags,
 * and around ViewStructure.setAutofillHints.
 */
package app.vpn.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.ViewStructure;

public final class PendingIntentCompat {

    public static PendingIntent getForegroundService(Context context, Intent intent) {
        return PendingIntent.getForegroundService(context, 0, intent, 134217728);
    }

    public static void setAutofillHints(ViewStructure viewStructure, String[] autofillHints) {
        viewStructure.setAutofillHints(autofillHints);
    }
}
