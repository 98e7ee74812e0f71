/*
 * Supplies shared client configuration to subclasses, which must provide an app key and a config
 * version. The constructor copies three boxed build flags into final booleans, and the release
 * flag then decides which of two host lists is handed out. The default locale is reduced to either
 * "zh-CN" or "en", and "en" is the fallback for every failed lookup or non-matching tag.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

import cj.HostLists;

import kotlin.ResultKt;

import java.util.Locale;

import nc.BuildConstants;

import kotlin.Result;

import kotlin.text.StringsKt;

public abstract class BaseConfig {
    public final String platform = "android";
    public final boolean isReleaseApi;
    public final boolean isCrashlytics;
    public final boolean isDebugLog;

    public BaseConfig() {
        // Each flag is null-checked before it is unboxed, so a null constant stops construction
        // with the flag's name in the error message.
        Boolean isReleaseApi = BuildConstants.IS_RELEASE_API;
        Intrinsics.checkNotNullExpressionValue(isReleaseApi, "IS_RELEASE_API");
        this.isReleaseApi = isReleaseApi.booleanValue();

        Boolean isCrashlytics = BuildConstants.IS_CRASHLYTICS;
        Intrinsics.checkNotNullExpressionValue(isCrashlytics, "IS_CRASHLYTICS");
        this.isCrashlytics = isCrashlytics.booleanValue();

        Boolean isDebugLog = BuildConstants.IS_DEBUG_LOG;
        Intrinsics.checkNotNullExpressionValue(isDebugLog, "IS_DEBUG_LOG");
        this.isDebugLog = isDebugLog.booleanValue();
    }

    public abstract String getAppKey();

    public abstract int getConfigVersion();

    public boolean isReleaseApi() {
        return this.isReleaseApi;
    }

    /**
     * Defaults to false; a subclass may override it.
     */
    public boolean isHttpsOnly() {
        return false;
    }

    public final String[] externalCryptoAndroidServiceName() {
        // This goes through the overridable isReleaseApi() rather than the field, so a subclass
        // that overrides that method also switches the list returned here.
        return isReleaseApi()?HostLists.RELEASE_HOSTS:HostLists.DEBUG_HOSTS;
    }

    public final String resolveLocale() {
        String languageTag;
        Object result;
        try {
            languageTag = Locale.getDefault().toLanguageTag();
            Intrinsics.checkNotNullExpressionValue(languageTag, "getDefault().toLanguageTag()");
            Object lowerCased = languageTag.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCased, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            result = lowerCased;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A lookup that threw becomes null here, and null yields "en" just below.
        String str = (String) (result instanceof Result.Failure ? null : result);
        if (str == null) {
            return "en";
        }
        // Chinese tags map to zh-CN only when they carry one of the region/script tags below
        if (StringsKt.startsWith(str, "zh-", false)) {
            String[] strArr = this.chineseRegionTags;
            int length = strArr.length;
            int i = 0;
            boolean matched = false;
            while (true) {
                if (i < length) {
                    // This is a substring match on the lowercased tag. For example, "zh-Hans-CN"
                    // becomes "zh-hans-cn", matches "hans" and returns "zh-CN", while "zh-TW"
                    // becomes "zh-tw", matches nothing and returns "en".
                    if (StringsKt.contains(str, strArr[i], false)) {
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
