/*
 * Reports completed purchases to Facebook's app-events logger, which is built once from the
 * application; each report carries amount, currency and the PurchaseInfo text as content.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.welbeno.plex.MobileApplication;

import java.math.BigDecimal;
import java.util.Currency;

import app.logging.Logger2;
import app.util.CoroutineUtils;
import com.facebook.appevents.AppEventsLogger;
import kotlin.Result;
import kotlin.Unit;

public final class FacebookTracker {

    public final AppEventsLogger logger;

    public FacebookTracker(MobileApplication mobileApplication) {
        this.logger = AppEventsLogger.newLogger(mobileApplication);
    }

    public void logPurchase(Context context, PurchaseInfo purchaseInfo) {
        Object result;

        Bundle fbparam = new Bundle();
        fbparam.putString("fb_currency", purchaseInfo.currencyCode);
        fbparam.putString("fb_content", purchaseInfo.toString());

        // Currency.getInstance throws for a null or non-ISO 4217 code, so such a purchase is not
        // sent; the throwable is caught rather than propagated.
        try {
            Currency currency = Currency.getInstance(purchaseInfo.currencyCode);
            // The float price is widened to double, so the BigDecimal holds its exact binary value
            // rather than the rounded decimal.
            BigDecimal amount = new BigDecimal(purchaseInfo.price);
            logger.logPurchase(amount, currency, fbparam);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = CoroutineUtils.createFailure(e);
        }

        // The error line carries only the currency code, not the exception.
        Throwable thrown = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (thrown != null) {
            Logger2.withTag("FacebookEvent").error("Error currency " + purchaseInfo.currencyCode);
        }
    }


}
