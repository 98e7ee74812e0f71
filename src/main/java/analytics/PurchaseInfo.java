/*
 * Immutable snapshot of one purchase attempt, copied from a plan and a payment method, that all
 * three trackers read. Value equality and hashing cover all seven fields. toString renders the
 * fields in declaration order, and FacebookTracker sends that text as purchase content.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

import com.evnozo.core.repository.entity.PaymentMethod;
import com.evnozo.core.repository.entity.PlanDetail;

public final class PurchaseInfo {
    
    public final int planId;
    
    public final String planName;
    
    public final int deviceCount;
    
    /**
     * Held as a float, so each consumer widens it to double; 9.99f becomes about 9.98999977 after
     * widening.
     */
    public final float price;
    
    public final String currencyCode;
    
    public final String methodId;
    
    public final boolean subscription;

    /**
     * Each field is read once here, so later changes to the plan or payment method are not
     * reflected.
     */
    public PurchaseInfo(PlanDetail planDetail, PaymentMethod paymentMethod, boolean subscription) {
        this.planId = planDetail.getPlanId();
        this.planName = planDetail.getName();
        this.deviceCount = planDetail.getDeviceCount();
        this.price = planDetail.getFinalPrice();
        this.currencyCode = planDetail.getCurrencyCode();
        this.methodId = paymentMethod.getId();
        this.subscription = subscription;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the fields in declaration order that wraps on int overflow;
        // planId 1 starts at 31, and subscription adds 1 or 0 last. The string fields must be
        // non-null here, while equals tolerates nulls.
        int hashCode = this.planId * 31;
        int hashCode2 = ((hashCode + this.planName.hashCode()) * 31 + this.deviceCount) * 31;
        int hashCode3 = (hashCode2 + Float.hashCode(this.price)) * 31;
        int hashCode4 = (hashCode3 + this.currencyCode.hashCode()) * 31;
        int hashCode5 = (hashCode4 + this.methodId.hashCode()) * 31;
        return hashCode5 + (this.subscription ? 1 : 0);
    }

    @Override
    public String toString() {
        int planId = this.planId;
        String planName = this.planName;
        int deviceCount = this.deviceCount;
        float price = this.price;
        String currencyCode = this.currencyCode;
        String methodId = this.methodId;
        boolean subscription = this.subscription;
        StringBuilder builder = new StringBuilder();
        builder.append("PurchaseInfo(planId=");
        builder.append(planId);
        builder.append(", planName=");
        builder.append(planName);
        builder.append(", deviceCount=");
        builder.append(deviceCount);
        builder.append(", price=");
        builder.append(price);
        builder.append(", currencyCode=");
        builder.append(currencyCode).append(", methodId=").append(methodId).append(", subscription=");
        builder.append(subscription);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PurchaseInfo)) {
                return false;
            }
            PurchaseInfo other = (PurchaseInfo) obj;
            // Float.compare makes NaN prices equal to each other and 0.0f differ from -0.0f, which
            // matches Float.hashCode above.
            if (this.planId != other.planId || !Intrinsics.areEqual(this.planName, other.planName) || this.deviceCount != other.deviceCount || Float.compare(this.price, other.price) != 0 || !Intrinsics.areEqual(this.currencyCode, other.currencyCode) || !Intrinsics.areEqual(this.methodId, other.methodId) || this.subscription != other.subscription) {
                return false;
            }
        }
        // Reached for the same reference, or when every field matched.
        return true;
    }
}
