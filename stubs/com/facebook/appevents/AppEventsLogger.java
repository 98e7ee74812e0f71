// Stand-in for Facebook app events (com.facebook.appevents.AppEventsLogger): logs each purchase to logcat; sends
// nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private AppEventsLogger() {}

    public static AppEventsLogger newLogger(Context context) {
        // The context is ignored here, unlike the SDK, which builds the logger for the app from
        // it.
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        if (purchaseAmount == null || currency == null) throw new IllegalArgumentException("amount and currency are required");
        Log.d("AppEventsLogger", "purchase " + purchaseAmount + " " + currency + " " + parameters);
    }
}
