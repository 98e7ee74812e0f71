// Stand-in for the Branch SDK (io.branch): it keeps what it is given and logs events to logcat; it sends nothing.
package io.branch.referral.util;

import android.content.Context;
import android.util.Log;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BranchEvent {
    private final String name;
    private final JSONObject standardProperties = new JSONObject();
    private final JSONObject customProperties = new JSONObject();
    private final List<BranchUniversalObject> contentItems = new ArrayList<>();

    public BranchEvent(String name) {
        this.name = name;
    }

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this(event.getName());
    }

    /**
     * Declares JSONException, which Branch's setters do not, since Branch catches JSON errors
     * inside them.
     */
    public BranchEvent setCurrency(CurrencyType currency) throws JSONException {
        return put(standardProperties, "currency", currency.toString());
    }

    public BranchEvent setRevenue(double revenue) throws JSONException {
        return put(standardProperties, "revenue", revenue);
    }

    public BranchEvent addCustomDataProperty(String name, String value) throws JSONException {
        return put(customProperties, name, value);
    }

    public BranchEvent addContentItems(BranchUniversalObject... items) {
        contentItems.addAll(Arrays.asList(items));
        return this;
    }

    public boolean logEvent(Context context) {
        // Only logs, while Branch queues the event for its server.
        Log.d("BranchEvent", name + " " + standardProperties + " " + customProperties + " items=" + contentItems.size());
        return true;
    }

    /** The properties are JSON; a put the JSON refuses (a NaN revenue) throws, as the app's build of the SDK did. */
    private BranchEvent put(JSONObject json, String key, Object value) throws JSONException {
        json.put(key, value);
        return this;
    }
}
