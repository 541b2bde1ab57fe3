/*
 * Immutable value that pairs a product id with its product type. equals, hashCode and toString all
 * cover both fields, so two instances with the same pair act as the same key.
 */
package unnamed;

public final class PlatformQueryProduct {

    public final String productId;

    public final ProductType productType;

    public PlatformQueryProduct(String productId, ProductType productType) {
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires exactly this class, so an object of any other class never compares equal.
        if (obj == null || !obj.getClass().equals(PlatformQueryProduct.class)) {
            return false;
        }
        if (this != obj) {
            PlatformQueryProduct other = (PlatformQueryProduct) obj;
            if (!ContextOps.areEqual(this.productId, other.productId) || !ContextOps.areEqual(this.productType, other.productType)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with the class hash times 31, mixes in productId, then adds the hash of
        // the type.
        return StringFormat.hashWith(this.productId, PlatformQueryProduct.class.hashCode() * 31, 31) + ContextOps.hashCodeOf(this.productType);
    }

    @Override
    public final String toString() {
        return "PlatformQueryProduct(productId=" + this.productId + ", productType=" + this.productType + ")";
    }
}
