// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): holds the user id and
// the collection flag; sends nothing.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private String userId = "";
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        // No FirebaseApp is needed here, while Crashlytics' getInstance throws when none is
        // initialized.
        return INSTANCE;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
