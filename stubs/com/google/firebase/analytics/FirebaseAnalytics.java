// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): logs each event to logcat;
// sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    private String userId;

    public void setUserId(String id) {
        // Only stored here, while Firebase attaches the user id to later events.
        userId = id;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
