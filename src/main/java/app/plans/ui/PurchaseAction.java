package app.plans.ui;

/**
 * Purchase-flow outcomes other than a completed payment, reported through onPurchaseAction.
 */
public enum PurchaseAction {
    CANCEL,
    LOCAL,
    UNKNOWN,
    PENDING,
    GOOGLE_DISCONNECTED,
    GOOGLE_UNINSTALLED,
    /** A web payment page was left after paying; the order's state is checked next. */
    WEBPAY_FINISH_AND_SUCCESS;

    /** The names the checkout screen gives the Google Play outcomes. */
    public static final PurchaseAction GOOGLE_USER_CANCEL = CANCEL;
    public static final PurchaseAction GOOGLE_NO_FOUND_SKU = LOCAL;
    public static final PurchaseAction GOOGLE_PAYMENT_UNKNOWN = PENDING;
}
