/*
 * Pairs an AdMob InterstitialAd with an opened flag; the flag can be set but has no getter here,
 * so only the ad is readable.
 */
package com.welbeno.plex.ads;

import com.google.android.gms.ads.InterstitialAd;

public class IntersitialAdState {
    private InterstitialAd interstitialAd;
    private boolean isOpened;

    public IntersitialAdState(InterstitialAd interstitialAd, boolean isOpened) {
        this.interstitialAd = interstitialAd;
        this.isOpened = isOpened;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setOpened(boolean opened) {
        this.isOpened = opened;
    }
}
