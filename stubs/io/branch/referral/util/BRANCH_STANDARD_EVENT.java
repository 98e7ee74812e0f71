// Stand-in for the Branch SDK (io.branch): it keeps what it is given and logs events to logcat; it sends nothing.
package io.branch.referral.util;

/** The standard events, in the SDK's order. */
public enum BRANCH_STANDARD_EVENT {
    ADD_TO_CART, ADD_TO_WISHLIST, VIEW_CART, INITIATE_PURCHASE, ADD_PAYMENT_INFO, PURCHASE, SPEND_CREDITS,
    SUBSCRIBE, START_TRIAL, CLICK_AD, VIEW_AD, SEARCH, VIEW_ITEM, VIEW_ITEMS, RATE, SHARE,
    COMPLETE_REGISTRATION, COMPLETE_TUTORIAL, ACHIEVE_LEVEL, UNLOCK_ACHIEVEMENT, INVITE, LOGIN, RESERVE;

    public String getName() {
        return name();
    }
}
