/*
 * Immutable value holding a billing response code, a debug message and a long sub-response code,
 * with equality, hashing and text form each built from all three fields.
 */
package unnamed;

public final class BillingResult {
    public final String debugMessage;
    public final BillingResponseCode2 responseCode;
    public final long subResponseCode;

    public BillingResult(BillingResponseCode2 responseCode, String debugMessage, long subResponseCode) {
        // Dereferences the message so a null debugMessage fails at construction with a
        // NullPointerException; responseCode gets no such check.
        debugMessage.getClass();
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.subResponseCode = subResponseCode;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Requires the exact class, so a subclass instance is never equal; the null and class test
        // runs before the identity shortcut.
        if (obj == null || !obj.getClass().equals(BillingResult.class)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        BillingResult billingResult = (BillingResult) obj;
        return ContextOps.areEqual(this.responseCode, billingResult.responseCode) && ContextOps.areEqual(this.debugMessage, billingResult.debugMessage) && ContextOps.areEqual(this.subResponseCode, billingResult.subResponseCode);
    }

    @Override
    public int hashCode() {
        // Starts from the class hash times 31 plus the response code hash, folds in the debug
        // message, then adds the sub-response code hash.
        return TextUtil.accumulateHash(this.debugMessage, (ContextOps.hashCodeOf(this.responseCode) + (BillingResult.class.hashCode() * 31)) * 31, 31) + ContextOps.hashCodeOf(this.subResponseCode);
    }

    @Override // java.lang.Object
    public String toString() {
        return TextUtil.finishString(new StringBuilder("PlatformBillingResult(responseCode=").append(this.responseCode).append(", debugMessage=").append(this.debugMessage).append(", subResponseCode="), this.subResponseCode, ")");
    }
}
