/*
 * Contract for sending named analytics events, either with a caller's bundle or with one value.
 */
package analytics;

import android.os.Bundle;

public interface EventLogger {
    
    void setCollectionEnabled(String name, boolean enabled);

    void setUserProperty(String name, String value);

    void logEvent(Bundle bundle, String name);
}
