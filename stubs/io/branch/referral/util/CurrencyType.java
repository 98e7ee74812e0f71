// Stand-in for the Branch SDK (io.branch): it keeps what it is given and logs events to logcat; it sends nothing.
package io.branch.referral.util;

/** ISO 4217 currencies (a subset of the SDK's list). */
public enum CurrencyType {
    AUD, CAD, CHF, CNY, EUR, GBP, HKD, JPY, KRW, RUB, SGD, TWD, USD;

    /** The currency of [code], or null when the SDK doesn't know it. */
    public static CurrencyType getValue(String code) {
        // Codes the SDK has but this subset lacks also give null here, unlike the SDK.
        for (CurrencyType type : values()) {
            if (type.name().equals(code)) return type;
        }
        return null;
    }
}
