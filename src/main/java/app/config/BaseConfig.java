package app.config;

import cg.Intrinsics;

import cj.HostLists;

import i7.a_2;

import java.util.Locale;

import nc.BuildConstants;

import of.l_2;

import si.n_2;
import si.r;

/**
 * Build flags are copied into final fields once, at construction.
 */
public abstract class BaseConfig {
    public final String platform = "android";
    public final boolean isReleaseApi;
    public final boolean isCrashlytics;
    public final boolean isDebugLog;

    public BaseConfig() {
        Boolean isReleaseApi = BuildConstants.IS_RELEASE_API;
        Intrinsics.e(isReleaseApi, "IS_RELEASE_API");
        this.isReleaseApi = isReleaseApi.booleanValue();

        Boolean isCrashlytics = BuildConstants.IS_CRASHLYTICS;
        Intrinsics.e(isCrashlytics, "IS_CRASHLYTICS");
        this.isCrashlytics = isCrashlytics.booleanValue();

        Boolean isDebugLog = BuildConstants.IS_DEBUG_LOG;
        Intrinsics.e(isDebugLog, "IS_DEBUG_LOG");
        this.isDebugLog = isDebugLog.booleanValue();
    }

    public abstract String getAppKey();

    public abstract int getConfigVersion();

    public boolean isReleaseApi() {
        return this.isReleaseApi;
    }

    public boolean isHttpsOnly() {
        return false;
    }

    /**
     * Picks the release or debug host list from isReleaseApi(). A subclass that overrides
     * isReleaseApi() changes which list is returned.
     */
    public final String[] externalCryptoAndroidServiceName() {
        return isReleaseApi()?HostLists.RELEASE_HOSTS:HostLists.DEBUG_HOSTS;
    }

    /**
     * Any failure while reading the default locale falls back to "en". Lowercasing uses
     * Locale.ROOT, so the result does not depend on the device's own case rules.
     */
    public final String resolveLocale() {
        String languageTag;
        Object result;
        try {
            languageTag = Locale.getDefault().toLanguageTag();
            Intrinsics.e(languageTag, "getDefault().toLanguageTag()");
            Object lowerCased = languageTag.toLowerCase(Locale.ROOT);
            Intrinsics.e(lowerCased, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            result = lowerCased;
        } catch (Throwable th) {
            result = a_2.m(th);
        }
        String str = (String) (result instanceof l_2.a_2 ? null : result);
        if (str == null) {
            return "en";
        }
        // Chinese tags map to zh-CN only when they carry one of the region/script tags below
        if (n_2.x0(str, "zh-")) {
            String[] strArr = this.chineseRegionTags;
            int length = strArr.length;
            int i = 0;
            boolean matched = false;
            while (true) {
                if (i < length) {
                    if (r.z0(str, strArr[i])) {
                        matched = true;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            return matched?"zh-CN":"en";
        }
        return "en";
    }

    public final String[] chineseRegionTags = {"cn", "hans", "chs", "sg"};
    public final String configPath = "/api/static-config/v2/api";

}
