/*
 * ProductData value holding one optional product id. equals accepts any ProductData and compares
 * the ids null-safely through getProductId.
 */
package transport.event;

import m.p0_2;

public final class AutoProductData extends ProductData {
    public final Integer productId;

    public AutoProductData(@p0_2 Integer num) {
        this.productId = num;
    }

    @Override
    @p0_2
    public Integer getProductId() {
        return this.productId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof ProductData)) {
                return false;
            }
            Integer num = this.productId;
            Integer otherProductId = ((ProductData) obj).getProductId();
            // A null id equals only another null id.
            if (num != null) {
                if (!num.equals(otherProductId)) {
                    return false;
                }
                return true;
            } else if (otherProductId == null) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.productId;
        // A null id hashes to 0 ^ 1000003 = 1000003. Id 1 gives 1 ^ 1000003 = 1000002, because
        // 1000003 is odd and XOR with 1 clears its low bit.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
