/*
 * Wraps the app's FirebaseAnalytics instance. Every method here ends in a logEvent call, whether
 * it serves the generic logger interface or the purchase funnel fed by CompositeTracker.
 */
package analytics;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welbeno.plex.MobileApplication;

import kotlin.Unit;

public final class FirebaseTracker implements EventLogger {

    public final FirebaseAnalytics analytics;

    public FirebaseTracker(MobileApplication mobileApplication) {
        this.analytics = FirebaseAnalytics.getInstance(mobileApplication);
    }

    @Override
    public void setCollectionEnabled(String name, boolean enabled) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        // Logs an event named by name that carries the flag as a boolean "enable" parameter.
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable", enabled);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent(name, bundle);
    }

    @Override
    public void setUserProperty(String name, String value) {
        // A null value throws NullPointerException; otherwise the value is sent as the "value"
        // parameter of an event called name.
        Intrinsics.checkNotNullParameter(value, "value");
        FirebaseAnalytics firebaseAnalytics = analytics;
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        Unit unit = Unit.INSTANCE;
        firebaseAnalytics.logEvent(name, bundle);
    }

    @Override
    public void logEvent(Bundle bundle, String name) {
        analytics.logEvent(name, bundle);
    }

    /**
     * Sends currency, the price widened to double, the payment method, and subscription as "true"
     * or "false". Unlike the Branch event, it omits plan id, name and device count.
     */
    public void logPurchaseEvent(String eventName, PurchaseInfo purchaseInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", purchaseInfo.currencyCode);
        bundle.putDouble("value", purchaseInfo.price);
        bundle.putString("method", purchaseInfo.methodId);
        bundle.putString("subscription", String.valueOf(purchaseInfo.subscription));
        analytics.logEvent(eventName, bundle);
    }

}
