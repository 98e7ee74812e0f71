/*
 * Contract for starting a deep-link session, or restarting it on a new intent.
 */
package analytics;

import android.app.Activity;
import android.content.Intent;

public interface DeepLinkHandler {
    
    void handleDeepLink(Activity activity);

    void handleNewIntent(Activity activity, Intent intent);

}
