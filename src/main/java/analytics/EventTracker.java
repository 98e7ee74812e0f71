/*
 * Contract for app analytics. It covers login, session reset, registration and purchase-funnel
 * events, and gives access to the deep-link handler and the raw event logger.
 */
package analytics;

import android.content.Context;

import android.app.Activity;

public interface EventTracker {
    
    void login(Activity mainActivity, String userId);

    void initSession();

    void logCompleteRegistration(Context context);
    void logGotoPurchase(Context context);
    void logBeginCheckout(Context context, PurchaseInfo purchaseInfo);
    void logPurchase(Context context, PurchaseInfo purchaseInfo);

    // Branch implementation of DeepLinkHandler
    DeepLinkHandler getDeepLinkHandler();

    // Firebase implementation of EventLogger
    EventLogger getEventLogger();
}
