/*
 * Keeps a static registry of ad networks and forwards calls to the currently selected one.
 * initialize builds and initializes both networks through the factory, then selects "ad_mob".
 * Every public show, preload and destroy call runs only if a current ad exists and ads are
 * allowed. If initialize has not run, or was refused, getCurrentAd returns null and those calls do
 * nothing.
 */
package com.welbeno.plex.ads;

import android.content.Context;
import android.view.View;

import com.welbeno.plex.ShadowsocksApplication$;
import com.welbeno.plex.utils.ContextUtil$;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private static HashMap<String, Ad> adHashMap = new HashMap<>();
    private static String mCurrentAdId;
    /**
     * Combined with the app-level check in checkIsAllowAd; false suppresses every ad call.
     */
    private static Boolean mIsNeedShowAd = true;

    public static void initialize(Context context) {
        if(checkIsAllowAd()) {
            // If the first create throws, neither put runs; the loop below then initializes
            // nothing.
            try {
                adHashMap.put("ad_mob", AdFactory.create("ad_mob"));
                adHashMap.put("ad_facebook", AdFactory.create("ad_facebook"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (Map.Entry<String, Ad> ad : adHashMap.entrySet()) {
                ad.getValue().initialize(context);
            }

            // setCurrentAd accepts any id; one with no map entry makes getCurrentAd null,
            // disabling all calls.
            setCurrentAd("ad_mob");
        }
    }

    private static Ad getAdById(String id) {
        return adHashMap.get(id);
    }

    public static void setCurrentAd(String id) {
        mCurrentAdId = id;
    }

    public static Ad getCurrentAd() {
        return getAdById(mCurrentAdId);
    }

    private static boolean checkIsAdAvailable() {
        // The permission is re-evaluated on each call, so a change takes effect without
        // reinitializing.
        return getCurrentAd() != null && checkIsAllowAd();
    }

    private static boolean checkIsAllowAd() {
        return mIsNeedShowAd && ContextUtil$.MODULE$.checkIsNeedShowAdvertisement(ShadowsocksApplication$.MODULE$.app());
    }

    public static void showFullScreenAds(Context context, String adUnit, OnAdLoadListener onAdLoadListener) {
        if(checkIsAdAvailable()) {
            getCurrentAd().showFullScreenAds(context, adUnit, onAdLoadListener);
        }
    }

    public static void showBottomAds(View adContainer) {
        if(checkIsAdAvailable()) {
            getCurrentAd().showBottomAds(adContainer);
        }
    }

    public static void preLoadAd(Context context) {
        if(checkIsAdAvailable()) {
            getCurrentAd().preLoadAd(context);
        }
    }

    public static void destroy() {
        // Only the current network is destroyed; the other registered one is left as is.
        if(checkIsAdAvailable()) {
            getCurrentAd().destroy();
        }
    }
}
