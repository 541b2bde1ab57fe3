/*
 * Immutable pair of a BillingResult and a purchase list. Equality, hash and string form are all
 * based on both fields.
 */
package unnamed;

import java.util.List;

public final class PlatformPurchaseHistoryResponse {
    public final BillingResult billingResult;
    public final List purchases;

    public PlatformPurchaseHistoryResponse(BillingResult billingResult, List purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    @Override
    public final boolean equals(Object obj) {
        // Needs an exact class match, so a subclass instance is never equal. Null gives false
        // before the identity check runs.
        if (obj == null || !obj.getClass().equals(PlatformPurchaseHistoryResponse.class)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        PlatformPurchaseHistoryResponse platformPurchaseHistoryResponse = (PlatformPurchaseHistoryResponse) obj;
        return ContextOps.areEqual(this.billingResult, platformPurchaseHistoryResponse.billingResult) && ContextOps.areEqual(this.purchases, platformPurchaseHistoryResponse.purchases);
    }

    @Override
    public final int hashCode() {
        // Works out to hashOf(purchases) + 31 * (hashOf(billingResult) + 31 * class hash), so both
        // fields and the class affect the result.
        return ContextOps.hashOf(this.purchases) + (((ContextOps.hashOf(this.billingResult) + (PlatformPurchaseHistoryResponse.class.hashCode() * 31)) * 31) + 0);
    }

    @Override
    public final String toString() {
        // Lists both fields in declaration order.
        return "PlatformPurchaseHistoryResponse(billingResult=" + this.billingResult + ", purchases=" + this.purchases + ")";
    }
}
