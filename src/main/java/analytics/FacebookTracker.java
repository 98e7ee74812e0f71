package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.welbeno.plex.MobileApplication;

import java.math.BigDecimal;
import java.util.Currency;

import of.Result;
import of.Unit;

public final class FacebookTracker {

    public final w6.h_2 logger;

    public FacebookTracker(MobileApplication mobileApplication) {
        this.logger = new w6.h_2(mobileApplication);
    }

    /**
     * Failures, including an unknown currency code, are caught and only logged, so a purchase flow
     * is never interrupted.
     */
    public void logPurchase(Context context, PurchaseInfo purchaseInfo) {
        Object result;

        Bundle fbparam = new Bundle();
        fbparam.putString("fb_currency", purchaseInfo.currencyCode);
        // The content field holds the full toString text of the purchase.
        fbparam.putString("fb_content", purchaseInfo.toString());

        try {
            // Throws for null or unrecognized ISO 4217 codes, which ends up in the outer catch.
            Currency currency = Currency.getInstance(purchaseInfo.currencyCode);
            // BigDecimal from a float keeps its exact binary value, so 9.99f becomes
            // 9.9899997711181640625.
            BigDecimal amount = new BigDecimal(purchaseInfo.price);
            w6.j_2 loggerImpl = logger.a;
            // Errors of the Facebook logger are handed to p7.a_2
            if (!p7.a_2.b(loggerImpl)) {
                try {
                    // Only a warning; the purchase is still logged even when automatic purchase
                    // logging is on.
                    if (d7.f_2.a()) {
                        Log.w(w6.j_2.c,
                                "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events");
                    }
                    loggerImpl.g(amount, currency, fbparam, false);
                } catch (Throwable e) {
                    p7.a_2.a(loggerImpl, e);
                }
            }
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = i7.a_2.m(e);
        }

        Throwable thrown = Result.a(result);
        if (thrown != null) {
            mc.c_2.a("FacebookEvent").j(f.a_2.c("Error currency ", purchaseInfo.currencyCode));
        }
    }


}
