/*
 * Fans each analytics call out to the Branch, Firebase and Facebook trackers it creates from the
 * application. Branch receives every funnel event, while Firebase gets only checkout and purchase
 * plus the login user id. Deep links are served by the Branch tracker itself, and raw event
 * logging by the Firebase tracker.
 */
package analytics;

import android.content.Context;

import com.welbeno.plex.MobileApplication;
import android.app.Activity;

// Forwards events to Branch, Firebase and Facebook
public final class CompositeTracker implements EventTracker {

    public final BranchTracker branchTracker;

    public final FirebaseTracker firebaseTracker;

    public final FacebookTracker facebookTracker;

    public CompositeTracker(MobileApplication mobileApplication) {
        this.branchTracker = new BranchTracker(mobileApplication);
        this.firebaseTracker = new FirebaseTracker(mobileApplication);
        this.facebookTracker = new FacebookTracker(mobileApplication);
    }

    @Override
    public void login(Activity mainActivity, String userId) {
        // Firebase takes the user id as its user identifier, and Branch records a plain LOGIN
        // event on the activity.
        this.firebaseTracker.analytics.setUserId(userId);
        BranchTracker.logEvent(mainActivity, "LOGIN");
    }

    @Override
    public void initSession() {
        // Ends the Branch identity through the shared instance, which depends on BranchTracker's
        // constructor having set Branch up.
        io.branch.referral.Branch.getInstance().logout();
    }

    @Override
    public void logCompleteRegistration(Context context) {
        BranchTracker.logEvent(context, "COMPLETE_REGISTRATION");
    }

    @Override
    public void logGotoPurchase(Context context) {
        BranchTracker.logEvent(context, "GOTO_PURCHASE");
    }

    /**
     * Branch gets event type 4 here and 6 for purchase; keep these matched to the event ids used
     * by BRANCH_STANDARD_EVENT (BranchTracker takes its entry at eventType - 1).
     */
    @Override
    public void logBeginCheckout(Context context, PurchaseInfo purchaseInfo) {
        BranchTracker.logPurchaseEvent(context, 4, purchaseInfo);
        this.firebaseTracker.logPurchaseEvent("begin_checkout", purchaseInfo);
    }

    @Override 
    public void logPurchase(Context context, PurchaseInfo purchaseInfo) {
        BranchTracker.logPurchaseEvent(context, 6, purchaseInfo);
        this.firebaseTracker.logPurchaseEvent("purchase", purchaseInfo);
        // Facebook only receives purchase events
        this.facebookTracker.logPurchase(context, purchaseInfo);
    }

    @Override
    public DeepLinkHandler getDeepLinkHandler() {
        // The same tracker instances are handed out on each call.
        return branchTracker;
    }

    @Override
    public EventLogger getEventLogger() {
        return firebaseTracker;
    }
}
