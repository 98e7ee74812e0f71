/*
 * Sends app events to the Branch SDK and drives its deep-link sessions. logPurchaseEvent turns a
 * PurchaseInfo into a commerce content item plus currency, revenue and custom properties, under a
 * one-based standard-event index; logEvent sends bare named events. As the DeepLinkHandler, it
 * starts a session from an activity's intent and re-initialises it on a new intent, and both paths
 * report through the shared BranchInitCallback.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.welbeno.plex.MobileApplication;

import app.logging.Logger2;

import java.util.Collections;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchContentSchema;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

import org.json.JSONException;
import org.json.JSONObject;

public final class BranchTracker implements DeepLinkHandler {

    /**
     * Sets up Branch's auto instance for the application before CompositeTracker makes any Branch
     * event or session call.
     */
    public BranchTracker(MobileApplication mobileApplication) {
        // Initialize Branch once for the application
        Branch.getAutoInstance(mobileApplication);
    }

    /**
     * Entry eventType - 1 of BRANCH_STANDARD_EVENT is used, so CompositeTracker's 4 and 6 pick
     * indices 3 and 5, and 0 or a value past the constant count throws
     * ArrayIndexOutOfBoundsException before anything is sent.
     */
    public static void logPurchaseEvent(Context context, int eventType, PurchaseInfo purchaseInfo) {
        // Calculate price value
        double priceValue = purchaseInfo.price;

        // Look up the currency code as an int value
        CurrencyType currencyCode = CurrencyType.getValue(purchaseInfo.currencyCode);
        // getValue yields null for a code Branch does not know, so such a purchase is reported in
        // USD with its price unchanged.
        if (currencyCode == null) {
            // Fall back to a fixed currency value
            currencyCode = CurrencyType.USD;
        }

        // Content item describing the plan
        BranchUniversalObject contentItem = new BranchUniversalObject();
        contentItem.setCanonicalIdentifier(String.valueOf(purchaseInfo.planId));
        contentItem.setTitle(purchaseInfo.planName);
        
        ContentMetadata metadata = new ContentMetadata();
        metadata.setSku(String.valueOf(purchaseInfo.planId));
        metadata.setPrice(priceValue, currencyCode);
        metadata.setContentSchema(BranchContentSchema.COMMERCE_PRODUCT);
        contentItem.setContentMetadata(metadata);

        // Create and send Branch event
        BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.values()[eventType - 1]);
        
        // Set currency
        CurrencyType currency = currencyCode;
        // Each property sits in its own try, so a JSONException on one is printed and skipped
        // while the rest are still attached and the event is still logged.
        try {
            branchEvent.setCurrency(currency);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Set revenue
        Double revenue = priceValue;
        if (revenue != null) {
            try {
                branchEvent.setRevenue(revenue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
        }
        
        // Set method (payment method)
        String method = purchaseInfo.methodId;
        try {
            branchEvent.addCustomDataProperty("method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Set subscription
        String subscription = String.valueOf(purchaseInfo.subscription);
        // subscription goes out as "true" or "false", and device_count as a decimal string.
        try {
            branchEvent.addCustomDataProperty("subscription", subscription);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Set device_count
        String deviceCount = String.valueOf(purchaseInfo.deviceCount);
        try {
            branchEvent.addCustomDataProperty("device_count", deviceCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Add content item
        branchEvent.addContentItems(contentItem);
        
        // Send event
        branchEvent.logEvent(context);
    }

    @Override
    public void handleDeepLink(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Extract the URI from the activity's intent
        Intent intent = activity.getIntent();
        // With no intent the data stays null and the session still starts, only without a link
        // URI.
        Uri data = intent != null ? intent.getData() : null;

        Branch.sessionBuilder(activity).withCallback(BranchInitCallback.instance).withData(data).init();
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // The new intent is stored on the activity before reInit, so the restarted session reads
        // it rather than the launch intent.
        activity.setIntent(intent);

        Branch.sessionBuilder(activity).withCallback(BranchInitCallback.instance).reInit();
    }

    public static void logEvent(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        new BranchEvent(name).logEvent(context);
    }

    /**
     * Shared stateless listener that logs the link parameters on success or the error message
     * otherwise, under the BranchSDK tag.
     */
    public static final class BranchInitCallback implements Branch.BranchReferralInitListener {
        public static final BranchInitCallback instance = new BranchInitCallback();

        @Override
        public final void onInitFinished(JSONObject params, BranchError branchError) {
            if (branchError == null) {    
                Logger2.withTag("BranchSDK").info("Success, " + params);
                return;
            }
            Logger2.withTag("BranchSDK").error("Error, " + branchError.getMessage());
        }
    }
}
