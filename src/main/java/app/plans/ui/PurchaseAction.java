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
    GOOGLE_UNINSTALLED
}
