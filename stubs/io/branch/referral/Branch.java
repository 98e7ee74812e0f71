// Stand-in for the Branch SDK (io.branch): it keeps what it is given and logs events to logcat; it sends nothing.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

public final class Branch {
    private static Branch instance;

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static Branch getInstance() {
        return instance;
    }

    /** Ends the identified session. */
    public void logout() {
        // Only logs, while Branch clears the identity that was set.
        Log.d("Branch", "logout");
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static final class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /** A session started again from a new intent. */
        public void reInit() {
            init();
        }

        /** Starts the session: the link data is what the intent carried. */
        public void init() {
            // Answers at once with empty params and ignores the data Uri, while Branch answers
            // later with the link's parameters.
            if (callback != null) callback.onInitFinished(new JSONObject(), null);
        }
    }
}
