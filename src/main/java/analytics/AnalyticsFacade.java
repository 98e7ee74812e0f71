/*
 * Single entry point for app analytics. It builds a CompositeTracker from the application and
 * passes every EventTracker call straight to it. The deep-link handler and event logger are
 * returned unchanged. Each construction creates new tracker instances, so build it once per
 * application.
 */
package analytics;

import android.content.Context;

import com.welbeno.plex.MobileApplication;
import android.app.Activity;

public final class AnalyticsFacade implements EventTracker {
    
    /**
     * Public, so callers can reach the composite directly; every method below only forwards to it.
     */
    public final EventTracker delegate;

    public AnalyticsFacade(MobileApplication mobileApplication) {
        this.delegate = new CompositeTracker(mobileApplication);
    }

    @Override
    public void login(Activity mainActivity, String userId) {
        this.delegate.login(mainActivity, userId);
    }

    @Override
    public void initSession() {
        this.delegate.initSession();
    }

    @Override
    public void logCompleteRegistration(Context context) {
        this.delegate.logCompleteRegistration(context);
    }

    @Override
    public void logGotoPurchase(Context context) {
        this.delegate.logGotoPurchase(context);
    }

    @Override
    public void logBeginCheckout(Context context, PurchaseInfo purchaseInfo) {
        this.delegate.logBeginCheckout(context, purchaseInfo);
    }

    @Override
    public void logPurchase(Context context, PurchaseInfo purchaseInfo) {
        this.delegate.logPurchase(context, purchaseInfo);
    }

    @Override
    public DeepLinkHandler getDeepLinkHandler() {
        return this.delegate.getDeepLinkHandler();
    }

    @Override
    public EventLogger getEventLogger() {
        return this.delegate.getEventLogger();
    }
}
