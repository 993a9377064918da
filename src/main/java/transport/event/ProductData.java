/*
 * Wrapper for an optional product id; create always returns an AutoProductData, even for a null
 * id.
 */
package transport.event;

import m.p0_2;

@hq.c_2
public abstract class ProductData {
    @p0_2
    public abstract Integer getProductId();

    public static ProductData create(@p0_2 Integer num) {
        return new AutoProductData(num);
    }
}
