/*
 * Callback run when an ad has finished loading.
 */
package com.welbeno.plex.ads;

public interface OnAdLoadListener {
    void onLoaded();
}
