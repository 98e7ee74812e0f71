/*
 * Wraps Facebook native ads behind the Ad interface, where only preloading does any work.
 * preLoadAd starts an asynchronous native ad request for the configured full-screen unit. When
 * that request succeeds, the loaded ad is stored in a map keyed by the unit id and the caller's
 * listener, if any, is told. initialize, showFullScreenAds, showBottomAds and destroy have empty
 * bodies.
 */
package com.welbeno.plex.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.welbeno.plex.utils.Config;

import java.util.HashMap;

public class AdFacebook implements com.welbeno.plex.ads.Ad {
    /**
     * Unit id to last loaded native ad; a later load for the same id replaces the earlier entry.
     */
    private HashMap<String, com.facebook.ads.NativeAd> mNativeAdHashMap = new HashMap<>();
    /**
     * Used both as the request's unit id and as the map key on load.
     */
    private String mCurrentNativeAdUnitId = Config.FACEBOOK_AD_NATIVE_FULL_SCREEN_UNIT_ID();

    @Override
    public void initialize(Context context) {
    }

    @Override
    public void showFullScreenAds(Context context, String adUnit, OnAdLoadListener onAdLoadListener) {

    }

    @Override
    public void showBottomAds(View view) {

    }

    @Override
    public void destroy() {

    }

    private void setCurrentNativeAd(String key, com.facebook.ads.NativeAd nativeAppInstallAd) {
        mNativeAdHashMap.put(key, nativeAppInstallAd);
    }

    /**
     * Creates a fresh NativeAd on each call; on error the failure is only logged and
     * onAdLoadListener is never called.
     */
    private void requestNativeAd(Context context, OnAdLoadListener onAdLoadListener) {
        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, mCurrentNativeAdUnitId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.d("FacebookAds", "onError   errorCode: " + adError.getErrorCode() + " errorMessage: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.d("FacebookAds", "onAdLoaded");
                setCurrentNativeAd(mCurrentNativeAdUnitId, (com.facebook.ads.NativeAd) ad);
                if (onAdLoadListener != null) {
                    onAdLoadListener.onLoaded();
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d("FacebookAds", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d("FacebookAds", "onLoggingImpression");
            }
        });
        // MediaCacheFlag.ALL asks the SDK to cache the ad's media as part of loading.
        nativeAd.loadAd(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
    }

    @Override
    public void preLoadAd(Context context) {
        // The null listener is skipped by the null check in onAdLoaded.
        requestNativeAd(context, null);
    }
}
