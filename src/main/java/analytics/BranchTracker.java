package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cg.Intrinsics;

import com.welbeno.plex.MobileApplication;

import hl.o_2;

import java.util.Collections;

import app.util.concurrent.l_2;
import app.util.concurrent.u_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Constructing this initializes the shared Branch instance; later instances skip the setup.
 */
public final class BranchTracker implements DeepLinkHandler {

    public BranchTracker(MobileApplication mobileApplication) {
        // Initialize Branch once for the application
        synchronized (jf.c_2.class) {
            if (jf.c_2.x == null) {
                l_2.a = l_2.a(mobileApplication);
                jf.c_2.x = jf.c_2.k(mobileApplication, l_2.b(mobileApplication));
                bo.a_2.o0(jf.c_2.x, mobileApplication);
            }
        }
    }

    /**
     * Sends a commerce event whose type is chosen by eventType, with price, currency, plan and
     * payment details.
     */
    public static void logPurchaseEvent(Context context, int eventType, PurchaseInfo purchaseInfo) {
        // Calculate price value
        double priceValue = purchaseInfo.price;

        // Look up the currency code as an int value
        int currencyCode = o_2.a(purchaseInfo.currencyCode);
        // A lookup result of 0 means the code was not recognized, so the fixed value keeps the
        // event from carrying an empty currency.
        if (currencyCode == 0) {
            // Fall back to a fixed currency value
            currencyCode = 149;
        }

        // Content item describing the plan
        if_.a_2 contentItem = new if_.a_2();
        contentItem.a = String.valueOf(purchaseInfo.planId);
        contentItem.c = purchaseInfo.planName;
        
        lf.b_2 metadata = new lf.b_2();
        metadata.q = String.valueOf(purchaseInfo.planId);
        // The float price is widened to double; values such as 9.99f gain trailing digits, for
        // example 9.989999771118164.
        metadata.c = priceValue;
        metadata.d = currencyCode;
        metadata.a = 4;
        contentItem.x = metadata;

        // Create and send Branch event
        lf.a_2 branchEvent = new lf.a_2(ch.f_2.c(eventType));
        
        // Set currency
        String currency = o_2.b(currencyCode);
        try {
            // JSON put failures are printed and the event is still sent without that field.
            branchEvent.d.put("currency", currency);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Set revenue
        Double revenue = priceValue;
        // The price is always boxed here, so revenue is always put and the remove branch is not
        // reached.
        if (revenue != null) {
            try {
                branchEvent.d.put("revenue", revenue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            branchEvent.d.remove("revenue");
        }
        
        // Set method (payment method)
        String method = purchaseInfo.methodId;
        try {
            // Custom fields go into a separate JSON object from the standard currency and revenue
            // fields.
            branchEvent.e.put("method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Set subscription
        String subscription = String.valueOf(purchaseInfo.subscription);
        try {
            branchEvent.e.put("subscription", subscription);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Set device_count
        String deviceCount = String.valueOf(purchaseInfo.deviceCount);
        try {
            branchEvent.e.put("device_count", deviceCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Add content item
        Collections.addAll(branchEvent.f, contentItem);
        
        // Send event
        branchEvent.a(context);
    }

    @Override
    public void handleDeepLink(Activity activity) {
        Intrinsics.f(activity, "activity");

        // Extract the URI from the activity's intent
        Intent intent = activity.getIntent();
        // A missing intent leaves the session URI null rather than throwing.
        Uri data = intent != null ? intent.getData() : null;

        // Reset a Branch SDK flag before the session starts
        u_2.h = false;

        jf.c_2.e_2 sessionBuilder = new jf.c_2.e_2(activity);
        sessionBuilder.a = BranchInitCallback.instance;
        sessionBuilder.c = data;
        sessionBuilder.a();
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {
        Intrinsics.f(activity, "activity");

        // The new intent replaces the activity's intent so the SDK reads the fresh link data.
        activity.setIntent(intent);

        jf.c_2.e_2 sessionBuilder = new jf.c_2.e_2(activity);
        sessionBuilder.a = BranchInitCallback.instance;
        // Marks this session start as a reinitialization of an existing session.
        sessionBuilder.d = true;
        sessionBuilder.a();
    }

    public static void logEvent(Context context, String name) {
        Intrinsics.f(context, "context");
        new lf.a_2(name).a(context);
    }

    public static final class BranchInitCallback implements jf.c_2.c_3 {
        public static final BranchInitCallback instance = new BranchInitCallback();

        @Override
        public final void a(JSONObject params, ua.b_2 branchError) {
            // A null error means success; parameters are logged, otherwise the error message is
            // logged at level 6.
            if (branchError == null) {    
                Object[] args = {"Success, " + params};
                mc.c_2.a.l("BranchSDK", args);
                return;
            }
            Object[] args = {f.a_2.c("Error, ", branchError.b)};
            mc.c_2.a.n(6, null, "BranchSDK", args);
        }
    }
}
